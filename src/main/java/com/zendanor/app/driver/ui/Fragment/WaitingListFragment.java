/*
 * Shows the driver the list of waiting cases, a scrolling award marquee and today's order count
 * and award total, and lets the driver grab a case, refuse it or read a red-packet note. LoadData
 * and onResume fetch all three data sets together while isShow is true. NoStart swaps the list for
 * a stub layout and Start brings the list back. Grabbing runs as a chain: an item button checks
 * the order status, the confirmation dialog's comfirm starts a one-shot location fix, and the
 * location listener hands that fix to GetOrderServce, which posts the grab and opens the next
 * screen. mItem carries the chosen case through these asynchronous steps and is replaced on every
 * item tap.
 */
package com.zendanor.app.driver.ui.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseFragment;
import com.zendanor.app.driver.base.BaseListResult;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.bean.AwardLightServletBean;
import com.zendanor.app.driver.bean.FindCasesServletBean;
import com.zendanor.app.driver.bean.GetDriverDailySummaryServletBean;
import com.zendanor.app.driver.data.TimeManager;
import com.zendanor.app.driver.http.BaseListObserver;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.reciver.RxBus;
import com.zendanor.app.driver.service.GpsRxBusBean;
import com.zendanor.app.driver.ui.Activity.HomeActivity;
import com.zendanor.app.driver.ui.Activity.ReFuseActivity;
import com.zendanor.app.driver.ui.Activity.SurveyDetainActivity;
import com.zendanor.app.driver.ui.Activity.TaskDetailActivity;
import com.zendanor.app.driver.ui.adapter.WaitingListAdapter;
import com.zendanor.app.driver.ui.dialog.IosDialog;
import com.zendanor.app.driver.ui.dialog.RedBagDialog;
import com.zendanor.app.driver.utils.BaiduGpsUtils;
import com.zendanor.app.driver.utils.PreferencesTools;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.weight.NumberAnimTextView;
import com.zendanor.app.driver.weight.UPMarqueeView;
import com.zendanor.app.driver.weight.auto.AudioManagerUpLoadByTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaitingListFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, IosDialog.ClickListener {

    @BindView(R.id.home_wating_recy)
    RecyclerView mHomeWatingRecy;
    @BindView(R.id.no_start_jieche_viewstub)
    ViewStub mNoStartJiecheViewstub;
    /**
     * Created lazily by LayoutInitView or GetFindCasesServlet, whichever runs first; it stays null
     * until then.
     */
    private WaitingListAdapter mAdapter;
    /**
     * The case last tapped in the list; the dialog, location and grab steps all read it later
     * rather than receiving it as an argument.
     */
    private FindCasesServletBean mItem;
    private BDLocation mLatestLocation;
    /**
     * Red-packet text read from preferences on first use and then reused; a stored empty string is
     * kept as well, so preferences are not read again and no dialog is shown.
     */
    private String mRed;
    @BindView(R.id.home_vertical_text)
    UPMarqueeView mHomeVerticalText;
    /**
     * The marquee's TextViews, rebuilt from scratch on each award response.
     */
    private List<View> StringData = new ArrayList<>();
    @BindView(R.id.today_jiedan)
    NumberAnimTextView mTodayJiedan;
    @BindView(R.id.today_jiangli)
    NumberAnimTextView mTodayJiangli;
    LinearLayout no_start_jieche;
    private Button start_jiedan;
    /**
     * Root view saved in LayoutInitView, used to look views up again whenever a bound field is
     * null.
     */
    private View view;
    /**
     * Set false by NoStart and true by Start; while false, LoadData and onResume skip all three
     * requests.
     */
    private boolean isShow = true;
    private PreferencesTools mPreferencesManager;

    @Override
    protected void LoadData() {
        // The three requests are independent, so their responses may arrive and update the screen
        // in any order.
        if (isShow && isLoad) {
            GetRedTextData();
            GetToDaySummary();
            GetFindCasesServlet();
        }
    }

    /**
     * 获取首页跑马灯奖励内容
     */
    private void GetRedTextData() {
        HttpInfo.AwardLightServlet(this, mActivity, null, new BaseObserver<AwardLightServletBean>(mActivity) {
            @Override
            protected void onHandleSuccess(AwardLightServletBean awardLightServletBean, BaseResult data) {
                // The check is on the response's item rather than on the parsed bean, and nothing
                // on screen changes when the flag is not "1".
                if (data.getItem() != null) {
                    //0/1开关，控制首页跑马灯，1需显示，0不显示
                    String awardLightFlg = awardLightServletBean.getAwardLightFlg();
                    if ("1".equals(awardLightFlg)) {
                        //跑马灯内容，用来循环播放的数据，以2个空格作为分割
                        String awardString = awardLightServletBean.getAwardString();
                        // Entries are separated by exactly two spaces. For example, "A  B  C"
                        // gives three views, while "A B" with a single space stays one entry.
                        String[] strings = awardString.split("  ");
                        StringData.clear();
                        for (int i = 0; i < strings.length; i++) {
                            TextView textview = new TextView(mActivity);
                            //颜色
                            textview.setTextColor(ContextCompat.getColor(mActivity, R.color.home_vertol_font_color));
                            textview.setGravity(Gravity.CENTER_VERTICAL);
                            textview.setText(strings[i]);
                            StringData.add(textview);
                        }
                        // The response may arrive after the marquee view is gone, so the list is
                        // rebuilt but handed over only if the view still exists.
                        if (mHomeVerticalText != null) {
                            mHomeVerticalText.setViews(StringData);
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取自然日接单数量及奖励金额
     */
    private void GetToDaySummary() {
        HttpInfo.GetDriverDailySummaryServlet(this, mActivity, null, new BaseObserver<GetDriverDailySummaryServletBean>(mActivity) {
            @Override
            protected void onHandleSuccess(GetDriverDailySummaryServletBean bean, BaseResult data) {
                // A null bean shows zero orders as "0" and a zero award as "0.0"; otherwise the
                // server's strings are shown as received.
                if (bean != null) {
                    mTodayJiedan.setNumberString(bean.getOrderCount());
                    mTodayJiangli.setNumberString(bean.getAwardAmount());
                } else {
                    mTodayJiedan.setNumberString("0");
                    mTodayJiangli.setNumberString("0.0");
                }
            }
        });
    }

    /**
     * 获取案件列表
     */
    public void GetFindCasesServlet() {
        // The bound field can be null, so the list is found again from the saved root before the
        // adapter is set up.
        if (mHomeWatingRecy == null && view != null) {
            mHomeWatingRecy = (RecyclerView) view.findViewById(R.id.home_wating_recy);
        }
        // Same setup as in LayoutInitView, repeated so a refresh works even when it runs before
        // that method has created the adapter.
        if (mAdapter == null && mHomeWatingRecy != null) {
            mHomeWatingRecy.setLayoutManager(new LinearLayoutManager(mActivity));
            mHomeWatingRecy.setHasFixedSize(true);
            mAdapter = new WaitingListAdapter(null);
            mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            mAdapter.setEmptyView(R.layout.empty_task_layout, (ViewGroup) mHomeWatingRecy.getParent());
            mAdapter.setOnItemChildClickListener(this);
            mHomeWatingRecy.setAdapter(mAdapter);
        }
        if (mAdapter != null) {
            // Old cases are cleared at once, so the list stays empty until the response arrives.
            mAdapter.setNewData(null);
        }
        HashMap<String, String> map = new HashMap<>();
        // The update time saved from the previous response under "CaseList" is sent as
        // latestUpdateTime; on the first request no time exists and the key is left out.
        String time = TimeManager.GetTime("CaseList");
        if (!TextUtils.isEmpty(time)) {
            map.put("latestUpdateTime", time);
        }
        HttpInfo.FindCasesServlet(this, mActivity, map, new BaseListObserver<FindCasesServletBean>(mActivity) {
            @Override
            protected void onHandleSuccess(List<FindCasesServletBean> t, BaseListResult data) {
                // Saved for the next request's latestUpdateTime.
                TimeManager.SaveTime("CaseList", data.getUpdateTime());
                // Reset so that each refresh measures from a fresh position rather than from one
                // cached by an earlier refresh.
                mLatestLocation = null;
                for (FindCasesServletBean beans : t) {
                    double end_lat = beans.getLatitude();
                    double end_long = beans.getLongitude();
                    // A case at exactly (0, 0) counts as having no location and keeps its distance
                    // fields unchanged; a single zero coordinate still counts, so (0, 116.4) is
                    // measured.
                    if (end_lat != 0 || end_long != 0) {
                        LatLng latLng = new LatLng(end_lat, end_long);
                        // The driver's position is looked up once per refresh. If none is known,
                        // the distance is 0.
                        if (mLatestLocation == null)
                            mLatestLocation = BaiduGpsUtils.getLatestLocation(mActivity);
                        if (mLatestLocation != null) {
                            LatLng p1 = new LatLng(mLatestLocation.getLatitude(), mLatestLocation.getLongitude());
                            // Straight-line distance between the driver and the case location,
                            // computed by the Baidu map utility.
                            double distance = DistanceUtil.getDistance(p1, latLng);
                            beans.setDistance(distance);
                        } else {
                            beans.setDistance(0d);
                        }
                        double destLatitude = beans.getDestLatitude();
                        double destLongitude = beans.getDestLongitude();
                        // Measured from the case location rather than from the driver, and skipped
                        // when the destination is (0, 0), so descdistance then keeps whatever the
                        // bean already held.
                        if (destLatitude != 0 || destLongitude != 0) {
                            LatLng des = new LatLng(destLatitude, destLongitude);
                            double distance = DistanceUtil.getDistance(latLng, des);
                            beans.setDescdistance(distance);
                        }
                    }
                }
                // The lookup and setup are repeated here because the view can be created while the
                // request is still running.
                if (mHomeWatingRecy == null && view != null) {
                    mHomeWatingRecy = (RecyclerView) view.findViewById(R.id.home_wating_recy);
                }
                if (mAdapter == null && mHomeWatingRecy != null) {
                    mHomeWatingRecy.setLayoutManager(new LinearLayoutManager(mActivity));
                    mHomeWatingRecy.setHasFixedSize(true);
                    mAdapter = new WaitingListAdapter(null);
                    mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
                    mAdapter.setEmptyView(R.layout.empty_task_layout, (ViewGroup) mHomeWatingRecy.getParent());
                    mAdapter.setOnItemChildClickListener(WaitingListFragment.this);
                    mHomeWatingRecy.setAdapter(mAdapter);
                }

                if (mAdapter != null) {
                    // Replaces the whole list with the response, so an empty response leaves an
                    // empty list.
                    mAdapter.setNewData(t);
                }
            }
        });
    }


    @Override
    protected void LayoutInitView(View view) {
        this.view = view;
        mPreferencesManager = new PreferencesTools(mActivity);
        // An adapter left over from an earlier view is kept and only told to redraw, so its data
        // survives the view being recreated.
        if (mAdapter == null) {
            mHomeWatingRecy.setLayoutManager(new LinearLayoutManager(mActivity));
            mHomeWatingRecy.setHasFixedSize(true);
            mAdapter = new WaitingListAdapter(null);
            mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            mAdapter.setEmptyView(R.layout.empty_task_layout, (ViewGroup) mHomeWatingRecy.getParent());
            mAdapter.setOnItemChildClickListener(this);
            mHomeWatingRecy.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.wating_list_fragment_layout;
    }

    @Override
    public void onResume() {
        // Beyond isShow and isLoad, this reload also requires the base class's isInit and that the
        // fragment is the visible one.
        if (isInit && isLoad && getUserVisibleHint() && isShow) {
            GetRedTextData();
            GetToDaySummary();
            GetFindCasesServlet();
        }
        super.onResume();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        WaitingListAdapter madapter = (WaitingListAdapter) adapter;
        final FindCasesServletBean item = madapter.getItem(position);
        // Stored before the status check so that the later dialog and grab steps know which case
        // was tapped.
        mItem = item;
        switch (view.getId()) {
            //抢单
            case R.id.meet_car:
                Map<String, String> map = new HashMap<>();
                map.put("orderNo", mItem.getOrderNo());//订单号
                // The order status is checked on the server before the confirmation dialog opens;
                // this fragment is the dialog listener, so confirming leads to comfirm and the
                // location fix.
                HttpInfo.CheckOrderStatusServlet(this, mActivity, map, new BaseObserver<Void>(mActivity) {
                    @Override
                    protected void onHandleSuccess(Void bean, BaseResult data) {
                        // Set back to this tap's item, because another tap during the status check
                        // may have replaced mItem.
                        mItem = item;
                        IosDialog iosDialog = new IosDialog(mActivity, "提示", "您确定要接单吗?", "取消", "确定", false);
                        iosDialog.SetClickListener(WaitingListFragment.this);
                        iosDialog.show();
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        super.onFail(code, message);
                        // On this failure code the whole list is reloaded; other failures get only
                        // the base observer's handling.
                        if ("E005004".equals(code)) {
                            GetFindCasesServlet();
                        }
                    }
                });
                break;
            //显示红包内容
            case R.id.case_choose_destina:
                if (mRed == null) {
                    // Read once from the "redBagsConten" preference with an empty default, then
                    // cached in mRed.
                    mRed = (String) SPUtils.getParam(context, "redBagsConten", "");
                }
                if (!TextUtils.isEmpty(mRed)) {
                    RedBagDialog redBagDialog = new RedBagDialog(mActivity, mRed);
                    redBagDialog.show();
                }
                break;
            case R.id.refuse:
                Map<String, String> refuse = new HashMap<>();
                refuse.put("orderNo", mItem.getOrderNo());//订单号
                // The success handler reads mItem when the response arrives, so it opens the
                // refuse screen for whichever case was tapped last.
                HttpInfo.CheckOrderStatusServlet(this, mActivity, refuse, new BaseObserver<Void>(mActivity) {
                    @Override
                    protected void onHandleSuccess(Void bean, BaseResult data) {
                        Intent reIntent = new Intent(mActivity, ReFuseActivity.class);
                        reIntent.putExtra("orderNo", mItem.getOrderNo());
                        reIntent.putExtra("caseNo", mItem.getCaseNo());
                        startActivity(reIntent);
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        super.onFail(code, message);
                        if ("E005004".equals(code)) {
                            GetFindCasesServlet();
                        }
                    }
                });
                break;
            // Handled the same way as the meet_car button: status check, then the confirmation
            // dialog.
            case R.id.bullet_car:
                Map<String, String> bullet_map = new HashMap<>();
                bullet_map.put("orderNo", mItem.getOrderNo());//订单号
                HttpInfo.CheckOrderStatusServlet(this, mActivity, bullet_map, new BaseObserver<Void>(mActivity) {
                    @Override
                    protected void onHandleSuccess(Void bean, BaseResult data) {
                        mItem = item;
                        IosDialog iosDialog = new IosDialog(mActivity, "提示", "您确定要接单吗?", "取消", "确定", false);
                        iosDialog.SetClickListener(WaitingListFragment.this);
                        iosDialog.show();
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        super.onFail(code, message);
                        if ("E005004".equals(code)) {
                            GetFindCasesServlet();
                        }
                    }
                });
                break;
        }
    }


    /**
     * 获取当前GPS经纬度, 包括抢单
     */
    private class GpsLocationAndUpLoadListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                // The client is stopped and the listener removed on the first non-null fix, so the
                // grab is sent only once per confirmation.
                mLocationClient.stop();
                mLocationClient.unRegisterLocationListener(mLocationListener);
                // A latitude or longitude equal to Double.MIN_VALUE is treated as no fix, and null
                // is passed so GetOrderServce falls back to the saved coordinates.
                boolean valid = location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE;
                GetOrderServce(valid ? location : null);
            }
        }
    }

    /**
     * Builds the grab request for mItem. Coordinates come from the live fix when there is one,
     * otherwise from the saved preferences, and the saved ones are sent only when both are
     * non-zero. Unlike the distance check, a saved (0, 116.4) here sends no coordinates at all.
     */
    private void GetOrderServce(BDLocation location) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mItem.getOrderNo());//订单号
        map.put("promisedArrivalTime", "45");
        if (location != null) {
            map.put("longitude", "" + location.getLongitude());//经度
            map.put("latitude", "" + location.getLatitude());//纬度
        } else {
            double latitude = mPreferencesManager.get("latitude", 0.0);
            double longitude = mPreferencesManager.get("longitude", 0.0);
            if (latitude != 0 && longitude != 0) {
                map.put("longitude", "" + longitude);//经度
                map.put("latitude", "" + latitude);//纬度
            }
        }

        HttpInfo.GrabOrderServlet(this, mActivity, map, new BaseObserver<Void>(mActivity) {
            @SuppressLint("CheckResult")
            @Override
            protected void onHandleSuccess(Void aVoid, BaseResult data) {
                // On success the recorder is started, task_status is set to true and a
                // GpsRxBusBean is posted on the bus, all before leaving for the next screen.
                AudioManagerUpLoadByTime.getInstance(mActivity).StartRecord();
                SPUtils.setParam(mActivity, "task_status", true);
                RxBus.getInstance().post(new GpsRxBusBean(2));
                //任务类型为检车，跳转到检车
                if ("3".equals(mItem.getServiceTypeId())) {
                    Intent mIntent = new Intent(mActivity, SurveyDetainActivity.class);
                    mIntent.putExtra("orderNo", mItem.getOrderNo());
                    mIntent.putExtra("caseNo", mItem.getCaseNo());
                    mIntent.putExtra("step", "接单成功");
                    startActivity(mIntent);
                } else {
                    Intent mIntent = new Intent(mActivity, TaskDetailActivity.class);
                    mIntent.putExtra("orderNo", mItem.getOrderNo());//订单编号
                    mIntent.putExtra("caseNo", mItem.getCaseNo());//案件号
                    mIntent.putExtra("destina", mItem.getDestination());
                    mIntent.putExtra("phone", mItem.getCustomerPhone());
                    mIntent.putExtra("plantNo", mItem.getCustomerPlateNo());
                    mIntent.putExtra("servicetypeid", mItem.getServiceTypeId());
                    mIntent.putExtra("service", "" + mItem.getServiceId());
                    mIntent.putExtra("IsShow", "显示");
                    mIntent.putExtra("step", "到达");
                    startActivity(mIntent);
                }
            }
        });


    }

    /**
     * Turns list mode off: isShow goes false so loading stops, the list is hidden and the stub
     * layout is shown.
     */
    public void NoStart() {
        isShow = false;
        if (mHomeWatingRecy == null && view != null) {
            mHomeWatingRecy = (RecyclerView) view.findViewById(R.id.home_wating_recy);
        }
        if (mHomeWatingRecy != null) {
            mHomeWatingRecy.setVisibility(View.GONE);
        }

        // A ViewStub is removed from its parent once inflated, so the parent check keeps the stub
        // from being inflated twice.
        if (mNoStartJiecheViewstub != null && mNoStartJiecheViewstub.getParent() != null) {
            mNoStartJiecheViewstub.inflate();
            no_start_jieche = (LinearLayout) view.findViewById(R.id.no_start_jieche);
            start_jiedan = (Button) view.findViewById(R.id.start_jiedan);
            if (start_jiedan != null) {
                start_jiedan.setOnClickListener(this);
            }
        }
        // On later calls the stub is already inflated, so the layout is looked up directly from
        // the root.
        if (no_start_jieche == null) {
            no_start_jieche = (LinearLayout) view.findViewById(R.id.no_start_jieche);
        }
        if (no_start_jieche != null)
            if (no_start_jieche.getVisibility() == View.GONE) {
                no_start_jieche.setVisibility(View.VISIBLE);
            }

    }


    /**
     * Turns list mode back on and reloads the marquee and the cases when the fragment is visible;
     * the daily summary is not fetched again here.
     */
    public void Start() {
        isShow = true;
        if (mHomeWatingRecy.getVisibility() == View.GONE) {
            mHomeWatingRecy.setVisibility(View.VISIBLE);
            if (no_start_jieche != null) {
                no_start_jieche.setVisibility(View.GONE);
            }
        }
        if (getUserVisibleHint()) {
            GetRedTextData();
            GetFindCasesServlet();
        }
    }

    @Override
    public void onClick(View v) {
        // Registered only on the start button inside the stub layout, so the host is cast to
        // HomeActivity to start the task.
        HomeActivity activity = (HomeActivity) mActivity;
        activity.StartTask();
    }

    private LocationClient mLocationClient;
    /**
     * A single listener instance is reused across initGps calls, so the unregister in
     * onReceiveLocation removes the same object that was registered.
     */
    private GpsLocationAndUpLoadListener mLocationListener = new GpsLocationAndUpLoadListener();

    @Override
    public void cancel() {

    }

    @Override
    public void comfirm() {
        // Confirmation only starts the location request; the grab itself is sent from the location
        // listener once a fix arrives.
        initGps();
    }

    /**
     * 初始化定位
     */
    private void initGps() {
        // Any earlier client is stopped before a new one is made, so only one location request
        // runs at a time.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        mLocationClient = new LocationClient(context);
        mLocationClient.registerLocationListener(mLocationListener);
        LocationClientOption option = new LocationClientOption();
        // bd09ll coordinates match the Baidu LatLng values that the rest of this class works with.
        option.setCoorType("bd09ll");
        option.setIsNeedLocationPoiList(false);
        option.setNeedDeviceDirect(false);
        option.setOpenGps(true);
        option.setIsNeedAltitude(false);
        option.setIsNeedAddress(false);
        option.setServiceName("示例应用节点定位");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // A scan span of 0 asks for a single location instead of periodic updates, which matches
        // the stop in the listener.
        option.setScanSpan(0);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

}
