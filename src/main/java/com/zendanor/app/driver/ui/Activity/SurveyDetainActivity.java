/*
 * Shows the survey task screen for one order as three steps. It reads orderNo, caseNo and a step
 * label from the launching intent, turns the label into a step number, moves the StepView and
 * swaps one fragment into task_content. For step 2 it asks the server for the order's statusStep
 * and picks a fragment from that, or hands off to SurveyOrderLookBackActivity. Push payloads can
 * change the stored task status, log the driver out, open a payment dialog or jump to step 2. The
 * order fetched at start supplies the number for the menu's call action, and mOrderNo and mCaseNo
 * must be set before SetCurrentStep runs because every fragment gets them as arguments.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.menu.MenuBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.bean.CallPhoneBean;
import com.zendanor.app.driver.bean.Order;
import com.zendanor.app.driver.bean.PushContentBean;
import com.zendanor.app.driver.bean.PushCustomContentBean;
import com.zendanor.app.driver.bean.SurveyOrderInfoBean;
import com.zendanor.app.driver.http.BaseNoNoticeObserver;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.reciver.RxBus;
import com.zendanor.app.driver.service.GpsRxBusBean;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.ui.Fragment.SurveyImageLoadFragment;
import com.zendanor.app.driver.ui.Fragment.SurveyImageReUploadFragment;
import com.zendanor.app.driver.ui.Fragment.SurveyRceveTaskFragment;
import com.zendanor.app.driver.ui.Fragment.SurveyWriteInfoFragment;
import com.zendanor.app.driver.ui.dialog.PayInfoDialog;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.TimeUtils;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.weight.StepView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurveyDetainActivity extends UseBaseActivity {
    /**
     * Holds the three step labels set in LayoutInitView; SetCurrentStep moves its highlighted
     * position with ResetCurrentStep.
     */
    @BindView(R.id.step_view)
    StepView mStepView;

    private String mOrderNo;
    private String mCaseNo;
    /**
     * Only ever compared against the three labels in LayoutInitView; any other value, including
     * null, ends the activity.
     */
    private String mStep;
    private FragmentManager mFragmentManager;
    /**
     * Replaced with a new Bundle before each fragment swap, so a fragment that was already created
     * keeps its own arguments object.
     */
    private Bundle mBundle;
    /**
     * Created on first use in initMessageView; the call action uses the app's shared Gson instead.
     */
    private Gson mGson;
    //接单支付信息
    private PayInfoDialog mPayInfoDialog;
    private Intent mIntent;
    /**
     * Set only when the step-2 status request succeeds with a non-null body; null until then.
     */
    public SurveyOrderInfoBean mSurveyOrderInfoBean;
    /**
     * Filled by GetOrderInfo; while it is null the call menu item has no number and does nothing.
     */
    public Order mOrder;

    @Override
    protected void BeforeSetContentView() {
        transparencyBar(this);
        StatusBarLightMode(this);
    }


    @Override
    protected void onResume() {
        // The service is found by its full class name as a string, so this string must follow any
        // rename or move of UploadGpsByTimeService.
        if (!isServiceRunning(this, "com.zendanor.app.driver.service.UploadGpsByTimeService")) {
            Intent commandService = new Intent(getApplicationContext(), UploadGpsByTimeService.class);
            startService(commandService);
        }
        super.onResume();

    }

    @Override
    public void initMessageView(String mJsonPayload, CPushMessage mCPushMessage) {
        if (mGson == null) {
            mGson = new Gson();
        }
        try {
            PushContentBean PushbaseResult = mGson.fromJson(mJsonPayload, PushContentBean.class);
            PushCustomContentBean pushCustomContentBean = null;
            if (PushbaseResult != null && PushbaseResult.getCustom() != null) {
                pushCustomContentBean = PushbaseResult.getCustom();
            }
            if (pushCustomContentBean != null && !TextUtils.isEmpty(pushCustomContentBean.getType())) {
                String type = pushCustomContentBean.getType();
                switch (type) {
                    // The notification shows the payload's content, and the message is reported as
                    // read only when it carries a non-empty id.
                    case "NEW_CASE"://自定义推送
                        buildNotification(this, mCPushMessage, PushbaseResult.getContent());
                          String  MessageId = pushCustomContentBean.getMessageId();
                            if (!TextUtils.isEmpty(MessageId)) {
                                SavePushRead(MessageId);
                        }
                        break;
                    case "HEARTBEAT":
                        //开启定位
                        if (!isServiceRunning(this, "com.zendanor.app.driver.service.UploadGpsByTimeService")) {
                            Intent commandService = new Intent(getApplicationContext(), UploadGpsByTimeService.class);
                            startService(commandService);
                        }
                        break;
                    // STATUS_INTASK and STATUS_IDLE run the same bus post and helper calls; the
                    // stored task_status flag (true here, false below) is the only difference.
                    case "STATUS_INTASK":
                        SPUtils.setParam(this, "task_status", true);
                        RxBus.getInstance().post(new GpsRxBusBean(2));
                        ChangGpsUploadTime();
                        IsOpenRecordAudo();
                        break;
                    case "STATUS_IDLE":
                        SPUtils.setParam(this, "task_status", false);
                        RxBus.getInstance().post(new GpsRxBusBean(2));
                        ChangGpsUploadTime();
                        IsOpenRecordAudo();
                        break;
                    // Posts the bus event, stops the GPS service, clears the saved password and
                    // signs out of analytics before killing the process; nothing after killProcess
                    // is expected to run.
                    case "LOGOUT":
                        RxBus.getInstance().post(new GpsRxBusBean(3));
                        Intent stopIntent = new Intent(this, UploadGpsByTimeService.class);
                        stopService(stopIntent);
                        //清除密码
                        SPUtils.setParam(this, "Pwd", "");
                        MobclickAgent.onProfileSignOff();
                        MobclickAgent.onKillProcess(this);
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                        break;
                    case "MESSAGE":
                        break;
                    // Step 2 does not pick a fragment directly; it first fetches the order's
                    // statusStep from the server.
                    case "STATUS_SURVEY":
                        SetCurrentStep(2);
                        break;
                    case "PAY_ONLINE":
                        // Any payment dialog still on screen is dismissed first, so at most one is
                        // shown and it always reflects the latest push.
                        if (mPayInfoDialog != null && mPayInfoDialog.isShowing()) {
                            mPayInfoDialog.dismiss();
                            mPayInfoDialog = null;
                        }
                        mPayInfoDialog = new PayInfoDialog(this, pushCustomContentBean);
                        mPayInfoDialog.show();

                        break;
                }
            }
        } catch (JsonSyntaxException e) {
        }
    }


    @Override
    protected int GetLayoutId() {
        return R.layout.survey_detain_view_activity;
    }

    /**
     * Styles the status bar by API level, sets the step labels and reads the intent extras. The
     * label then picks the starting step, for example "到达现场" maps to step 2. An unknown label
     * shows a toast and finishes the activity.
     */
    @Override
    protected void LayoutInitView() {
        //>=23设置状态栏风格
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.write), 0);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.origin_color), 0);
        }
        // Applies from API 21 upward, turning on hardware acceleration for the whole window.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            Window window = getWindow();

            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        UseLeft();
        SetTitle("任务详情");
        mToolbar.setPopupTheme(R.style.DarkToolbarPopupTheme);
        // The order of these labels must match the step numbers 1 to 3 used in SetCurrentStep.
        List<String> lables = new ArrayList<>();
        lables.add("接单成功");
        lables.add("到达现场");
        lables.add("任务完成");
        mStepView.setStepText(lables);
        Intent intent = getIntent();
        mOrderNo = intent.getStringExtra("orderNo");
        mCaseNo = intent.getStringExtra("caseNo");
        mStep = intent.getStringExtra("step");
        if ("接单成功".equals(mStep)) {
            SetCurrentStep(1);
        } else if ("到达现场".equals(mStep)) {
            SetCurrentStep(2);
        } else if ("任务完成".equals(mStep)) {
            SetCurrentStep(3);
        } else {
            UiUtils.makeText(this, "状态异常");
            finish();
        }
        GetOrderInfo();

    }

    //获取任务信息
    private void GetOrderInfo() {
        // Skipped when there is no orderNo, so mOrder stays null. The request runs separately from
        // the step fragments, and its result is used only by the call action.
        if (!TextUtils.isEmpty(mOrderNo)) {
            Map<String, String> map = new HashMap<>();
            map.put("orderNo", mOrderNo);
            HttpInfo.GetOrderInfoServlet(this, map, new BaseObserver<Order>(this) {
                @Override
                protected void onHandleSuccess(Order order, BaseResult baseResult) {
                    mOrder = order;
                }
            });

        }
    }

    /**
     * Requires both orderNo and caseNo, otherwise it shows a toast and finishes. Steps 2 and 3
     * both put the StepView at position 2, e.g. num 3 calls ResetCurrentStep(2) and then shows
     * SurveyImageLoadFragment. A number other than 1 to 3 only moves the StepView and swaps no
     * fragment.
     */
    public void SetCurrentStep(int num) {
        if (TextUtils.isEmpty(mOrderNo) || TextUtils.isEmpty(mCaseNo)) {
            UiUtils.makeText(this, "数据异常 请重试");
            finish();
            return;
        }
        if (num == 3) {
            mStepView.ResetCurrentStep(2);
        } else {
            mStepView.ResetCurrentStep(num);
        }

        switch (num) {
            case 1:
                SurveyRceveTaskFragment mSurveyRceveTaskFragment = new SurveyRceveTaskFragment();
                mBundle = new Bundle();
                mBundle.putString("orderNo", mOrderNo);
                mBundle.putString("caseNo", mCaseNo);
                mSurveyRceveTaskFragment.setArguments(mBundle);
                ReplaceFragment(mSurveyRceveTaskFragment);
                break;
            case 2:
                GetSurveyOrderInfoServlet();
                break;
            case 3:
                SurveyImageLoadFragment mSurveyImageLoadFragment = new SurveyImageLoadFragment();
                mBundle = new Bundle();
                mBundle.putString("orderNo", mOrderNo);
                mBundle.putString("caseNo", mCaseNo);
                mSurveyImageLoadFragment.setArguments(mBundle);
                ReplaceFragment(mSurveyImageLoadFragment);
                break;
        }
    }

    //获取任务status
    private void GetSurveyOrderInfoServlet() {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("orderNo", mOrderNo);
        HttpInfo.GetSurveyOrderInfoServlet(this, mHashMap, new BaseObserver<SurveyOrderInfoBean>(this) {
            @Override
            protected void onHandleSuccess(SurveyOrderInfoBean surveyOrderInfoBean, BaseResult baseResult) {
                if (surveyOrderInfoBean != null) {
                    mSurveyOrderInfoBean = surveyOrderInfoBean;
                    if ("1".equals(surveyOrderInfoBean.getStatusStep())) {
                        SurveyWriteInfoFragment mWriteInfoFragment = new SurveyWriteInfoFragment();
                        mBundle = new Bundle();
                        mBundle.putString("orderNo", mOrderNo);
                        mBundle.putString("caseNo", mCaseNo);
                        mWriteInfoFragment.setArguments(mBundle);
                        ReplaceFragment(mWriteInfoFragment);
                    } else if ("2".equals(surveyOrderInfoBean.getStatusStep())) {
                        SurveyImageLoadFragment mImageLoadFragment = new SurveyImageLoadFragment();
                        mBundle = new Bundle();
                        mBundle.putString("orderNo", mOrderNo);
                        mBundle.putString("caseNo", mCaseNo);
                        mImageLoadFragment.setArguments(mBundle);
                        ReplaceFragment(mImageLoadFragment);
                    } else if ("3".equals(surveyOrderInfoBean.getStatusStep())) {
                        SetTitle("照片审核");
                        SurveyImageReUploadFragment mImageReUploadFragment = new SurveyImageReUploadFragment();
                        mBundle = new Bundle();
                        mBundle.putString("orderNo", mOrderNo);
                        mBundle.putString("caseNo", mCaseNo);
                        mImageReUploadFragment.setArguments(mBundle);
                        ReplaceFragment(mImageReUploadFragment);
                    } else if ("4".equals(surveyOrderInfoBean.getStatusStep())) {
                        //跳转回显页面
                        Intent intent = new Intent(SurveyDetainActivity.this, SurveyOrderLookBackActivity.class);
                        intent.putExtra("orderNo", mOrderNo);
                        intent.putExtra("caseNo", mCaseNo);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Each step replaces whatever is in task_content, so only one step fragment exists at a time.
     * The commit runs later and is still allowed if the activity state has already been
     * saved.
     */
    private void ReplaceFragment(Fragment fragment) {
        // Fetched on first use and kept for later swaps.
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        mFragmentManager.beginTransaction().replace(R.id.task_content, fragment).commitAllowingStateLoss();
    }

    /**
     * For the call item it dials the order's channel service number, then uploads a single call
     * record holding the number, current time and orderNo as a JSON array under "jsonArray". That
     * upload's result is ignored. Every item, handled or not, still goes through the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            //呼叫商家
            case R.id.safe_company:
                String channelMainServiceNo = mOrder == null ? null : mOrder.getChannelMainServiceNo();
                if (!TextUtils.isEmpty(channelMainServiceNo)) {
                    UiUtils.call(this, channelMainServiceNo);
                    List<CallPhoneBean> list = new ArrayList<>();
                    CallPhoneBean mCallPhoneBean = new CallPhoneBean();
                    mCallPhoneBean.setPhoneNumber(channelMainServiceNo);
                    mCallPhoneBean.setTime(TimeUtils.getCurrentTimeInString());
                    mCallPhoneBean.setOrderNo(mOrderNo);
                    list.add(mCallPhoneBean);
                    // This local Gson hides the mGson field and uses the app's shared instance.
                    Gson mGson = app.GetContextGson();
                    String mbeanjson = mGson.toJson(list);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("jsonArray", mbeanjson);
                    HttpInfo.UploadCallRecordsServlet(this, hashMap, new BaseNoNoticeObserver<Void>(this) {
                        @Override
                        protected void onHandleSuccess(Void aVoid, BaseResult baseResult) {

                        }
                    });
                }


                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.survey_detail_menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    /**
     * Calls the hidden setOptionalIconsVisible(true) through reflection so overflow items show
     * their icons. This runs only when the menu's class is exactly MenuBuilder, and any reflection
     * failure is ignored, so the menu then appears without icons.
     */
    @Override
    protected boolean onPrepareOptionsPanel(View view, Menu menu) {
        if (menu != null) {
            if (menu.getClass() == MenuBuilder.class) {
                try {
                    Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                }
            }
        }
        return super.onPrepareOptionsPanel(view, menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows the hardware menu key so it cannot open the options panel; other keys go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
