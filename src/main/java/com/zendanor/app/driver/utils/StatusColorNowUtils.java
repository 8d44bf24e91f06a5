package com.zendanor.app.driver.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar colour and dark-icon (light mode) switch.
 */
public class StatusColorNowUtils {

    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        StatusBarUtil.setColor(activity, color, statusBarAlpha);
    }

    /**
     * Dark status bar icons, for a light status bar colour (Android 6.0 and later).
     */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
