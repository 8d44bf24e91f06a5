package com.zendanor.app.driver.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.zendanor.app.driver.DaoSession;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.reciver.ReLoginBean;
import com.zendanor.app.driver.reciver.RxBus;
import com.zendanor.app.driver.service.GpsRxBusBean;
import com.zendanor.app.driver.service.NotificationService;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.ui.Activity.loginActivity;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.StatusColorNowUtils;
import com.zendanor.app.driver.weight.auto.AudioManagerUpLoadByTime;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parent of the app's screens: the toolbar shell of BaseActivity plus the open-screen list, the
 * status bar, push notification and background-work helpers, and the return to the login screen
 * when the session has expired (RxBus ReLoginBean).
 */
public abstract class UseBaseActivity extends BaseActivity {

    /**
     * Every open screen, in the order they were created.
     */
    protected static List<AppCompatActivity> mActivityList = new ArrayList<>();
    private Disposable mReLoginDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mActivityList.add(this);
        mReLoginDisposable = RxBus.getInstance().toObservable(ReLoginBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReLoginBean>() {
                    @Override
                    public void accept(ReLoginBean reLoginBean) {
                        ReLogin();
                    }
                });
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mReLoginDisposable.dispose();
        mActivityList.remove(this);
        super.onDestroy();
    }

    @Override
    protected boolean isUseDefalut() {
        return true;
    }

    /**
     * Every open screen gets the event; only the one in front acts, and only once: it finishes
     * itself, so repeats from other failed requests find it finishing.
     */
    private void ReLogin() {
        if (sActivity != this || isFinishing() || this instanceof loginActivity) {
            return;
        }
        RxBus.getInstance().post(new GpsRxBusBean(3));
        stopService(new Intent(this, UploadGpsByTimeService.class));
        AudioManagerUpLoadByTime.getInstance(this).StopRecord();
        DeteleData();
        app.getDaoSession().getGpsBeanDao().deleteAll();
        for (AppCompatActivity activity : mActivityList) {
            activity.finish();
        }
        Intent intent = new Intent(this, loginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    protected void StartActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Finishes the open screens of the given class.
     */
    protected void RemoveActivity(Class<?> cls) {
        for (AppCompatActivity activity : mActivityList) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    protected boolean isServiceRunning(Context context, String serviceName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceName.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Transparent status bar with the layout drawn beneath it.
     */
    protected void transparencyBar(Activity activity) {
        StatusBarUtil.setColor(activity, Color.TRANSPARENT, 0);
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Dark status bar icons on a light background.
     */
    protected void StatusBarLightMode(Activity activity) {
        StatusColorNowUtils.setLightMode(activity);
    }

    /**
     * Shows a pushed message as a notification with the alarm sound. Tapping or dismissing it
     * reports back to the push service through NotificationService.
     */
    protected void buildNotification(Activity activity, CPushMessage cPushMessage, String content) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "1";
        Uri sound = Uri.parse("android.resource://" + activity.getPackageName() + "/" + R.raw.alarm);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "订单推送", NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(sound, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            manager.createNotificationChannel(channel);
        }
        int id = (int) System.currentTimeMillis();
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        Intent click = new Intent(activity, NotificationService.class).setAction("one_road_click").putExtra("messagey", cPushMessage);
        Intent delete = new Intent(activity, NotificationService.class).setAction("one_road_delete").putExtra("message", cPushMessage);
        Notification notification = new NotificationCompat.Builder(activity, channelId)
                .setContentTitle("救援通")
                .setContentText(content)
                .setSmallIcon(R.drawable.about_logo)
                .setSound(sound)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getService(activity, id, click, flags))
                .setDeleteIntent(PendingIntent.getService(activity, id, delete, flags))
                .build();
        manager.notify(id, notification);
    }

    /**
     * Tells the server that the pushed message has arrived.
     */
    protected void SavePushRead(String messageId) {
        Map<String, String> map = new HashMap<>();
        map.put("messageId", messageId);
        HttpInfo.SaveMessageAcceptTimeServlet(this, map, new BaseObserver<Void>(this) {
            @Override
            protected void onHandleSuccess(Void aVoid, BaseResult data) {
            }
        });
    }

    /**
     * Background recording runs while an order is in progress (and the recording switch is on).
     */
    protected void IsOpenRecordAudo() {
        AudioManagerUpLoadByTime audioManager = AudioManagerUpLoadByTime.getInstance(this);
        if ((boolean) SPUtils.getParam(this, "task_status", false)) {
            audioManager.StartRecord();
        } else {
            audioManager.StopRecord();
        }
    }

    /**
     * The running GPS service ignores GpsRxBusBean(2) and picks its rates (by work_status /
     * task_status) only at its next cycle, which the old rate has scheduled. Stopping it (type 3)
     * and starting it again applies the new state at once.
     */
    protected void ChangGpsUploadTime() {
        RxBus.getInstance().post(new GpsRxBusBean(3));
        startService(new Intent(getApplicationContext(), UploadGpsByTimeService.class));
    }

    /**
     * Clears the login, time and order rows and the cached request headers.
     */
    protected void DeteleData() {
        DaoSession daoSession = app.getDaoSession();
        daoSession.getLoginBeanDao().deleteAll();
        daoSession.getTimeBeanDao().deleteAll();
        daoSession.getOrderDao().deleteAll();
        HttpInfo.ClearTokenHead();
    }
}
