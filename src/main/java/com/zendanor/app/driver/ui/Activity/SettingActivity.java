/*
 * Shows the driver's settings screen: three rows open other screens and a fourth asks for
 * confirmation before signing out. Layout setup picks the status bar style by API level and shows
 * the app version. When the dialog's confirm button calls comfirm, a logout request is sent. Only
 * on success does it broadcast on RxBus, stop UploadGpsByTimeService, empty four local tables,
 * drop the token header and stored password, and sign off analytics. It then leaves for the login
 * screen. Each onResume restarts the GPS upload service if it is no longer running.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zendanor.app.driver.GpsBeanDao;
import com.zendanor.app.driver.LoginBeanDao;
import com.zendanor.app.driver.OrderDao;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.TimeBeanDao;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.reciver.RxBus;
import com.zendanor.app.driver.service.GpsRxBusBean;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.ui.dialog.IosDialog;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.UiUtils;

/**
 * Registers itself as the IosDialog listener, so the logout dialog's two buttons land in cancel
 * and comfirm below.
 */
public class SettingActivity extends UseBaseActivity implements IosDialog.ClickListener {


    @BindView(R.id.service_content)
    TextView mServiceContent;
    @BindView(R.id.chang_pwd)
    TextView mChangPwd;
    @BindView(R.id.about_us)
    TextView mAboutUs;
    @BindView(R.id.login_out)
    TextView mLoginOut;
    @BindView(R.id.version_text)
    TextView mVersiontext;
    /**
     * Built on the first sign-out tap and reused on later taps.
     */
    private IosDialog mDialog;
    /**
     * Shared by every navigation branch in onViewClicked; each branch builds a new Intent before
     * starting the activity.
     */
    private Intent mIntent;


    @Override
    protected void BeforeSetContentView() {
        transparencyBar(this);
        StatusBarLightMode(this);
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.setting_activity_layout;
    }

    @Override
    protected void LayoutInitView() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from API 23 (M). Older devices keep the
        // flags unset and get the origin_color bar instead of a white bar with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0 及以上：内容延伸到状态栏下，并使用浅色状态栏
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.write), 0);
        } else {
            //低于 6.0：状态栏使用 origin_color
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.origin_color), 0);
        }
        UseLeft();
        SetTitle("设置");
        // Prefixes the label to the installed version name, so a version name of 1.4.2 shows as
        // "版本号:1.4.2".
        mVersiontext.setText("版本号:"+UiUtils.getVersionName(this));
    }

    /**
     * Only these four view ids are bound, so each click lands in exactly one case.
     */
    @OnClick({R.id.service_content, R.id.chang_pwd, R.id.about_us, R.id.login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.service_content:
                mIntent = new Intent(this, ServiceContentActivity.class);
                startActivity(mIntent);
                break;
            case R.id.chang_pwd:
                mIntent = new Intent(this, ChangPwdActivity.class);
                startActivity(mIntent);
                break;
            case R.id.about_us:
                // The about page is a WebActivity configured only through its title and url
                // extras.
                mIntent = new Intent(this, WebActivity.class);
                mIntent.putExtra("title","关于我们");
                mIntent.putExtra("url", "http://uat.driverapp.example/wechatclient_test/static/about.html?version=");
                startActivity(mIntent);
                break;
            case R.id.login_out:
                // An existing dialog that is hidden is shown again. In every other case a new
                // dialog is built with this activity as its listener.
                if (mDialog != null&&!mDialog.isShowing()){
                    mDialog.show();
                }else {
                    mDialog = new IosDialog(this, "温馨提示", "退出登录后将无法接收任务推送，确定退出？", "取消", "退出", false);
                    mDialog.SetClickListener(this);
                    mDialog.show();
                }
                break;
        }
    }

    /**
     * Cancelling needs no work here; nothing has been changed before the user confirms.
     */
    @Override
    public void cancel() {

    }

    /**
     * The service is looked up by its fully qualified class name as a string, so this literal must
     * follow any rename or move of UploadGpsByTimeService.
     */
    @Override
    protected void onResume() {
        /**
         * 判断服务是否被杀死，若被杀死则重启定时服务
         */
        if (!isServiceRunning(this, "com.zendanor.app.driver.service.UploadGpsByTimeService")) {
            Intent commandService = new Intent(getApplicationContext(), UploadGpsByTimeService.class);
            startService(commandService);
        }
        super.onResume();
    }

    /**
     * All local sign-out cleanup sits inside onHandleSuccess; no other path in this method clears
     * anything.
     */
    @Override
    public void comfirm() {
        HttpInfo.LogoutServlet(this, null, new BaseObserver<Void>(this) {
            @Override
            protected void onHandleSuccess(Void o, BaseResult data) {
                UiUtils.makeText(SettingActivity.this, "退出成功");
                // Subscribers get a GpsRxBusBean with code 3 before the upload service is stopped.
                RxBus.getInstance().post(new GpsRxBusBean(3));
                Intent stopIntent = new Intent(SettingActivity.this, UploadGpsByTimeService.class);
                stopService(stopIntent);
                LoginBeanDao loginBeanDao = app.getDaoSession().getLoginBeanDao();
                TimeBeanDao timeBeanDao = app.getDaoSession().getTimeBeanDao();
                OrderDao orderDao = app.getDaoSession().getOrderDao();
                GpsBeanDao gpsBeanDao = app.getDaoSession().getGpsBeanDao();

                // Empties the login, time, order and GPS tables so the next account starts without
                // earlier rows.
                loginBeanDao.deleteAll();
                timeBeanDao.deleteAll();
                orderDao.deleteAll();
                gpsBeanDao.deleteAll();

                // Clears the token header kept by HttpInfo and blanks the saved "Pwd" preference.
                HttpInfo.ClearTokenHead();
                SPUtils.setParam(SettingActivity.this, "Pwd", "");
                MobclickAgent.onProfileSignOff();
                // Finishing this screen and removing HomeActivity leaves neither behind the login
                // screen, which is started with FLAG_ACTIVITY_NEW_TASK.
                finish();
                RemoveActivity(HomeActivity.class);
                Intent intent = new Intent(SettingActivity.this, loginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }
}
