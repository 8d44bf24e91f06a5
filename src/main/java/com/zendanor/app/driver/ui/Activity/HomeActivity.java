/*
 * Runs the driver's home screen: a drawer with the driver's profile and shortcuts, and a two-page
 * pager holding the waiting and in-task order lists. On start it saves server settings into
 * preferences and starts the GPS upload service. It then checks for a new app version, and fetches
 * announcements only once no upgrade dialog is waiting for an answer. Push messages arrive in
 * initMessageView, which opens an order dialog, changes task state or shuts the process down;
 * new-order pushes first take a one-shot location fix and then query the order. Dialogs registered
 * with this activity as dismiss listener report to onDismiss, which reloads the visible list page,
 * while the upgrade path runs download, install-permission request and installer launch.
 */
package com.zendanor.app.driver.ui.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;
import com.zendanor.app.driver.GlideModule.GlideApp;
import com.zendanor.app.driver.LoginBeanDao;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.base.BaseListResult;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.bean.Announcement;
import com.zendanor.app.driver.bean.FindCasesServletBean;
import com.zendanor.app.driver.bean.GetGlobalDataServletBean;
import com.zendanor.app.driver.bean.LoginBean;
import com.zendanor.app.driver.bean.MyWalletRedBean;
import com.zendanor.app.driver.bean.PushContentBean;
import com.zendanor.app.driver.bean.PushCustomContentBean;
import com.zendanor.app.driver.bean.Version;
import com.zendanor.app.driver.data.NoticeManager;
import com.zendanor.app.driver.http.BaseListObserver;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.reciver.RxBus;
import com.zendanor.app.driver.service.GpsRxBusBean;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.ui.Fragment.InTheTaskFragment;
import com.zendanor.app.driver.ui.Fragment.WaitingListFragment;
import com.zendanor.app.driver.ui.adapter.HomeViewPagerAdapter;
import com.zendanor.app.driver.ui.dialog.CashGrabDialog;
import com.zendanor.app.driver.ui.dialog.DownloadDialog;
import com.zendanor.app.driver.ui.dialog.HasNewVersionDialog;
import com.zendanor.app.driver.ui.dialog.IosDialog;
import com.zendanor.app.driver.ui.dialog.KunJinDialog;
import com.zendanor.app.driver.ui.dialog.LookForDialog;
import com.zendanor.app.driver.ui.dialog.PayInfoDialog;
import com.zendanor.app.driver.ui.dialog.ReceverTaskDialog;
import com.zendanor.app.driver.ui.dialog.RedBagMoneyDialog;
import com.zendanor.app.driver.ui.dialog.RepairNowDialog;
import com.zendanor.app.driver.ui.dialog.SurveyDialog;
import com.zendanor.app.driver.ui.dialog.TaskToRedTaskDialog;
import com.zendanor.app.driver.utils.DownloadUtil;
import com.zendanor.app.driver.utils.FileUtil;
import com.zendanor.app.driver.utils.PreferencesTools;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.utils.WeiboDialogUtils;
import com.zendanor.app.driver.weight.CaterpillarIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as dismiss listener for the order dialogs and as click listener for the upgrade dialog,
 * so comfirm and cancel at the bottom belong to the version prompt; announcements use their own
 * anonymous listener.
 */
public class HomeActivity extends UseBaseActivity implements DialogInterface.OnDismissListener, HasNewVersionDialog.ClickListener {

    /**
     * Supplies the screen layout to the base activity; the butterknife bindings below resolve
     * against views in this layout.
     */
    @Override
    protected int UseSelfLayout() {
        return R.layout.activity_home;
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.msg)
    ImageView mMsg;
    @BindView(R.id.persion)
    ImageView mPersion;
    @BindView(R.id.indicator)
    CaterpillarIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.drawer_user)
    ImageView mDrawerUser;
    @BindView(R.id.drawer_user_name)
    TextView mDrawerUserName;
    @BindView(R.id.drawer_user_grade)
    TextView mDrawerUserGrade;
    @BindView(R.id.drawer_user_compang)
    TextView mDrawerUserCompang;
    @BindView(R.id.drawer_checkbox)
    CheckBox mDrawerCheckbox;
    @BindView(R.id.drawer_hongbao)
    TextView mDrawerHongbao;
    @BindView(R.id.drawer_qianbao)
    TextView mDrawerQianbao;
    @BindView(R.id.drawer_gongdan)
    TextView mDrawerGongdan;
    @BindView(R.id.drawer_help)
    TextView mDrawerHelp;
    @BindView(R.id.drawer_setting)
    TextView mDrawerSetting;
    @BindView(R.id.drawer_reply)
    TextView mDrawerReply;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    LinearLayout mNavView;

    /**
     * Pages in pager order: index 0 is the waiting list and index 1 the in-task list, matching the
     * indicator titles and the page numbers tested in onDismiss.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private WaitingListFragment mWaitingListFragment;
    private InTheTaskFragment mInTheTaskFragment;
    private Gson mGson;
    /**
     * Order dialogs live in fields so that a new push can close the one still on screen before
     * opening its replacement.
     */
    private ReceverTaskDialog mReceverTaskDialog;
    private TaskToRedTaskDialog mRedTaskDialog;
    private RedBagMoneyDialog mRedBagMoneyDialog;
    private Intent mIntent;
    private PayInfoDialog mPayInfoDialog;
    private SurveyDialog mDialog;
    private LookForDialog mLookForDialog;
    private HasNewVersionDialog mNoticeDialog;
    /**
     * Index of the announcement currently shown in the notice dialog; the dialog's left button
     * advances it.
     */
    private int mNoticePosition = 0;
    private NoticeManager mManager;
    /**
     * Result of the last version check; null until that request succeeds, which ShowUpVersion,
     * ShowInstall, DownloadApk and cancel all test for.
     */
    private Version mVersion;
    /**
     * The installed versionCode as a string, taken when the check was sent; ShowInstall compares
     * it with the current one to tell whether the new build is installed yet.
     */
    private String mVersionCode;
    private CashGrabDialog mGrabDialog;
    private PreferencesTools mPreferencesManager;
    private RepairNowDialog mRepairNowDialog;
    private KunJinDialog mJinDialog;

    @Override
    protected int GetLayoutId() {
        return 0;
    }

    /**
     * Builds the screen in a fixed order: status bar and toolbar, the notification prompt, the
     * helpers, the network calls, the pager, then the profile header.
     */
    @Override
    protected void LayoutInitView() {
        StatusBarUtil.setColorForDrawerLayout(this, mDrawerLayout, ContextCompat.getColor(this, R.color.status_color), 0);
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // Hides the title the action bar would otherwise draw on the toolbar.
            ab.setDisplayShowTitleEnabled(false);
        }
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(this);
        boolean enabled = managerCompat.areNotificationsEnabled();
        // When notifications are blocked the driver is asked to allow them; declining only shows a
        // warning toast and the screen carries on.
        if (!enabled){
            IosDialog dialog = new IosDialog(this,"提示","请开启通知权限","不通知","去设置",false);
            dialog.SetClickListener(new IosDialog.ClickListener() {
                @Override
                public void cancel() {
                    UiUtils.makeText(HomeActivity.this,"将收不到通知,若想收到通知请去通知权限管理开启通知即可");
                }

                @Override
                public void comfirm() {
                    goToSet();
                }
            });
            dialog.show();
        }
        // Both helpers are created before any request is sent, because the notice callback uses
        // mManager and the location listener reads mPreferencesManager.
        mManager = new NoticeManager();
        mPreferencesManager =new PreferencesTools(this);
        InitData();
        // Announcements are not requested here; IsHasNewVersion fetches them once it knows whether
        // an upgrade dialog is needed.
        IsHasNewVersion();
        InitDrawerLayout();
        // Creates the fragment fields that onDismiss, the work-status toggle and push handling
        // call into.
        InitViewPaer();
        //显示用户信息;
        LoginBeanDao loginBeanDao = app.getDaoSession().getLoginBeanDao();
        // Only the first stored login row is shown; with an empty table the drawer header keeps
        // its layout defaults.
        List<LoginBean> list = loginBeanDao.queryBuilder().list();
        if (list.size() > 0) {
            LoginBean loginBean = list.get(0);
            if (loginBean != null) {
                //用户名
                mDrawerUserName.setText(loginBean.getDriverName());
                //积分
                mDrawerUserGrade.setText("积分：" + loginBean.getPoints());
                //公司
                mDrawerUserCompang.setText(loginBean.getServiceCompanyName());
                //头像
                if (!TextUtils.isEmpty(loginBean.getUserPic())) {
                    // Both caches are skipped so a new avatar stored under the same URL is fetched
                    // again instead of the old image being shown.
                    GlideApp.with(this)
                            .load(loginBean.getUserPic())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .into(mDrawerUser);
                }
            }
        }

    }

    /**
     * Opens the system app-details page for this package, where the driver can turn notifications
     * on.
     */
    private void goToSet() {
        Intent intent=new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * Fetches server-wide settings and copies each value into shared preferences under a fixed
     * key, so later code can read them by key without another request.
     */
    private void InitData() {
        HttpInfo.GetGlobalDataServlet(this, null, new BaseObserver<GetGlobalDataServletBean>(this) {
            @Override
            protected void onHandleSuccess(GetGlobalDataServletBean bean, BaseResult data) {
                //获取到空闲时上传的GPS定位频率(移动)
                SPUtils.setParam(HomeActivity.this, "idleGpsObtainRate", bean.getIdleGpsObtainRate());
                //获取空闲时上传的GPS上传频率(移动)
                SPUtils.setParam(HomeActivity.this, "idleGpsUploadRate", bean.getIdleGpsUploadRate());
                //获取下线时获取GPS定位频率
                SPUtils.setParam(HomeActivity.this, "offlineGpsObtainRate", bean.getOfflineGpsObtainRate());
                //获取下线时上传的GPS频率
                SPUtils.setParam(HomeActivity.this, "offlineGpsUploadRate", bean.getOfflineGpsUploadRate());
                //获取任务中上传GPS定位频率
                SPUtils.setParam(HomeActivity.this, "taskingGpsObtainRate", bean.getTaskingGpsObtainRate());
                //获取任务中上传GPS上传频率
                SPUtils.setParam(HomeActivity.this, "taskingGpsUploadRate", bean.getTaskingGpsUploadRate());
                //订单检查最多上传的图片数量
                SPUtils.setParam(HomeActivity.this, "orderCheckImageMaxCount", bean.getOrderCheckImageMaxCount());
                //录音时长
                SPUtils.setParam(HomeActivity.this, "maxAudioRecordSeconds", bean.getMaxAudioRecordSeconds());
                //车辆订单检测图片数量
                SPUtils.setParam(HomeActivity.this, "orderCheckImageMinCount", bean.getOrderCheckImageMinCount());
                SPUtils.setParam(HomeActivity.this, "appPlateOcrMinDistance", bean.getAppPlateOcrMinDistance());
                SPUtils.setParam(HomeActivity.this, "appPlateOcrMaxTime", bean.getAppPlateOcrMaxTime());
                //隐私保护业务开关(0 关闭 1 开启)
                SPUtils.setParam(HomeActivity.this, "driverVoiceSwitch", bean.getDriverVoiceSwitch());
                //采集间隔时间
                SPUtils.setParam(HomeActivity.this, "driverVoiceUploadPeriod", bean.getDriverVoiceUploadPeriod());
                // The red-bag texts are stored only when present, with every CRLF pair removed
                // first; for example "a\r\nb" is saved as "ab". A missing text leaves any earlier
                // saved value in place.
                String temp;
                if (!TextUtils.isEmpty(bean.getRedBagsConten())) {
                    temp = bean.getRedBagsConten().replaceAll("\\r\\n", "");
                    SPUtils.setParam(HomeActivity.this, "redBagsConten", temp);
                }
                if (!TextUtils.isEmpty(bean.getRedBagsContent2())) {
                    temp = bean.getRedBagsContent2().replaceAll("\\r\\n", "");
                    SPUtils.setParam(HomeActivity.this, "redBagsContent2", temp);
                }
                // The GPS upload service starts only after the rates above are saved. On API 26 it
                // uses startForegroundService, which obliges the service to call startForeground
                // soon after; other levels use a plain start.
                Intent intent = new Intent(HomeActivity.this, UploadGpsByTimeService.class);
                if (Build.VERSION.SDK_INT == 26) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
                // With the voice switch at 1, IsOpenRecordAudo runs, and the voice notice screen
                // also opens unless the driver has cleared IsOpenVoice, which defaults to true.
                if (bean.getDriverVoiceSwitch() == 1) {
                    IsOpenRecordAudo();
                }
                boolean isOpenVoice = (boolean) SPUtils.getParam(HomeActivity.this, "IsOpenVoice", true);
                if (1 == bean.getDriverVoiceSwitch() && isOpenVoice) {
                    StartActivity(VoiceNoticeActivity.class);
                }
            }
        });
    }

    /**
     * Sends the installed versionCode, versionName and app type "1" to the version check. An
     * available upgrade shows the upgrade dialog, and announcements then wait for its cancel
     * button; with no upgrade they are fetched at once.
     */
    private void IsHasNewVersion() {
        Map<String, String> map = new HashMap<>();
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String versionName = packageInfo.versionName;
            mVersionCode = "" + packageInfo.versionCode;
            map.put("versionCode", mVersionCode);
            map.put("versionName", versionName);
            map.put("appType", "1");
            HttpInfo.CheckAndroidVersionServlet(this, map, new BaseObserver<Version>(this) {
                @Override
                protected void onHandleSuccess(Version bean, BaseResult data) {
                    // Kept for ShowInstall, DownloadApk and cancel, which all act on the last
                    // check result.
                    mVersion = bean;
                    if (bean.isHaveUpgrade()) {
                        ShowUpVersion(bean);
                    } else {
                        GetNotices();
                    }
                }
            });
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails no request is sent, so the announcements are not fetched either.
            Log.e("XJ=", "HomeActivity->IsHasNewVersion:" + e.getMessage());
        }
    }

    private void InitDrawerLayout() {


    }

    /**
     * Builds the two pages and binds the indicator; the title order must follow the fragment order
     * in mFragmentList.
     */
    private void InitViewPaer() {
        mWaitingListFragment = new WaitingListFragment();
        mInTheTaskFragment = new InTheTaskFragment();
        mFragmentList.add(mWaitingListFragment);
        mFragmentList.add(mInTheTaskFragment);
        HomeViewPagerAdapter homeViewPagerAdapter = new HomeViewPagerAdapter(mFragmentList, getSupportFragmentManager());
        mViewpager.setAdapter(homeViewPagerAdapter);
        List<CaterpillarIndicator.TitleInfo> indicats = new ArrayList<>();
        CaterpillarIndicator.TitleInfo titleInfo = new CaterpillarIndicator.TitleInfo("待接单");
        CaterpillarIndicator.TitleInfo titleInfo2 = new CaterpillarIndicator.TitleInfo("任务中");
        indicats.add(titleInfo);
        indicats.add(titleInfo2);
        indicator.init(0, indicats, mViewpager);
    }

    /**
     * The two branches differ only in the fifth argument, which is true when the server marks the
     * upgrade as mandatory; both report button presses to this activity's comfirm and cancel.
     */
    private void ShowUpVersion(Version bean) {
        if (mVersion != null && mVersion.isMustUpgrade()) {
            HasNewVersionDialog dialog = new HasNewVersionDialog(this, bean.getTitle(), bean.getContent(), "稍后升级", "立即升级", true, false);
            dialog.SetClickListener(this);
            dialog.show();
        } else {
            HasNewVersionDialog dialog = new HasNewVersionDialog(this, bean.getTitle(), bean.getContent(), "稍后升级", "立即升级", false, false);
            dialog.SetClickListener(this);
            dialog.show();
        }
    }

    /**
     * Picks the announcements to show. Those whose oneTime is "2" are shown on every fetch; any
     * other is shown only if NoticeManager has no record of its id, and it is recorded as it is
     * queued, so the next launch skips it.
     */
    private void GetNotices() {
        HttpInfo.GetAnnouncementSevlet(this, new BaseListObserver<Announcement>(this) {
            @Override
            protected void onHandleSuccess(List<Announcement> beans, BaseListResult data) {
                // An empty list, or no store, shows nothing.
                if (mManager != null && !beans.isEmpty()) {
                    List<Announcement> mShow = new ArrayList<>();
                    for (Announcement item : beans) {
                        if ("2".equals(item.getOneTime())) {
                            mShow.add(item);
                        } else {
                            Announcement notice = mManager.GetNotice(item.getId());
                            if (notice == null) {
                                mShow.add(item);
                                mManager.SaveNotice(item);
                            }
                        }
                    }
                    if (!mShow.isEmpty()) {
                        ShowNoticeDialog(mShow);
                    }
                }
            }
        });
    }

    /**
     * Shows the queued announcements one after another in a single dialog. A lone announcement is
     * built with the fifth argument true; a longer list starts at index 0 with it false and is
     * stepped through by the left button.
     */
    private void ShowNoticeDialog(List<Announcement> mShow) {
        if (mShow.size() == 1) {
            mNoticeDialog = new HasNewVersionDialog(this, mShow.get(0).getAnnouncementTitle(), mShow.get(0).getAnnouncementContent(), "下一条", "确认", true, false);
        } else {
            mNoticePosition = 0;
            mNoticeDialog = new HasNewVersionDialog(this, mShow.get(0).getAnnouncementTitle(), mShow.get(0).getAnnouncementContent(), "下一条", "确认", false, false);
        }
        mNoticeDialog.SetClickListener(new HasNewVersionDialog.ClickListener() {
            @Override
            public void cancel(Dialog dialog) {
                // Trace with three notices: the dialog opens on item 0; the first press moves to 1
                // and swaps the text; the second reaches 2, the last index, so the text swaps and
                // ShowSingle is called; any further press moves the index past the end and changes
                // nothing.
                mNoticePosition++;
                if (mNoticePosition < mShow.size() - 1) {
                    mNoticeDialog.SetContent(mShow.get(mNoticePosition).getAnnouncementContent());
                    mNoticeDialog.SetTitle(mShow.get(mNoticePosition).getAnnouncementTitle());
                } else if (mNoticePosition == mShow.size() - 1) {
                    mNoticeDialog.SetContent(mShow.get(mNoticePosition).getAnnouncementContent());
                    mNoticeDialog.SetTitle(mShow.get(mNoticePosition).getAnnouncementTitle());
                    mNoticeDialog.ShowSingle();
                }
            }

            @Override
            public void comfirm(Dialog dialog) {
                // Confirm closes the dialog at any index, leaving unseen notices unshown.
                dialog.dismiss();
            }
        });
        mNoticeDialog.show();
    }

    /**
     * Entry point for push messages. The JSON body is parsed into PushContentBean and the custom
     * part's type selects the action; a body that is not valid JSON, or one without a custom part
     * or type, changes nothing.
     */
    @Override
    public void initMessageView(String content, CPushMessage cPushMessage) {
        // The parser is created on first use and reused for later pushes.
        if (mGson == null) {
            mGson = new Gson();
        }
        try {
            PushContentBean bean = mGson.fromJson(content, PushContentBean.class);
            PushCustomContentBean pushCustomContent = null;
            // Gson returns null for an empty body, which this null check covers.
            if (bean != null && bean.getCustom() != null) {
                pushCustomContent = bean.getCustom();
            }
            if (pushCustomContent != null && !TextUtils.isEmpty(pushCustomContent.getType())) {
                switch (pushCustomContent.getType()) {
                    //指派新订单(普通单)(强制显示)
                    case "NEW_CASE":
                        //你有新的订单,请查看
                        buildNotification(this, cPushMessage, bean.getContent());
                        // The message is recorded as read only when the push carries an id.
                        String messageId = pushCustomContent.getMessageId();
                        if (!TextUtils.isEmpty(messageId)) {
                            //保存已读推送
                            SavePushRead(messageId);
                        }
                        // Each of these five order dialogs is closed and its field cleared if
                        // showing, so only the newest order's dialog can be on screen.
                        if (mReceverTaskDialog != null && mReceverTaskDialog.isShowing()) {
                            mReceverTaskDialog.dismiss();
                            mReceverTaskDialog = null;
                        }
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                            mDialog = null;
                        }
                        if (mRepairNowDialog != null && mRepairNowDialog.isShowing()) {
                            mRepairNowDialog.dismiss();
                            mRepairNowDialog = null;
                        }
                        if (mJinDialog != null && mJinDialog.isShowing()) {
                            mJinDialog.dismiss();
                            mJinDialog = null;
                        }
                        if (mGrabDialog != null && mGrabDialog.isShowing()) {
                            mGrabDialog.dismiss();
                            mGrabDialog = null;
                        }
                        // The order dialog appears only after a location fix arrives and the order
                        // query answers.
                        GetOrderInfo(pushCustomContent.getId());
                        break;
                    //指派新订单(司勘单)(关联互查单号)(司勘提现模式关联)
                    case "ZHLH_NEW_CASE":
                        // Without an id the push is ignored entirely, notification included.
                        String id = pushCustomContent.getId();
                        if (!TextUtils.isEmpty(id)) {
                            buildNotification(this, cPushMessage, bean.getContent());
                            if (mLookForDialog != null && mLookForDialog.isShowing()) {
                                mLookForDialog.dismiss();
                                mLookForDialog = null;
                            }
                            mLookForDialog = new LookForDialog(this, pushCustomContent.getId());
                            mLookForDialog.setOnDismissListener(this);
                            mLookForDialog.show();
                        }
                        break;
                    //互查关联任务红包提示
                    case "CASE_RED_BAGS":
                        // Only the first text is required; the second is passed on even when
                        // empty.
                        String content1 = pushCustomContent.getContent();
                        String content2 = pushCustomContent.getContent2();
                        if (!TextUtils.isEmpty(content1)) {
                            if (mRedTaskDialog != null && mRedTaskDialog.isShowing()) {
                                mRedTaskDialog.dismiss();
                                mRedTaskDialog = null;
                            }
                            mRedTaskDialog = new TaskToRedTaskDialog(this, content1, content2);
                            mRedTaskDialog.setOnDismissListener(this);
                            mRedTaskDialog.show();
                        }
                        break;
                    //到账红包金额通知
                    case "PAY_RED_BAGS":
                        String contentContent = pushCustomContent.getContent();
                        if (!TextUtils.isEmpty(contentContent)) {
                            if (mRedBagMoneyDialog != null && mRedBagMoneyDialog.isShowing()) {
                                mRedBagMoneyDialog.dismiss();
                                mRedBagMoneyDialog = null;
                            }
                            mRedBagMoneyDialog = new RedBagMoneyDialog(this, contentContent);
                            // Tapping the red-bag dialog closes it and opens the cash wallet; this
                            // dialog has no dismiss listener, so the list pages are not reloaded.
                            mRedBagMoneyDialog.SetClickListener(new RedBagMoneyDialog.ClickListener() {
                                @Override
                                public void ClickView(Dialog dialog) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(HomeActivity.this, MyWalletNowActivity.class);
                                    startActivity(intent);
                                }
                            });
                            mRedBagMoneyDialog.show();
                        }
                        break;
                    //在线支付推送
                    case "PAY_ONLINE":
                        if (mPayInfoDialog != null && mPayInfoDialog.isShowing()) {
                            mPayInfoDialog.dismiss();
                            mPayInfoDialog = null;
                        }
                        // The whole custom payload is handed to the dialog, not just a text field.
                        mPayInfoDialog = new PayInfoDialog(this, pushCustomContent);
                        mPayInfoDialog.setOnDismissListener(this);
                        mPayInfoDialog.show();
                        break;
                    //服务器心跳通知(隐藏推送,提示信息)
                    case "HEARTBEAT":
                        // A heartbeat restarts the GPS upload service when it is not running; the
                        // string is the service's fully qualified class name.
                        Log.e("XJ=", "检测是否存活:" + isServiceRunning(this, "com.zendanor.app.driver.service.UploadGpsByTimeService"));
                        if (!isServiceRunning(this, "com.zendanor.app.driver.service.UploadGpsByTimeService")) {
                            Intent commandService = new Intent(getApplicationContext(), UploadGpsByTimeService.class);
                            startService(commandService);
                        }
                        break;
                    //强制改变行程状态;
                    //进入任务中
                    case "STATUS_INTASK":
                        // task_status is set true, the bus event is posted after the flag is
                        // written, and the in-task list is reloaded.
                        SPUtils.setParam(this, "task_status", true);
                        RxBus.getInstance().post(new GpsRxBusBean(2));
                        if (mInTheTaskFragment != null) {
                            mInTheTaskFragment.GetFindOrdersServletData();
                        }
                        ChangGpsUploadTime();
                        IsOpenRecordAudo();
                        break;
                    //进入待结单
                    case "STATUS_IDLE":
                        // Same sequence as above with the flag false, but no list is reloaded.
                        SPUtils.setParam(this, "task_status", false);
                        RxBus.getInstance().post(new GpsRxBusBean(2));
                        ChangGpsUploadTime();
                        IsOpenRecordAudo();
                        break;
                    //登出事件
                    case "LOGOUT":
                        // Logout posts the bus event, stops the GPS service, signs off analytics
                        // and then kills this process, with System.exit as a second way out.
                        RxBus.getInstance().post(new GpsRxBusBean(3));
                        Intent stopIntent = new Intent(this, UploadGpsByTimeService.class);
                        stopService(stopIntent);
                        MobclickAgent.onProfileSignOff();
                        MobclickAgent.onKillProcess(this);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                        break;
                    // Plain messages need no action here.
                    case "MESSAGE":
                        break;
                    default:
                        break;
                }
            }
        } catch (JsonSyntaxException e) {

        }
    }

    /**
     * Stores the order id and raises IsShow before starting the location request, because the
     * listener reads both when the fix arrives; an empty id starts nothing.
     */
    private void GetOrderInfo(String id) {
        if (!TextUtils.isEmpty(id)) {
            CaseInfoId = id;
            IsShow = true;
            initCaseInfoGps();
        }
    }

    /**
     * Order number from the latest new-order push, sent with the location in the order query.
     */
    private String CaseInfoId;

    /**
     * Requests a single location fix: any earlier client is stopped and replaced, the listener is
     * registered on the new one, coordinates come back as bd09ll, and a scan span of 0 asks for
     * one result instead of periodic updates.
     */
    private void initCaseInfoGps() {
        if (mBaseLocalClient != null) {
            mBaseLocalClient.stop();
            mBaseLocalClient = null;
        }
        mBaseLocalClient = new LocationClient(this);     //声明LocationClient类
        mBaseLocalClient.registerLocationListener(mBaseCasinfoLocationListener);    //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedLocationPoiList(false);
        option.setNeedDeviceDirect(false);
        option.setOpenGps(true);
        option.setIsNeedAltitude(false);
        option.setIsNeedAddress(false);
        option.setServiceName("示例节点定位");
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setScanSpan(0);
        mBaseLocalClient.setLocOption(option);
        mBaseLocalClient.start();
    }

    private LocationClient mBaseLocalClient;
    private BaseCaseInfoGpsLocationAndUpLoadListener mBaseCasinfoLocationListener = new BaseCaseInfoGpsLocationAndUpLoadListener();
    /**
     * Set by GetOrderInfo and cleared by the first fix that uses it, so one push leads to at most
     * one order query.
     */
    private boolean IsShow = false;

    /**
     * Receives the fix for a new-order push, turns it into an order query and opens the dialog
     * that fits the returned order.
     */
    private class BaseCaseInfoGpsLocationAndUpLoadListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                //注销监听
                mBaseLocalClient.stop();
                // The client is stopped and the listener removed before the query is sent, so this
                // client produces no further callbacks.
                mBaseLocalClient.unRegisterLocationListener(mBaseCasinfoLocationListener);
                if (IsShow) {
                    IsShow = false;
                    Map<String, String> map = new HashMap<>();
                    // A coordinate equal to Double.MIN_VALUE counts as missing. The last saved
                    // latitude and longitude are then used, but only when both are non-zero;
                    // otherwise the query carries the order number alone.
                    if (location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
                        map.put("longitude", "" + location.getLongitude());
                        map.put("latitude", "" + location.getLatitude());
                    } else {
                        double latitude = mPreferencesManager.get("latitude", (double) 0);
                        double longitude = mPreferencesManager.get("longitude", (double) 0);
                        if (latitude != 0 && longitude != 0) {
                            map.put("longitude", "" + longitude);
                            map.put("latitude", "" + latitude);
                        }
                    }
                    map.put("orderNo", CaseInfoId);
                    HttpInfo.GetCaseInfoServlet(HomeActivity.this, map, new BaseObserver<FindCasesServletBean>(HomeActivity.this) {
                        @Override
                        protected void onHandleSuccess(FindCasesServletBean bean, BaseResult data) {
                            // The first test that matches picks the dialog: a balance amount with
                            // receive type "2" opens CashGrabDialog; otherwise service type "3"
                            // opens SurveyDialog, "2" or "10" RepairNowDialog, "4" KunJinDialog,
                            // and anything else ReceverTaskDialog. Each reports back to onDismiss.
                            if (!TextUtils.isEmpty(bean.getEstimateBalanceAmount()) && "2".equals(bean.getReceiveType())) {
                                mGrabDialog = new CashGrabDialog(HomeActivity.this, CaseInfoId, bean);
                                mGrabDialog.setOnDismissListener(HomeActivity.this);
                                mGrabDialog.show();
                            } else if (bean != null && "3".equals(bean.getServiceTypeId())) {
                                mDialog = new SurveyDialog(HomeActivity.this, bean);
                                mDialog.setOnDismissListener(HomeActivity.this);
                                mDialog.show();
                            } else if (bean != null && ("2".equals(bean.getServiceTypeId()) || "10".equals(bean.getServiceTypeId()))) {
                                mRepairNowDialog = new RepairNowDialog(HomeActivity.this, bean);
                                mRepairNowDialog.setOnDismissListener(HomeActivity.this);
                                mRepairNowDialog.show();
                            } else if ("4".equals(bean.getServiceTypeId())) {
                                mJinDialog = new KunJinDialog(HomeActivity.this, bean);
                                mJinDialog.setOnDismissListener(HomeActivity.this);
                                mJinDialog.show();
                            } else {
                                mReceverTaskDialog = new ReceverTaskDialog(HomeActivity.this, CaseInfoId, bean);
                                mReceverTaskDialog.setOnDismissListener(HomeActivity.this);
                                mReceverTaskDialog.show();
                            }
                        }
                    });
                }
            }

        }
    }

    /**
     * Restarts the GPS upload service whenever the screen returns and finds it stopped, then
     * offers again to install a pending mandatory upgrade.
     */
    @Override
    protected void onResume() {
        if (!isServiceRunning(this, "com.zendanor.app.driver.service.UploadGpsByTimeService")) {
            Intent commandService = new Intent(getApplicationContext(), UploadGpsByTimeService.class);
            startService(commandService);
        }
        super.onResume();
        ShowInstall();
    }

    /**
     * Where DownloadApk saves the package; ShowInstall installs from here if the file is still
     * present.
     */
    private File mFile;

    /**
     * Prompts only for a mandatory upgrade while the installed versionCode still equals the one
     * sent to the server, meaning the new build is not installed yet. mVersion stays null until
     * the version check returns, so a resume before then shows nothing.
     */
    private void ShowInstall() {
        //如果是强制升级,提示安装
        if (mVersion != null && mVersion.isMustUpgrade() && mVersion.isHaveUpgrade()) {
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                String code = "" + packageInfo.versionCode;
                if (!TextUtils.isEmpty(mVersionCode) && mVersionCode.equals(code)) {
                    IosDialog iosDialog = new IosDialog(this, "温馨提示", "请安装最新的apk", "取消", "安装", true, false);
                    iosDialog.SetClickListener(new IosDialog.ClickListener() {
                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void comfirm() {
                            // Installs straight from the earlier download if it is on disk,
                            // otherwise downloads again.
                            if (mFile != null && mFile.exists()) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // From API 24 a file URI handed to another app throws, so the
                                // package is shared through FileProvider with a read grant; the
                                // authority must match the provider this app declares.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Uri apkUri = FileProvider.getUriForFile(HomeActivity.this, getPackageName() + ".file.provider", mFile);
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                                } else {
                                    intent.setDataAndType(Uri.fromFile(mFile), "application/vnd.android.package-archive");
                                }
                                startActivity(intent);
                            } else {
                                DownloadApk();
                            }
                        }
                    });
                    iosDialog.show();

                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("XJ=", "HomeActivity->ShowInstall:" + e.getMessage());
            }
        }
    }

    /**
     * Downloads the package named in mVersion under a progress dialog, then starts the installer.
     * Listener callbacks are posted to the UI thread because they may arrive on the download
     * thread.
     */
    private void DownloadApk() {
        if (mVersion != null && !TextUtils.isEmpty(mVersion.getDownloadUrl())) {
            DownloadDialog dialog = new DownloadDialog(this, mVersion.getTitle());
            dialog.show();
            String url = mVersion.getDownloadUrl();
            //截取内容
            String fileName = url.substring(url.lastIndexOf("/"), url.length());
            String path =SetApkUrl();
            mFile = new File(path, fileName);
            // Any older file at that path is deleted before the new download begins.
            FileUtil.deleteFile(mFile);
            // Only the folder is passed; the installer later uses the File the downloader returns,
            // not mFile.
            DownloadUtil.get().download(mVersion.getDownloadUrl(), path, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(final File file) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            apkfile = file;
                            // From API 26 installing needs the unknown-sources permission. Without
                            // it the driver is sent to its settings page under request code 107
                            // and installation resumes in onActivityResult; cancelling leaves the
                            // file downloaded but not installed.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();

                                if (!haveInstallPermission) {
                                    IosDialog iosDialog = new IosDialog(HomeActivity.this, "提示", "安装应用需要打开未知来源权限，请去设置中开启应用权限，以允许安装来自此来源的应用", "取消", "去设置", true, false);
                                    iosDialog.SetClickListener(new IosDialog.ClickListener() {
                                        @Override
                                        public void cancel() {
                                        }

                                        @Override
                                        public void comfirm() {
                                            Uri packageURI = Uri.parse("package:" + getPackageName());
                                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                            startActivityForResult(intent, 107);
                                        }
                                    });
                                    iosDialog.show();
                                    return;
                                }
                            }
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Uri apkUri = FileProvider.getUriForFile(HomeActivity.this, getPackageName() + ".file.provider", file);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                            } else {
                                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            }
                            startActivity(intent);
                        }
                    });

                }

                @Override
                public void onDownloading(final int progress) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.SetProgess(progress);
                        }
                    });
                }

                @Override
                public void onDownloadFailed() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(HomeActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                            // After a failure a mandatory upgrade shows the upgrade dialog again
                            // so the driver can retry or exit; an optional one is dropped.
                            if (mVersion != null && mVersion.isMustUpgrade()) {
                                ShowUpVersion(mVersion);
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * Picks the download folder: the app cache when external storage is not mounted, otherwise a
     * fixed folder on external storage. The folder is created if missing, and the path is returned
     * whether or not mkdirs succeeds.
     */
    private String SetApkUrl() {
        //sd card is mounted
        String path;
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            path = getCacheDir().getAbsolutePath();
        } else {
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/demoapp/APK";
        }
        File fileFolder = new File(path);
        if (!fileFolder.exists()) {
            fileFolder.mkdirs();
        }
        return fileFolder.getAbsolutePath();
    }

    /**
     * Finishes the install begun in DownloadApk once the driver returns from the unknown-sources
     * setting with RESULT_OK under code 107, using the saved apkfile.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 107) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(HomeActivity.this, getPackageName() + ".file.provider", apkfile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        }
    }

    /**
     * Set in the download success callback before code 107 is requested, so onActivityResult finds
     * the downloaded file.
     */
    private File apkfile;
    /**
     * Time in milliseconds of the last back press that showed the exit hint.
     */
    private long exitTime = 0;

    /**
     * Back closes an open drawer first. Otherwise two presses within 2000 ms send the task to the
     * background instead of finishing: a press at 10000 shows the hint and stores 10000, a press
     * at 11500 is 1500 ms later and moves the task back, while one at 12500 would show the hint
     * again.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                UiUtils.makeText(this, "再按一次退出");
                exitTime = System.currentTimeMillis();
            } else {
                moveTaskToBack(true);
            }
        }
    }

    /**
     * The profile icon toggles the drawer.
     */
    @OnClick(R.id.persion)
    public void onViewClicked() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            mDrawerLayout.openDrawer(Gravity.START);
        }
    }

    @Override
    protected boolean isUseDefalut() {
        return false;
    }

    /**
     * Asks for hardware acceleration above API 20; the window flag must be set before the content
     * view is created, which is why it goes in this hook.
     */
    @Override
    protected void BeforeSetContentView() {
        if (Build.VERSION.SDK_INT > 20) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    /**
     * Opens the drawer if it is closed; it does nothing while the layout is not bound.
     */
    public void StartTask() {
        if (mDrawerLayout != null && !mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * The drawer checkbox drives the work status, passing its new checked state on.
     */
    @OnCheckedChanged(R.id.drawer_checkbox)
    public void CheckBoxChang(boolean flag) {
        if (!flag) {
            UpdateWorkStatusServlet(false);
        } else {
            UpdateWorkStatusServlet(true);
        }
    }

    /**
     * Sends status "2" when checked and "1" when unchecked. Only on success does it store
     * work_status, start or stop both list pages and adjust GPS timing; a failed request leaves
     * the stored status and the pages unchanged.
     */
    private void UpdateWorkStatusServlet(final boolean flag) {
        Map<String, String> map = new HashMap<>();
        map.put("status", flag ? "2" : "1");
        HttpInfo.UpdateWorkStatusServlet(this, map, new BaseObserver<Void>(this) {
            @Override
            protected void onHandleSuccess(Void aVoid, BaseResult data) {
                WeiboDialogUtils.closeDialog();
                SPUtils.setParam(HomeActivity.this, "work_status", flag);
                if (flag) {
                    mWaitingListFragment.Start();
                    mInTheTaskFragment.Start();
                } else {
                    mWaitingListFragment.NoStart();
                    mInTheTaskFragment.NoStart();
                }
                RxBus.getInstance().post(new GpsRxBusBean(2));
                ChangGpsUploadTime();
            }
        });
    }

    /**
     * Drawer items open their screens, and the drawer is closed afterwards for every item,
     * including the red-bag item whose screen opens later from a network reply.
     */
    @OnClick({R.id.drawer_hongbao, R.id.drawer_qianbao, R.id.drawer_gongdan, R.id.drawer_help, R.id.drawer_setting, R.id.drawer_reply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //我的红包
            case R.id.drawer_hongbao:
                GetRedMoneyData();
                break;
            //现金钱包
            case R.id.drawer_qianbao:
                mIntent = new Intent(this, MyWalletNowActivity.class);
                startActivity(mIntent);
                break;
            //我的工单
            case R.id.drawer_gongdan:
                mIntent = new Intent(this, MyWorkOrderActivity.class);
                startActivity(mIntent);
                break;
            //帮助中心
            case R.id.drawer_help:
                mIntent = new Intent(this, WebActivity.class);
                mIntent.putExtra("title", "帮助中心");
                mIntent.putExtra("url", "http://uat.example/wechatclient_test/static/help.html?version=");
                startActivity(mIntent);
                break;
            //设置
            case R.id.drawer_setting:
                mIntent = new Intent(this, SettingActivity.class);
                startActivity(mIntent);
                break;
            //意见反馈
            case R.id.drawer_reply:
                mIntent = new Intent(this, FeedBackActivity.class);
                startActivity(mIntent);
                break;
            default:
                break;
        }
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        }
    }

    /**
     * Looks up the red-bag page for the stored user; userId is left out when none is saved, and
     * nothing opens if the reply is empty.
     */
    private void GetRedMoneyData() {
        Map<String, String> map = new HashMap<>();
        String user_id = (String) SPUtils.getParam(this, "user_id", "");
        if (!TextUtils.isEmpty(user_id)) {
            map.put("userId", user_id);
        }
        HttpInfo.GetMyWalletServlet(this, map, new BaseObserver<MyWalletRedBean>(this) {
            @Override
            protected void onHandleSuccess(MyWalletRedBean bean, BaseResult data) {
                if (bean != null) {
                    String url = bean.getLotteryUrl();
                    // with no red-bag page the drawer opens the red-bag wallet
                    mIntent = new Intent(HomeActivity.this, TextUtils.isEmpty(url) ? MyWalletActivity.class : WebActivity.class);
                    mIntent.putExtra("title", "红包");
                    mIntent.putExtra("url", url);
                    startActivity(mIntent);
                }
            }
        });
    }

    /**
     * Runs when any dialog registered with this activity closes and reloads only the visible page:
     * index 0 refetches the waiting orders, index 1 the in-task orders.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        int currentItem = mViewpager.getCurrentItem();
        switch (currentItem) {
            case 0:
                mWaitingListFragment.GetFindCasesServlet();
                break;
            case 1:
                mInTheTaskFragment.GetFindOrdersServletData();
                break;
        }
    }

    @OnClick(R.id.msg)
    public void onMsgClick() {
        Intent intent = new Intent(this, MsgActivity.class);
        startActivity(intent);
    }

    /**
     * Upgrade dialog's update button: closes the dialog and starts the download.
     */
    @Override
    public void comfirm(Dialog dialog) {
        dialog.dismiss();
        DownloadApk();
    }

    /**
     * Upgrade dialog's later button. For a mandatory upgrade it shuts the app down like a logout
     * push, calling DeteleData first; for an optional one it moves on to the announcements that
     * IsHasNewVersion held back.
     */
    @Override
    public void cancel(Dialog dialog) {
        dialog.dismiss();
        if (mVersion != null && mVersion.isMustUpgrade()) {
            RxBus.getInstance().post(new GpsRxBusBean(3));
            Intent stopIntent = new Intent(this, UploadGpsByTimeService.class);
            stopService(stopIntent);
            DeteleData();
            MobclickAgent.onProfileSignOff();
            MobclickAgent.onKillProcess(this);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } else {
            GetNotices();
        }
    }
}
