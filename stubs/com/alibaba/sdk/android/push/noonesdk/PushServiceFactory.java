// Stand-in for the Alibaba push SDK's PushServiceFactory. There is no push cloud here: register
// succeeds at once and the device id is a UUID kept per install; pushes arrive as broadcasts to
// MessageReceiver (see com.alibaba.sdk.android.push.MessageReceiver).
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.UUID;

public class PushServiceFactory {
    private static Context sContext;

    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public void register(Context context, CommonCallback callback) {
            callback.onSuccess(getDeviceId());
        }

        @Override
        public String getDeviceId() {
            if (sContext == null) {
                return null;
            }
            SharedPreferences prefs = sContext.getSharedPreferences("cloud_push", Context.MODE_PRIVATE);
            String id = prefs.getString("deviceId", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("deviceId", id).apply();
            }
            return id;
        }

        @Override
        public void setLogLevel(int level) {
        }

        @Override
        public void setNotificationSoundFilePath(String path) {
        }

        @Override
        public void clickMessage(CPushMessage message) {
        }

        @Override
        public void dismissMessage(CPushMessage message) {
        }
    };

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
