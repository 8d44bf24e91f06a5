// Stand-in for the Baidu Navi SDK's BaiduNaviManagerFactory: hands out the engine, route planning, speech and guidance stand-ins.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.navisdk.adapter.impl.BaiduNaviManager;

import java.util.List;

public class BaiduNaviManagerFactory {

    private static final BaiduNaviManager NAVI_MANAGER = new BaiduNaviManager();
    private static final RoutePlanManager ROUTE_PLAN_MANAGER = new RoutePlanManager();
    private static final TTSManager TTS_MANAGER = new TTSManager();
    private static final RouteGuideManager ROUTE_GUIDE_MANAGER = new RouteGuideManager();

    public static BaiduNaviManager getBaiduNaviManager() {
        return NAVI_MANAGER;
    }

    public static RoutePlanManager getRoutePlanManager() {
        return ROUTE_PLAN_MANAGER;
    }

    public static TTSManager getTTSManager() {
        return TTS_MANAGER;
    }

    public static IBNRouteGuideManager getRouteGuideManager() {
        return ROUTE_GUIDE_MANAGER;
    }

    /** Plans a route through the nodes: message 8000 (success) with two nodes or more, else 8001. */
    public static class RoutePlanManager {

        private static final int MSG_PLAN_SUCCESS = 8000;
        private static final int MSG_PLAN_FAILED = 8001;

        public void routeplanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle extras, Handler handler) {
            handler.sendEmptyMessage(nodes != null && nodes.size() >= 2 ? MSG_PLAN_SUCCESS : MSG_PLAN_FAILED);
        }
    }

    /** No speech here: initTTS is accepted. */
    public static class TTSManager {

        public void initTTS(Activity activity, String sdcardRootPath, String appFolderName, String appId) {
        }
    }

    /**
     * The guidance screen is a text saying 「导航中」 and the destination. Back or a forced quit ends
     * the guidance (onNaviGuideEnd); the other hooks have nothing to do.
     */
    private static class RouteGuideManager implements IBNRouteGuideManager {

        private TextView mView;
        private OnNavigationListener mListener;

        @Override
        public View onCreate(Activity activity, OnNavigationListener listener) {
            mListener = listener;
            mView = new TextView(activity);
            mView.setGravity(Gravity.CENTER);
            mView.setText("导航中");
            return mView;
        }

        @Override
        public void resetEndNodeInNavi(BNRoutePlanNode node) {
            if (mView != null && !TextUtils.isEmpty(node.name)) {
                mView.setText("导航中：" + node.name);
            }
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy(boolean isNeedAnimation) {
            mView = null;
            mListener = null;
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            return false;
        }

        @Override
        public void onBackPressed(boolean isNeedAnimation, boolean isNeedDialog) {
            endGuide();
        }

        @Override
        public void forceQuitNaviWithoutDialog() {
            endGuide();
        }

        private void endGuide() {
            OnNavigationListener listener = mListener;
            mListener = null;
            if (listener != null) {
                listener.onNaviGuideEnd();
            }
        }
    }
}
