// Stand-in for the Alibaba push SDK's Huawei channel: there is no vendor channel here, so it does nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
