/*
 * Shows the recording agreement page in an X5WebView, loading the URL passed in the url extra.
 * Tapping the agree button sets result code 101 and closes the page, which VoiceNoticeActivity
 * treats as acceptance. Leaving any other way returns no such result. The web view is destroyed
 * along with the activity.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.weight.X5WebView;

public class VoiceNoticeWebviewActivity extends UseBaseActivity{
    @BindView(R.id.webview)
    X5WebView mWebview;
    @BindView(R.id.agreen)
    TextView mAgreen;

    @Override
    protected void BeforeSetContentView() {
        transparencyBar(this);
        StatusBarLightMode(this);
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.activity_voice_webview;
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
        String url = intent.getStringExtra("url");
        UseLeft();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mWebview.loadUrl(url);


    }

    @OnClick(R.id.agreen)
    public void onViewClicked() {
        // 101 is the result code the caller checks together with request code 100, so the two
        // values must stay in step.
        setResult(101);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before the views were bound.
        if (mWebview != null){
            mWebview.destroy();
        }
    }
}
