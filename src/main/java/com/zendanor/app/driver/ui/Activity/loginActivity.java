/*
 * Login screen for drivers. It restores the saved account name and, each time the screen resumes,
 * checks that GPS is on and fine-location permission is granted. On submit it sends the username,
 * the password and a push device id to the login endpoint. A successful login stores the driver's
 * identity and token in shared preferences and clears local tables, then reports work status 2;
 * only after that call succeeds are the credentials saved and the home screen opened. Push
 * messages arriving while this screen is shown can change task status, post a notification, or
 * force a logout that stops GPS upload and kills the process.
 */
package com.zendanor.app.driver.ui.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;
import com.zendanor.app.driver.GpsBeanDao;
import com.zendanor.app.driver.LoginBeanDao;
import com.zendanor.app.driver.OrderDao;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.TimeBeanDao;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.bean.LoginBean;
import com.zendanor.app.driver.bean.PushContentBean;
import com.zendanor.app.driver.bean.PushCustomContentBean;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.BaseObserverWithNoLoading;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.reciver.RxBus;
import com.zendanor.app.driver.service.GpsRxBusBean;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.ui.dialog.IosDialog;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.StatusColorNowUtils;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.utils.WeiboDialogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the dialog click listener, so the GPS prompt built in onResume calls back into cancel
 * and comfirm.
 */
public class loginActivity extends UseBaseActivity implements IosDialog.ClickListener {

    @BindView(R.id.input_name)
    EditText mInputName;
    @BindView(R.id.input_pwd)
    EditText mInputPwd;
    @BindView(R.id.next)
    Button mNext;
    @BindView(R.id.forgot_pwd)
    TextView mForgotPwd;
    /**
     * Created on the first raw push payload and reused for later ones.
     */
    private Gson mGson;
    /**
     * Hold the last submitted name and password; the login failure callback reads them to pass on
     * to the activation screen.
     */
    private String mName;
    private String mPwd;

    @Override
    protected void BeforeSetContentView() {
        transparencyBar(this);
        StatusBarLightMode(this);
        UiUtils.statuInScreen(this);
    }

    /**
     * Handles an already parsed custom push payload; only the LOGOUT type does anything, and a
     * null payload, an empty type or any other type is ignored.
     */
    @Override
    public void initMessageView(PushCustomContentBean pushCustomContentBean) {
        if (pushCustomContentBean != null) {
            if (!TextUtils.isEmpty(pushCustomContentBean.getType())) {
                switch (pushCustomContentBean.getType()) {
                    case "LOGOUT":
                        // Event code 3 is posted before the upload service is stopped, and the
                        // saved password is blanked while the saved name is kept.
                        RxBus.getInstance().post(new GpsRxBusBean(3));
                        Intent intent_Service = new Intent(this, UploadGpsByTimeService.class);
                        stopService(intent_Service);
                        SPUtils.setParam(loginActivity.this, "Pwd", "");
                        MobclickAgent.onProfileSignOff();
                        MobclickAgent.onKillProcess(this);//保存缓存数据
                        // The process is killed right after the analytics agent is told to save
                        // its cache, so the break below is not reached in practice.
                        android.os.Process.killProcess(android.os.Process.myPid()); //获取PID
                        System.exit(0);   //常规java、c#的标准退出法，返回值为0代表正常退出
                        break;
                }
            }
        }
    }

    /**
     * Parses a raw JSON push body; a body that is not valid JSON throws JsonSyntaxException and is
     * dropped as an ordinary message. The custom part picks the action: a payload whose
     * custom.type is STATUS_IDLE stores task_status=false and posts event 2.
     */
    @Override
    public void initMessageView(String content, CPushMessage cPushMessage) {
        if(mGson == null){
            mGson = new Gson();
        }
        PushContentBean pushContentBean;
        try{
            pushContentBean = mGson.fromJson(content,PushContentBean.class);
            PushCustomContentBean pushCustomContentBean = null;
            if(pushContentBean != null && pushContentBean.getCustom() != null){
                pushCustomContentBean = pushContentBean.getCustom();
            }
            if (pushCustomContentBean != null){
                if(!TextUtils.isEmpty(pushCustomContentBean.getType())){
                    switch (pushCustomContentBean.getType()){
                        case "NEW_CASE":

                            // Shows a system notification with the outer content text, then marks
                            // the message as read only when it carries a message id.
                            buildNotification(this,cPushMessage,pushContentBean.getContent());
                            String messageId = pushCustomContentBean.getMessageId();
                            if (!TextUtils.isEmpty(messageId)) {
                                SavePushRead(messageId);
                            }
                            break;
                        case "STATUS_INTASK":
                            // STATUS_INTASK and STATUS_IDLE differ only in the stored flag; both
                            // write it before posting event code 2, so any subscriber reading
                            // task_status sees the new value.
                            SPUtils.setParam(loginActivity.this, "task_status", true);
                            RxBus.getInstance().post(new GpsRxBusBean(2));
                            break;
                        case "STATUS_IDLE":
                            SPUtils.setParam(loginActivity.this, "task_status", false);
                            RxBus.getInstance().post(new GpsRxBusBean(2));
                            break;
                        case "LOGOUT":
                            // Same forced logout as in the custom-payload handler above.
                            RxBus.getInstance().post(new GpsRxBusBean(3));
                            Intent intent_Service = new Intent(this, UploadGpsByTimeService.class);
                            stopService(intent_Service);
                            SPUtils.setParam(loginActivity.this, "Pwd", "");
                            MobclickAgent.onProfileSignOff();
                            MobclickAgent.onKillProcess(this);//保存缓存数据
                            android.os.Process.killProcess(android.os.Process.myPid()); //获取PID
                            System.exit(0);   //常规java、c#的标准退出法，返回值为0代表正常退出
                            break;
                    }
                }
            }
        }catch (JsonSyntaxException ex){
            //相当于获取到了一个普通的消息。
        }
    }

    @Override
    protected boolean isUseDefalut() {
        return false;
    }

    @Override
    protected int UseSelfLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Prefills the account field with the name saved after the last successful login and puts the
     * cursor at its end; an empty saved name leaves the field blank. isFirst is set to false every
     * time this screen is built.
     */
    @Override
    protected void LayoutInitView() {
        String UserName = (String) SPUtils.getParam(loginActivity.this, "Name", "");
        if (!TextUtils.isEmpty(UserName)) {
            mInputName.setText(UserName);
            mInputName.setSelection(UserName.length());
        }
        StatusColorNowUtils.setColor(this, ContextCompat.getColor(loginActivity.this,R.color.wallet_two),0);
        StatusColorNowUtils.setLightMode(loginActivity.this);
        SPUtils.setParam(loginActivity.this, "isFirst", false);
    }

    /**
     * Runs on every resume, so coming back from the settings screens checks GPS and permission
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // 判断GPS模块是否开启，如果没有则开启
        boolean ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // With GPS off, the permission request is skipped; the dialog's confirm button opens
        // location settings, and the next resume checks again.
        if (!ok) {
            IosDialog dialog = new IosDialog(this, "温馨提示", "系统检测到未开启GPS定位服务", "取消","前往设置", true, false);
            dialog.SetClickListener(this);
            dialog.show();
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Request code 100 is the one matched in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // An empty result array, as when the request is cancelled, is treated like a denial
            // and sends the user to this app's details page in system settings to grant location
            // there.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Intent localIntent = new Intent();
                localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(localIntent);
            }
        }
    }

    /**
     * Checks the name first, then the password, showing one toast and stopping at the first empty
     * field. Otherwise it saves the name as phone, sends the login request, and keeps a loading
     * dialog open across the login call and the work-status call that follows.
     */
    @OnClick(R.id.next)
    public void onViewClicked() {
        Map<String, String> map = new HashMap<>();
        mName = mInputName.getText().toString();
        mPwd = mInputPwd.getText().toString();
        if (TextUtils.isEmpty(mName)){
            UiUtils.makeText(this,"请输入账号");
        } else if (TextUtils.isEmpty(mPwd)){
            UiUtils.makeText(this,"请输入密码");
        } else {
            SPUtils.setParam(this, "phone", mName);
            map.put("username", mName);
            map.put("password", mPwd);
            String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
            //推送服务未返回deviceId时使用本地保存的值
            if (!TextUtils.isEmpty(deviceId)){
                // A fresh id overwrites the cached one, so later fallbacks use the newest value;
                // if none was ever cached, the request carries an empty string.
                SPUtils.setParam(loginActivity.this, "deviceNumberXG", deviceId);
            } else {
                deviceId = (String) SPUtils.getParam(loginActivity.this, "deviceNumberXG", "");
            }
            map.put("deviceNumberXG", deviceId);
            // Success does not close this dialog here: UpdateWorkStatusServlet closes it once the
            // status call succeeds, and onHandleError closes it on a transport error.
            WeiboDialogUtils.createLoadingDialog(this, "加载中...");
            HttpInfo.Login(this,map, new BaseObserverWithNoLoading<LoginBean>(this){
                @Override
                protected void onHandleSuccess(LoginBean loginBean, BaseResult data) {
                    // The previous user id is read before it is overwritten, so the same-driver
                    // check below compares the old id with the new one.
                    String old_user = (String) SPUtils.getParam(loginActivity.this, "user_id", "");
                    Log.e("XJ=", "token received");
                    SPUtils.setParam(loginActivity.this, "user_id", loginBean.getId());
                    SPUtils.setParam(loginActivity.this, "driver_name", loginBean.getDriverName());
                    SPUtils.setParam(loginActivity.this, "driver_phone", loginBean.getDriverPhone());
                    SPUtils.setParam(loginActivity.this, "token", loginBean.getToken());//需要save数据再到其他页面取
                    LoginBeanDao Dao = app.getDaoSession().getLoginBeanDao();
                    TimeBeanDao timeBeanDao = app.getDaoSession().getTimeBeanDao();
                    OrderDao orderDao = app.getDaoSession().getOrderDao();
                    GpsBeanDao mgpsBeanDao = app.getDaoSession().getGpsBeanDao();
                    // For the same driver as last time only the four tables are emptied; a
                    // different driver, or an empty stored id on first login, makes app.DeleteDb
                    // run instead.
                    if (old_user.equals(loginBean.getId())){
                        Dao.deleteAll();
                        timeBeanDao.deleteAll();
                        orderDao.deleteAll();
                        mgpsBeanDao.deleteAll();
                    } else {
                        app.DeleteDb();
                    }
                    // The new login record is written after the clearing, so the login table ends
                    // up holding this driver's row.
                    Dao.insertOrReplaceInTx(loginBean);
                    SPUtils.setParam(loginActivity.this, "user_id", loginBean.getId());
                    MobclickAgent.onProfileSignIn(loginBean.getDriverName());
                    // Navigation waits for this follow-up call to succeed.
                    UpdateWorkStatusServlet();
                }

                @Override
                protected void onFail(String code, String message, LoginBean loginBean) {
                    // Only failure code E005003 is handled: the returned driver is stored the same
                    // way as on success, then the activation screen opens with the typed name and
                    // password instead of the home screen. Other codes get no handling here.
                    if ("E005003".equals(code)) {
                        String old_user = (String) SPUtils.getParam(loginActivity.this, "user_id", "");
                        LoginBeanDao Dao = app.getDaoSession().getLoginBeanDao();
                        TimeBeanDao timeBeanDao = app.getDaoSession().getTimeBeanDao();
                        OrderDao orderDao = app.getDaoSession().getOrderDao();
                        GpsBeanDao mgpsBeanDao = app.getDaoSession().getGpsBeanDao();
                        if (old_user.equals(loginBean.getId())){
                            Dao.deleteAll();
                            timeBeanDao.deleteAll();
                            orderDao.deleteAll();
                            mgpsBeanDao.deleteAll();
                        } else {
                            app.DeleteDb();
                        }
                        Dao.insertOrReplaceInTx(loginBean);
                        MobclickAgent.onProfileSignIn(loginBean.getDriverName());
                        SPUtils.setParam(loginActivity.this, "user_id", loginBean.getId());
                        Intent intent = new Intent(loginActivity.this, ActivateActivity.class);
                        intent.putExtra("name",mName);
                        intent.putExtra("pwd",mPwd);
                        startActivity(intent);
                    }
                }

                @Override
                protected void onHandleError(Throwable e) {
                    WeiboDialogUtils.closeDialog();
                }
            });
        }
    }

    /**
     * 修改司机当前的工作状态
     */
    private void UpdateWorkStatusServlet() {
        // Sends status 2. On success it saves the name and password, sets work_status to true,
        // opens HomeActivity and finishes this screen, so Back does not return to login.
        HashMap<String,String> map = new HashMap<>();
        map.put("status","2");
        HttpInfo.UpdateWorkStatusServlet(this,map,new BaseObserver<Void>(this){
            @Override
            protected void onHandleSuccess(Void nothing, BaseResult data) {
                WeiboDialogUtils.closeDialog();
                // The fields are read again rather than reusing mName and mPwd, so what gets saved
                // is whatever the fields hold when the status call returns.
                mName = mInputName.getText().toString();
                mPwd = mInputPwd.getText().toString();
                SPUtils.setParam(loginActivity.this, "Name", mName);
                SPUtils.setParam(loginActivity.this, "Pwd", mPwd);
                SPUtils.setParam(loginActivity.this,"work_status",true);
                Intent mIntent = new Intent(loginActivity.this, HomeActivity.class);
                startActivity(mIntent);
                finish();
            }
        });
    }

    /**
     * Does nothing here; the GPS check runs again on the next resume.
     */
    @Override
    public void cancel() {
    }

    /**
     * After the user comes back from location settings, onResume runs the GPS check again.
     */
    @Override
    public void comfirm() {
        // 转到手机设置界面，用户设置GPS
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

    /**
     * Opens the password recovery screen and leaves this screen in place.
     */
    @OnClick(R.id.forgot_pwd)
    public void forgot_pwd() {
        Intent forgot_pwd = new Intent(this, ForGotPwdActivity.class);
        startActivity(forgot_pwd);
    }
}
