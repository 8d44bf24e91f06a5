package com.zendanor.app.driver.service.NoDieServey;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.zendanor.app.driver.R;

/**
 * Keeps a background service alive by running it in the foreground with an ongoing notification.
 */
public class KeepLiveManager {

    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "keep_live";
    private static final KeepLiveManager sInstance = new KeepLiveManager();

    public static KeepLiveManager getInstance() {
        return sInstance;
    }

    public void setServiceForeground(Service service) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel that already exists changes nothing.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "后台运行", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setContentTitle("救援通")
                .setContentText("正在后台运行")
                .setSmallIcon(R.drawable.about_logo)
                .setOngoing(true)
                .build();
        service.startForeground(NOTIFICATION_ID, notification);
    }
}
