// Stand-in for the Baidu Navi SDK's BaiduNaviManager (the navigation engine): init always succeeds and is authorised.
package com.baidu.navisdk.adapter.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * init reports, on the main looper, initStart, then initSuccess (isInited() is true from then on),
 * then onAuthResult with status 0.
 */
public class BaiduNaviManager {

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    private boolean mInited;

    public void init(Activity activity, String sdcardRootPath, String appFolderName, final NaviInitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.initStart();
                mInited = true;
                listener.initSuccess();
                listener.onAuthResult(0, "");
            }
        });
    }

    public boolean isInited() {
        return mInited;
    }
}
