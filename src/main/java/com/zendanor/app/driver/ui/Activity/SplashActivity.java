/*
 * Launch screen that waits three seconds and then decides where the app starts. If the "isFirst"
 * preference is still true it goes to WelActivity. If a saved token exists it refreshes the user
 * through GetUserInfoServlet. Otherwise it opens the login screen. A successful refresh swaps in
 * the new user data: the whole database is deleted when the user id changed, or just four tables
 * when it did not. It then stores the LoginBean and sets work status "2" before going to
 * HomeActivity. Error code "E005003" leads to ActivateActivity instead. onAnimationEnd holds the
 * same routing, and LoginData follows the same cleanup pattern for a username/password sign-in.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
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
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.BaseObserverWithNoLoading;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.WeiboDialogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Listens for animation events; only onAnimationEnd does any work.
 */
public class SplashActivity extends UseBaseActivity implements Animation.AnimationListener {


    @Nullable
    @BindView(R.id.splash)
    ImageView splash;
    /**
     * Ensures onAnimationEnd routes at most once; it is read and set only inside
     * synchronized(this).
     */
    private boolean animationEnd;
    /**
     * Created with the activity on the main thread, so the delayed runnable runs on the main
     * thread. onDestroy clears it.
     */
    private Handler handler = new Handler();

    @Override
    protected int GetLayoutId() {
        return R.layout.splash_layout;
    }

    /**
     * Resets "driverVoiceSwitch" to 0 on every launch, then routes after a fixed 3000 ms delay.
     */
    @Override
    protected void LayoutInitView() {
        SPUtils.setParam(this, "driverVoiceSwitch", 0);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String mName = (String) SPUtils.getParam(SplashActivity.this, "Name", "");
                String mPwd = (String) SPUtils.getParam(SplashActivity.this, "Pwd", "");
                String mToken = (String) SPUtils.getParam(SplashActivity.this, "token", "");
                // Defaults to true, so a preference store without "isFirst" sends the user to
                // WelActivity.
                boolean isFirst = (boolean) SPUtils.getParam(SplashActivity.this, "isFirst", true);
                if (isFirst) {
                    Intent intent = new Intent(SplashActivity.this, WelActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // Example: isFirst false, Name "li", Pwd "p1", token "abc" calls
                    // LoginDataByToken("li", "p1"). An empty token goes straight to loginActivity.
                    if (!TextUtils.isEmpty(mToken)) {
                        LoginDataByToken(mName, mPwd);
                    } else {
                        Intent intent = new Intent(SplashActivity.this, loginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }, 3000);
    }

    /**
     * Returns the same splash layout that GetLayoutId returns.
     */
    @Override
    protected int UseSelfLayout() {
        return R.layout.splash_layout;
    }

    @Override
    protected boolean isUseDefalut() {
        return false;
    }


    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Same routing as the delayed runnable in LayoutInitView, guarded so repeated end events act
     * once and skipped when the splash view is absent.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        synchronized (this) {
            if (!animationEnd) {
                animationEnd = true;
                if (splash != null) {
                    splash.clearAnimation();
                    // Name and password are passed on so the activation screen can receive them if
                    // the server answers "E005003".
                    final String mName = (String) SPUtils.getParam(this, "Name", "");
                    final String mPwd = (String) SPUtils.getParam(this, "Pwd", "");
                    final String mToken = (String) SPUtils.getParam(this, "token", "");
                    boolean isFirst = (boolean) SPUtils.getParam(this, "isFirst", true);
                    if (isFirst) {
                        Intent intent = new Intent(this, WelActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        if (!TextUtils.isEmpty(mToken)) {
                            LoginDataByToken(mName, mPwd);
                        } else {
                            Intent intent = new Intent(this, loginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }
        }
    }

    /**
     * Refreshes the signed-in user with the saved token instead of sending credentials; mName and
     * mPwd are used only for the activation screen.
     */
    private void LoginDataByToken(final String mName, final String mPwd) {
        HashMap<String, String> arg = new HashMap<>();
        // Prefers the push service's current device id and saves it. When the service has none
        // yet, the last saved "deviceNumberXG" is sent instead, or the empty default if none was
        // ever saved.
        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            SPUtils.setParam(this, "deviceNumberXG", deviceId);
        } else {
            deviceId = (String) SPUtils.getParam(this, "deviceNumberXG", "");
        }
        arg.put("deviceNumberXG", deviceId);
        HttpInfo.GetUserInfoServlet(this, arg, new BaseObserver<LoginBean>(this) {
            @Override
            protected void onHandleSuccess(LoginBean loginBean, BaseResult data) {
                // The old user id must be read before the next line overwrites it. Example: stored
                // "17" and server id "23" means a different account, so app.DeleteDb() runs; "17"
                // and "17" only empties the four tables.
                String mId = (String) SPUtils.getParam(SplashActivity.this, "user_id", "");
                SPUtils.setParam(SplashActivity.this, "user_id", loginBean.getId());
                SPUtils.setParam(SplashActivity.this, "driver_name", loginBean.getDriverName());
                SPUtils.setParam(SplashActivity.this, "driver_phone", loginBean.getDriverPhone());
                SPUtils.setParam(SplashActivity.this, "token", loginBean.getToken());
                LoginBeanDao loginBeanDao = app.getDaoSession().getLoginBeanDao();
                TimeBeanDao timeBeanDao = app.getDaoSession().getTimeBeanDao();
                OrderDao orderDao = app.getDaoSession().getOrderDao();
                GpsBeanDao gpsBeanDao = app.getDaoSession().getGpsBeanDao();
                if (!mId.equals(loginBean.getId())) {
                    app.DeleteDb();
                } else {
                    loginBeanDao.deleteAll();
                    timeBeanDao.deleteAll();
                    orderDao.deleteAll();
                    gpsBeanDao.deleteAll();
                }
                // The fresh LoginBean is stored only after the old rows are gone, so the login
                // table holds just this user.
                loginBeanDao.insertOrReplaceInTx(loginBean);
                MobclickAgent.onProfileSignIn(loginBean.getDriverName());
                // Navigation waits for the work-status update; HomeActivity opens only from its
                // success handler.
                UpdateWorkStatusServlet();
            }

            // "E005003" still returns a LoginBean in data. It gets the same account-switch cleanup
            // and storage, and the driver is sent to ActivateActivity with the saved name and
            // password. Any other error code goes to loginActivity.
            @Override
            protected void onFail(String errorCode, String msg, LoginBean data) {
                if ("E005003".equals(errorCode)) {
                    String mId = (String) SPUtils.getParam(SplashActivity.this, "user_id", "");
                    SPUtils.setParam(SplashActivity.this, "user_id", data.getId());
                    LoginBeanDao loginBeanDao = app.getDaoSession().getLoginBeanDao();
                    TimeBeanDao timeBeanDao = app.getDaoSession().getTimeBeanDao();
                    OrderDao orderDao = app.getDaoSession().getOrderDao();
                    GpsBeanDao gpsBeanDao = app.getDaoSession().getGpsBeanDao();
                    if (!mId.equals(data.getId())) {
                        app.DeleteDb();
                    } else {
                        loginBeanDao.deleteAll();
                        timeBeanDao.deleteAll();
                        orderDao.deleteAll();
                        gpsBeanDao.deleteAll();
                    }
                    loginBeanDao.insertOrReplaceInTx(data);
                    MobclickAgent.onProfileSignIn(data.getDriverName());
                    SPUtils.setParam(SplashActivity.this, "user_id", data.getId());
                    Intent intent = new Intent(SplashActivity.this, ActivateActivity.class);
                    intent.putExtra("name", mName);
                    intent.putExtra("pwd", mPwd);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SplashActivity.this, loginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            // Calls the base error handling first, closes any loading dialog, then falls back to
            // the login screen so the splash never stays open.
            @Override
            protected void onHandleError(Throwable e) {
                super.onHandleError(e);
                WeiboDialogUtils.closeDialog();
                Intent intent = new Intent(SplashActivity.this, loginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Sends status "2" for the user just refreshed by token; success records "work_status" as true
     * and opens HomeActivity. No saved credentials are touched here.
     */
    private void UpdateWorkStatusServlet() {
        HashMap<String, String> arg = new HashMap<>();
        arg.put("status", "2");
        HttpInfo.UpdateWorkStatusServlet(this, arg, new BaseObserver<Void>(this) {
            @Override
            protected void onHandleSuccess(Void aVoid, BaseResult data) {
                WeiboDialogUtils.closeDialog();
                SPUtils.setParam(SplashActivity.this, "work_status", true);
                Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Drops the pending 3000 ms runnable so it cannot start activities after the splash is
     * destroyed, for example when the user backs out early.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Password sign-in that sends username, password and the same device id fallback as
     * LoginDataByToken.
     */
    private void LoginData(final String mName, final String mPwd) {
        Map<String, String> arg = new HashMap<>();
        arg.put("username", mName);
        arg.put("password", mPwd);

        String deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            SPUtils.setParam(this, "deviceNumberXG", deviceId);
        } else {
            deviceId = (String) SPUtils.getParam(this, "deviceNumberXG", "");
        }
        arg.put("deviceNumberXG", deviceId);
        // The loading dialog is opened here by hand. It is closed in onHandleError or in the
        // success handler of the work-status update.
        WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        HttpInfo.Login(this, arg, new BaseObserverWithNoLoading<LoginBean>(this) {
            @Override
            protected void onHandleSuccess(LoginBean loginBean, BaseResult data) {
                SPUtils.setParam(SplashActivity.this, "user_id", loginBean.getId());
                SPUtils.setParam(SplashActivity.this, "driver_name", loginBean.getDriverName());
                String mId = (String) SPUtils.getParam(SplashActivity.this, "user_id", "");
                LoginBeanDao loginBeanDao = app.getDaoSession().getLoginBeanDao();
                TimeBeanDao timeBeanDao = app.getDaoSession().getTimeBeanDao();
                OrderDao orderDao = app.getDaoSession().getOrderDao();
                GpsBeanDao gpsBeanDao = app.getDaoSession().getGpsBeanDao();
                if (!mId.equals(loginBean.getId())) {
                    app.DeleteDb();
                } else {
                    loginBeanDao.deleteAll();
                    timeBeanDao.deleteAll();
                    orderDao.deleteAll();
                    gpsBeanDao.deleteAll();
                }
                loginBeanDao.insertOrReplaceInTx(loginBean);
                MobclickAgent.onProfileSignIn(loginBean.getDriverName());
                // Passes the credentials on so "Name" and "Pwd" are saved only once the
                // work-status update has also succeeded.
                UpdateWorkStatusServlet(mName, mPwd);
            }

            @Override
            protected void onFail(String errorCode, String msg, LoginBean data) {
                // Same "E005003" handling as in LoginDataByToken: cleanup, store data, then open
                // ActivateActivity with the name and password just used.
                if ("E005003".equals(errorCode)) {
                    SPUtils.setParam(SplashActivity.this, "user_id", data.getId());
                    LoginBeanDao loginBeanDao = app.getDaoSession().getLoginBeanDao();
                    TimeBeanDao timeBeanDao = app.getDaoSession().getTimeBeanDao();
                    OrderDao orderDao = app.getDaoSession().getOrderDao();
                    GpsBeanDao gpsBeanDao = app.getDaoSession().getGpsBeanDao();
                    String mId = (String) SPUtils.getParam(SplashActivity.this, "user_id", "");
                    if (!mId.equals(data.getId())) {
                        app.DeleteDb();
                    } else {
                        loginBeanDao.deleteAll();
                        timeBeanDao.deleteAll();
                        orderDao.deleteAll();
                        gpsBeanDao.deleteAll();
                    }
                    loginBeanDao.insertOrReplaceInTx(data);
                    MobclickAgent.onProfileSignIn(data.getDriverName());
                    SPUtils.setParam(SplashActivity.this, "user_id", data.getId());
                    Intent intent = new Intent(SplashActivity.this, ActivateActivity.class);
                    intent.putExtra("name", mName);
                    intent.putExtra("pwd", mPwd);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SplashActivity.this, loginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            // Network or parse errors close the loading dialog and send the driver to
            // loginActivity.
            @Override
            protected void onHandleError(Throwable e) {
                WeiboDialogUtils.closeDialog();
                Intent intent = new Intent(SplashActivity.this, loginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Credential-saving variant of the status update: it sets "Name", "Pwd" and "work_status"
     * together before HomeActivity opens, so the saved credentials match a completed sign-in.
     */
    private void UpdateWorkStatusServlet(final String mName, final String mPwd) {
        HashMap<String, String> arg = new HashMap<>();
        arg.put("status", "2");
        HttpInfo.UpdateWorkStatusServlet(this, arg, new BaseObserver<Void>(this) {
            @Override
            protected void onHandleSuccess(Void aVoid, BaseResult data) {
                WeiboDialogUtils.closeDialog();
                SPUtils.setParam(SplashActivity.this, "Name", mName);
                SPUtils.setParam(SplashActivity.this, "Pwd", mPwd);
                SPUtils.setParam(SplashActivity.this, "work_status", true);
                Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
