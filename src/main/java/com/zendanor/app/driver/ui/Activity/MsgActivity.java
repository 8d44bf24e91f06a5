/*
 * Shows a message centre with the latest banner entry and the latest message, fetched once when
 * the layout is initialised. The response is copied into the title, time and content views of each
 * section. Tapping either section opens MsgTypeActivity, with type 1 for messages and 0 for
 * banners. Each time the screen resumes, it starts the GPS upload service if that service is not
 * running. The left icon closes the screen.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.bean.FindNewMessage;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.utils.StatusBarUtil;

public class MsgActivity extends UseBaseActivity{

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.banner_title)
    TextView mBannerTitle;
    @BindView(R.id.banner_time)
    TextView mBannerTime;
    @BindView(R.id.banner_content)
    TextView mBannerContent;
    @BindView(R.id.banner_ishas)
    ImageView mBannerIshas;
    @BindView(R.id.banner)
    RelativeLayout mBanner;
    @BindView(R.id.msg_title)
    TextView mMsgTitle;
    @BindView(R.id.msg_time)
    TextView mMsgTime;
    @BindView(R.id.msg_content)
    TextView mMsgContent;
    @BindView(R.id.msg_ishas)
    ImageView mMsgIshas;
    @BindView(R.id.message)
    RelativeLayout mMessage;

    /**
     * Created on first tap and reused. putExtra with the same "type" key overwrites the earlier
     * value, so the extra always matches the latest tap.
     */
    private Intent mIntent;
    @BindView(R.id.left_icon)
    ImageView mLeftIcon;

    @Override
    protected void onResume() {
        // The service is found by its class name as a string. Renaming or moving
        // UploadGpsByTimeService without updating this string would start a new instance on every
        // resume.
        if(!isServiceRunning(this, "com.zendanor.app.driver.service.UploadGpsByTimeService")){
            final Intent commandService = new Intent(getApplicationContext(), UploadGpsByTimeService.class);
            startService(commandService);
        }
        super.onResume();
    }

    @Override
    protected boolean isUseDefalut() {
        return false;
    }

    @Override
    protected int GetLayoutId() {
        // Returns 0 here. The layout this screen supplies comes from UseSelfLayout together with
        // isUseDefalut returning false.
        return 0;
    }

    @Override
    protected void LayoutInitView() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.status_color),0);
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // The built-in action bar title is turned off. The toolbar is installed only so it
            // serves as the action bar.
            ab.setDisplayShowTitleEnabled(false);
        }
        GetMsgData();
    }

    @Override
    protected int UseSelfLayout() {
        return R.layout.msg_activity_layout;
    }

    private void GetMsgData() {
        HttpInfo.FindNewMessageServlet(this, new BaseObserver<FindNewMessage>(this) {
            @Override
            protected void onHandleSuccess(FindNewMessage bean, BaseResult data) {
                ShowView(bean);
            }
        });
    }

    private void ShowView(FindNewMessage bean) {
        // A null response leaves the screen untouched. Each view is null-checked, so views whose
        // bindings have been cleared are skipped.
        if(bean != null){
            FindNewMessage.BannerBean banner = bean.getBanner();
            if(mBannerTitle != null) {
                mBannerTitle.setText(banner.getBannerName());
            }
            if(mBannerTime != null) {
                mBannerTime.setText(banner.getUpdateTime());
            }
            if(mBannerContent != null) {
                mBannerContent.setText(banner.getDesc());
            }

            FindNewMessage.MessageBean message = bean.getMessage();
            if(mMsgTitle != null) {
                mMsgTitle.setText(message.getTitle());
            }
            if(mMsgTime != null) {
                mMsgTime.setText(message.getUpdateTime());
            }
            if(mMsgContent != null) {
                mMsgContent.setText(message.getContent());
            }
        }
    }

    @OnClick(R.id.left_icon)
    public void onViewClicked() {
        // Closes only this screen. The GPS service started in onResume keeps running.
        finish();
    }

    @OnClick({R.id.message, R.id.banner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message:
                // For example, tapping the banner and then the message reuses one Intent whose
                // type goes from 0 to 1.
                if(mIntent == null){
                    mIntent = new Intent(this, MsgTypeActivity.class);
                }
                mIntent.putExtra("type", 1);
                startActivity(mIntent);
                break;
            case R.id.banner:
                if(mIntent == null){
                    mIntent = new Intent(this, MsgTypeActivity.class);
                }
                mIntent.putExtra("type", 0);
                startActivity(mIntent);
                break;
        }
    }
}
