package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.bean.Order;
import com.zendanor.app.driver.bean.PushContentBean;
import com.zendanor.app.driver.bean.PushCustomContentBean;
import com.zendanor.app.driver.data.OrderManager;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.reciver.RxBus;
import com.zendanor.app.driver.service.GpsRxBusBean;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.ui.Fragment.AuditingFragment;
import com.zendanor.app.driver.ui.Fragment.DetectFragment;
import com.zendanor.app.driver.ui.Fragment.OrderFragment;
import com.zendanor.app.driver.ui.Fragment.SignInFragment;
import com.zendanor.app.driver.ui.dialog.PayInfoDialog;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.weight.StepView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts one rescue order, one fragment per step: 1 and 2 OrderFragment (details and route; 2 is
 * on the way, with the arrive button), 3 DetectFragment (inspection), 4 SignInFragment (sign-off,
 * or 「上传资料」 for a signed order still missing files), and AuditingFragment for rejected
 * photos. The fragments read the order's flags from the public fields and move the steps.
 * Started with step "到达" it opens step 2 at once, and OrderFragment loads the order; otherwise
 * the order is loaded here and its status picks the step, as the in-task list labels it.
 */
public class TaskDetailActivity extends UseBaseActivity {
    @BindView(R.id.step_view)
    StepView mStepView;

    public String ServiceId;
    public String mServicetypeid;
    public String mDestina;
    public String mCasestatus;
    public String mNniwayFalg;
    public int mHidePhoneFlg;
    public int mSecretPhone;
    public String mChannId;
    public String mMemo;
    public ArrayList<String> memoList;
    public String mPhone;
    public String mPlantNo;
    /**
     * "显示" shows the menu of side exits (reassign, empty run) from the start.
     */
    public String mIsShow;

    private String mOrderNo;
    private String mCaseNo;
    private String mStep;
    private OrderManager mOrderManager;
    private Fragment mFragment;
    private boolean mMenuShow;
    private Gson mGson;
    private PayInfoDialog mPayInfoDialog;

    @Override
    protected void BeforeSetContentView() {
        transparencyBar(this);
        StatusBarLightMode(this);
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.task_detail_layout;
    }

    @Override
    protected void LayoutInitView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.write), 0);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.origin_color), 0);
        }
        UseLeft();
        SetTitle("任务详情");
        mToolbar.setPopupTheme(R.style.DarkToolbarPopupTheme);
        List<String> lables = new ArrayList<>();
        lables.add("接单");
        lables.add("到达");
        lables.add("检测");
        lables.add("签收");
        mStepView.setStepText(lables);
        mOrderManager = new OrderManager();
        Intent intent = getIntent();
        mOrderNo = intent.getStringExtra("orderNo");
        mCaseNo = intent.getStringExtra("caseNo");
        mStep = intent.getStringExtra("step");
        mDestina = intent.getStringExtra("destina");
        mPhone = intent.getStringExtra("phone");
        mPlantNo = intent.getStringExtra("plantNo");
        mServicetypeid = intent.getStringExtra("servicetypeid");
        ServiceId = intent.getStringExtra("service");
        mIsShow = intent.getStringExtra("IsShow");
        mMenuShow = "显示".equals(mIsShow);
        if (TextUtils.isEmpty(mOrderNo) || TextUtils.isEmpty(mCaseNo)) {
            UiUtils.makeText(this, "数据异常 请重试");
            finish();
            return;
        }
        if ("到达".equals(mStep)) {
            SetCurrentStep(2);
        } else {
            GetOrderInfo();
        }
    }

    @Override
    protected void onResume() {
        if (!isServiceRunning(this, "com.zendanor.app.driver.service.UploadGpsByTimeService")) {
            startService(new Intent(getApplicationContext(), UploadGpsByTimeService.class));
        }
        super.onResume();
    }

    public OrderManager GetOrderManager() {
        return mOrderManager;
    }

    private void GetOrderInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        HttpInfo.GetOrderInfoServlet(this, map, new BaseObserver<Order>(this) {
            @Override
            protected void onHandleSuccess(Order order, BaseResult data) {
                if (order == null) {
                    return;
                }
                mOrderManager.SaveOrder(order);
                ServiceId = order.getServiceId() + "";
                mServicetypeid = order.getServiceTypeId();
                mDestina = order.getDestination();
                mCasestatus = order.getCaseStatus();
                mNniwayFalg = order.getUniwayFalg();
                mHidePhoneFlg = order.getHidePhoneFlg();
                mSecretPhone = order.getSecretPhoneFlg();
                mChannId = order.getChannelId();
                mMemo = order.getMemo();
                memoList = order.getMemoList();
                mPhone = order.getCustomerPhone();
                mPlantNo = order.getCustomerPlateNo();
                String caseStatus = order.getCaseStatus();
                // A signed order (case "7", order "3"/"7") that still lacks files is only
                // completed here; it can no longer be reassigned or run empty.
                if ("3".equals(order.getOrderStatus()) || "7".equals(order.getOrderStatus()) || "7".equals(caseStatus)) {
                    mStep = "上传资料";
                    SetMenuShow(false);
                    SetCurrentStep(4);
                } else if ("3".equals(caseStatus)) {
                    mStep = "到达";
                    SetCurrentStep(2);
                } else if ("5".equals(caseStatus)) {
                    SetCurrentStep(3);
                } else if ("6".equals(caseStatus) || "11".equals(caseStatus)) {
                    SetCurrentStep(4);
                } else {
                    SetCurrentStep(1);
                }
            }
        });
    }

    /**
     * Moves the step bar and shows that step's fragment. Steps 1 and 2 share OrderFragment, which
     * changes its own buttons when it moves to 2, so it is kept when already shown.
     */
    public void SetCurrentStep(int num) {
        SetStep(num);
        SetTitle("任务详情");
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", mOrderNo);
        bundle.putString("caseNo", mCaseNo);
        Fragment fragment;
        switch (num) {
            case 1:
            case 2:
                if (mFragment instanceof OrderFragment) {
                    return;
                }
                fragment = new OrderFragment();
                bundle.putString("Step", num == 2 ? "到达" : mStep);
                bundle.putSerializable("data", getIntent().getSerializableExtra("data"));
                break;
            case 3:
                fragment = new DetectFragment();
                break;
            case 4:
                fragment = new SignInFragment();
                bundle.putString("Step", "上传资料".equals(mStep) ? mStep : "签收");
                break;
            default:
                return;
        }
        fragment.setArguments(bundle);
        ReplaceFragment(fragment);
    }

    /**
     * Moves only the step bar.
     */
    public void SetStep(int num) {
        mStepView.ResetCurrentStep(num);
    }

    /**
     * Rejected photos to shoot again: "3" during inspection, "5" during sign-off.
     */
    public void AuditingSetCurrentStep(String step) {
        SetStep("3".equals(step) ? 3 : 4);
        SetTitle("照片审核");
        AuditingFragment fragment = new AuditingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", mOrderNo);
        bundle.putString("caseNo", mCaseNo);
        bundle.putString("step", step);
        fragment.setArguments(bundle);
        ReplaceFragment(fragment);
    }

    public void SetMenuShow(boolean isShow) {
        mMenuShow = isShow;
        invalidateOptionsMenu();
    }

    private void ReplaceFragment(Fragment fragment) {
        mFragment = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.task_content, fragment).commitAllowingStateLoss();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.task_detail_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.setGroupVisible(R.id.task_menu_group, mMenuShow);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent = null;
        switch (item.getItemId()) {
            case R.id.task_reget:
                intent = new Intent(this, TaskReGetActivity.class);
                break;
            case R.id.task_empty_move:
                intent = new Intent(this, EmptyMoveActivity.class);
                break;
        }
        if (intent != null) {
            intent.putExtra("orderNo", mOrderNo);
            intent.putExtra("caseNo", mCaseNo);
            startActivityForResult(intent, 140);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragments' own requests are handed on by super.
        super.onActivityResult(requestCode, resultCode, data);
        // Reassigned or run empty: the order has left this driver.
        if (requestCode == 140 && resultCode == 140) {
            finish();
        }
    }

    @Override
    public void initMessageView(String mJsonPayload, CPushMessage mCPushMessage) {
        if (mGson == null) {
            mGson = new Gson();
        }
        try {
            PushContentBean pushContentBean = mGson.fromJson(mJsonPayload, PushContentBean.class);
            PushCustomContentBean custom = pushContentBean == null ? null : pushContentBean.getCustom();
            if (custom == null || TextUtils.isEmpty(custom.getType())) {
                return;
            }
            switch (custom.getType()) {
                case "NEW_CASE":
                    buildNotification(this, mCPushMessage, pushContentBean.getContent());
                    if (!TextUtils.isEmpty(custom.getMessageId())) {
                        SavePushRead(custom.getMessageId());
                    }
                    break;
                case "HEARTBEAT":
                    if (!isServiceRunning(this, "com.zendanor.app.driver.service.UploadGpsByTimeService")) {
                        startService(new Intent(getApplicationContext(), UploadGpsByTimeService.class));
                    }
                    break;
                case "STATUS_INTASK":
                case "STATUS_IDLE":
                    SPUtils.setParam(this, "task_status", "STATUS_INTASK".equals(custom.getType()));
                    RxBus.getInstance().post(new GpsRxBusBean(2));
                    ChangGpsUploadTime();
                    IsOpenRecordAudo();
                    break;
                case "LOGOUT":
                    RxBus.getInstance().post(new GpsRxBusBean(3));
                    stopService(new Intent(this, UploadGpsByTimeService.class));
                    SPUtils.setParam(this, "Pwd", "");
                    MobclickAgent.onProfileSignOff();
                    MobclickAgent.onKillProcess(this);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                    break;
                case "PAY_ONLINE":
                    if (mPayInfoDialog != null && mPayInfoDialog.isShowing()) {
                        mPayInfoDialog.dismiss();
                    }
                    mPayInfoDialog = new PayInfoDialog(this, custom);
                    mPayInfoDialog.show();
                    break;
            }
        } catch (JsonSyntaxException e) {
        }
    }
}
