package com.zendanor.app.driver.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.zendanor.app.driver.bean.PushCustomContentBean;

/**
 * Root of every screen: onCreate runs BeforeSetContentView (window flags and status bar, which
 * must come before the content), then setContentView(SetLayoutId()), then InitView().
 * sActivity is the screen last brought to the front; reciver/MessageReceiver hands pushes to it.
 */
public abstract class AppBaseActivity extends AppCompatActivity {

    public static AppBaseActivity sActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BeforeSetContentView();
        setContentView(SetLayoutId());
        InitView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sActivity = this;
    }

    @Override
    protected void onDestroy() {
        if (sActivity == this) {
            sActivity = null;
        }
        super.onDestroy();
    }

    protected void BeforeSetContentView() {
    }

    protected abstract
    @LayoutRes
    int SetLayoutId();

    protected abstract void InitView();

    /**
     * A pushed message (JSON text of PushContentBean). Screens that react to pushes override it.
     */
    public void initMessageView(String content, CPushMessage cPushMessage) {
    }

    /**
     * A pushed notification, as read from its extras.
     */
    public void initMessageView(PushCustomContentBean pushCustomContentBean) {
    }
}
