package com.zendanor.app.driver.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by app.InitX5 to prepare the web core. The web pages run on the platform WebView
 * (weight/X5WebView), which needs no preparing, so the service stops itself once started.
 */
public class X5NetService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
