/*
 * Shows one assistance order to the driver: customer and vehicle details in a bottom sheet over a
 * Baidu map, with a driving route from the driver's live location to the order's coordinates.
 * Order data comes either from a bean passed in the arguments or from a server fetch by order
 * number, and both paths end in ShowData, which stores the target coordinates and requests a
 * route. Location fixes and map loading also request a route, and MyRoutePlanListener draws the
 * result. Button handlers start turn-by-turn navigation, book an arrival time, call the customer
 * and confirm arrival. Arrival confirmation goes straight to the server, through plate recognition
 * or through an SMS or voice code. After each server update the hosting TaskDetailActivity's
 * public fields and step are changed, so this fragment only works inside that activity.
 */
package com.zendanor.app.driver.ui.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.impl.BaiduNaviManager;
import com.google.gson.Gson;
import com.zendanor.app.driver.DaoSession;
import com.zendanor.app.driver.LoginBeanDao;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.base.BaseFragment;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.bean.CallPhoneBean;
import com.zendanor.app.driver.bean.FindCasesServletBean;
import com.zendanor.app.driver.bean.LoginBean;
import com.zendanor.app.driver.bean.Order;
import com.zendanor.app.driver.data.CaseStatusBean;
import com.zendanor.app.driver.data.CaseStatusManger;
import com.zendanor.app.driver.data.OrderManager;
import com.zendanor.app.driver.http.BaseNoNoticeObserver;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.ui.Activity.CarNaviActivity;
import com.zendanor.app.driver.ui.Activity.ChooseTimeActivity;
import com.zendanor.app.driver.ui.Activity.PlantRecognitionActivity;
import com.zendanor.app.driver.ui.Activity.TaskDetailActivity;
import com.zendanor.app.driver.ui.dialog.ActivateDialog;
import com.zendanor.app.driver.ui.dialog.BottomIosDialog;
import com.zendanor.app.driver.ui.dialog.CallPhoneBottomDialog;
import com.zendanor.app.driver.ui.dialog.CodeInputDialog;
import com.zendanor.app.driver.ui.dialog.PaZlMemoDialog;
import com.zendanor.app.driver.utils.PreferencesTools;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.TimeUtils;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.utils.WeiboDialogUtils;
import com.zendanor.app.driver.utils.permiss.RxPermissions;
import com.zendanor.app.driver.weight.AutoScrollView;
import com.zendanor.app.driver.weight.CountDownTimerUtils;
import com.zendanor.app.driver.weight.DrivingRouteOverlay;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view fields are bound by ButterKnife from task_order_fragment_layout, so each one is usable
 * only while the fragment's view exists. CloseData nulls the map objects when the view is
 * destroyed, and the listeners check those nulls and stop early. Implementing
 * CallPhoneBottomDialog.ResultListener lets the masked-number call dialog report back through
 * result().
 */
public class OrderFragment extends BaseFragment implements CallPhoneBottomDialog.ResultListener {
        /**
         * Both listeners are created with the fragment and registered in LayoutInitView, one with
         * the location client and one with the route search. Being inner classes, they read and
         * write this fragment's location and map fields directly.
         */
        public MyLocationListenner myListener = new MyLocationListenner();
        public MyRoutePlanListener myRoutListener = new MyRoutePlanListener();
        @BindView(R.id.baidu_map)
        MapView mMapView;
        @BindView(R.id.task_detail_check)
        CheckBox mTaskDetailCheck;
        @BindView(R.id.task_detail_msg)
        TextView mTaskDetailMsg;
        @BindView(R.id.task_detail_car_color)
        TextView mTaskDetailCarColor;
        @BindView(R.id.task_detail_license_plate)
        TextView mTaskDetailLicensePlate;
        @BindView(R.id.task_detail_name)
        TextView mTaskDetailName;
        @BindView(R.id.task_detail_cust_from_content)
        TextView mTaskDetailCustFromContent;
        @BindView(R.id.aid_to_content)
        TextView mAidToContent;
        @BindView(R.id.relief_type_content)
        TextView mReliefTypeContent;
        @BindView(R.id.case_time_content)
        TextView mCaseTimeContent;
        @BindView(R.id.order_next)
        TextView mOrderNext;
        @BindView(R.id.go_here)
        TextView mGoHere;
        @BindView(R.id.linear_scroll)
        LinearLayout mlinear_scroll;
        @BindView(R.id.auto_scroll)
        AutoScrollView mAutoScroll;
        @BindView(R.id.aid_to)
        TextView mAidTo;
        @BindView(R.id.order_no_phone)
        TextView mOrderNoPhone;
        @BindView(R.id.task_detail_tell_phone)
        ImageView mTaskDetailTellPhone;
        @BindView(R.id.show_time)
        Chronometer mShowTime;
        @BindView(R.id.task_detail_isshow_check)
        CheckBox mTaskDetailIsshowCheck;
        @BindView(R.id.task_detail_head_portrait)
        ImageView mTaskDetailHeadPortrait;
        @BindView(R.id.no_gong_layout)
        RelativeLayout mNoGongLayout;
        @BindView(R.id.position_layout)
        LinearLayout mPositionLayout;
        @BindView(R.id.position_type)
        TextView mPositionType;
        @BindView(R.id.position_type_content)
        TextView mPositionTypeContent;
        @BindView(R.id.arriver_at_next)
        TextView mArriverAtNext;
        @BindView(R.id.relief_type)
        TextView mReliefType;
        /**
         * Cleared by the first fix, after which the map is no longer recentred until the view is
         * made again.
         */
        boolean isFirstLoc = true;
        private LocationClient mLocClient;
        private BDLocation mBDLocation;
        /**
         * Bean read from the "data" argument when the fragment is not given both an order number
         * and a case number. Most handlers use mOrder first and fall back to this bean only when
         * mOrder is null.
         */
        private FindCasesServletBean mData;
        /**
         * Route target, copied from whichever bean ShowData last displayed. SearchButtonProcess
         * treats a zero in either coordinate as "not known yet" and plans nothing.
         */
        private double mLongitude;
        private double mLatitude;
        private BaiduMap mBaiduMap;
        private RoutePlanSearch mMSearch;
        /**
         * First line of the most recent successful driving search, kept together with
         * routeOverlay, the overlay that drew it.
         */
        private DrivingRouteLine route;
        private DrivingRouteOverlay routeOverlay;
        /**
         * The previous and the new position of the last location change that moved the driver. The
         * location listener uses them to measure how far the driver moved before it plans the
         * route again.
         */
        private LatLng mOldposition;
        private LatLng mNewposition;
        private BottomSheetBehavior mBehavior;
        /**
         * Navigation destination and its address text, recomputed from mOrder or mData each time
         * the driver asks for navigation.
         */
        private LatLng deslatLng;
        private String desposition;
        /**
         * Order returned by the server. Besides display, it decides the terminal marker icon, and
         * saveTaskArrived does nothing while it is null. So when the fragment was opened with only
         * a bean, arrival can be saved only after GetOrderInfo has filled this field.
         */
        private Order mOrder;
        private OrderManager mOrderManager;
        /**
         * Taken from the "orderNo" argument in LayoutInitView, and overwritten from mData after an
         * arrival time is chosen. Every server request and call record is keyed by it.
         */
        private String mOrderNo;
        private MyLocationData locData;
        private PreferencesTools mPreferencesManager;
        private CodeInputDialog mCodeInputDialog;
        /**
         * Parameters of the arrival-code request. They are built on the first SendCodePhone call
         * and reused after that, so they keep the order number that was current at that first
         * call.
         */
        private Map<String, String> mMap;
        /**
         * Copied from the server order in ShowData(Order). A value of 1 means arrival must be
         * confirmed by plate recognition or a code. It stays 0 when only the argument bean has
         * been shown.
         */
        private int mArriveConfirmFlg;
        private RxPermissions mRxPermissions;
        private BottomIosDialog mBottomIosDialog;
        /**
         * Seconds shown by the chronometer. The count starts from the order's time string and
         * grows by one on each tick.
         */
        private long mTime;
        private Intent mIntent;
        private String mCaseNo;
        /**
         * Created on first use wherever a case status is saved, so any of those paths may be the
         * first to create it.
         */
        private CaseStatusManger mStatusManger;
        /**
         * Reports whether a directory named after the package exists under /data/data. Nothing
         * else in this fragment calls it.
         */
        public boolean isPackageInstalled(String packageName) {
                return new File("/data/data/" + packageName).exists();
        }
        /**
         * Chooses the data source. With both numbers present, the full order is fetched from the
         * server. Otherwise the serialized bean from the arguments is shown right away. This
         * relies on LayoutInitView having already read the numbers from the arguments and created
         * mBaiduMap.
         */
        @Override
        protected void LoadData() {
                if (!TextUtils.isEmpty(mOrderNo) && !TextUtils.isEmpty(mCaseNo)) {
                        GetOrderInfo();
                } else {
                        // A missing "data" argument leaves mData null; ShowData then does nothing
                        // and no route is planned.
                        mData = (FindCasesServletBean) getArguments().getSerializable("data");
                        ShowData(mData);
                        // Only service type "1" keeps a local case-status record. The old record
                        // is deleted before the new one is saved, so that order has at most one
                        // local entry.
                        if (mData != null && "1".equals(mData.getServiceTypeId())) {
                                if (mStatusManger == null) {
                                        mStatusManger = new CaseStatusManger();
                                }
                                mStatusManger.DeteleOrder(mOrderNo);
                                CaseStatusBean statusBean = new CaseStatusBean();
                                statusBean.setOrderNo(mData.getOrderNo());
                                statusBean.setCaseStatus(mData.getCaseStatus());
                                mStatusManger.SaveOrder(statusBean);
                        }
                }
                // The route is requested again once the map has loaded, because a route drawn
                // before then may not show. SearchButtonProcess still returns early unless a
                // location fix and the target are both known.
                mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
                        @Override
                        public void onMapLoaded() {
                                SearchButtonProcess();
                        }
                });
        }
        /**
         * Fills the bottom sheet from the argument bean, then stores its coordinates and requests
         * a route. Unlike the Order overload, it uses the view fields without null checks, sets no
         * arrival flag and starts no chronometer.
         */
        private void ShowData(FindCasesServletBean bean) {
                if (bean != null) {
                        // An empty memo unchecks the memo toggle, which hides the memo panel
                        // through IsShow. A non-empty memo is shown and scrolls on its own only
                        // when it is longer than three lines.
                        if (TextUtils.isEmpty(bean.getMemo())) {
                                mTaskDetailIsshowCheck.setChecked(false);
                        } else {
                                mTaskDetailMsg.setText(bean.getMemo());
                                // getLineCount reflects the TextView's last layout and returns 0
                                // before one exists, so on a freshly made view a long memo can be
                                // measured as zero lines and left without auto-scroll.
                                int mLineCount = mTaskDetailMsg.getLineCount();
                                if (mLineCount > 3) {
                                        mAutoScroll.setAutoToScroll(true);
                                        mAutoScroll.setFistTimeScroll(2000);
                                        mAutoScroll.setScrollRate(50);
                                        mAutoScroll.setScrollLoop(true);
                                } else {
                                        mAutoScroll.setAutoToScroll(false);
                                }
                        }
                        mPositionTypeContent.setText(bean.getLocationType());
                        // Joins colour and type with a middle dot, dropping any part that is
                        // empty. Colour "白" with type "SUV" gives "白·SUV", an empty colour gives
                        // "SUV", and an empty type gives "白·".
                        mTaskDetailCarColor.setText((TextUtils.isEmpty(bean.getCustomerCarColor()) ? "" : bean.getCustomerCarColor() + "·") + (TextUtils.isEmpty(bean.getCustomerCarType()) ? ""
                                : bean.getCustomerCarType()));
                        mTaskDetailLicensePlate.setText(bean.getCustomerPlateNo());
                        mTaskDetailName.setText(bean.getCustomerName());
                        mTaskDetailCustFromContent.setText(bean.getCustomerSource());
                        mAidToContent.setText(bean.getHelpAddress());
                        mReliefTypeContent.setText(bean.getServiceContent());
                        mCaseTimeContent.setText(bean.getCaseNo());
                        // Channel "721" relabels the address rows and shows the destination
                        // instead of the location type. Without a destination, both destination
                        // views are hidden.
                        if ("721".equals(bean.getChannelId())) {
                                mAidTo.setText("驳运起始地:");
                                mPositionType.setText("目的地:");
                                if (!TextUtils.isEmpty(bean.getDestination())) {
                                        mPositionTypeContent.setText(bean.getDestination());
                                } else {
                                        mPositionType.setVisibility(View.GONE);
                                        mPositionTypeContent.setVisibility(View.GONE);
                                        // When the position row is hidden, the relief-type label
                                        // is anchored directly below the help address so it does
                                        // not keep a rule pointing at the hidden view.
                                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mReliefType.getLayoutParams();
                                        layoutParams.addRule(RelativeLayout.BELOW, R.id.aid_to_content);
                                        mReliefType.setLayoutParams(layoutParams);
                                }
                        } else {
                                mPositionType.setText("位置类型:");
                        }
                        // The coordinates are stored before the route request, because
                        // SearchButtonProcess reads the fields rather than taking parameters.
                        mLongitude = bean.getLongitude();
                        mLatitude = bean.getLatitude();
                        SearchButtonProcess();
                }
        }
        /**
         * Fetches the full order by mOrderNo. On success it saves it locally and copies its flags
         * into TaskDetailActivity for the activity's other steps. It then sets mOrder and redraws
         * through ShowData(Order), which also plans the route. The request is tied to this
         * fragment through the first argument.
         */
        private void GetOrderInfo() {
                Map<String, String> map = new HashMap<>();
                map.put("orderNo", mOrderNo);
                HttpInfo.GetOrderInfoServlet(this, mActivity, map, new BaseObserver<Order>(mActivity) {
                        @Override
                        protected void onHandleSuccess(Order mOrder, BaseResult data) {
                                // Both the wrapped item and the converted order must be present;
                                // otherwise nothing is saved or shown.
                                if (data.getItem() == null || mOrder == null) {
                                        return;
                                }
                                // The order is saved through the activity's OrderManager (or a new
                                // one) before any UI work, so other screens read the fresh copy.
                                mOrderManager.SaveOrder(mOrder);
                                if ("1".equals(mOrder.getServiceTypeId())) {
                                        if (mStatusManger == null) {
                                                mStatusManger = new CaseStatusManger();
                                        }
                                        mStatusManger.DeteleOrder(mOrderNo);
                                        CaseStatusBean statusBean = new CaseStatusBean();
                                        statusBean.setOrderNo(mOrder.getOrderNo());
                                        statusBean.setCaseStatus(mOrder.getCaseStatus());
                                        mStatusManger.SaveOrder(statusBean);
                                }
                                // The cast assumes the host is always TaskDetailActivity. These
                                // public fields are what that activity reads for its menus, phone
                                // masking and later steps.
                                TaskDetailActivity bean = (TaskDetailActivity) mActivity;
                                bean.ServiceId = mOrder.getServiceId() + "";
                                bean.mServicetypeid = mOrder.getServiceTypeId();
                                bean.mDestina = mOrder.getDestination();
                                bean.mCasestatus = mOrder.getCaseStatus();
                                bean.mNniwayFalg = mOrder.getUniwayFalg();
                                bean.mHidePhoneFlg = mOrder.getHidePhoneFlg();
                                bean.mSecretPhone = mOrder.getSecretPhoneFlg();
                                bean.mChannId = mOrder.getChannelId();
                                bean.mMemo = mOrder.getMemo();
                                bean.memoList = mOrder.getMemoList();
                                // The fragment's mOrder field is set only here, after the activity
                                // fields, because the parameter of the same name shadows it inside
                                // this callback.
                                OrderFragment.this.mOrder = mOrder;
                                ShowData(mOrder);
                        }
                });
        }
        //计算两个点之间的路线
        private void SearchButtonProcess() {
                // Route planning needs a current fix, a live map view and non-zero target
                // coordinates. A target at exactly zero latitude or longitude is therefore never
                // routed.
                if (mBDLocation == null || mMapView == null || mLongitude == 0 || mLatitude == 0) {
                        return;
                }
                // Clearing the map removes the previous route overlay and any fallback marker
                // before the new search result is drawn.
                mBaiduMap.clear();
                PlanNode start = PlanNode.withLocation(new LatLng(mBDLocation.getLatitude(), mBDLocation.getLongitude()));
                PlanNode end = PlanNode.withLocation(new LatLng(mLatitude, mLongitude));
                // The search is asynchronous and uses a distance-first driving policy. Its result
                // arrives in MyRoutePlanListener.onGetDrivingRouteResult, which draws the first
                // route line.
                mMSearch.drivingSearch(new DrivingRoutePlanOption().policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST).from(start).to(end));
        }
        /**
         * Fills the bottom sheet from a server order. It also records the arrival-confirmation
         * flag, starts an elapsed-time display and applies service-type relabelling. Most view
         * fields are null-checked before use, while mAutoScroll, mShowTime, mPositionLayout and,
         * in the service-type branch, mAidTo are not.
         */
        private void ShowData(Order data) {
                // Stored first so that the arrival button follows this order's confirmation rule
                // even if a later step throws.
                mArriveConfirmFlg = data.getArriveConfirmFlg();
                if (TextUtils.isEmpty(data.getMemo())) {
                        if (mTaskDetailIsshowCheck != null) {
                                mTaskDetailIsshowCheck.setChecked(false);
                        }
                } else {
                        if (mTaskDetailMsg != null) {
                                mTaskDetailMsg.setText(data.getMemo());
                                int mLineCount = mTaskDetailMsg.getLineCount();
                                if (mLineCount > 3) {
                                        mAutoScroll.setAutoToScroll(true);
                                        mAutoScroll.setFistTimeScroll(2000);
                                        mAutoScroll.setScrollRate(50);
                                        mAutoScroll.setScrollLoop(true);
                                } else {
                                        mAutoScroll.setAutoToScroll(false);
                                }
                        }
                }
                if (mPositionTypeContent != null) {
                        mPositionTypeContent.setText(data.getLocationType());
                }
                if (mTaskDetailCarColor != null) {
                        mTaskDetailCarColor.setText((TextUtils.isEmpty(data.getCustomerCarColor()) ? "" : data.getCustomerCarColor() + "·") + (TextUtils.isEmpty(data.getCustomerCarType()) ? ""
                                : data.getCustomerCarType()));
                }
                if (mTaskDetailLicensePlate != null) {
                        mTaskDetailLicensePlate.setText(data.getCustomerPlateNo());
                }
                if (mTaskDetailName != null) {
                        mTaskDetailName.setText(data.getCustomerName());
                }
                if (mTaskDetailCustFromContent != null) {
                        mTaskDetailCustFromContent.setText(data.getCustomerSource());
                }
                if (mAidToContent != null) {
                        mAidToContent.setText(data.getHelpAddress());
                }
                if (mReliefTypeContent != null) {
                        mReliefTypeContent.setText(data.getServiceContent());
                }
                if (mCaseTimeContent != null) {
                        mCaseTimeContent.setText(data.getCaseNo());
                }
                if ("721".equals(data.getChannelId())) {
                        if (mAidTo != null) {
                                mAidTo.setText("驳运起始地:");
                        }
                        if (mPositionType != null) {
                                mPositionType.setText("目的地:");
                        }
                        if (!TextUtils.isEmpty(data.getDestination())) {
                                if (mPositionTypeContent != null) {
                                        mPositionTypeContent.setText(data.getDestination());
                                }
                        } else {
                                mPositionLayout.setVisibility(View.GONE);
                        }
                } else {
                        if (mPositionType != null) {
                                mPositionType.setText("位置类型:");
                        }
                }
                // The order time is parsed as a whole number of seconds. A value that is not a
                // plain long is swallowed by the catch, which leaves the chronometer visible with
                // its earlier text and not started.
                if (!TextUtils.isEmpty(data.getOrderTime())) {
                        try {
                                mShowTime.setVisibility(View.VISIBLE);
                                String orderTime = data.getOrderTime();
                                mTime = Long.parseLong(orderTime);
                                mShowTime.setText(FormatTime(mTime));
                                // Chronometer ticks come about once a second, and each one adds a
                                // second and re-renders as hours:minutes:seconds. The
                                // Chronometer's own base-time text is replaced on every tick.
                                mShowTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                                        @Override
                                        public void onChronometerTick(Chronometer chronometer) {
                                                mTime = mTime + 1;
                                                mShowTime.setText(FormatTime(mTime));
                                        }
                                });
                                mShowTime.start();
                        } catch (Exception i) {
                        }
                }
                // Service type "11" relabels the two address rows as loading and unloading points.
                // It runs after the channel "721" labels, so its labels win when both apply.
                if ("11".equals(data.getServiceTypeId())) {
                        mAidTo.setText("装车点:");
                        mPositionType.setText("卸车点:");
                        if (!TextUtils.isEmpty(data.getDestination())) {
                                if (mPositionTypeContent != null) {
                                        mPositionTypeContent.setText(data.getDestination());
                                }
                        }
                }
                // The Order coordinates replace whatever the argument bean set, so the route
                // follows the server's data once it arrives.
                mLongitude = data.getLongitude();
                mLatitude = data.getLatitude();
                SearchButtonProcess();
        }
        /**
         * Turns a count of seconds into zero-padded hours, minutes and seconds. For example, 3725
         * gives hours 3725/3600 = 1 → "01", minutes (3725 % 3600)/60 = 2 → "02" and seconds 125 %
         * 60 = 5 → "05", so the result is "01:02:05".
         */
        public String FormatTime(long time) {
                String h = "";
                String m = "";
                String s = "";
                // Padding applies only to values below 10. Hours are not capped, so 360000 seconds
                // gives "100:00:00".
                if (time / 3600 > 9) {
                        h = time / 3600 + "";
                } else {
                        h = 0 + "" + time / 3600;
                }
                if (time % 3600 / 60 > 9) {
                        m = time % 3600 / 60 + "";
                } else {
                        m = 0 + "" + time % 3600 / 60;
                }
                if (time % 3600 % 60 > 9) {
                        s = time % 3600 % 60 + "";
                } else {
                        s = 0 + "" + time % 3600 % 60;
                }
                return h + ":" + m + ":" + s;
        }
        /**
         * Sets up the bottom sheet, map, location client, route search and navigation engine, and
         * reads the order and case numbers from the arguments. LoadData depends on these fields,
         * mBaiduMap and mMSearch in particular, being ready.
         */
        @Override
        protected void LayoutInitView(View view) {
                mRxPermissions = new RxPermissions(mActivity);
                TaskDetailActivity bean = (TaskDetailActivity) mActivity;
                // The activity's OrderManager is reused when it has one, so orders saved here go
                // through the same manager the activity uses.
                mOrderManager = bean.GetOrderManager();
                if (mOrderManager == null) {
                        mOrderManager = new OrderManager();
                }
                mPreferencesManager = new PreferencesTools(mActivity);
                mMapView.showZoomControls(false);
                mMapView.showScaleControl(false);
                // The map view's child at index 1 is hidden only when it is an ImageView. The
                // index is fixed, so this depends on the child order inside MapView.
                View child = mMapView.getChildAt(1);
                if (child != null && child instanceof ImageView) {
                        child.setVisibility(View.INVISIBLE);
                }
                mBaiduMap = mMapView.getMap();
                mBehavior = BottomSheetBehavior.from(mlinear_scroll);
                // The sheet starts expanded with its toggle checked, which matches the 294 dp
                // bottom padding set on the map below.
                mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                if (mTaskDetailCheck != null) {
                        mTaskDetailCheck.setChecked(true);
                }
                // Bottom padding keeps map content such as the zoomed route clear of the sheet:
                // 294 dp while the sheet is expanded and 140 dp when it is collapsed or hidden.
                mMapView.setPadding(0, 0, 0, UiUtils.dip2px(mActivity, 294));
                mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                                // Keeps the toggle checkbox and the map padding in step with the
                                // sheet. Re-arming flag on expand lets the next map touch collapse
                                // the sheet again.
                                switch (newState) {
                                case BottomSheetBehavior.STATE_EXPANDED:
                                        flag = true;
                                        if (mTaskDetailCheck != null) {
                                                mTaskDetailCheck.setChecked(true);
                                        }
                                        mMapView.setPadding(0, 0, 0, UiUtils.dip2px(mActivity, 294));
                                        break;
                                case BottomSheetBehavior.STATE_COLLAPSED:
                                case BottomSheetBehavior.STATE_HIDDEN:
                                        if (mTaskDetailCheck != null) {
                                                mTaskDetailCheck.setChecked(false);
                                        }
                                        mMapView.setPadding(0, 0, 0, UiUtils.dip2px(mActivity, 140));
                                        break;
                                }
                        }
                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        }
                });
                // The first touch on the map while the sheet is expanded collapses it. Clearing
                // flag stops later touches from asking again until the sheet is expanded once
                // more.
                mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
                        @Override
                        public void onTouch(MotionEvent motionEvent) {
                                // A hideable sheet is left alone on touch.
                                if (!flag || mBehavior.isHideable()) {
                                        return;
                                }
                                flag = false;
                                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                });
                mBaiduMap.setMyLocationEnabled(true);
                mLocClient = new LocationClient(mActivity);
                mLocClient.registerLocationListener(myListener);
                // NORMAL mode with direction shown, and a null icon for the default location
                // marker; the map does not follow the driver.
                mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.overlook(0);
                // Sets a flat overlook before any fix arrives. The first fix later centres the map
                // on the driver.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                mBaiduMap.setBuildingsEnabled(true);
                mBaiduMap.setCompassEnable(false);
                mBaiduMap.setTrafficEnabled(false);
                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                LocationClientOption option = new LocationClientOption();
                option.setOpenGps(true);
                // bd09ll coordinates match what the map and DistanceUtil use, so fixes and order
                // coordinates are compared in the same system.
                option.setCoorType("bd09ll");
                option.setIsNeedLocationDescribe(true);
                option.setIsNeedLocationPoiList(false);
                option.setNeedDeviceDirect(true);
                option.setIsNeedAltitude(false);
                option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                // The scan span asks for a fix every 1000 ms. Address lookup is enabled because
                // routeplanToNavi reads the fix's address as the start point's name.
                option.setScanSpan(1000);
                option.setIsNeedAddress(true);
                mLocClient.setLocOption(option);
                mLocClient.start();
                // The search listener is attached before any request can be made, because
                // SearchButtonProcess may run as soon as LoadData shows data.
                mMSearch = RoutePlanSearch.newInstance();
                mMSearch.setOnGetRoutePlanResultListener(myRoutListener);
                Bundle arguments = getArguments();
                String step = arguments.getString("Step");
                mOrderNo = arguments.getString("orderNo");
                mCaseNo = arguments.getString("caseNo");
                // When the arguments say the order is already at the arrival step, the arrival
                // button replaces the booking buttons from the start.
                if (!TextUtils.isEmpty(step) && "到达".equals(step)) {
                        SetShowArrive();
                }
                // The navigation engine is initialised early without starting a route. The route
                // starts only from InitBaiduMap after a button press, or from onAuthResult when
                // re-initialised with true.
                BaiDuNavinit(false);
        }
        @Override
        protected int GetLayoutId() {
                return R.layout.task_order_fragment_layout;
        }
        /**
         * Baidu's MapView must get the fragment's resume and pause calls to manage its rendering.
         */
        @Override
        public void onResume() {
                mMapView.onResume();
                super.onResume();
        }
        @Override
        public void onPause() {
                mMapView.onPause();
                super.onPause();
        }
        /**
         * Releases the map, location and search objects before the view goes away, and stops the
         * memo auto-scroll.
         */
        @Override
        public void onDestroyView() {
                CloseData();
                if (mAutoScroll != null)
                        mAutoScroll.setAutoToScroll(false);
                super.onDestroyView();
        }
        /**
         * Frees SDK resources and nulls every map-related field. Listeners that fire late then
         * find mMapView or mBaiduMap null and return early.
         */
        private void CloseData() {
                mBDLocation = null;
                // Resetting the first-fix flag makes a recreated view centre on the driver again.
                isFirstLoc = true;
                if (mMSearch != null) {
                        mMSearch.destroy();
                }
                // The search object is destroyed and nulled. LayoutInitView must create a new one
                // before SearchButtonProcess is called again, or the next route request would
                // dereference null.
                mMSearch = null;
                if (mLocClient != null) {
                        mLocClient.stop();
                }
                mLocClient = null;
                if (mBaiduMap != null) {
                        mBaiduMap.setMyLocationEnabled(false);
                }
                mBaiduMap = null;
                if (mMapView != null) {
                        mMapView.onDestroy();
                }
                // With mMapView null, onReceiveLocation ignores further fixes until LayoutInitView
                // binds a new view.
                mMapView = null;
                if (mShowTime != null) {
                        mShowTime.stop();
                }
                mOldposition = null;
                mNewposition = null;
        }
        /**
         * Switches the action row to the arrival state: the arrival button and direct phone icon
         * are shown, and both booking buttons are hidden.
         */
        private void SetShowArrive() {
                mArriverAtNext.setVisibility(View.VISIBLE);
                mOrderNext.setVisibility(View.GONE);
                mOrderNoPhone.setVisibility(View.GONE);
                mTaskDetailTellPhone.setVisibility(View.VISIBLE);
        }
        /**
         * Handles each location fix: updates the driver's marker, plans the route again when the
         * driver has moved more than 5 metres, and on the first fix centres the map at zoom 12.
         */
        public class MyLocationListenner extends BDAbstractLocationListener {
                @Override
                public void onReceiveLocation(BDLocation location) {
                        if (location == null || mMapView == null) {
                                return;
                        }
                        // No comparison is made while there is no previous fix, so the first fix
                        // plans its route only through the isFirstLoc branch below.
                        if (mBDLocation != null) {
                                // Coordinates are compared exactly, so any change counts as a
                                // move, but only a move longer than 5 metres triggers a new
                                // search. For example, a 3 m jitter updates the marker without a
                                // new route.
                                if (mBDLocation.getLatitude() != location.getLatitude() || mBDLocation.getLongitude() != location.getLongitude()) {
                                        mOldposition = new LatLng(mBDLocation.getLatitude(), mBDLocation.getLongitude());
                                        mNewposition = new LatLng(location.getLatitude(), location.getLongitude());
                                        // The new fix is stored before planning so that
                                        // SearchButtonProcess starts the route from the new
                                        // position.
                                        mBDLocation = location;
                                        double mDistances = DistanceUtil.getDistance(mOldposition, mNewposition);
                                        if (mDistances > 5) {
                                                SearchButtonProcess();
                                        }
                                }
                        }
                        mBDLocation = location;
                        locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(location.getDirection())
                                        .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
                        // The location data includes the fix's radius as accuracy and its
                        // direction, so the marker shows heading and an accuracy circle.
                        mBaiduMap.setMyLocationData(locData);
                        if (isFirstLoc) {
                                isFirstLoc = false;
                                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                                MapStatus.Builder builder = new MapStatus.Builder();
                                builder.zoom(12.0f).target(ll);
                                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                                SearchButtonProcess();
                        }
                }
        }
        /**
         * Receives route search results. Only driving results are requested, so every other
         * callback is left empty.
         */
        public class MyRoutePlanListener implements OnGetRoutePlanResultListener {
                @Override
                public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
                }
                @Override
                public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
                }
                @Override
                public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
                }
                /**
                 * On failure it shows a toast and drops a destination marker so the target is
                 * still visible. On success it draws the first route line through
                 * MyDrivingRouteOverlay and zooms to fit it.
                 */
                @Override
                public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                        // A result that arrives after CloseData, or before any fix, is ignored.
                        if (mBaiduMap == null || mBDLocation == null) {
                                return;
                        }
                        // Any error other than NO_ERROR, or a null result, ends here after the
                        // toast and the destination marker.
                        if (drivingRouteResult == null || drivingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
                                UiUtils.makeText(mActivity, "抱歉，未找到结果");
                                LatLng ll = new LatLng(mLatitude, mLongitude);
                                BitmapDescriptor mBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.trip_self_bubble_point);
                                OverlayOptions overlayOptions = new MarkerOptions().position(ll).icon(mBitmapDescriptor);
                                mBaiduMap.addOverlay(overlayOptions);
                                return;
                        }
                        if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                                UiUtils.makeText(mActivity, "抱歉，未找到结果");
                                LatLng ll = new LatLng(mLatitude, mLongitude);
                                BitmapDescriptor mBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.trip_self_bubble_point);
                                OverlayOptions overlayOptions = new MarkerOptions().position(ll).icon(mBitmapDescriptor);
                                mBaiduMap.addOverlay(overlayOptions);
                                return;
                        }
                        if (drivingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
                                // Whether there are one or several route lines, the first one is
                                // drawn, stored in route and made the marker click listener.
                                if (drivingRouteResult.getRouteLines().size() > 1) {
                                        route = drivingRouteResult.getRouteLines().get(0);
                                        OrderFragment.MyDrivingRouteOverlay overlay = new OrderFragment.MyDrivingRouteOverlay(mBaiduMap);
                                        routeOverlay = overlay;
                                        mBaiduMap.setOnMarkerClickListener(overlay);
                                        overlay.setData(drivingRouteResult.getRouteLines().get(0));
                                        overlay.addToMap();
                                        overlay.zoomToSpan();
                                } else if (drivingRouteResult.getRouteLines().size() == 1) {
                                        route = drivingRouteResult.getRouteLines().get(0);
                                        OrderFragment.MyDrivingRouteOverlay overlay = new OrderFragment.MyDrivingRouteOverlay(mBaiduMap);
                                        routeOverlay = overlay;
                                        mBaiduMap.setOnMarkerClickListener(overlay);
                                        overlay.setData(drivingRouteResult.getRouteLines().get(0));
                                        overlay.addToMap();
                                        overlay.zoomToSpan();
                                } else {
                                        Log.d("route result", "结果数<0");
                                }
                        }
                }
                @Override
                public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
                }
                @Override
                public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
                }
        }
        /**
         * Route overlay with this app's start and end icons and line colour. The end icon depends
         * on the current order's channel.
         */
        private class MyDrivingRouteOverlay extends DrivingRouteOverlay {
                public MyDrivingRouteOverlay(BaiduMap baiduMap) {
                        super(baiduMap);
                }
                @Override
                public BitmapDescriptor getStartMarker() {
                        return BitmapDescriptorFactory.fromResource(R.drawable.trip_self_bubble_starpoint);
                }
                @Override
                public int getLineColor() {
                        return ContextCompat.getColor(mActivity, R.color.green_line_color);
                }
                /**
                 * Only mOrder is checked, so while the fragment shows just the argument bean the
                 * default end icon is used even for channel "721".
                 */
                @Override
                public BitmapDescriptor getTerminalMarker() {
                        if (mOrder != null && "721".equals(mOrder.getChannelId())) {
                                return BitmapDescriptorFactory
                                        .fromResource(R.drawable.pazl);
                        } else {
                                return BitmapDescriptorFactory
                                        .fromResource(R.drawable.trip_self_bubble_point);
                        }
                }
        }
        /**
         * The memo checkbox shows or hides the memo panel. INVISIBLE keeps its space in the
         * layout, so the views around it do not move.
         */
        @OnCheckedChanged(R.id.task_detail_isshow_check)
        public void IsShow(boolean isCheckd) {
                if (isCheckd) {
                        mNoGongLayout.setVisibility(View.VISIBLE);
                } else {
                        mNoGongLayout.setVisibility(View.INVISIBLE);
                }
        }
        /**
         * This flag is written by the bottom sheet callbacks and read by the map touch handler.
         */
        private boolean flag = true;
        /**
         * Written by onAuthResult in BaiDuNavinit and read by InitBaiduMap.
         */
        private boolean mNaviAuthOk = true;
        /**
         * Dispatches the bottom-sheet buttons. The permission subscriptions have their results
         * ignored on purpose, as the SuppressLint annotation notes.
         */
        @SuppressLint("CheckResult")
        @OnClick({R.id.task_detail_tell_phone, R.id.task_detail_check_content, R.id.go_here, R.id.order_next, R.id.order_no_phone, R.id.arriver_at_next})
        public void onViewClicked(View view) {
                switch (view.getId()) {
                case R.id.task_detail_tell_phone:
                        TaskDetailActivity activity = (TaskDetailActivity) mActivity;
                        // When the activity's secret-phone flag is 1, the call goes through
                        // CallPhoneBottomDialog, given the customer phone, the driver phone stored
                        // under "driver_phone" and the order number. The number the driver picks
                        // comes back through result().
                        if (activity.mSecretPhone == 1) {
                                String driver_phone = (String) SPUtils.getParam(mActivity, "driver_phone", "");
                                String phone;
                                if (mOrder != null) {
                                        phone = mOrder.getCustomerPhone();
                                        CallPhoneBottomDialog dialog = new CallPhoneBottomDialog(mActivity, phone, driver_phone, mOrderNo);
                                        dialog.SetResultListener(this);
                                        dialog.show();
                                } else if (mData != null) {
                                        phone = mData.getCustomerPhone();
                                        CallPhoneBottomDialog dialog = new CallPhoneBottomDialog(mActivity, phone, driver_phone, mOrderNo);
                                        dialog.SetResultListener(this);
                                        dialog.show();
                                }
                        } else {
                                // Direct call. The customer is dialled and a call record of one
                                // entry (number, current time, order number) is uploaded as a JSON
                                // array under "jsonArray". Nothing happens when the phone is
                                // empty.
                                if (mOrder != null) {
                                        String phone = mOrder.getCustomerPhone();
                                        if (!TextUtils.isEmpty(phone)) {
                                                UiUtils.call(mActivity, phone);
                                                List<CallPhoneBean> beanList = new ArrayList<>();
                                                CallPhoneBean bean = new CallPhoneBean();
                                                bean.setPhoneNumber(phone);
                                                bean.setTime(TimeUtils.getCurrentTimeInString());
                                                bean.setOrderNo(mOrderNo);
                                                beanList.add(bean);
                                                Gson gson = app.GetContextGson();
                                                String json = gson.toJson(beanList);
                                                HashMap<String, String> map = new HashMap<>();
                                                map.put("jsonArray", json);
                                                // The upload's success is ignored, and
                                                // BaseNoNoticeObserver is used so the driver is not
                                                // interrupted by the result.
                                                HttpInfo.UploadCallRecordsServlet(mActivity, map, new BaseNoNoticeObserver<Void>(mActivity) {
                                                        @Override
                                                        protected void onHandleSuccess(Void bean, BaseResult data) {
                                                        }
                                                });
                                        }
                                } else if (mData != null) {
                                        String phone = mData.getCustomerPhone();
                                        if (!TextUtils.isEmpty(phone)) {
                                                UiUtils.call(mActivity, phone);
                                                List<CallPhoneBean> beanList = new ArrayList<>();
                                                CallPhoneBean bean = new CallPhoneBean();
                                                bean.setPhoneNumber(phone);
                                                bean.setTime(TimeUtils.getCurrentTimeInString());
                                                bean.setOrderNo(mOrderNo);
                                                beanList.add(bean);
                                                Gson gson = app.GetContextGson();
                                                String json = gson.toJson(beanList);
                                                HashMap<String, String> map = new HashMap<>();
                                                map.put("jsonArray", json);
                                                HttpInfo.UploadCallRecordsServlet(mActivity, map, new BaseNoNoticeObserver<Void>(mActivity) {
                                                        @Override
                                                        protected void onHandleSuccess(Void bean, BaseResult data) {
                                                        }
                                                });
                                        }
                                }
                        }
                        break;
                case R.id.task_detail_check_content:
                        // The content row toggles the sheet according to the checkbox, which the
                        // sheet callback keeps in step with the sheet's real state.
                        if (mTaskDetailCheck.isChecked()) {
                                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        } else {
                                mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                        break;
                case R.id.go_here:
                        if (mRxPermissions == null) {
                                mRxPermissions = new RxPermissions(mActivity);
                        }
                        // Navigation needs both storage and fine location, and the consumer runs
                        // only its granted branch on true.
                        mRxPermissions
                                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
                                        .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                                if (aBoolean) {
                                                        if (mOrder != null) {
                                                                deslatLng = new LatLng(mOrder.getLatitude(), mOrder.getLongitude());
                                                                desposition = mOrder.getHelpAddress();
                                                        } else if (mData != null) {
                                                                deslatLng = new LatLng(mData.getLatitude(), mData.getLongitude());
                                                                desposition = mData.getHelpAddress();
                                                        }
                                                        // Navigation starts only when a destination, a
                                                        // current fix and a non-empty address exist.
                                                        // routeplanToNavi dereferences the fix and the
                                                        // destination without checking them.
                                                        if (deslatLng != null &&
                                                                mBDLocation != null &&
                                                                !TextUtils.isEmpty(desposition)) {
                                                                InitBaiduMap();
                                                        }
                                                }
                                        }
                                });
                        break;
                // Opens the arrival-time picker with request code 101 and at the same time dials
                // the customer if a phone is known. onActivityResult moves on when the picker
                // returns 102.
                case R.id.order_next:
                        String phone_number;
                        if (mOrder != null) {
                                mIntent = new Intent(mActivity, ChooseTimeActivity.class);
                                mIntent.putExtra("OrderNo", mOrder.getOrderNo());
                                mIntent.putExtra("CaseNo", mOrder.getCaseNo());
                                startActivityForResult(mIntent, 101);
                                phone_number = mOrder.getCustomerPhone();
                                if (!TextUtils.isEmpty(phone_number))
                                        UiUtils.call(mActivity, phone_number);
                        } else if (mData != null) {
                                mIntent = new Intent(mActivity, ChooseTimeActivity.class);
                                mIntent.putExtra("OrderNo", mData.getOrderNo());
                                mIntent.putExtra("CaseNo", mData.getCaseNo());
                                startActivityForResult(mIntent, 101);
                                phone_number = mData.getCustomerPhone();
                                if (!TextUtils.isEmpty(phone_number))
                                        UiUtils.call(mActivity, phone_number);
                        }
                        break;
                case R.id.order_no_phone:
                        // Like order_next, without dialling the customer.
                        if (mOrder != null) {
                                mIntent = new Intent(mActivity, ChooseTimeActivity.class);
                                mIntent.putExtra("OrderNo", mOrder.getOrderNo());
                                mIntent.putExtra("CaseNo", mOrder.getCaseNo());
                                startActivityForResult(mIntent, 101);
                        } else if (mData != null) {
                                mIntent = new Intent(mActivity, ChooseTimeActivity.class);
                                mIntent.putExtra("OrderNo", mData.getOrderNo());
                                mIntent.putExtra("CaseNo", mData.getCaseNo());
                                startActivityForResult(mIntent, 101);
                        }
                        break;
                case R.id.arriver_at_next:
                        // Channel "721" orders skip code and plate checks. If the order carries
                        // memo entries, PaZlMemoDialog is shown first and arrival is saved when it
                        // finishes; otherwise arrival is saved right away.
                        if (mOrder != null && "721".equals(mOrder.getChannelId())) {
                                if (mOrder.getMemoList() != null && mOrder.getMemoList().size() > 0) {
                                        PaZlMemoDialog paZlMemoDialog = new PaZlMemoDialog(mActivity, mOrderNo, mOrder.getCustomerPhone(), mOrder.getMemoList());
                                        paZlMemoDialog.setFinishListener(new PaZlMemoDialog.FinishListener() {
                                                @Override
                                                public void finish(Dialog dialog) {
                                                        dialog.dismiss();
                                                        saveTaskArrived(mOrder, "");
                                                }
                                        });
                                        paZlMemoDialog.show();
                                } else {
                                        saveTaskArrived(mOrder, "");
                                }
                        } else {
                                TaskDetailActivity bean = (TaskDetailActivity) mActivity;
                                // The activity flag from the server order picks between plate
                                // recognition and an SMS code, but only when the order requires
                                // arrival confirmation (mArriveConfirmFlg == 1).
                                if (bean.mNniwayFalg != null && "1".equals(bean.mNniwayFalg)) {
                                        if (mArriveConfirmFlg == 1) {
                                                if (mRxPermissions == null) {
                                                        mRxPermissions = new RxPermissions(mActivity);
                                                }
                                                mRxPermissions
                                                                .request(Manifest.permission.CAMERA)
                                                                .subscribe(new Consumer<Boolean>() {
                                                                @Override
                                                                public void accept(Boolean aBoolean) throws Exception {
                                                                        if (aBoolean) {
                                                                                boolean IsOver = false;
                                                                                if (mBDLocation != null) {
                                                                                        // The distance threshold comes from stored settings,
                                                                                        // with 500 used when the setting is missing or zero.
                                                                                        // For example, a setting of 0 becomes 500, and a
                                                                                        // driver 320 units from the target then gets IsOver
                                                                                        // = true.
                                                                                        int minDistance = (int) SPUtils.getParam(mActivity, "appPlateOcrMinDistance", 500);
                                                                                        double mDistances = minDistance;
                                                                                        LatLng star = new LatLng(mBDLocation.getLatitude(), mBDLocation.getLongitude());
                                                                                        LatLng end = new LatLng(mLatitude, mLongitude);
                                                                                        double distance = DistanceUtil.getDistance(star, end);
                                                                                        if (mDistances == 0) {
                                                                                                mDistances = 500;
                                                                                        }
                                                                                        // IsOver stays false when there is no fix, so plate
                                                                                        // recognition is told the driver is not close
                                                                                        // enough.
                                                                                        IsOver = distance <= mDistances;
                                                                                }
                                                                                Intent intent = new Intent(mActivity, PlantRecognitionActivity.class);
                                                                                intent.putExtra("orderNo", mOrderNo);
                                                                                intent.putExtra("Longitude", mLongitude);
                                                                                intent.putExtra("Latitude", mLatitude);
                                                                                intent.putExtra("IsOver", IsOver);
                                                                                // Request code 110 is matched in onActivityResult,
                                                                                // which expects result code 200 from the recognition
                                                                                // screen.
                                                                                startActivityForResult(intent, 110);
                                                                        } else {
                                                                                // Without camera permission, the flow falls back to
                                                                                // the SMS arrival code: the code is requested and
                                                                                // the input dialog opens when that request succeeds.
                                                                                UiUtils.makeText(mActivity, "请开启相机权限");
                                                                                SendCodePhone(true);
                                                                        }
                                                                }
                                                        });
                                        } else {
                                                saveTaskArrived(mOrder, "");
                                        }
                                } else {
                                        // Without the plate-recognition flag, a required
                                        // confirmation always uses the SMS code dialog, and no
                                        // confirmation means arrival is saved directly.
                                        if (mArriveConfirmFlg == 1) {
                                                SendCodePhone(true);
                                        } else {
                                                saveTaskArrived(mOrder, "");
                                        }
                                }
                        }
                        break;
                }
        }
        /**
         * Called by CallPhoneBottomDialog. A number given by the dialog is dialled if present,
         * otherwise the customer's phone is. With neither, nothing is dialled or uploaded.
         */
        @Override
        public void result(String phoneNumber) {
                String phone = "";
                if (mOrder != null) {
                        phone = mOrder.getCustomerPhone();
                } else if (mData != null) {
                        phone = mData.getCustomerPhone();
                }
                if (!TextUtils.isEmpty(phoneNumber)) {
                        UiUtils.call(mActivity, phoneNumber);
                } else if (!TextUtils.isEmpty(phone))
                        UiUtils.call(mActivity, phone);
                else {
                        return;
                }
                // The uploaded record carries the customer phone taken from mOrder or mData,
                // whichever number was dialled.
                List<CallPhoneBean> beanList = new ArrayList<>();
                CallPhoneBean bean = new CallPhoneBean();
                bean.setPhoneNumber(phone);
                bean.setTime(TimeUtils.getCurrentTimeInString());
                bean.setOrderNo(mOrderNo);
                beanList.add(bean);
                Gson gson = app.GetContextGson();
                String json = gson.toJson(beanList);
                HashMap<String, String> map = new HashMap<>();
                map.put("jsonArray", json);
                HttpInfo.UploadCallRecordsServlet(mActivity, map, new BaseNoNoticeObserver<Void>(mActivity) {
                        @Override
                        protected void onHandleSuccess(Void bean, BaseResult data) {
                        }
                });
        }
        //地图导航
        private void InitBaiduMap() {
                // When authorization failed, the engine is initialized again with isstart set to
                // true, so route planning starts from onAuthResult once authorization succeeds.
                if (mNaviAuthOk) {
                        // If the engine reports it is not initialised yet, the press does nothing
                        // and no message is shown.
                        if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
                                routeplanToNavi();
                        }
                } else {
                        // The toast tells the driver navigation is still starting while the engine
                        // is initialised again with route start enabled.
                        UiUtils.makeText(mActivity, "导航正在初始化");
                        BaiDuNavinit(true);
                }
        }
        /**
         * Initialises the Baidu navigation engine in a working folder on external storage, or in
         * the app cache when that storage is not mounted. The isstart argument decides whether
         * successful authorisation goes straight into route planning.
         */
        private void BaiDuNavinit(final boolean isstart) {
                String sdcardPath;
                // Only MEDIA_MOUNTED counts as usable, so a read-only card also falls back to the
                // cache folder.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        sdcardPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/examplecorp/";
                } else {
                        // 如果SD卡不存在或无法使用，则使用内存路径
                        sdcardPath = mActivity.getCacheDir().getAbsolutePath();
                }
                File fileFolder = new File(sdcardPath);
                if (!fileFolder.exists()) {// 判断目录是否存在
                        fileFolder.mkdirs();
                }
                // The engine reports authorisation and initialisation separately. Authorisation
                // sets mNaviAuthOk, and initSuccess goes on to set up speech.
                BaiduNaviManagerFactory.getBaiduNaviManager().init(mActivity, sdcardPath, "examplecorpmap", new BaiduNaviManager.NaviInitListener() {
                        @Override
                        public void onAuthResult(int status, String msg) {
                                // A status of 0 is taken as success and sets mNaviAuthOk. Any
                                // other status clears it and shows the message with the status
                                // code.
                                if (0 == status) {
                                        mNaviAuthOk = true;
                                        // Starting the route here covers presses made while
                                        // authorisation was failing, because InitBaiduMap then
                                        // passes true instead of routing itself.
                                        if (isstart) {
                                                if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited()) {
                                                        routeplanToNavi();
                                                }
                                        }
                                } else {
                                        mNaviAuthOk = false;
                                        UiUtils.makeText(mActivity, msg + "[" + status + "]");
                                }
                        }
                        @Override
                        public void initStart() {
                                UiUtils.makeText(mActivity, "百度导航引擎初始化开始");
                        }
                        @Override
                        public void initSuccess() {
                                // Speech is set up only after the engine has started successfully,
                                // using the same folder choice as the engine.
                                initTTS();
                        }
                        @Override
                        public void initFailed() {
                                UiUtils.makeText(mActivity, "百度导航引擎初始化失败");
                        }
                });
        }
        /**
         * Builds a two-node route from the current fix to the order's help address and asks the
         * navigation SDK to plan it. A successful plan opens CarNaviActivity with the destination
         * and the order and case numbers.
         */
        private void routeplanToNavi() {
                // The start node's name is the fix's address, which the location option asked for.
                // This needs mBDLocation to be non-null when the method runs.
                BNRoutePlanNode startpoint = new BNRoutePlanNode(mBDLocation.getLongitude(), mBDLocation.getLatitude(), mBDLocation.getAddress().address, null, 3);
                // The destination is read again here because this method can also run from
                // onAuthResult, well after the button press that first set it.
                if (mOrder != null) {
                        deslatLng = new LatLng(mOrder.getLatitude(), mOrder.getLongitude());
                        desposition = mOrder.getHelpAddress();
                } else if (mData != null) {
                        deslatLng = new LatLng(mData.getLatitude(), mData.getLongitude());
                        desposition = mData.getHelpAddress();
                }
                BNRoutePlanNode endpoint = new BNRoutePlanNode(deslatLng.longitude, deslatLng.latitude, desposition, null, 3);
                List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
                list.add(startpoint);
                list.add(endpoint);
                BaiduNaviManagerFactory.getRoutePlanManager().routeplanToNavi(list, 512, null,
                                new Handler(Looper.getMainLooper()) {
                                        @Override
                                        public void handleMessage(Message msg) {
                                                switch (msg.what) {
                                                // 路线规划成功后进入导航页面
                                                case 8000:
                                                        Intent naviintent = new Intent(mActivity, CarNaviActivity.class);
                                                        naviintent.putExtra("lat", deslatLng.latitude);
                                                        naviintent.putExtra("lon", deslatLng.longitude);
                                                        naviintent.putExtra("address", desposition);
                                                        naviintent.putExtra("orderNo", mOrderNo);
                                                        naviintent.putExtra("caseNo", mCaseNo);
                                                        startActivity(naviintent);
                                                        break;
                                                }
                                        }
                                });
        }
        /**
         * Initialises the navigation speech engine in the same working folder as the engine,
         * creating the folder if needed.
         */
        private void initTTS() {
                String sdcardPath;
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        sdcardPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/examplecorp/";
                } else {
                        // 如果SD卡不存在或无法使用，则使用内存路径
                        sdcardPath = mActivity.getCacheDir().getAbsolutePath();
                }
                File fileFolder = new File(sdcardPath);
                if (!fileFolder.exists()) {// 判断目录是否存在
                        fileFolder.mkdirs();
                }
                BaiduNaviManagerFactory.getTTSManager().initTTS(mActivity, sdcardPath,
                                "examplecorpmap", "YOUR_TTS_APP_ID");
        }
        /**
         * Posts arrival for the order with the optional code, the user id and the best known
         * coordinates. On success it updates local storage and the activity's step, showing an
         * activation dialog first when the order asks for one.
         */
        private void saveTaskArrived(Order data, String code) {
                // The guard checks the field while the fields read below come from the data
                // parameter. Every call passes mOrder, so the two match.
                if (mOrder != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("orderNo", data.getOrderNo());
                        if (!TextUtils.isEmpty(code)) {
                                map.put("autoCode", code);
                        }
                        // The user id comes from stored settings, or else from the first saved
                        // login record. If neither has one, the key is sent with the settings
                        // default.
                        String id = (String) SPUtils.getParam(mActivity, "user_id", "");
                        if (TextUtils.isEmpty(id)) {
                                DaoSession daoSession = app.getDaoSession();
                                LoginBeanDao userDao = daoSession.getLoginBeanDao();
                                List<LoginBean> list = userDao.queryBuilder().list();
                                if (list.size() > 0) {
                                        LoginBean bean = list.get(0);
                                        id = bean.getId();
                                }
                        }
                        map.put("userId", id);
                        // The live fix is used first, then stored coordinates. Stored values are
                        // sent only when both are non-zero; otherwise the request goes without
                        // coordinates.
                        if (mBDLocation != null) {
                                map.put("longitude", mBDLocation.getLongitude() + "");
                                map.put("latitude", mBDLocation.getLatitude() + "");
                        } else {
                                double latitude = mPreferencesManager.get("latitude", 0.0);
                                double longitude = mPreferencesManager.get("longitude", 0.0);
                                if (latitude != 0.0 && longitude != 0.0) {
                                        map.put("longitude", longitude + "");
                                        map.put("latitude", latitude + "");
                                }
                        }
                        HttpInfo.UpdateOrderStatusArrivedServlet(this, mActivity, map, new BaseObserver<Order>(mActivity) {
                                @Override
                                protected void onHandleSuccess(Order bean, BaseResult data) {
                                        // Any open code dialog is closed once the server accepts
                                        // arrival, before the returned order is checked.
                                        if (mCodeInputDialog != null && mCodeInputDialog.isShowing()) {
                                                mCodeInputDialog.dismiss();
                                                mCodeInputDialog = null;
                                        }
                                        if (bean == null) {
                                                return;
                                        }
                                        // The returned order is saved first, and service type "1"
                                        // also replaces its local case-status record, before the
                                        // activity moves on.
                                        mOrderManager.SaveOrder(bean);
                                        if ("1".equals(bean.getServiceTypeId())) {
                                                if (mStatusManger == null) {
                                                        mStatusManger = new CaseStatusManger();
                                                }
                                                mStatusManger.DeteleOrder(mOrderNo);
                                                CaseStatusBean statusBean = new CaseStatusBean();
                                                statusBean.setOrderNo(mOrderNo);
                                                statusBean.setCaseStatus(bean.getCaseStatus());
                                                mStatusManger.SaveOrder(statusBean);
                                        }
                                        if (bean != null) {
                                                // When isOpen is 1, the next step waits until
                                                // ActivateDialog is dismissed; otherwise it runs
                                                // right away. Both paths apply the same service-type
                                                // split.
                                                if (bean.getIsOpen() == 1) {
                                                        ActivateDialog activateDialog = new ActivateDialog(getActivity());
                                                        activateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                                @Override
                                                                public void onDismiss(DialogInterface dialogInterface) {
                                                                        // Service types "2", "4" and "10" upload the vehicle
                                                                        // checklist next, and UploadCheckData then moves the
                                                                        // activity to step 4. The others pass the phone and
                                                                        // plate to the activity and go to step 3.
                                                                        if ("2".equals(bean.getServiceTypeId()) || "4".equals(bean.getServiceTypeId()) || "10".equals(bean.getServiceTypeId())) {
                                                                                TaskDetailActivity bean1 = (TaskDetailActivity) mActivity;
                                                                                bean1.mCasestatus = bean.getCaseStatus();
                                                                                UploadCheckData();
                                                                        } else {
                                                                                TaskDetailActivity bean1 = (TaskDetailActivity) mActivity;
                                                                                bean1.mPhone = bean.getCustomerPhone();
                                                                                bean1.mPlantNo = bean.getCustomerPlateNo();
                                                                                bean1.mCasestatus = bean.getCaseStatus();
                                                                                bean1.SetCurrentStep(3);
                                                                        }
                                                                }
                                                        });
                                                        activateDialog.show();
                                                } else {
                                                        if ("2".equals(bean.getServiceTypeId()) || "4".equals(bean.getServiceTypeId()) || "10".equals(bean.getServiceTypeId())) {
                                                                TaskDetailActivity bean1 = (TaskDetailActivity) mActivity;
                                                                bean1.mCasestatus = bean.getCaseStatus();
                                                                UploadCheckData();
                                                        } else {
                                                                TaskDetailActivity bean2 = (TaskDetailActivity) mActivity;
                                                                bean2.mPhone = bean.getCustomerPhone();
                                                                bean2.mPlantNo = bean.getCustomerPlateNo();
                                                                bean2.mCasestatus = bean.getCaseStatus();
                                                                bean2.SetCurrentStep(3);
                                                        }
                                                }
                                        }
                                }
                        });
                }
        }
        /**
         * Asks the server to send an arrival code for the order. When the request succeeds and the
         * argument is true, the code input dialog opens. The argument shadows the bottom-sheet
         * flag field.
         */
        private void SendCodePhone(final boolean flag) {
                // The parameter map is built once. Later calls reuse it even if mOrderNo has
                // changed since.
                if (mMap == null) {
                        mMap = new HashMap<>();
                        mMap.put("orderNo", mOrderNo);
                }
                HttpInfo.SendAutocodeArrivedServlet(this, mActivity, mMap, new BaseObserver<Void>(mActivity) {
                        @Override
                        protected void onHandleSuccess(Void bean, BaseResult data) {
                                if (flag) {
                                        ShowDialog();
                                }
                        }
                });
        }
        /**
         * Opens a fresh code input dialog, closing any one still showing, and connects its buttons
         * to arrival, code resend, voice call and the support number.
         */
        private void ShowDialog() {
                if (mCodeInputDialog != null && mCodeInputDialog.isShowing()) {
                        mCodeInputDialog.dismiss();
                        mCodeInputDialog = null;
                }
                mCodeInputDialog = new CodeInputDialog(mActivity);
                mCodeInputDialog.setCompleteListener(new CodeInputDialog.CompleteListener() {
                        @Override
                        public void completeListener(String code) {
                                // An empty code is refused with a toast and the dialog stays open.
                                // A non-empty code is sent with the arrival request, which closes
                                // the dialog when it succeeds.
                                if (TextUtils.isEmpty(code)) {
                                        UiUtils.makeText(mActivity, "请输入验证码");
                                        return;
                                }
                                saveTaskArrived(mOrder, code);
                        }
                        @Override
                        public void SendCode(CountDownTimerUtils timerUtils) {
                                // The resend countdown starts before the request, so it runs even
                                // if the request fails. SendCodePhone(true) then replaces this
                                // dialog with a new one.
                                timerUtils.start();
                                SendCodePhone(true);
                        }
                        @Override
                        public void SendPhoneCode(CountDownTimerUtils timerUtils) {
                                // Starts the countdown and requests a voice call. Unlike the SMS
                                // resend, the dialog stays as it is.
                                timerUtils.start();
                                SendCallPhone();
                        }
                        @Override
                        public void Callphone(CountDownTimerUtils timerUtils) {
                                // Dials the fixed number without starting any countdown.
                                UiUtils.call(mActivity, "02100000000");
                        }
                });
                mCodeInputDialog.show();
        }
        /**
         * Asks the server to place a voice call for the order, using template "1". On success it
         * closes the shared loading dialog from WeiboDialogUtils.
         */
        private void SendCallPhone() {
                Map<String, String> map = new HashMap<>();
                map.put("template", "1");
                map.put("orderNo", mOrderNo);
                HttpInfo.AutoVoiceDialServlet(this, mActivity, map, new BaseObserver<Void>(mActivity) {
                        @Override
                        protected void onHandleSuccess(Void bean, BaseResult data) {
                                WeiboDialogUtils.closeDialog();
                        }
                });
        }
        // 处理选择时间页面和车牌识别页面返回的结果
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Two results are handled: 101/102 from the time picker and 110/200 from plate
                // recognition. Any other pair, or a null intent, is ignored.
                super.onActivityResult(requestCode, resultCode, data);
                if (requestCode == 101 && resultCode == 102) {
                        if (data != null) {
                                String time = data.getStringExtra("time");
                                // A time of "-1" means the picker returned without a usable time,
                                // so nothing changes. Any other value moves the activity to step
                                // 2, shows its menu and switches to the arrival buttons.
                                if (!"-1".equals(time)) {
                                        TaskDetailActivity bean = (TaskDetailActivity) mActivity;
                                        bean.SetCurrentStep(2);
                                        bean.mIsShow = "显示";
                                        bean.SetMenuShow(true);
                                        mArriverAtNext.setVisibility(View.VISIBLE);
                                        mOrderNext.setVisibility(View.GONE);
                                        mOrderNoPhone.setVisibility(View.GONE);
                                        mTaskDetailTellPhone.setVisibility(View.VISIBLE);
                                        // When the screen was opened from a bean, the numbers are
                                        // copied from it and the full order is fetched, so mOrder
                                        // exists before arrival is saved.
                                        if (mData != null) {
                                                mCaseNo = mData.getCaseNo();
                                                mOrderNo = mData.getOrderNo();
                                                GetOrderInfo();
                                        }
                                }
                        }
                } else if (requestCode == 110 && resultCode == 200) {
                        if (data != null) {
                                // IsBack = 1 closes the whole task screen instead of going on.
                                if (data.getIntExtra("IsBack", 0) == 1) {
                                        mActivity.finish();
                                } else {
                                        // The "isOpen" extra decides whether the activation dialog
                                        // is shown first, the same as isOpen on the server order
                                        // in saveTaskArrived.
                                        int channelId = data.getIntExtra("isOpen", 0);
                                        final String serviceTypeId = data.getStringExtra("serviceTypeId");
                                        final String phone = data.getStringExtra("phone");
                                        final String PlateNo = data.getStringExtra("PlateNo");
                                        final String casestatus = data.getStringExtra("casestatus");
                                        // The service-type split below matches saveTaskArrived's,
                                        // but its values come from the recognition screen's result
                                        // extras instead of a server order.
                                        if (channelId == 1) {
                                                ActivateDialog activateDialog = new ActivateDialog(getActivity());
                                                activateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                        @Override
                                                        public void onDismiss(DialogInterface dialogInterface) {
                                                                if ("2".equals(serviceTypeId) || "4".equals(serviceTypeId) || "10".equals(serviceTypeId)) {
                                                                        TaskDetailActivity bean1 = (TaskDetailActivity) mActivity;
                                                                        bean1.mCasestatus = casestatus;
                                                                        UploadCheckData();
                                                                } else {
                                                                        TaskDetailActivity bean1 = (TaskDetailActivity) mActivity;
                                                                        bean1.mPhone = phone;
                                                                        bean1.mPlantNo = PlateNo;
                                                                        bean1.mCasestatus = casestatus;
                                                                        bean1.SetCurrentStep(3);
                                                                }
                                                        }
                                                });
                                                activateDialog.show();
                                        } else {
                                                if ("2".equals(serviceTypeId) || "4".equals(serviceTypeId) || "10".equals(serviceTypeId)) {
                                                        TaskDetailActivity bean1 = (TaskDetailActivity) mActivity;
                                                        bean1.mCasestatus = casestatus;
                                                        UploadCheckData();
                                                } else {
                                                        TaskDetailActivity bean2 = (TaskDetailActivity) mActivity;
                                                        bean2.mPhone = phone;
                                                        bean2.mPlantNo = PlateNo;
                                                        bean2.mCasestatus = casestatus;
                                                        bean2.SetCurrentStep(3);
                                                }
                                        }
                                }
                        }
                }
        }
        /**
         * Posts the vehicle checklist for mOrderNo. On success it saves the returned order, copies
         * its service, contact and status fields into the activity and moves it to step 4.
         */
        private void UploadCheckData() {
                Map<String, String> map = new HashMap<>();
                map.put("orderNo", mOrderNo);
                HttpInfo.SaveCarChecklistServlet(this, mActivity, map, new BaseObserver<Order>(mActivity) {
                @Override
                protected void onHandleSuccess(Order bean, BaseResult data) {
                // A null order leaves the activity at its current step.
                if (bean != null) {
                mOrderManager.SaveOrder(bean);
                        TaskDetailActivity bean2 = (TaskDetailActivity) mActivity;
                        bean2.mServicetypeid = bean.getServiceTypeId();
                        bean2.ServiceId = bean.getServiceId() + "";
                        bean2.mPhone = bean.getCustomerPhone();
                        bean2.mPlantNo = bean.getCustomerPlateNo();
                        bean2.mCasestatus = bean.getCaseStatus();
                        bean2.SetCurrentStep(4);
                }
                }
                });
        }
}
