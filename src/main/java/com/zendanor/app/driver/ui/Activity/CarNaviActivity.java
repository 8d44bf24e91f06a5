/*
 * Hosts turn-by-turn guidance from the Baidu navigation SDK toward one destination passed in the
 * intent. onCreate builds the guide view from the route guide manager and resets the end node to
 * the given coordinates. After that, lifecycle, configuration and key events are forwarded to the
 * manager. When both the order and case numbers are present, an operation message is sent to the
 * server when the screen is created and again when it is destroyed.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNRouteGuideManager;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.http.BaseNoNoticeObserver;
import com.zendanor.app.driver.http.HttpInfo;

import java.util.HashMap;
import java.util.Map;

public class CarNaviActivity extends AppCompatActivity {

    private double mLat;
    private double mLon;
    private String mAddress;
    private String orderNo;
    private String caseNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Missing coordinates default to 0.
        mLat = intent.getDoubleExtra("lat", 0);
        mLon = intent.getDoubleExtra("lon",0);
        mAddress = intent.getStringExtra("address");
        orderNo = intent.getStringExtra("orderNo");
        caseNo = intent.getStringExtra("caseNo");

        // Assigned before any forwarding; until then the null-guarded forwards are skipped.
        mRouteGuideManager = BaiduNaviManagerFactory.getRouteGuideManager();

        // The listener passed here can end or force-quit guidance; if no view comes back, no
        // content view is set.
        View view = mRouteGuideManager.onCreate(this, mOnNavigationListener);

        if (view != null)
        setContentView(view);

        // Longitude is passed before latitude in this constructor.
        BNRoutePlanNode sNode = new BNRoutePlanNode(mLon,mLat,mAddress,null, 3);
        mRouteGuideManager.resetEndNodeInNavi(sNode);

        // Both numbers are required because the message quotes the case number and is filed under
        // the order number.
        if (!TextUtils.isEmpty(orderNo) && !TextUtils.isEmpty(caseNo)){
            SendOperMsg(orderNo,"案件号:"+caseNo+",进入导航");
        }


    }

    private void SendOperMsg(String orderNo, String message) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("operMsg", message);
        // The response is ignored; the message only records entering or leaving guidance.
        HttpInfo.SendOperMsg(this, map, new BaseNoNoticeObserver<Void>(this) {
            @Override
            protected void onHandleSuccess(Void aVoid, BaseResult data) {

            }
        });
    }

    private IBNRouteGuideManager mRouteGuideManager;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mRouteGuideManager != null) {
            mRouteGuideManager.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mRouteGuideManager != null) {
            mRouteGuideManager.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mRouteGuideManager != null) {
            mRouteGuideManager.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRouteGuideManager != null) {
            // Passes false to the SDK's destroy before the exit message is sent.
            mRouteGuideManager.onDestroy(false);
        }

        // Runs on every destroy, including the finish from onNaviGuideEnd, so each entry message
        // is followed by an exit message when both numbers are set.
        if (!TextUtils.isEmpty(orderNo) && !TextUtils.isEmpty(caseNo)){
            SendOperMsg(orderNo,"案件号:"+caseNo+",退出导航");
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The manager gets the key first; the default handling runs only when it returns false.
        return mRouteGuideManager.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (mRouteGuideManager != null) {
            // Back is handed only to the manager; super is not called, so this method does not
            // finish the activity itself.
            mRouteGuideManager.onBackPressed(false, true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRouteGuideManager != null) {
            mRouteGuideManager.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mRouteGuideManager != null) {
            mRouteGuideManager.onResume();
        }
    }

    private IBNRouteGuideManager.OnNavigationListener mOnNavigationListener
            = new IBNRouteGuideManager.OnNavigationListener() {

        @Override
        public void onNaviGuideEnd() {
            // Ending guidance closes the screen, which also sends the exit message from onDestroy.
            finish();
        }

        @Override
        public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {
            // Action type 0 quits guidance without a confirmation dialog; other types are ignored.
            if (actionType == 0) {
                mRouteGuideManager.forceQuitNaviWithoutDialog();

            }
        }

    };
}
