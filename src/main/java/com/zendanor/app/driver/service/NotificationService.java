/*
 * A started service that passes click and delete actions on push messages back to the cloud push
 * service, with the intent action choosing which one applies.
 */
package com.zendanor.app.driver.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CPushMessage;

public class NotificationService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; it is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            // The click action reads its message from the extra "messagey" and the delete action
            // from "message", so the sender must use these exact keys.
            if (action.equals("one_road_click")) {
                CPushMessage messagey = intent.getParcelableExtra("messagey");
                PushServiceFactory.getCloudPushService().clickMessage(messagey);
            } else if (action.equals("one_road_delete")) {
                CPushMessage messagex = intent.getParcelableExtra("message");
                PushServiceFactory.getCloudPushService().dismissMessage(messagex);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
