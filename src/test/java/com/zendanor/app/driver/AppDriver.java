package com.zendanor.app.driver;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.zendanor.app.driver.ui.Activity.HomeActivity;
import com.zendanor.app.driver.ui.Activity.loginActivity;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.weight.auto.AudioManagerUpLoadByTime;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric the way its host and a user would: starts the launcher Activity,
 * creates the activities and services the app starts, hands results back to the activity that asked
 * for them, and lets the main looper and the clock run while the stand-in server answers. Views are
 * found by their id names, on the top dialog first. The phone's camera app answers a picture.
 */
public class AppDriver {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    private final List<Screen> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** Intents the app sent to other apps (settings, dialer, browser), in order. */
    public final List<Intent> outside = new ArrayList<>();

    /**
     * Each driver is a new install in a new process, with a back camera: the app's one settings
     * store starts afresh, no folders are cached by FileProvider from an earlier run, no background
     * recorder runs. The phone's user has allowed the camera, storage and microphone.
     */
    public AppDriver() {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        shadowApp.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        try {
            Field store = SPUtils.class.getDeclaredField("sAppPreferences");
            store.setAccessible(true);
            store.set(null, null);
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            Field recorder = AudioManagerUpLoadByTime.class.getDeclaredField("sInstance");
            recorder.setAccessible(true);
            recorder.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static class Screen {
        ActivityController<? extends Activity> controller;
        Intent request;
        int requestCode;
    }

    /** Starts the Activity that the manifest names as the launcher. */
    public Activity launch() {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        settle();
        return current();
    }

    /** Closes every screen and starts the launcher again in the same process, with the stored data kept. */
    public Activity restart() {
        if (!stack.isEmpty()) {
            top().controller.pause().stop();
        }
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> controller = stack.remove(stack.size() - 1).controller;
            controller.get().finish();
            controller.destroy();
        }
        return launch();
    }

    /** Gives the device a GPS fix, as a phone in the service area has. */
    public AppDriver place(double latitude, double longitude) {
        return place(latitude, longitude, "");
    }

    /** A GPS fix in the service area, Shanghai, for which the location service names the city and this street address. */
    public AppDriver place(double latitude, double longitude, String address) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Bundle extras = new Bundle();
        extras.putString("city", "上海市");
        extras.putString("address", address);
        location.setExtras(extras);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        return this;
    }

    /** Logs a seed driver in through the login screen, near the seed orders, and waits for Home. */
    public HomeActivity login(String username, String password) {
        place(31.2304, 121.4737);
        open(new Intent(app, loginActivity.class));
        type("input_name", username).type("input_pwd", password).click("next");
        return until(HomeActivity.class);
    }

    /** Starts an Activity of the app directly, as another app or a notification would. */
    public Activity open(Intent intent) {
        open(intent, -1);
        settle();
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : top().controller.get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T current(Class<T> type) {
        Activity activity = current();
        if (!type.isInstance(activity)) {
            throw new AssertionError("on " + name(activity) + ", not " + type.getSimpleName() + "; toast: " + toast());
        }
        return (T) activity;
    }

    /** Runs the looper until nothing is left to do now. */
    public void settle() {
        for (int i = 0; i < 50 && step(); i++) {
            // each step may start or finish a screen
        }
    }

    /** Lets this much time pass, in real time (for the server) and on the looper's clock. */
    public void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        long last = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            sleep(20);
            long now = System.currentTimeMillis();
            pass(now - last);
            last = now;
            settle();
        }
    }

    /** Moves the looper's clock on without waiting (timers, delayed posts). */
    public void advance(long millis) {
        pass(millis);
        settle();
    }

    /** Runs until the condition holds (server answers arrive on other threads), at most 10 s. */
    public void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        settle();
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out on " + name(current()) + "; toast: " + toast() + "; dialog: " + dialog());
            }
            sleep(20);
            settle();
        }
    }

    /** A condition that can't be read yet (a view not shown yet, a list without its adapter) does not hold yet. */
    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (RuntimeException | AssertionError e) {
            return false;
        }
    }

    /** Runs until the given Activity is on top. */
    public <T extends Activity> T until(Class<T> type) {
        until(() -> type.isInstance(current()));
        return current(type);
    }

    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            throw new AssertionError("no id " + idName);
        }
        Dialog dialog = dialog();
        if (dialog != null && dialog.findViewById(id) != null) {
            return dialog.findViewById(id);
        }
        View view = current() == null ? null : shown(current().getWindow().getDecorView(), id);
        if (view == null && current() != null) {
            view = current().findViewById(id);
        }
        if (view == null) {
            throw new AssertionError("no view " + idName + " on " + name(current()));
        }
        return view;
    }

    /** The index-th shown view with this id (0 first), on the top dialog or else the current Activity: a row of a list. */
    public View view(String idName, int index) {
        List<View> found = shown(idName);
        if (index >= found.size()) {
            throw new AssertionError("no view " + idName + " #" + index + " on " + name(current()));
        }
        return found.get(index);
    }

    /** The shown views with this id, on the top dialog or else the current Activity. */
    public List<View> shown(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> found = new ArrayList<>();
        Dialog dialog = dialog();
        collect(dialog != null && dialog.findViewById(id) != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView(), id, found);
        return found;
    }

    public AppDriver click(String idName, int index) {
        until(() -> view(idName, index) != null);
        view(idName, index).performClick();
        settle();
        settle();
        return this;
    }

    /** Types into an EditText, or into a row of one-character boxes (the arrival code), one per box. */
    public AppDriver type(String idName, String text) {
        View view = view(idName);
        if (view instanceof EditText) {
            ((EditText) view).setText(text);
        } else {
            for (int i = 0; i < text.length(); i++) {
                ((EditText) ((ViewGroup) view).getChildAt(i)).setText(text.substring(i, i + 1));
            }
        }
        settle();
        return this;
    }

    public AppDriver click(String idName) {
        // a view may be shown before the answer that gives it its click listener
        until(() -> view(idName).hasOnClickListeners() || view(idName) instanceof CompoundButton);
        view(idName).performClick();
        settle();
        // ButterKnife's debounce re-enables clicks with a post
        settle();
        return this;
    }

    /** Clicks the visible view on top (dialog first) whose text (or content description) is this. */
    public AppDriver clickText(String text) {
        Dialog dialog = dialog();
        View view = dialog == null ? null : find(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            view = find(current().getWindow().getDecorView(), text);
        }
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + name(current()));
        }
        // a tap goes to the nearest view that takes clicks (e.g. a list row around its label)
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
        settle();
        return this;
    }

    /** Swipes a ViewPager on to its next page. */
    public AppDriver swipe(String idName) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) view(idName);
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        settle();
        return this;
    }

    /** Taps an item of the screen's options menu (the toolbar's overflow); it must be shown there. */
    public AppDriver menu(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        Menu menu = ((Toolbar) view("toolbar")).getMenu();
        if (menu.findItem(id) == null || !menu.findItem(id).isVisible()) {
            throw new AssertionError("no menu item " + idName + " on " + name(current()));
        }
        menu.performIdentifierAction(id, 0);
        settle();
        settle();
        return this;
    }

    /** The user switches to another app and comes back: the screen on top stops and resumes. */
    public AppDriver away() {
        top().controller.pause().stop().restart().resume();
        settle();
        return this;
    }

    public AppDriver back() {
        current().onBackPressed();
        settle();
        return this;
    }

    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The dialog on top, or null. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            // the host removes a destroyed screen's windows along with it
            if (shown.get(i).isShowing() && !(owner instanceof Activity && ((Activity) owner).isDestroyed())) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Delivers a push message (its JSON content) the way the push stand-in does: a broadcast to the app. */
    public AppDriver push(String content) {
        Intent intent = new Intent(com.alibaba.sdk.android.push.MessageReceiver.ACTION_MESSAGE)
                .setPackage(app.getPackageName())
                .putExtra("messageId", "m" + System.nanoTime())
                .putExtra("title", "救援通")
                .putExtra("content", content);
        app.sendBroadcast(intent);
        settle();
        return this;
    }

    public <T extends Service> T service(Class<T> type) {
        ServiceController<? extends Service> controller = services.get(type.getName());
        return controller == null ? null : type.cast(controller.get());
    }

    private boolean step() {
        pass(0);
        boolean changed = false;
        Intent intent;
        while ((intent = shadowApp.getNextStartedService()) != null) {
            startService(intent);
            changed = true;
        }
        while ((intent = shadowApp.getNextStoppedService()) != null) {
            ServiceController<? extends Service> controller = services.remove(intent.getComponent().getClassName());
            if (controller != null) {
                controller.destroy();
            }
            changed = true;
        }
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(app).getNextStartedActivityForResult()) != null) {
            open(started.intent, started.requestCode);
            changed = true;
        }
        shadowApp.clearNextStartedActivities();
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (screen.controller.get().isFinishing()) {
                close(i);
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Runs the main looper's messages that fall due within this many ms, each at its time, then
     * moves the clock to the end. As on a device, screens and answers get their turn between
     * messages: a pass stops after 1000 of them, so a message that re-posts itself at once (a busy
     * loop) cannot stall the host.
     */
    private void pass(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + millis;
        for (int i = 0; i < 1000; i++) {
            long next = looper.getNextScheduledTaskTime().toMillis();
            if (looper.isIdle() && (next == 0 || next > end)) {
                break;
            }
            looper.runOneTask();
        }
        if (SystemClock.uptimeMillis() < end) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(end - SystemClock.uptimeMillis()));
        }
        if (looper.isIdle()) {
            looper.idle(); // the queue's idle handlers
        }
    }

    private void open(Intent intent, int requestCode) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException | NullPointerException e) {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) && requestCode >= 0) {
                shoot(intent);
            } else {
                outside.add(intent); // an outside app (dialer, settings, browser): nothing to run here
            }
            return;
        }
        Screen below = stack.isEmpty() ? null : top();
        if (below != null) {
            below.controller.pause();
        }
        Screen screen = new Screen();
        screen.request = intent;
        screen.requestCode = requestCode;
        screen.controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(screen);
        if (below != null && !below.controller.get().isFinishing()) {
            below.controller.stop();
        }
    }

    private void close(int index) {
        Screen screen = stack.remove(index);
        Activity activity = screen.controller.get();
        boolean wasTop = index == stack.size();
        if (wasTop) {
            screen.controller.pause();
        }
        if (wasTop && !stack.isEmpty()) {
            Screen below = top();
            if (screen.requestCode >= 0) {
                ShadowActivity shadow = shadowOf(activity);
                shadowOf(below.controller.get()).receiveResult(screen.request, shadow.getResultCode(), shadow.getResultIntent());
            }
            below.controller.restart().resume();
        }
        screen.controller.stop().destroy();
    }

    private Screen top() {
        return stack.get(stack.size() - 1);
    }

    private void startService(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> controller = services.get(name);
        if (controller == null) {
            try {
                controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            services.put(name, controller);
        }
        controller.withIntent(intent).startCommand(0, 1);
    }

    private static void collect(View view, int id, List<View> into) {
        if (view.isShown() && view.getId() == id) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, into);
            }
        }
    }

    /** The device's camera app: takes a picture into the output the app named and answers RESULT_OK. */
    private void shoot(Intent intent) {
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(70, 130, 180));
        try (OutputStream out = app.getContentResolver().openOutputStream(intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(current()).receiveResult(intent, Activity.RESULT_OK, null);
    }

    /** The first view with this id that is on screen (a row's hidden button is not what a user taps). */
    private static View shown(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        CharSequence shown = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (shown != null && text.contentEquals(shown)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String name(Activity activity) {
        return activity == null ? "no screen" : activity.getClass().getSimpleName();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
