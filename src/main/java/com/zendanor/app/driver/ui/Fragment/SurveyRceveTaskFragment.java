/*
 * Shows the driver's live position and a driving route to an order's help location on a map, and
 * handles the "arrived" step of a survey task. LayoutInitView sets up the map, a location client
 * that reports every second, and a route search. LoadData takes the order from the host activity
 * or fetches it by orderNo, and ShowData fills the views and stores the target coordinates.
 * SearchButtonProcess needs both a current fix and nonzero target coordinates, so whichever
 * arrives last starts the first route search. Reporting arrival, with or without a confirmation
 * code, saves the returned order and moves the host to step 2.
 */
package com.zendanor.app.driver.ui.Fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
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
import com.google.gson.Gson;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.base.BaseFragment;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.bean.CallPhoneBean;
import com.zendanor.app.driver.bean.Order;
import com.zendanor.app.driver.data.OrderManager;
import com.zendanor.app.driver.http.BaseNoNoticeObserver;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.ui.Activity.SurveyDetainActivity;
import com.zendanor.app.driver.ui.dialog.BottomIosDialog;
import com.zendanor.app.driver.ui.dialog.CodeInputDialog;
import com.zendanor.app.driver.utils.PreferencesTools;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.TimeUtils;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.weight.CountDownTimerUtils;
import com.zendanor.app.driver.weight.DrivingRouteOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * LoadData and the arrival success callback both cast mActivity to SurveyDetainActivity, so this
 * fragment only works inside that activity; any other host throws ClassCastException.
 */
public class SurveyRceveTaskFragment extends BaseFragment {
    @BindView(R.id.baidu_map)
    MapView mMapView;
    @BindView(R.id.survey_next)
    TextView mSurveyNext;
    @BindView(R.id.show_time)
    TextView mShowTime;
    @BindView(R.id.survey_name)
    TextView mSurveyName;
    @BindView(R.id.survey_address)
    TextView mSurveyAddress;
    @BindView(R.id.survey_content)
    TextView mSurveyContent;
    @BindView(R.id.survey_location)
    ImageView mSurveyLocation;
    @BindView(R.id.local_type)
    TextView mLocalType;
    @BindView(R.id.survey_plant)
    TextView mSurveyPlant;
    @BindView(R.id.tell_safe_company)
    TextView mTellSafeCompany;
    /**
     * Sends fixes to myListener every 1000 ms once started in LayoutInitView; onDestroyView stops
     * it and sets it to null.
     */
    private LocationClient mLocClient;
    /**
     * Read from the fragment arguments and used as the key for the order fetch, the code request,
     * the voice dial and call records; the arrival request instead sends the order's own number.
     */
    private String mOrderNo;
    private OrderManager mOrderManager;

    //当前位置
    private BDLocation mBDLocation;
    private BaiduMap mBaiduMap;
    private MyLocationData locData;//定位数据
    /**
     * Target coordinates copied from the order; a value of 0 counts as "not loaded", and
     * SearchButtonProcess does nothing while either is 0.
     */
    private double mLongitude, mLatitude;//经纬度

    /**
     * onDestroyView resets this to true, so a recreated view centres and zooms on the first fix
     * again.
     */
    boolean isFirstLoc = true; // 是否首次定位
    private RoutePlanSearch mMSearch;//线路规划
    /**
     * Holds the last drawn route line; only its duration is read.
     */
    private DrivingRouteLine route;

    /**
     * Holds the overlay drawn last; mBaiduMap.clear() in SearchButtonProcess removes its drawing
     * before a new search.
     */
    private DrivingRouteOverlay routeOverlay;
    private Order mOrder;
    private String mCaseNo;
    private PreferencesTools mPreferencesManager;
    private CodeInputDialog mCodeInputDialog;
    /**
     * Copied from the order in ShowData; 1 means arrival needs a code. Before any order loads it
     * stays 0, so the next button reports arrival directly.
     */
    private int mArriveConfirmFlg;
    /**
     * Built on first use with the target point and address at that moment; a later tap while it is
     * hidden shows the same instance with those original values.
     */
    private BottomIosDialog mBottomIosDialog;

    /**
     * Turns seconds into an arrival text: 45 gives "预计 45秒到达", 150 gives "预计 2分种到达", 3720 gives 1
     * hour plus 120 s, which is "预计 1小时2分到达".
     */
    public String FormatTime(long duration) {
        String time = "";
        if (duration < 60) {
            time = "预计 " + duration + "秒到达";
        } else if (duration >= 60 && duration < (60 * 60)) {
            time = "预计 " + (duration / 60) + "分种到达";
        } else {
            long hour = (duration / (60 * 60));
            long duration_ = duration - (hour * 60 * 60);
            // duration_ / 60 is long division, so leftover seconds are dropped before the float
            // conversion; for 3630 s nu is 0 and the text is "预计 1小时到达".
            float nu = duration_ / 60;
            time = "预计 " + hour + "小时" + (nu == 0 ? "" : (int) nu + "分") + "到达";
        }
        return time;
    }

    /**
     * Uses the order the activity already holds when there is one, which avoids a network call;
     * otherwise it fetches, which depends on mOrderNo set in LayoutInitView.
     */
    @Override
    protected void LoadData() {
        SurveyDetainActivity activity = (SurveyDetainActivity) mActivity;
        if (activity.mOrder == null) {
            GetOrderInfo();
        } else {
            mOrder = activity.mOrder;
            ShowData(activity.mOrder);
        }
    }

    @Override
    protected void LayoutInitView(View view) {
        mPreferencesManager = new PreferencesTools(mActivity);
        mOrderManager = new OrderManager();

        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);

        // 去掉百度Logo
        View child = mMapView.getChildAt(1);
        // Hides the child only if the view at index 1 is an ImageView, so a different child layout
        // is left alone.
        if (child != null && (child instanceof ImageView)) {
            child.setVisibility(View.INVISIBLE);
        }

        mBaiduMap = mMapView.getMap();
        // 使能定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(mActivity);
        // The listener is registered before start() below, so no fix is delivered without a
        // handler.
        mLocClient.registerLocationListener(myListener);
        // 设置定位图层配置信息，只有先允许定位图层后设置定位图层配置信息才会生效
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));

        MapStatus.Builder builder = new MapStatus.Builder();
        // An overlook of 0 gives a flat top-down view.
        builder.overlook(0);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(builder.build()));
        mBaiduMap.setBuildingsEnabled(true);
        mBaiduMap.setCompassEnable(false);
        mBaiduMap.setTrafficEnabled(false);
        //普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 定位参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setIsNeedLocationDescribe(true);// 可选，设置是否需要地址描述
        option.setNeedDeviceDirect(true);// 可选，设置是否需要设备方向结果
        option.setScanSpan(1000);        // 定位采集频率为1秒
        option.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
        mLocClient.setLocOption(option);
        mLocClient.start();
        mMSearch = RoutePlanSearch.newInstance();
        mMSearch.setOnGetRoutePlanResultListener(myRoutListener);

        // getArguments() must not be null or getString throws; a missing "orderNo" leaves mOrderNo
        // null, and GetOrderInfo then does nothing.
        Bundle bundle = getArguments();
        mOrderNo = bundle.getString("orderNo");
        mCaseNo = bundle.getString("caseNo");
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.survey_rece_task_layout_fragment;
    }

    /**
     * Tears down the search, location client, location layer and map, in that order, and nulls
     * each field. Location or route callbacks that arrive later then hit the mMapView or mBaiduMap
     * null checks and return early.
     */
    @Override
    public void onDestroyView() {
        mBDLocation = null;
        isFirstLoc = true;
        if (mMSearch != null) {
            mMSearch.destroy();
        }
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
        mMapView = null;
        super.onDestroyView();
    }

    /**
     * Returns without any request when orderNo is empty. A successful reply with a null order
     * still sets mOrder to null and leaves the views blank.
     */
    private void GetOrderInfo() {
        if (!TextUtils.isEmpty(mOrderNo)) {
            Map<String, String> map = new HashMap<>();
            map.put("orderNo", mOrderNo);
            HttpInfo.GetOrderInfoServlet(this, mActivity, map, new BaseObserver<Order>(mActivity) {
                @Override
                protected void onHandleSuccess(Order order, BaseResult data) {
                    mOrder = order;
                    if (order != null) {
                        ShowData(order);
                    }
                }
            });
        }
    }

    /**
     * Missing fields are shown as "null" because of string concatenation. The closing
     * SearchButtonProcess returns early if no fix has arrived yet; the first fix then runs it.
     */
    private void ShowData(Order order) {
        mSurveyPlant.setText(order.getCustomerCarColor() + " " + order.getCustomerCarType() + " " + order.getCustomerPlateNo());
        mSurveyAddress.setText(order.getHelpAddress());
        mSurveyName.setText(order.getCustomerName() + " " + order.getCustomerPhone());
        mSurveyContent.setText("出险情况:" + order.getMemo());
        mLocalType.setText("地理位置:" + order.getLocationType());
        mTellSafeCompany.setText(order.getChannelMainServiceNo());
        mArriveConfirmFlg = order.getArriveConfirmFlg();
        mLongitude = order.getLongitude();
        mLatitude = order.getLatitude();
        SearchButtonProcess();
    }

    /**
     * Flag 0 asks only for basic package info; NameNotFoundException is the "not installed"
     * answer.
     */
    private boolean isPackageInstalled(String packagename) {
        try {
            mActivity.getPackageManager().getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @OnClick({R.id.survey_next, R.id.survey_location, R.id.survey_name, R.id.tell_safe_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.survey_next:// 下一步
                // With the flag set, a code is requested first and the input dialog opens only
                // after that request succeeds. Otherwise arrival is reported with an empty code,
                // which is left out of the request.
                if (mArriveConfirmFlg == 1) {
                    SendCodePhone(true);
                } else {
                    // If the order has not loaded, mOrder is null and saveTaskArrived does
                    // nothing.
                    saveTaskArrived(mOrder,"");
                }
                break;
            case R.id.survey_location:
                // At least one of three map apps, checked by package name, must be installed
                // before the navigation dialog opens; otherwise a toast asks the user to install
                // one.
                if (isPackageInstalled("com.baidu.BaiduMap") || isPackageInstalled("com.tencent.map") || isPackageInstalled("com.autonavi.minimap")) {
                    if (mOrder == null) {
                        break;
                    }
                    LatLng latLng = new LatLng(mLatitude, mLongitude);
                    String position = mOrder.getHelpAddress();
                    // A hidden existing dialog is shown again. If it is showing, the else branch
                    // builds and shows a second one.
                    if (mBottomIosDialog != null && !mBottomIosDialog.isShowing()) {
                        mBottomIosDialog.show();
                    } else {
                        mBottomIosDialog = new BottomIosDialog(mActivity, latLng, position);
                        mBottomIosDialog.show();
                    }
                } else {
                    UiUtils.makeText(mActivity, "请安装三方地图");
                }
                break;
            case R.id.survey_name: {
                // After the dialer opens, a one-element call record (number, current time,
                // orderNo) is sent as a JSON array under "jsonArray". The upload result is
                // ignored.
                String phone_number = mOrder == null ? null : mOrder.getCustomerPhone();
                if (!TextUtils.isEmpty(phone_number)) {
                    //调起系统拨号界面，实现电话呼叫功能
                    UiUtils.call(mActivity, phone_number);
                    List<CallPhoneBean> beanList = new ArrayList<>();
                    CallPhoneBean data = new CallPhoneBean();
                    data.setPhoneNumber(phone_number);
                    data.setTime(TimeUtils.getCurrentTimeInString());
                    data.setOrderNo(mOrderNo);
                    beanList.add(data);
                    Gson gson = app.GetContextGson();
                    String json = gson.toJson(beanList);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("jsonArray", json);
                    HttpInfo.UploadCallRecordsServlet(mActivity, map, new BaseNoNoticeObserver<Void>(mActivity) {
                        @Override
                        protected void onHandleSuccess(Void aVoid, BaseResult data) {
                        }
                    });
                }
            }
            break;
            case R.id.tell_safe_company: {//拨打渠道服务电话
                // Same call-and-upload flow as the customer phone, but with the channel service
                // number from the order.
                String code = mOrder == null ? null : mOrder.getChannelMainServiceNo();
                if (!TextUtils.isEmpty(code)) {
                    //调起系统拨号界面，实现电话呼叫功能
                    UiUtils.call(mActivity, code);
                    List<CallPhoneBean> beanList = new ArrayList<>();
                    CallPhoneBean data = new CallPhoneBean();
                    data.setPhoneNumber(code);
                    data.setTime(TimeUtils.getCurrentTimeInString());
                    data.setOrderNo(mOrderNo);
                    beanList.add(data);
                    Gson gson = app.GetContextGson();
                    String json = gson.toJson(beanList);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("jsonArray", json);
                    HttpInfo.UploadCallRecordsServlet(mActivity, map, new BaseNoNoticeObserver<Void>(mActivity) {
                        @Override
                        protected void onHandleSuccess(Void aVoid, BaseResult data) {
                        }
                    });
                }
            }
            break;
        }
    }


    /**
     * The flag is true only on the first tap from the next button, so the dialog opens; a resend
     * from inside the dialog passes false and keeps the current dialog.
     */
    private void SendCodePhone(final boolean flag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        HttpInfo.SendAutocodeArrivedServlet(this, mActivity, map, new BaseObserver<Void>(mActivity) {
            @Override
            protected void onHandleSuccess(Void aVoid, BaseResult data) {
                if (flag) {
                    ShowDialog();
                }
            }
        });
    }

    /**
     * Dismisses a dialog that is still showing before building a new one, so only one code dialog
     * is visible. A hidden old instance is simply replaced.
     */
    private void ShowDialog() {
        if (mCodeInputDialog != null && mCodeInputDialog.isShowing()) {
            mCodeInputDialog.dismiss();
            mCodeInputDialog = null;
        }
        mCodeInputDialog = new CodeInputDialog(mActivity);
        mCodeInputDialog.setCompleteListener(new CodeInputDialog.CompleteListener() {
            @Override
            public void completeListener(String content) {
                // An empty code only shows a toast. Otherwise arrival is reported with the code,
                // and the dialog closes only when that report succeeds.
                if (TextUtils.isEmpty(content)) {
                    UiUtils.makeText(mActivity, "请输入验证码");
                } else {
                    saveTaskArrived(mOrder, content);
                }
            }

            @Override
            public void SendCode(CountDownTimerUtils timerUtils) {
                // The countdown starts before the request is sent, so it runs even if the request
                // fails.
                timerUtils.start();
                SendCodePhone(false);
            }

            @Override
            public void SendPhoneCode(CountDownTimerUtils timerUtils) {
                // Asks the server to place a voice call carrying the code, with template "1",
                // after starting the countdown.
                timerUtils.start();
                SendCallPhone();
            }

            @Override
            public void Callphone(CountDownTimerUtils timerUtils) {
                // Dials a fixed number directly, with no server request and no countdown.
                UiUtils.call(mActivity, "02100000000");
            }
        });
        mCodeInputDialog.show();
    }

    private void SendCallPhone() {
        Map<String, String> map = new HashMap<>();
        map.put("template", "1");
        map.put("orderNo", mOrderNo);
        HttpInfo.AutoVoiceDialServlet(this, mActivity, map, new BaseObserver<Void>(mActivity) {
            @Override
            protected void onHandleSuccess(Void aVoid, BaseResult data) {

            }
        });
    }

    /**
     * The guard checks the mOrder field while the request reads the order parameter; every caller
     * here passes mOrder. autoCode, userId and the coordinates are each added only when present.
     */
    private void saveTaskArrived(Order order, String content) {
        if (mOrder != null) {
            Map<String, String> map = new HashMap<>();
            map.put("orderNo", order.getOrderNo());
            if (!TextUtils.isEmpty(content)) {
                map.put("autoCode", content);
            }
            String id = (String) SPUtils.getParam(mActivity, "user_id", "");
            if (!TextUtils.isEmpty(id)) {
                map.put("userId", id);
            }
            // Coordinates come from saved preferences, not the live fix. The pair is sent only
            // when both are nonzero, so a stored value of exactly 0 counts as missing.
            double latitude = mPreferencesManager.get("latitude", 0.0d);
            double longitude = mPreferencesManager.get("longitude", 0.0d);
            if (latitude != 0 && longitude != 0) {
                map.put("longitude", longitude + "");
                map.put("latitude", latitude + "");
            }

            HttpInfo.UpdateOrderStatusArrivedServlet(this, mActivity, map, new BaseObserver<Order>(mActivity) {
                @Override
                protected void onHandleSuccess(Order order, BaseResult data) {
                    // Closes the code dialog only on success, so a failed report leaves it open
                    // for another try.
                    if (mCodeInputDialog != null && mCodeInputDialog.isShowing()) {
                        mCodeInputDialog.dismiss();
                        mCodeInputDialog = null;
                    }
                    // Saves the server's updated order, not the local copy, before the host moves
                    // to step 2.
                    mOrderManager.SaveOrder(order);
                    ((SurveyDetainActivity) mActivity).SetCurrentStep(2);
                }
            });
        }
    }


    @Override
    public void onResume() {
        // Forwards the fragment lifecycle to the MapView, which the map SDK needs to resume and
        // pause rendering.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    /**
     * 百度定位回调监听
     */
    private BDAbstractLocationListener myListener = new BDAbstractLocationListener() {
        // Moves the location marker on every fix. It re-plans the route only when the driver has
        // moved more than 3 metres, and on the first fix it centres the map and starts the first
        // search.
        @Override
        public void onReceiveLocation(BDLocation location) {
            // mMapView is null after onDestroyView, so fixes that arrive late are dropped here.
            if (location == null || mMapView == null) {
                return;
            }
            // The very first fix skips this block because mBDLocation is still null; the
            // isFirstLoc branch below covers it. Fixes 2 m apart keep the current route, and 4 m
            // apart trigger a new search.
            if (mBDLocation != null) {
                if (mBDLocation.getLatitude() != location.getLatitude() || mBDLocation.getLongitude() != location.getLongitude()) {
                    LatLng mOldposition = new LatLng(mBDLocation.getLatitude(), mBDLocation
                            .getLongitude());
                    mBDLocation = location;

                    LatLng mNewposition = new LatLng(location.getLatitude(), location
                            .getLongitude());
                    double distance = DistanceUtil.getDistance(mOldposition,
                            mNewposition);
                    if (distance > 3) {
                        SearchButtonProcess();
                    }
                }
            }
            mBDLocation = location;
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection()).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                // Stores the city from the first fix under "city" in shared preferences.
                SPUtils.setParam(mActivity, "city", location.getCity());
                //定位到当前位置并放大所到指定倍数的级别
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // Zoom level 18 centred on the fix.
                builder.zoom(18).target(ll);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                        .build()));
                // Does nothing if the order coordinates are not loaded yet; ShowData then starts
                // the search.
                SearchButtonProcess();
            }
        }
    };

    /**
     * 路线规划
     */
    private void SearchButtonProcess() {
        // Needs a fix, a live view and both target coordinates; a missing one means no search and
        // the old overlays stay.
        if (mBDLocation == null || mMapView == null || mLongitude == 0 || mLatitude == 0) {
            return;
        }
        // Clears the previous route and markers so overlays do not pile up across searches.
        mBaiduMap.clear();

        PlanNode start = PlanNode.withLocation(new LatLng(mBDLocation.getLatitude(), mBDLocation.getLongitude()));
        PlanNode end = PlanNode.withLocation(new LatLng(mLatitude, mLongitude));
        // Runs an asynchronous driving search from the current fix to the target; the result
        // arrives in myRoutListener.onGetDrivingRouteResult.
        mMSearch.drivingSearch((new DrivingRoutePlanOption())
                .policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST)
                .from(start)
                .to(end));
    }

    //这里实现了回调后的实现和自定义线路的显示
    private OnGetRoutePlanResultListener myRoutListener = new OnGetRoutePlanResultListener() {
        // Only driving searches are sent, so walking, transit, mass-transit, indoor and biking
        // results are ignored.
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            // Stops a result that arrives after onDestroyView from touching a released map.
            if (mBaiduMap == null || mBDLocation == null) {
                return;
            }
            // On failure, a toast is shown and only the destination marker is drawn, so the target
            // stays visible without a route.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                UiUtils.makeText(mActivity, "抱歉，未找到结果");
                LatLng Newposition = new LatLng(mLatitude, mLongitude);
                //构建Marker图标
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.trip_self_bubble_point);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option = new MarkerOptions()
                        .position(Newposition)
                        .icon(bitmap);
                //在地图上添加Marker，并显示
                mBaiduMap.addOverlay(option);
                return;
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                UiUtils.makeText(mActivity, "抱歉，未找到结果");
                LatLng Newposition = new LatLng(mLatitude, mLongitude);
                //构建Marker图标
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.trip_self_bubble_point);
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option = new MarkerOptions()
                        .position(Newposition)
                        .icon(bitmap);
                //在地图上添加Marker，并显示
                mBaiduMap.addOverlay(option);
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {

                // For any non-empty list, the first route line is drawn. Its duration is formatted
                // by FormatTime, or the label is made INVISIBLE (keeping its space) when the
                // duration is 0.
                if (result.getRouteLines().size() > 1) {
                    route = result.getRouteLines().get(0);
                    if (route.getDuration() != 0) {
                        mShowTime.setText(FormatTime(route.getDuration()));
                        mShowTime.setVisibility(View.VISIBLE);
                    } else {
                        mShowTime.setVisibility(View.INVISIBLE);
                    }

                    // The overlay also becomes the map's marker click listener, and zoomToSpan
                    // fits the camera to the whole route.
                    MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
                    routeOverlay = overlay;
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    overlay.setData(result.getRouteLines().get(0));
                    overlay.addToMap();
                    overlay.zoomToSpan();

                } else if (result.getRouteLines().size() == 1) {
                    route = result.getRouteLines().get(0);
                    if (route.getDuration() != 0) {
                        mShowTime.setText(FormatTime(route.getDuration()));
                        mShowTime.setVisibility(View.VISIBLE);
                    } else {
                        mShowTime.setVisibility(View.INVISIBLE);
                    }
                    MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap);
                    routeOverlay = overlay;
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    overlay.setData(result.getRouteLines().get(0));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                } else {
                    // An empty list draws nothing; the map was already cleared by
                    // SearchButtonProcess.
                    Log.d("route result", "结果数<0");
                    return;
                }

            }
        }

        // Indoor results never arrive because only drivingSearch is issued.
        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        // Biking results are likewise unused.
        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }

    };

    //定制routeOverlay
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {
        /**
         * Changes only the start and end icons and the line colour of the base route overlay. The
         * end icon is the same drawable as the failure marker, so the destination looks the same
         * either way. getLineColor reads the outer fragment's mActivity.
         */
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

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.trip_self_bubble_point);
        }
    }


}
