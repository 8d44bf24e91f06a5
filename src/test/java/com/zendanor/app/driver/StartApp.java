package com.zendanor.app.driver;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayOptions;
import com.zendanor.app.driver.service.UploadGpsByTimeService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;


/**
 * Starts the app the way its host would, under Robolectric: the real Application and the launcher
 * Activity of AndroidManifest.xml, then lets it run and follows the screens it opens. The stand-in
 * server must be running (README, "Stand-in server"). Steps, separated by ";", drive it like a
 * user (system property "steps", or the arguments of main):
 *   wait MS | type ID TEXT | read ID URL | click ID [N] | menu ID | tap TEXT | swipe ID | allow PERMISSION | place LAT LON | back | restart
 *   | put FILE | push JSON | show | shot FILE
 * (click ID N: the N-th shown view with that id, from 0, e.g. a row of a list; menu ID: an options-menu item)
 * At the end it prints the screen (Activity, views with their ids and texts) and writes shot.png
 * (or the file given by "shot"). Surefire does not pick this class up: it is not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver driver = new AppDriver();
        driver.place(31.2304, 121.4737);
        driver.launch();
        String shot = "target/start.png";
        for (String step : System.getProperty("steps", "wait 4000").split(";")) {
            String[] words = step.trim().split(" ", 3);
            switch (words[0]) {
                case "wait":
                    driver.run(Long.parseLong(words[1]));
                    break;
                case "type":
                    driver.type(words[1], words.length > 2 ? words[2] : "");
                    break;
                case "read": // types what the URL serves: a code the user reads from an SMS (stand-in admin surface)
                    try (java.io.InputStream in = new java.net.URL(words[2]).openStream()) {
                        driver.type(words[1], new String(in.readAllBytes(), "UTF-8").trim());
                    }
                    break;
                case "click":
                    if (words.length > 2) {
                        driver.click(words[1], Integer.parseInt(words[2]));
                    } else {
                        driver.click(words[1]);
                    }
                    break;
                case "menu":
                    driver.menu(words[1]);
                    break;
                case "tap":
                    driver.clickText(step.trim().substring(4));
                    break;
                case "swipe":
                    driver.swipe(words[1]);
                    break;
                case "allow": // the user allows a permission the app asks for, e.g. ACCESS_FINE_LOCATION
                    org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission." + words[1]);
                    break;
                case "place":
                    driver.place(Double.parseDouble(words[1]), Double.parseDouble(words[2]));
                    break;
                case "back":
                    driver.back();
                    break;
                case "restart":
                    driver.restart();
                    break;
                case "put":
                    File dcim = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM");
                    dcim.mkdirs();
                    java.nio.file.Files.copy(new File(words[1]).toPath(), new File(dcim, new File(words[1]).getName()).toPath());
                    break;
                case "push":
                    try {
                        driver.push(step.trim().substring(5));
                    } catch (EndingProcess.Ended end) {
                        driver.settle();
                        System.out.println("== " + end.getMessage() + "; GPS service running: "
                                + (driver.service(UploadGpsByTimeService.class) != null) + " ==");
                        return;
                    }
                    break;
                case "show":
                    show(driver);
                    break;
                case "shot":
                    shot = words[1];
                    break;
                default:
                    if (!words[0].isEmpty()) {
                        throw new IllegalArgumentException("unknown step: " + step);
                    }
            }
            driver.run(300);
        }
        show(driver);
        screenshot(driver, new File(shot));
    }

    private static void show(AppDriver driver) {
        Activity activity = driver.current();
        System.out.println("== " + (activity == null ? "no screen" : activity.getClass().getName()) + " on screen ==");
        System.out.println("toast: " + driver.toast());
        if (activity != null) {
            print(activity.findViewById(android.R.id.content), "");
        }
        Dialog dialog = driver.dialog();
        if (dialog != null) {
            System.out.println("-- dialog " + dialog.getClass().getSimpleName() + " --");
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                // an id made in code
            }
        }
        if (view instanceof MapView) {
            for (OverlayOptions overlay : ((MapView) view).getMap().getOverlays()) {
                line.append(" [").append(overlay.getClass().getSimpleName()).append(']');
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText().toString().replace('\n', ' ')).append('"');
        }
        if (view instanceof WebView) {
            line.append(" url=").append(((WebView) view).getUrl());
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void screenshot(AppDriver driver, File file) throws Exception {
        Activity activity = driver.current();
        if (activity == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Dialog dialog = driver.dialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            Canvas canvas = new Canvas(bitmap);
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("steps", String.join(";", args));
        }
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
