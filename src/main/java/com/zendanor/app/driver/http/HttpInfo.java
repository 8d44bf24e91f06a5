package com.zendanor.app.driver.http;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zendanor.app.driver.DaoSession;
import com.zendanor.app.driver.LoginBeanDao;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.base.WeiXinBaseObserver;
import com.zendanor.app.driver.bean.Announcement;
import com.zendanor.app.driver.bean.AwardLightServletBean;
import com.zendanor.app.driver.bean.FindCaseReviewServletBean;
import com.zendanor.app.driver.bean.FindCasesServletBean;
import com.zendanor.app.driver.bean.FindNewMessage;
import com.zendanor.app.driver.bean.FindOrderChecklistBean;
import com.zendanor.app.driver.bean.GetCheckImageItemsServletBean;
import com.zendanor.app.driver.bean.GetCheckOrderAllImageServletBean;
import com.zendanor.app.driver.bean.GetCheckOrderImageBean;
import com.zendanor.app.driver.bean.GetDriverDailySummaryServletBean;
import com.zendanor.app.driver.bean.GetGlobalDataServletBean;
import com.zendanor.app.driver.bean.GetWorkOrderBean;
import com.zendanor.app.driver.bean.LoginBean;
import com.zendanor.app.driver.bean.MoneyListBean;
import com.zendanor.app.driver.bean.MsgDetailBean;
import com.zendanor.app.driver.bean.MsgInfoBean;
import com.zendanor.app.driver.bean.MyWalletBean;
import com.zendanor.app.driver.bean.MyWalletItemBean;
import com.zendanor.app.driver.bean.MyWalletNowBean;
import com.zendanor.app.driver.bean.MyWalletRedBean;
import com.zendanor.app.driver.bean.Order;
import com.zendanor.app.driver.bean.OtherServiceListBean;
import com.zendanor.app.driver.bean.PayInfoBean;
import com.zendanor.app.driver.bean.PaymentInfoBean;
import com.zendanor.app.driver.bean.ReStartPwdBean;
import com.zendanor.app.driver.bean.SendResetPasswordCodeBean;
import com.zendanor.app.driver.bean.ServiceContentBean;
import com.zendanor.app.driver.bean.ServiceContentCarBean;
import com.zendanor.app.driver.bean.SurveyOrderInfoBean;
import com.zendanor.app.driver.bean.Version;
import com.zendanor.app.driver.bean.Voice;
import com.zendanor.app.driver.bean.WalletPointDetailListBean;
import com.zendanor.app.driver.bean.WebSuggestBean;
import com.zendanor.app.driver.reciver.ReLoginBean;
import com.zendanor.app.driver.reciver.RxBus;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.utils.FileUtil;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.utils.WeiboDialogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.ConnectException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Static entry point for every server call. Each method checks connectivity on the calling thread,
 * builds the header map there, and starts the request on the io scheduler. Results arrive on the
 * main thread. When the device is offline, most methods only show a toast and never call the
 * observer. SendAutocodeArrivedServlet and UploadImageByNow are the only ones that call onFail
 * instead.
 */
public class HttpInfo {
    /**
     * Shared header map for calls made before login, without token or userId. It is filled on the
     * first getHead call and then returned as the same instance every time, until ClearTokenHead
     * empties it.
     */
    private static Map<String, String> header = new HashMap<>();
    /**
     * Shared header map for calls that need a logged-in user. The base fields are written once,
     * while token, userId and region are rewritten from the database on every getTokenHead call.
     * Every caller receives this same instance, not a copy.
     */
    private static Map<String, String> token_header = new HashMap<>();
    /**
     * Holds the login row read by the most recent getTokenHead call. It is null when the login
     * table was empty at that moment.
     */
    private static LoginBean mLoginBean;

    /**
     * Ties a subscription to the owner's lifecycle, so it is disposed when the owner reaches
     * ON_DESTROY and the observer gets no callbacks after that. Only LifecycleOwners can be
     * passed. That is why overloads taking a plain Activity or Context skip this step.
     */
    private static <T> AutoDisposeConverter<T> Bind(LifecycleOwner owner) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY));
    }

    /**
     * Login from a screen. The request is bound to the activity and is tried once only, unlike the
     * Context overload below.
     */
    public static void Login(AppCompatActivity activity, Map<String, String> map, BaseObserverWithNoLoading<LoginBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            // No retry here, so a failed login reaches the observer after a single attempt.
            getRetrofit().LoginServlet(getHead(activity), map)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    //接口请求
    private static HttpInter getRetrofit() {
        // Every method goes through the one shared HttpInter instance, rather than creating its
        // own.
        return HttpApi.getInstance();
    }


    /**
     * Returns the shared pre-login header map. The version fields are read from the package once
     * and then reused for the rest of the process, or until ClearTokenHead runs.
     */
    private static Map<String, String> getHead(Activity activity) {
        // The map is filled only while it is empty. After ClearTokenHead, the next call reads the
        // version info again.
        if (header.isEmpty()) {
            header.put("app_key", "YOUR_APP_KEY");
            header.put("appType", "1");
            header.put("versionCode", UiUtils.getVersionCode(activity));
            header.put("versionName", UiUtils.getVersionName(activity));
        }
        return header;
    }

    /**
     * Login variant for callers that hold only a Context, such as a service. A Context is not a
     * LifecycleOwner, so the request is not bound and runs to completion even if the caller goes
     * away. retry(1) allows at most two attempts.
     */
    public static void Login(Context activity, Map<String, String> map, BaseObserverWithNoLoading<LoginBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            getRetrofit().LoginServlet(getHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * Same contents as the Activity overload. Java picks the Activity version whenever the
     * argument's static type is an Activity, so both must stay identical or headers will differ by
     * caller type.
     */
    private static Map<String, String> getHead(Context activity) {
        if (header.isEmpty()) {
            header.put("app_key", "YOUR_APP_KEY");
            header.put("appType", "1");
            header.put("versionCode", UiUtils.getVersionCode(activity));
            header.put("versionName", UiUtils.getVersionName(activity));
        }
        return header;
    }

    /**
     * Login for callers that hold only a Context, reporting to a ReLoginObserver. It is not
     * lifecycle bound and has no unsubscribeOn, so disposal runs on whatever thread disposes it.
     * retry(1) allows at most two attempts.
     */
    public static void LoginGps(Context activity, Map<String, String> map, ReLoginObserver<LoginBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            getRetrofit().LoginServlet(getHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * Sent with the pre-login header, so it works when no user is stored. It opens the loading
     * dialog before the request starts.
     */
    public static void SendResetPasswordCode(AppCompatActivity activity, Map<String, String> map, BaseObserver<SendResetPasswordCodeBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            // The dialog opens before the request. Nothing in this class closes it.
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            getRetrofit().SendResetPasswordCode(getHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Activity-bound save of a case step with the token header. retry(1) means an error on the
     * first attempt resends the request once.
     */
    public static void SaveCaseStepServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            getRetrofit().SaveCaseStepServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }
    /**
     * Fragment overload. The activity supplies the context for the network check, dialog and
     * headers, while the fragment's lifecycle decides when the subscription is disposed.
     */
    public static void SaveCaseStepServlet(Fragment fragment,Activity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            getRetrofit().SaveCaseStepServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }

    /**
     * Builds the header map for logged-in calls. The base fields are added once. The user fields
     * are read again from the login table on every call, so a new login takes effect on the next
     * request without clearing the map.
     */
    private static Map<String, String> getTokenHead(Activity activity) {
        // Base fields are written only while the map is empty. ClearTokenHead is the only place
        // that empties it.
        if (token_header.isEmpty()) {
            token_header.put("app_key", "YOUR_APP_KEY");
            token_header.put("appType", "1");
            token_header.put("versionCode", UiUtils.getVersionCode(activity));
            token_header.put("versionName", UiUtils.getVersionName(activity));
        }
        // This runs a database query on the calling thread, usually the main thread, because
        // headers are built before subscribeOn applies.
        mLoginBean = GetLoginData();
        // With no login row, nothing is written here, and the map keeps whatever entries it
        // already held.
        if (mLoginBean != null) {
            token_header.put("token", mLoginBean.getToken());
            token_header.put("userId", mLoginBean.getId());
            // regionNo and regionName are added only when non-empty. An empty value leaves any
            // earlier entry in place.
            if (!TextUtils.isEmpty(mLoginBean.getRegionNo())) {
                token_header.put("regionNo", mLoginBean.getRegionNo());
            }
            if (!TextUtils.isEmpty(mLoginBean.getRegionName())) {
                // Header values must be ASCII, so a region name with other characters is
                // URL-encoded first. For example, a space becomes "+" and each non-ASCII character
                // becomes %XX escapes.
                token_header.put("regionName", URLEncoder.encode(mLoginBean.getRegionName()));
            }

        }
        return token_header;
    }

    /**
     * Returns the first stored login row, or null when the table is empty. Rows come back in the
     * query's default order, so with more than one row the first one wins.
     */
    public static LoginBean GetLoginData() {
        LoginBeanDao loginBeanDao = null;
        DaoSession daoSession = app.getDaoSession();
        loginBeanDao = daoSession.getLoginBeanDao();
        // Loads every row of the table, even though only the first is used.
        List<LoginBean> list = loginBeanDao.queryBuilder().list();
        // An empty table returns null. Callers must handle that case, as getTokenHead does by
        // skipping the user fields.
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * Password reset is sent with the pre-login header, because the user may not be logged in.
     */
    public static void ResetPassword(AppCompatActivity activity, Map<String, String> map, BaseObserver<ReStartPwdBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            getRetrofit().ResetPassword(getHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * This call goes out with the pre-login header, so no token or userId is attached. No loading
     * dialog is shown.
     */
    public static void UpdateWorkStatusServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {

            getRetrofit().UpdateWorkStatusServlet(getHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * The map may be null, in which case an empty map is sent. No loading dialog is shown, so the
     * call runs in the background of the fragment.
     */
    public static void AwardLightServlet(Fragment fragment,Activity activity, Map<String, String> map, BaseObserver<AwardLightServletBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            // Retrofit is given a non-null map so the request is built with no fields rather than
            // with a null argument.
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().AwardLightServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }

    /**
     * Offline, this overload reports to the observer with onFail and opens no dialog, so the
     * caller can react to the failure.
     */
    public static void SendAutocodeArrivedServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
            // Both the code and the message are the same literal text. The observer sees this
            // instead of a network error.
            observer.onFail("没网","没网");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().SendAutocodeArrivedServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Fragment-bound copy of the activity version. It has the same offline onFail call and the
     * same null-map handling.
     */
    public static void SendAutocodeArrivedServlet(Fragment fragment,Activity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
            observer.onFail("没网","没网");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().SendAutocodeArrivedServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }

    /**
     * No loading dialog is shown, so this runs silently while the activity is alive.
     */
    public static void AutoVoiceDialServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {

            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().AutoVoiceDialServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Fragment-bound twin of the activity version, also without a dialog.
     */
    public static void AutoVoiceDialServlet(Fragment fragment,Activity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {

            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().AutoVoiceDialServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }

    /**
     * The result is delivered as an Order. The dialog opens before the null check, so it also
     * shows for an empty request.
     */
    public static void SaveCarChecklistServlet(Fragment fragment,Activity activity, Map<String, String> map, BaseObserver<Order> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().SaveCarChecklistServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }

    /**
     * Activity-bound fetch with the token header, a loading dialog and one retry.
     */
    public static void GetCheckOrderAllImageServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<GetCheckOrderAllImageServletBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().GetCheckOrderAllImageServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Fragment-bound save with no loading dialog. A null map is sent as an empty map.
     */
    public static void SaveWorkOrderServlet(Fragment fragment,Activity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {

            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().SaveWorkOrderServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }

    /**
     * Activity overload returning an Order, with no dialog.
     */
    public static void SaveWorkOrderServlet2(AppCompatActivity activity, Map<String, String> map, BaseObserver<Order> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {

            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().SaveWorkOrderServlet2(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Fragment overload with the same behavior as the activity version above.
     */
    public static void SaveWorkOrderServlet2(Fragment fragment,Activity activity, Map<String, String> map, BaseObserver<Order> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().SaveWorkOrderServlet2(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }

    /**
     * Fragment-bound call with a loading dialog and one retry. A null map becomes an empty one.
     */
    public static void SaveCheckImageSkipServlet(Fragment fragment,Activity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().SaveCheckImageSkipServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }

    /**
     * Uses the token header even though a version check needs no user. Without a stored login, the
     * request simply goes out without token and userId.
     */
    public static void CheckAndroidVersionServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<Version> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().CheckAndroidVersionServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Activity-bound call with a dialog and one retry. A failed first attempt sends the request a
     * second time.
     */
    public static void EmptyRunServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().EmptyRunServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Activity-bound call with a dialog and one retry.
     */
    public static void ReassignOrderServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().ReassignOrderServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Activity-bound call with a dialog and one retry.
     */
    public static void RefuseOrderServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().RefuseOrderServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Activity-bound wallet fetch with a dialog. retry(1) allows at most two attempts.
     */
    public static void GetMyWalletServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<MyWalletRedBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }

            getRetrofit().GetMyWalletServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }
    /**
     * Activity-bound wallet fetch with a dialog and one retry.
     */
    public static void GetMyWalletNowServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<MyWalletNowBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().GetMyWalletNowServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }
    /**
     * Activity-bound call with a dialog and one retry.
     */
    public static void SaveFeedbackServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().SaveFeedbackServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Activity-bound call with a dialog and one retry.
     */
    public static void SaveCarServiceContentsServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().SaveCarServiceContentsServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Sent with the token header. A first-attempt error resends the request once.
     */
    public static void ModifyPasswordServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().ModifyPasswordServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Activity-bound call with a dialog and one retry.
     */
    public static void ChangeDestinationServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().ChangeDestinationServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Activity-bound call with a dialog and one retry.
     */
    public static void SaveAdditionalServicesServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().SaveAdditionalServicesServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Fragment-bound call with a dialog and one retry. The activity supplies context and headers.
     */
    public static void SaveSurveyCheckItemsServlet(Fragment fragment,Activity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().SaveSurveyCheckItemsServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }

    /**
     * Takes a ready-made RequestBody instead of a field map. Building and encoding the body is up
     * to the caller.
     */
    public static void WeprocServlet(AppCompatActivity activity, RequestBody body, WeiXinBaseObserver observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            getRetrofit().WeprocServlet(getTokenHead(activity), body)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * No dialog is shown. A null map is sent as an empty one.
     */
    public static void GetGlobalDataServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<GetGlobalDataServletBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().GetGlobalDataServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Activity-bound fetch with a dialog and one retry.
     */
    public static void GetCaseInfoServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<FindCasesServletBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().GetCaseInfoServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Only sends the request. The cached header maps are not touched here, and ClearTokenHead must
     * be called separately to drop them.
     */
    public static void LogoutServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().LogoutServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Runs without a loading dialog.
     */
    public static void SaveMessageAcceptTimeServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {

            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().SaveMessageAcceptTimeServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Activity-bound call with a dialog and one retry.
     */
    public static void CheckOrderStatusServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().CheckOrderStatusServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Fragment-bound twin of the activity version.
     */
    public static void CheckOrderStatusServlet(Fragment fragment,Activity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().CheckOrderStatusServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }
    /**
     * Activity-bound call with a dialog and one retry.
     */
    public static void BindAccountServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().BindAccountServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Activity-bound call with a dialog. The request is sent a second time only when the first
     * could not connect: one that may have reached the server is not, so a withdrawal never runs
     * twice.
     */
    public static void ApplyWithdrawServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().ApplyWithdrawServlet(getTokenHead(activity), map)
                    .retry(1, new Predicate<Throwable>() {
                        @Override
                        public boolean test(Throwable e) {
                            return e instanceof ConnectException || e instanceof UnknownHostException;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Fragment-bound, with no dialog and one retry.
     */
    public static void GetDriverDailySummaryServlet(Fragment fragment,Activity activity, Map<String, String> map, BaseObserver<GetDriverDailySummaryServletBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().GetDriverDailySummaryServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }
    /**
     * Activity-bound call with a dialog and one retry.
     */
    public static void FindCaseReviewServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<FindCaseReviewServletBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().FindCaseReviewServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * No retry, so a single attempt decides the outcome.
     */
    public static void GetUserInfoServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<LoginBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().GetUserInfoServlet(getTokenHead(activity), map)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * List result, tried once only because there is no retry.
     */
    public static void GetDriverWithdrawLogServlet(AppCompatActivity activity, Map<String, String> map, BaseListObserver<MoneyListBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().GetDriverWithdrawLogServlet(getTokenHead(activity), map)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Fragment-bound list fetch with no dialog.
     */
    public static void FindOrderChecklistServlet(Fragment fragment,Activity activity, Map<String, String> map, BaseListObserver<FindOrderChecklistBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().FindOrderChecklistServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }

    /**
     * Activity-bound list fetch with a dialog and one retry.
     */
    public static void FindMessagesServlet(AppCompatActivity activity, Map<String, String> map, BaseListObserver<MsgInfoBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().FindMessagesServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Activity-bound fetch with a dialog and one retry.
     */
    public static void GetSurveyOrderInfoServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<SurveyOrderInfoBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().GetSurveyOrderInfoServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }
    /**
     * Fragment-bound twin of the activity version.
     */
    public static void GetSurveyOrderInfoServlet(Fragment fragment,Activity activity, Map<String, String> map, BaseObserver<SurveyOrderInfoBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().GetSurveyOrderInfoServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }

    /**
     * Fragment-bound fetch with a dialog and one retry.
     */
    public static void GetCheckImageItemsServlet(Fragment fragment,Activity activity, Map<String, String> map, BaseObserver<GetCheckImageItemsServletBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().GetCheckImageItemsServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }

    /**
     * Takes a plain Activity, which is not a LifecycleOwner, so the subscription is not bound and
     * outlives the screen. No dialog is shown.
     */
    public static void UploadCallRecordsServlet(final Activity activity, Map<String, String> map, BaseNoNoticeObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().UploadCallRecordsServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * Not lifecycle bound, for the same reason as above. No dialog is shown, and retry(1) allows
     * at most two attempts.
     */
    public static void getSecretNo(Activity activity, Map<String, String> map, BaseNoNoticeObserver<String> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().getSecretNo(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * Bound to the activity, with no dialog.
     */
    public static void SendOperMsg(AppCompatActivity activity, Map<String, String> map, BaseNoNoticeObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().SendOperMsg(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Fragment-bound fetch with a dialog and one retry.
     */
    public static void GetCheckOrderImageServlet(Fragment fragment,Activity activity, Map<String, String> map, BaseObserver<GetCheckOrderImageBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().GetCheckOrderImageServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }

    /**
     * Activity-bound list fetch with a dialog and one retry.
     */
    public static void FindBannersServlet(AppCompatActivity activity, Map<String, String> map, BaseListObserver<MsgDetailBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().FindBannersServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Activity-bound list fetch with a dialog and one retry.
     */
    public static void FindAdditionalServicesServlet(AppCompatActivity activity, Map<String, String> map, BaseListObserver<OtherServiceListBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().FindAdditionalServicesServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Activity-bound list fetch with a dialog and one retry.
     */
    public static void FindSelectableCarListServlet(AppCompatActivity activity, Map<String, String> map, BaseListObserver<ServiceContentCarBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().FindSelectableCarListServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * List fetch with no dialog.
     */
    public static void FindCarServiceContentsServlet(AppCompatActivity activity, Map<String, String> map, BaseListObserver<ServiceContentBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().FindCarServiceContentsServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * List fetch with no dialog. A null map becomes an empty one.
     */
    public static void FindTransactionsServlet(AppCompatActivity activity, Map<String, String> map, BaseListObserver<MyWalletBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().FindTransactionsServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }
    /**
     * List fetch with no dialog and one retry.
     */
    public static void GetDriverWalletDetailList(AppCompatActivity activity, Map<String, String> map, BaseListObserver<MyWalletItemBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().GetDriverWalletDetailList(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }
    /**
     * List fetch with no dialog and one retry.
     */
    public static void getDriverWalletPointDetailListMyWallet(AppCompatActivity activity, Map<String, String> map, BaseListObserver<WalletPointDetailListBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().getDriverWalletPointDetailListMyWallet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * No dialog. The response is handled as a list of strings.
     */
    public static void SaveMessageReadServlet(AppCompatActivity activity, Map<String, String> map, BaseListObserver<String> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            if (map == null) {
                map = new HashMap<>();
            }
            getRetrofit().SaveMessageReadServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Periodic GPS upload for Context callers such as a service. If token or userId are empty, no
     * request is sent. Instead a re-login event is posted and the timed GPS service is stopped.
     */
    public static void UploadGpsServlet(final Context activity, Map<String, String> map, GpsObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            if (map == null) {
                map = new HashMap<>();
            }
            // This is read into a local because the same map is both checked and sent.
            Map<String, String> tokenHead = getTokenHead(activity);
            String token = tokenHead.get("token");
            String userId = tokenHead.get("userId");
            // Either value missing counts as logged out. An empty string is treated the same as an
            // absent key.
            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
                //登录已经过期
                RxBus.getInstance().post(new ReLoginBean("RELOGIN"));
                UiUtils.makeText(activity, "登录已过期,请重新登录");
                // Stops the timed upload service so it does not keep firing without a user.
                // stopService only needs a Context, so this also works from a service.
                Intent stopIntent = new Intent(activity, UploadGpsByTimeService.class);
                activity.stopService(stopIntent);
            } else {
                // No retry and no lifecycle binding. Each upload is tried once and runs to
                // completion.
                getRetrofit().UploadGpsServlet(tokenHead, map)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer);
            }
        }
    }

    /**
     * Context twin of the Activity overload. Java picks it only when the static type is not an
     * Activity, so the two bodies must stay the same.
     */
    private static Map<String, String> getTokenHead(Context activity) {
        if (token_header.isEmpty()) {
            token_header.put("app_key", "YOUR_APP_KEY");
            token_header.put("appType", "1");
            token_header.put("versionCode", UiUtils.getVersionCode(activity));
            token_header.put("versionName", UiUtils.getVersionName(activity));
        }
        mLoginBean = GetLoginData();
        if (mLoginBean != null) {
            token_header.put("token", mLoginBean.getToken());
            token_header.put("userId", mLoginBean.getId());
            if (!TextUtils.isEmpty(mLoginBean.getRegionNo())) {
                token_header.put("regionNo", mLoginBean.getRegionNo());
            }
            if (!TextUtils.isEmpty(mLoginBean.getRegionName())) {
                token_header.put("regionName", URLEncoder.encode(mLoginBean.getRegionName()));
            }
        }
        return token_header;
    }


    /**
     * There is no null check on the map here, unlike most methods above, so callers pass a map
     * themselves.
     */
    public static void GrabOrderServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            // retry(1) means an error on the first attempt sends the same request again, up to two
            // attempts.
            getRetrofit().GrabOrderServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }
    /**
     * Fragment-bound twin of the activity version. The map is also passed through unchanged.
     */
    public static void GrabOrderServlet(Fragment fragment,Activity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            getRetrofit().GrabOrderServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }

    /**
     * No retry. The map is passed through without a null check.
     */
    public static void GetOrderInfoServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<Order> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            getRetrofit().GetOrderInfoServlet(getTokenHead(activity), map)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Fragment overload, also with no retry.
     */
    public static void GetOrderInfoServlet(Fragment fragment,Activity activity, Map<String, String> map, BaseObserver<Order> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            getRetrofit().GetOrderInfoServlet(getTokenHead(activity), map)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }

    /**
     * Same request as above. The only difference is the observer type, which decides the overload
     * at compile time.
     */
    public static void GetOrderInfoServlet(AppCompatActivity activity, Map<String, String> map, BaseNoNoticeObserver<Order> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            getRetrofit().GetOrderInfoServlet(getTokenHead(activity), map)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Activity-bound fetch with a dialog and one retry. The map is passed as given.
     */
    public static void GetPaymentInfoServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<PaymentInfoBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            getRetrofit().GetPaymentInfoServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Activity-bound call with a dialog and one retry.
     */
    public static void SavePaymentInfoServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            getRetrofit().SavePaymentInfoServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Activity-bound fetch with a dialog and one retry.
     */
    public static void GetPayInfoServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<PayInfoBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            getRetrofit().GetPayInfoServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }
    /**
     * Fragment-bound twin of the activity version.
     */
    public static void GetPayInfoServlet(Fragment fragment,Activity activity, Map<String, String> map, BaseObserver<PayInfoBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            getRetrofit().GetPayInfoServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }

    /**
     * The request carries only headers, with no field map.
     */
    public static void FindNewMessageServlet(AppCompatActivity activity, BaseObserver<FindNewMessage> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            getRetrofit().FindNewMessageServlet(getTokenHead(activity))
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * The request carries only headers. The result is a list.
     */
    public static void GetAnnouncementSevlet(AppCompatActivity activity, BaseListObserver<Announcement> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            getRetrofit().GetAnnouncementSevlet(getTokenHead(activity))
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Activity-bound call with a dialog and one retry. The result is an Order.
     */
    public static void UpdateOrderStatusArrivedServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<Order> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            getRetrofit().UpdateOrderStatusArrivedServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }
    /**
     * Fragment-bound twin of the activity version.
     */
    public static void UpdateOrderStatusArrivedServlet(Fragment fragment,Activity activity, Map<String, String> map, BaseObserver<Order> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            getRetrofit().UpdateOrderStatusArrivedServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }

    /**
     * Activity-bound fetch with a dialog and one retry.
     */
    public static void GetWorkOrderServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<GetWorkOrderBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            getRetrofit().GetWorkOrderServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }
    /**
     * Fragment-bound twin of the activity version.
     */
    public static void GetWorkOrderServlet(Fragment fragment,Activity activity, Map<String, String> map, BaseObserver<GetWorkOrderBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            getRetrofit().GetWorkOrderServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }
    /**
     * Fragment-bound fetch with a dialog and one retry.
     */
    public static void FindWXTShopsServlet(Fragment fragment,Activity activity, Map<String, String> map, BaseObserver<WebSuggestBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            getRetrofit().FindWXTShopsServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }

    /**
     * Fragment-bound call with a dialog and one retry.
     */
    public static void SaveWXTShopServlet(Fragment fragment,Activity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            getRetrofit().SaveWXTShopServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }

    /**
     * Activity-bound call with a dialog and one retry.
     */
    public static void ConfirmWXTShopServlet(AppCompatActivity activity, Map<String, String> map, BaseObserver<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            getRetrofit().ConfirmWXTShopServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Fragment-bound list fetch with a dialog and one retry.
     */
    public static void FindCasesServlet(Fragment fragment,Activity activity, Map<String, String> map, BaseListObserver<FindCasesServletBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            getRetrofit().FindCasesServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }

    /**
     * Activity-bound list fetch with a dialog and one retry.
     */
    public static void FindOrdersServlet(AppCompatActivity activity, Map<String, String> map, BaseListObserver<Order> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            getRetrofit().FindOrdersServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Fragment-bound twin of the activity version.
     */
    public static void FindOrdersServlet(Fragment fragment,Activity activity, Map<String, String> map, BaseListObserver<Order> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            getRetrofit().FindOrdersServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }

    /**
     * The page number only controls the dialog. The request itself takes its fields from the map.
     */
    public static void FindWorkOrdersServlet(AppCompatActivity activity, Map<String, String> map,int page, BaseListObserver<Order> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            // The dialog shows only when page equals 1. Loading later pages, for example page 2 or
            // 3, shows none.
            if (page == 1) {
                WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            }
            getRetrofit().FindWorkOrdersServlet(getTokenHead(activity), map)
                    .retry(1)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Empties both cached header maps. The next getHead or getTokenHead call rebuilds the base
     * fields and reads the login table again.
     */
    public static void ClearTokenHead() {
        token_header.clear();
        header.clear();
    }


    /**
     * Multipart upload of several images for one order. The map goes from a name to a local file
     * path, and map must not be null because its size is read directly.
     */
    public static void UploadOrderChecklistImagesServlet(Fragment fragment,Activity activity, Map<String, String> map, String orderNo, BaseObserver<String> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            HashMap<String, RequestBody> textMap = new HashMap<>();
            // orderNo is sent as a plain text form field next to the image parts.
            RequestBody orderNobody = RequestBody.create(MediaType.parse("text"), orderNo);
            textMap.put("orderNo", orderNobody);
            // The list is sized to the map, though entries whose file is missing add no part.
            List<MultipartBody.Part> parts = new ArrayList<>(map.size());
            for (Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator(); iter.hasNext(); ) {
                Map.Entry<String, String> entry = iter.next();
                String key = entry.getKey();
                String val = entry.getValue();

                // Each value is a local path. The key becomes the uploaded file name.
                File file = new File(val);
                String fileSuffix = FileUtil.getFileSuffix(file.getName());
                // Paths that do not exist are skipped silently. If none exist, the request still
                // goes out with no image parts.
                if (file.exists()) {
                    // upload a copy named after the map key when the copy succeeds
                    boolean flag = FileUtil.copyFile(activity, val, file.getParentFile() + File.separator + key + "." + fileSuffix);
                    File sNewFile = null;
                    if (flag) {
                        // For example, the path /sdcard/DCIM/IMG_01.jpg with key "front" gives
                        // /sdcard/DCIM/front.jpg. The uploaded file name is then front.jpg.
                        sNewFile = new File(file.getParentFile() + File.separator + key + "." + fileSuffix);
                    } else {
                        sNewFile = file;
                    }
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image"), sNewFile);
                    // Every part uses the form field "images". The server can only tell them apart
                    // by file name, so the key-based rename matters.
                    MultipartBody.Part part = MultipartBody.Part.createFormData("images", sNewFile.getName(), requestBody);
                    parts.add(part);
                }
            }

            // Multipart uploads have no retry, so each image set is sent once.
            getRetrofit().UploadOrderChecklistImagesServlet(getTokenHead(activity), textMap, parts)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }

    /**
     * Same part building as the checklist upload, but sent to the order-images endpoint. It is
     * bound to the fragment.
     */
    public static void UpdateOrderImagesServlet(Fragment fragment,Activity activity, Map<String, String> map, String orderNo, BaseObserver<String> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            HashMap<String, RequestBody> textMap = new HashMap<>();
            // orderNo is sent as a text field.
            RequestBody orderNobody = RequestBody.create(MediaType.parse("text"), orderNo);
            textMap.put("orderNo", orderNobody);
            // As above, map must not be null.
            List<MultipartBody.Part> parts = new ArrayList<>(map.size());
            for (Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator(); iter.hasNext(); ) {
                Map.Entry<String, String> entry = iter.next();
                String key = entry.getKey();
                String val = entry.getValue();

                File file = new File(val);
                String fileSuffix = FileUtil.getFileSuffix(file.getName());
                // Missing files add no part, and the request is still sent.
                if (file.exists()) {
                    // The copy is named after the map key, next to the source file.
                    boolean flag = FileUtil.copyFile(activity, val, file.getParentFile() + File.separator + key + "." + fileSuffix);
                    File sNewFile = null;
                    if (flag) {
                        sNewFile = new File(file.getParentFile() + File.separator + key + "." + fileSuffix);
                    } else {
                        sNewFile = file;
                    }
                    // Falls back to the source file, with its own name, when the copy failed.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image"), sNewFile);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("images", sNewFile.getName(), requestBody);
                    parts.add(part);
                }
            }

            // Sent once, with no retry.
            getRetrofit().UpdateOrderImagesServlet(getTokenHead(activity), textMap, parts)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }

    /**
     * Activity overload that also sends the int type as the text field "immediatelyFalg".
     */
    public static void UploadOrderChecklistImagesServlet(AppCompatActivity activity, Map<String, String> map, String orderNo,int type, BaseObserver<String> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            HashMap<String, RequestBody> textMap = new HashMap<>();
            RequestBody orderNobody = RequestBody.create(MediaType.parse("text"), orderNo);
            textMap.put("orderNo", orderNobody);
            // The int is sent in decimal text form, for example 2 becomes "2".
            RequestBody typebody = RequestBody.create(MediaType.parse("text"), type+"");
            textMap.put("immediatelyFalg", typebody);
            List<MultipartBody.Part> parts = new ArrayList<>(map.size());
            for (Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator(); iter.hasNext(); ) {
                Map.Entry<String, String> entry = iter.next();
                String key = entry.getKey();
                String val = entry.getValue();

                File file = new File(val);
                String fileSuffix = FileUtil.getFileSuffix(file.getName());
                // Logs each path before the existence check.
                Log.e("XJ=","上传图片"+"false:"+val);
                // Only existing files become parts.
                if (file.exists()) {
                    boolean flag = FileUtil.copyFile(activity, val, file.getParentFile() + File.separator + key + "." + fileSuffix);
                    File sNewFile = null;
                    if (flag) {
                        sNewFile = new File(file.getParentFile() + File.separator + key + "." + fileSuffix);
                    } else {
                        sNewFile = file;
                    }
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image"), sNewFile);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("images", sNewFile.getName(), requestBody);
                    parts.add(part);
                }
            }

            // Bound to the activity and sent once.
            getRetrofit().UploadOrderChecklistImagesServlet(getTokenHead(activity), textMap, parts)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }
    /**
     * Fragment twin of the activity overload with the type field.
     */
    public static void UploadOrderChecklistImagesServlet(Fragment fragment,Activity activity, Map<String, String> map, String orderNo,int type, BaseObserver<String> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            HashMap<String, RequestBody> textMap = new HashMap<>();
            RequestBody orderNobody = RequestBody.create(MediaType.parse("text"), orderNo);
            textMap.put("orderNo", orderNobody);
            // The type is sent in decimal text form.
            RequestBody typebody = RequestBody.create(MediaType.parse("text"), type+"");
            textMap.put("immediatelyFalg", typebody);
            List<MultipartBody.Part> parts = new ArrayList<>(map.size());
            for (Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator(); iter.hasNext(); ) {
                Map.Entry<String, String> entry = iter.next();
                String key = entry.getKey();
                String val = entry.getValue();

                File file = new File(val);
                String fileSuffix = FileUtil.getFileSuffix(file.getName());
                Log.e("XJ=","上传图片"+"false:"+val);
                // Only existing files become parts.
                if (file.exists()) {
                    boolean flag = FileUtil.copyFile(activity, val, file.getParentFile() + File.separator + key + "." + fileSuffix);
                    File sNewFile = null;
                    if (flag) {
                        sNewFile = new File(file.getParentFile() + File.separator + key + "." + fileSuffix);
                    } else {
                        sNewFile = file;
                    }
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image"), sNewFile);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("images", sNewFile.getName(), requestBody);
                    parts.add(part);
                }
            }

            // Bound to the fragment and sent once.
            getRetrofit().UploadOrderChecklistImagesServlet(getTokenHead(activity), textMap, parts)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(fragment))
                    .subscribe(observer);
        }
    }

    /**
     * Uploads one image right away, without a dialog. Offline, the observer gets onFail with the
     * image's name, path, position and orderNo, so the caller can mark that item.
     */
    public static void UploadImageByNow(Activity activity, String name, String path, String orderNo,int type,int position, ImageUploadObserver<String> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
            // The code and message are empty. The other arguments identify which image failed.
            observer.onFail("","",name,path,position,orderNo);
        } else {
            HashMap<String, RequestBody> textMap = new HashMap<>();
            RequestBody orderNobody = RequestBody.create(MediaType.parse("text"), orderNo);
            textMap.put("orderNo", orderNobody);
            RequestBody typebody = RequestBody.create(MediaType.parse("text"), type+"");
            textMap.put("immediatelyFalg", typebody);

            File file = new File(path);
            // A missing file ends the method with no request and no callback to the observer.
            if (!file.exists()){
                return;
            }
            String fileSuffix = FileUtil.getFileSuffix(file.getName());
            // For example, the path /data/x/tmp.jpg with name "left" is copied to /data/x/left.jpg
            // and uploaded under that name.
            boolean flag = FileUtil.copyFile(activity, path, file.getParentFile() + File.separator + name + "." + fileSuffix);
            File sNewFile = null;
            if (flag) {
                sNewFile = new File(file.getParentFile() + File.separator + name + "." + fileSuffix);
            } else {
                sNewFile = file;
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("image"), sNewFile);
            MultipartBody.Part part = MultipartBody.Part.createFormData("images", sNewFile.getName(), requestBody);
            // Not lifecycle bound, because a plain Activity is not a LifecycleOwner. The upload
            // continues after the screen closes.
            getRetrofit().UploadImageByNow(getTokenHead(activity), textMap, part)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }
    /**
     * Sends to the same endpoint as UploadImageByNow, but with a BaseObserver. Offline it only
     * toasts, and a missing file returns without a callback.
     */
    public static void UploadImageByNowCarPlant(Activity activity, String name, String path, String orderNo,int type, BaseObserver<String> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            HashMap<String, RequestBody> textMap = new HashMap<>();
            RequestBody orderNobody = RequestBody.create(MediaType.parse("text"), orderNo);
            textMap.put("orderNo", orderNobody);
            RequestBody typebody = RequestBody.create(MediaType.parse("text"), type+"");
            textMap.put("immediatelyFalg", typebody);

            File file = new File(path);
            if (!file.exists()){
                return;
            }
            String fileSuffix = FileUtil.getFileSuffix(file.getName());
            // The copy is named after the name argument. If the copy fails, the source file is
            // sent under its own name.
            boolean flag = FileUtil.copyFile(activity, path, file.getParentFile() + File.separator + name + "." + fileSuffix);
            File sNewFile = null;
            if (flag) {
                sNewFile = new File(file.getParentFile() + File.separator + name + "." + fileSuffix);
            } else {
                sNewFile = file;
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("image"), sNewFile);
            MultipartBody.Part part = MultipartBody.Part.createFormData("images", sNewFile.getName(), requestBody);
            // Not bound to any lifecycle, and sent once.
            getRetrofit().UploadImageByNow(getTokenHead(activity), textMap, part)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * Single-image update. The request is only made when the file exists, otherwise the method
     * ends with no callback.
     */
    public static void UpdateOrderImagesServlet(AppCompatActivity activity, String name, String path, String orderNo, BaseObserver<String> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            HashMap<String, RequestBody> textMap = new HashMap<>();
            RequestBody orderNobody = RequestBody.create(MediaType.parse("text"), orderNo);
            textMap.put("orderNo", orderNobody);

            File file = new File(path);
            String fileSuffix = FileUtil.getFileSuffix(file.getName());
            // When the file is missing, no request is sent and the observer is never called.
            if (file.exists()) {
                // The copy gets the name argument plus the source suffix, in the same folder.
                boolean flag = FileUtil.copyFile(activity, path, file.getParentFile() + File.separator + name + "." + fileSuffix);
                File sNewFile = null;
                if (flag) {
                    sNewFile = new File(file.getParentFile() + File.separator + name + "." + fileSuffix);
                } else {
                    sNewFile = file;
                }
                RequestBody requestBody = RequestBody.create(MediaType.parse("image"), sNewFile);
                MultipartBody.Part part = MultipartBody.Part.createFormData("images", sNewFile.getName(), requestBody);
                // Bound to the activity and sent once.
                getRetrofit().UpdateOrderImagesServlet(getTokenHead(activity), textMap, part)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(Bind(activity))
                        .subscribe(observer);
            }
        }
    }

    /**
     * Fragment twin of the single-image update.
     */
    public static void UpdateOrderImagesServlet(Fragment fragment,Activity activity, String name, String path, String orderNo, BaseObserver<String> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            HashMap<String, RequestBody> textMap = new HashMap<>();
            RequestBody orderNobody = RequestBody.create(MediaType.parse("text"), orderNo);
            textMap.put("orderNo", orderNobody);

            File file = new File(path);
            String fileSuffix = FileUtil.getFileSuffix(file.getName());
            // Only an existing file leads to a request.
            if (file.exists()) {
                boolean flag = FileUtil.copyFile(activity, path, file.getParentFile() + File.separator + name + "." + fileSuffix);
                File sNewFile = null;
                if (flag) {
                    sNewFile = new File(file.getParentFile() + File.separator + name + "." + fileSuffix);
                } else {
                    sNewFile = file;
                }
                RequestBody requestBody = RequestBody.create(MediaType.parse("image"), sNewFile);
                MultipartBody.Part part = MultipartBody.Part.createFormData("images", sNewFile.getName(), requestBody);
                // Bound to the fragment and sent once.
                getRetrofit().UpdateOrderImagesServlet(getTokenHead(activity), textMap, part)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(Bind(fragment))
                        .subscribe(observer);
            }
        }
    }

    /**
     * Single-image checklist upload. As with the update, a missing file means no request and no
     * callback.
     */
    public static void UploadOrderChecklistImagesServlet(AppCompatActivity activity, String name, String path, String orderNo, BaseObserver<String> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            HashMap<String, RequestBody> textMap = new HashMap<>();
            RequestBody orderNobody = RequestBody.create(MediaType.parse("text"), orderNo);
            textMap.put("orderNo", orderNobody);

            File file = new File(path);
            String fileSuffix = FileUtil.getFileSuffix(file.getName());
            // Only an existing file leads to a request.
            if (file.exists()) {
                boolean flag = FileUtil.copyFile(activity, path, file.getParentFile() + File.separator + name + "." + fileSuffix);
                File sNewFile = null;
                if (flag) {
                    sNewFile = new File(file.getParentFile() + File.separator + name + "." + fileSuffix);
                } else {
                    sNewFile = file;
                }
                RequestBody requestBody = RequestBody.create(MediaType.parse("image"), sNewFile);
                MultipartBody.Part part = MultipartBody.Part.createFormData("images", sNewFile.getName(), requestBody);
                // Sends a single part, using the one-part signature of the same endpoint.
                getRetrofit().UploadOrderChecklistImagesServlet(getTokenHead(activity), textMap, part)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(Bind(activity))
                        .subscribe(observer);
            }
        }
    }

    /**
     * Fragment twin of the single-image checklist upload.
     */
    public static void UploadOrderChecklistImagesServlet(Fragment fragment,Activity activity, String name, String path, String orderNo, BaseObserver<String> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            HashMap<String, RequestBody> textMap = new HashMap<>();
            RequestBody orderNobody = RequestBody.create(MediaType.parse("text"), orderNo);
            textMap.put("orderNo", orderNobody);

            File file = new File(path);
            String fileSuffix = FileUtil.getFileSuffix(file.getName());
            // Only an existing file leads to a request.
            if (file.exists()) {
                boolean flag = FileUtil.copyFile(activity, path, file.getParentFile() + File.separator + name + "." + fileSuffix);
                File sNewFile = null;
                if (flag) {
                    sNewFile = new File(file.getParentFile() + File.separator + name + "." + fileSuffix);
                } else {
                    sNewFile = file;
                }
                RequestBody requestBody = RequestBody.create(MediaType.parse("image"), sNewFile);
                MultipartBody.Part part = MultipartBody.Part.createFormData("images", sNewFile.getName(), requestBody);
                // Bound to the fragment and sent once.
                getRetrofit().UploadOrderChecklistImagesServlet(getTokenHead(activity), textMap, part)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(Bind(fragment))
                        .subscribe(observer);
            }
        }
    }

    /**
     * Takes a plain Activity, so it is not lifecycle bound. It sends the type as "immediatelyFalg"
     * and info as "remark", and both are always included.
     */
    public static void UploadOrderChecklistImagesServlet(Activity activity, Map<String, String> map, String orderNo,int type,String info, BaseObserver<String> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            HashMap<String, RequestBody> textMap = new HashMap<>();
            RequestBody orderNobody = RequestBody.create(MediaType.parse("text"), orderNo);
            textMap.put("orderNo", orderNobody);
            RequestBody typebody = RequestBody.create(MediaType.parse("text"), type+"");
            textMap.put("immediatelyFalg", typebody);
            // info is always added, even when empty, unlike the remark overload below.
            RequestBody infobody = RequestBody.create(MediaType.parse("text"), info);
            textMap.put("remark", infobody);
            List<MultipartBody.Part> parts = new ArrayList<>(map.size());
            for (Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator(); iter.hasNext(); ) {
                Map.Entry<String, String> entry = iter.next();
                String key = entry.getKey();
                String val = entry.getValue();

                File file = new File(val);
                String fileSuffix = FileUtil.getFileSuffix(file.getName());
                Log.e("XJ=","上传图片"+"false:"+val);
                // Only existing files become parts.
                if (file.exists()) {
                    boolean flag = FileUtil.copyFile(activity, val, file.getParentFile() + File.separator + key + "." + fileSuffix);
                    File sNewFile = null;
                    if (flag) {
                        sNewFile = new File(file.getParentFile() + File.separator + key + "." + fileSuffix);
                    } else {
                        sNewFile = file;
                    }
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image"), sNewFile);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("images", sNewFile.getName(), requestBody);
                    parts.add(part);
                }
            }

            // Not lifecycle bound and sent once, so it completes even if the screen is gone.
            getRetrofit().UploadOrderChecklistImagesServlet(getTokenHead(activity), textMap, parts)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }
    /**
     * Same as above without the type field. remark is sent only when non-empty.
     */
    public static void UploadOrderChecklistImagesServlet(Activity activity, Map<String, String> map, String orderNo,String  remark, BaseObserver<String> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            HashMap<String, RequestBody> textMap = new HashMap<>();
            RequestBody orderNobody = RequestBody.create(MediaType.parse("text"), orderNo);
            textMap.put("orderNo", orderNobody);
            // An empty or null remark leaves the field out of the request entirely.
            if (!TextUtils.isEmpty(remark)) {
                RequestBody typebody = RequestBody.create(MediaType.parse("text"), remark + "");
                textMap.put("remark", typebody);
            }
            List<MultipartBody.Part> parts = new ArrayList<>(map.size());
            for (Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator(); iter.hasNext(); ) {
                Map.Entry<String, String> entry = iter.next();
                String key = entry.getKey();
                String val = entry.getValue();

                File file = new File(val);
                String fileSuffix = FileUtil.getFileSuffix(file.getName());
                Log.e("XJ=","上传图片"+"false:"+val);
                // Only existing files become parts.
                if (file.exists()) {
                    boolean flag = FileUtil.copyFile(activity, val, file.getParentFile() + File.separator + key + "." + fileSuffix);
                    File sNewFile = null;
                    if (flag) {
                        sNewFile = new File(file.getParentFile() + File.separator + key + "." + fileSuffix);
                    } else {
                        sNewFile = file;
                    }
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image"), sNewFile);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("images", sNewFile.getName(), requestBody);
                    parts.add(part);
                }
            }

            // Not lifecycle bound and sent once.
            getRetrofit().UploadOrderChecklistImagesServlet(getTokenHead(activity), textMap, parts)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * Builds one part per map entry straight from the path. Every entry yields a part whether or
     * not its file exists.
     */
    public static void UploadOrderChecklistImagesServletEmpty(AppCompatActivity activity, Map<String, String> map, String orderNo, BaseObserver<String> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            HashMap<String, RequestBody> textMap = new HashMap<>();
            RequestBody orderNobody = RequestBody.create(MediaType.parse("text"), orderNo);
            textMap.put("orderNo", orderNobody);
            List<MultipartBody.Part> parts = new ArrayList<>(map.size());
            for (Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator(); iter.hasNext(); ) {
                Map.Entry<String, String> entry = iter.next();
                String key = entry.getKey();
                String val = entry.getValue();

                // the file is sent as is, without an existence check or renamed copy
                File file = new File(val);
                // The file is read when the body is written during the request. A missing file
                // therefore surfaces only as a request error, not here.
                RequestBody requestBody = RequestBody.create(MediaType.parse("image"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("images", file.getName(), requestBody);
                parts.add(part);
            }

            // Bound to the activity and sent once.
            getRetrofit().UploadOrderChecklistImagesServlet(getTokenHead(activity), textMap, parts)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(Bind(activity))
                    .subscribe(observer);
        }
    }

    /**
     * Account activation. It is sent with the pre-login header because no login row exists yet.
     * The username and password go as text fields.
     */
    public static void ActivateAccountServlet(AppCompatActivity activity, String path, String name, String pwd, BaseObserver<LoginBean> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            WeiboDialogUtils.createLoadingDialog(activity, "加载中...");
            HashMap<String, RequestBody> textMap = new HashMap<>();
            RequestBody name_body = RequestBody.create(MediaType.parse("text"), name);
            textMap.put("username", name_body);
            RequestBody pwd_body = RequestBody.create(MediaType.parse("text"), pwd);
            textMap.put("password", pwd_body);
            // With an empty or null path, the overload without a picture part is used, so no
            // userPic field is sent.
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image"), file);
                // The picture goes under the form field "userPic", with its own file name.
                MultipartBody.Part part = MultipartBody.Part.createFormData("userPic", file.getName(), requestBody);
                // Sent once, with no retry.
                getRetrofit().ActivateAccountServlet(getHead(activity), textMap, part)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(Bind(activity))
                        .subscribe(observer);
            } else {
                // Same request without the image part.
                getRetrofit().ActivateAccountServlet(getHead(activity), textMap).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(Bind(activity))
                        .subscribe(observer);
            }
        }
    }

    /**
     * Uploads one voice file for an order. It takes a plain Activity, so it is not lifecycle bound
     * and shows no dialog.
     */
    public static void UploadOrderVoiceServlet(Activity activity, String path, String orderNo, String time, String position, BaseObserver<Voice> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            HashMap<String, RequestBody> textMap = new HashMap<>();
            // The userId field comes from stored preferences, not from the login table. If nothing
            // is stored, an empty string is sent.
            String user_id = (String) SPUtils.getParam(activity, "user_id", "");
            RequestBody UserIdbody = RequestBody.create(MediaType.parse("text"), user_id);
            textMap.put("userId", UserIdbody);
            RequestBody orderNobody = RequestBody.create(MediaType.parse("text"), orderNo);
            textMap.put("orderNo", orderNobody);
            // time is sent as "createTime" exactly as given. No formatting happens here.
            RequestBody timebody = RequestBody.create(MediaType.parse("text"), time);
            textMap.put("createTime", timebody);
            RequestBody keybody = RequestBody.create(MediaType.parse("text"), position);
            // The position string is sent under the field "voice_key".
            textMap.put("voice_key", keybody);
            File file = new File(path);
            RequestBody body = RequestBody.create(MediaType.parse("audio"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("voice", file.getName(), body);
            // The token header still carries the login table's userId next to this form field.
            getRetrofit().UploadOrderVoiceServlet(getTokenHead(activity), textMap, part)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

    }
    /**
     * Uploads a voice file alone, with no text fields. It takes a Context, so it works from a
     * service and is not lifecycle bound.
     */
    public static void UploadOrderVoiceServletByTime(Context activity, String path,BaseNoNoticeObserverNoLoad<Void> observer) {
        if (!UiUtils.isNetworkAvailable(activity)) {
            UiUtils.makeText(activity, "请连接网络");
        } else {
            // The path is not checked. A missing file fails only when the body is written.
            File file = new File(path);
            RequestBody body = RequestBody.create(MediaType.parse("audio"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("voice", file.getName(), body);
            // Sent once to the driver voice endpoint, with only the token header identifying the
            // user.
            getRetrofit().UploadDriverVoiceServlet(getTokenHead(activity),part)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

    }
}
