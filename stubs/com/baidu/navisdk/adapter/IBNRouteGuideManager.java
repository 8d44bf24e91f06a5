// Stand-in for the Baidu Navi SDK's IBNRouteGuideManager: the turn-by-turn guidance screen's hooks.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;

public interface IBNRouteGuideManager {

    interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }

    View onCreate(Activity activity, OnNavigationListener listener);

    void resetEndNodeInNavi(BNRoutePlanNode node);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy(boolean isNeedAnimation);

    void onConfigurationChanged(Configuration newConfig);

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onBackPressed(boolean isNeedAnimation, boolean isNeedDialog);

    void forceQuitNaviWithoutDialog();
}
