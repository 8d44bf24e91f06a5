// Stand-in for the Alibaba push SDK's CloudPushService: the calls the app makes on the push channel.
package com.alibaba.sdk.android.push;

import android.content.Context;

import com.alibaba.sdk.android.push.notification.CPushMessage;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    String getDeviceId();

    void setLogLevel(int level);

    void setNotificationSoundFilePath(String path);

    void clickMessage(CPushMessage message);

    void dismissMessage(CPushMessage message);
}
