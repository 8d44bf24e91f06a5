/*
 * Hosts a general web page, titled from the intent, and falls back to a fixed search page when no
 * url extra is given. A JavaScript object named javascriptBridge lets the page close the activity
 * or jump to the wallet screen. Back navigation walks the web history unless the iscanback extra
 * is true, in which case it closes directly. On each resume the GPS upload service is restarted if
 * it is not running. On destroy, when an orderNo extra was passed, the order is fetched again and
 * saved locally.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.bean.Order;
import com.zendanor.app.driver.data.OrderManager;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.weight.X5WebView;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends UseBaseActivity {
    @BindView(R.id.webview)
    X5WebView mWebview;
    /**
     * True means back actions skip web history and leave the page. It defaults to false when the
     * extra is absent.
     */
    private boolean mIsCanBcak;
    private String mOrderNo;
    private OrderManager mOrderManager;

    @Override
    protected void onResume() {
        // Checked on every resume, so the upload service comes back whenever this page returns to
        // the foreground after the service was stopped. The string must match the service's fully
        // qualified class name for the check to find it.
        boolean serviceRunning = isServiceRunning(this, "com.zendanor.app.driver.service.UploadGpsByTimeService");
        if (!serviceRunning) {
            Intent commandservice = new Intent(getApplicationContext(), UploadGpsByTimeService.class);
            startService(commandservice);
        }
        super.onResume();
    }

    @Override
    protected void BeforeSetContentView() {
        transparencyBar(this);
        StatusBarLightMode(this);
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.web_view_activity_layout;
    }

    @Override
    protected void LayoutInitView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.write), 0);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.origin_color), 0);
        }
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        mIsCanBcak = intent.getBooleanExtra("iscanback", false);
        mOrderNo = intent.getStringExtra("orderNo");
        UseLeft();
        SetTitle(title);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (TextUtils.isEmpty(url)) {
            mWebview.loadUrl("https://www.baidu.com/");
        } else {
            mWebview.loadUrl(url);
        }
        // Only methods annotated with @JavascriptInterface are callable from page scripts, so
        // onJsFunctionCalled is not reachable from JavaScript. The page calls PayStatusBack or
        // GoWallet on javascriptBridge.
        mWebview.addJavascriptInterface(new JavaScriptinterface() {
            @Override
            public void onJsFunctionCalled(String tag) {

            }

            @JavascriptInterface
            public void PayStatusBack(int type) {
                // The type argument is ignored, so any call closes the page.
                finish();
            }

            @JavascriptInterface
            public void GoWallet(String id) {
                // The id argument is ignored. The wallet screen opens and this page finishes, so
                // back from the wallet does not return here.
                Intent intent = new Intent(WebActivity.this, MyWalletNowActivity.class);
                startActivity(intent);
                finish();
            }
        }, "javascriptBridge");
    }

    /**
     * Declares the hook the bridge object implements; its one method has an empty body above.
     */
    public interface JavaScriptinterface {
        void onJsFunctionCalled(String tag);
    }

    @Override
    protected void DoLeftIconClick() {
        // When there is web history and iscanback is false, the toolbar back icon steps back one
        // page; otherwise it finishes the activity.
        if (mWebview.canGoBack() && !mIsCanBcak) {
            mWebview.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebview.canGoBack() && !mIsCanBcak) {
            mWebview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //页面销毁在请求接口
        if (!TextUtils.isEmpty(mOrderNo)) {
            Map<String, String> map = new HashMap<>();
            map.put("orderNo", mOrderNo);
            HttpInfo.GetOrderInfoServlet(this, map, new BaseObserver<Order>(this) {
                @Override
                protected void onHandleSuccess(Order order, BaseResult data) {
                    if (data.getItem() != null) {
                        if (mOrderManager == null) {
                            mOrderManager = new OrderManager();
                        }
                        mOrderManager.SaveOrder(order);
                    }
                }
            });
        }

        if (mWebview != null) {
            mWebview.destroy();
        }
    }
}
