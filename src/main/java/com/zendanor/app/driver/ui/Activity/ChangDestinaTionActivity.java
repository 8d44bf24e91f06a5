/*
 * Lets a driver confirm or change an order's destination on a map, then moves on to whatever
 * payment or finish step the server's order state calls for. Layout setup reads the order and
 * destination from the launching intent, shows a confirm dialog, and starts location updates,
 * suggestion search and route planning. Location fixes, map drags, list taps and suggestion picks
 * all set the target in mLatitude/mLongitude and call SearchButtonProcess. Its driving-route
 * result centres the map on the target and reverse-geocodes it to refill the nearby-place list.
 * Confirming sends the destination, saves the case step, then GetPayData checks the order, and the
 * shared flag makes onResume check again after a payment screen.
 */
package com.zendanor.app.driver.ui.Activity;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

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
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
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
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.mapapi.utils.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.bean.Order;
import com.zendanor.app.driver.bean.PayInfoBean;
import com.zendanor.app.driver.data.OrderManager;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.ui.adapter.MapListAdapter;
import com.zendanor.app.driver.ui.dialog.ComFirDistinaDialog;
import com.zendanor.app.driver.ui.dialog.HasNewVersionDialog;
import com.zendanor.app.driver.ui.dialog.IsArriverDialog;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.weight.DrivingRouteOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own map-status, suggestion and list-child-click listener; the geocode, route and
 * location callbacks are separate objects held in fields, all delivered to this one activity's
 * state.
 */
public class ChangDestinaTionActivity extends UseBaseActivity implements BaiduMap.OnMapStatusChangeListener, OnGetSuggestionResultListener , BaseQuickAdapter.OnItemChildClickListener{

    /**
     * Holds the typed or picked destination name; on confirm it is compared first with mDestina
     * and then with mShowName to decide whether a change is sent and whether geocoding is needed.
     */
    @BindView(R.id.chang_destina_input)
    AutoCompleteTextView mChangDestinaInput;

    private BaiduMap mBaiduMap;
    /**
     * Created lazily by the first InitAnimation call and reused for every later map drag.
     */
    private ValueAnimator mAnimator;

    private LocationClient mLocClient;
    /**
     * Registered with mMSearch at the end of LayoutInitView; only its driving-route callback does
     * any work.
     */
    public MyRoutePlanListener myRoutListener = new MyRoutePlanListener();

    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * True until the first location fix, which zooms to level 18 and may centre the map; later
     * fixes never move the camera.
     */
    private boolean isFirstLoc = true;

    @BindView(R.id.chang_recy)
    RecyclerView mChangRecy;
    /**
     * Filled with nearby places from reverse-geocode results; taps on item children arrive in
     * onItemChildClick.
     */
    private MapListAdapter mAdapter;
    /**
     * Last accepted device fix; while null, SearchButtonProcess returns at once, so no route is
     * planned before the first fix.
     */
    private BDLocation mBDLocation;
    @BindView(R.id.mapview)
    MapView mMapView;
    @BindView(R.id.map_center)
    ImageView mMapCenter;
    /**
     * 目标点的经度
     */
    private double mLongitude;
    /**
     * 目标点的纬度
     */
    private double mLatitude;
    /**
     * Driving-route planner; its results go to myRoutListener.
     */
    private RoutePlanSearch mMSearch;
    private SuggestionSearch mSuggestionSearch;
    private LatLng locationLatLng;
    /**
     * Coordinates of a place picked from a suggestion or the nearby list; null means nothing was
     * picked, so confirming must geocode the typed text.
     */
    private LatLng location = null;
    /**
     * Name of the last picked or geocoded place; the text watcher skips a suggestion request when
     * the input equals it, and confirm compares the input with it.
     */
    private String mShowName;
    /**
     * City used for suggestion searches; it starts from the stored preference and is overwritten
     * by each location fix's city.
     */
    private String mCity;
    private String mOrderNo;

    private OrderManager mOrderManager;

    private String mCaseNo;
    /**
     * Destination passed in by the intent; if the input still equals it on confirm, no change
     * request is sent at all.
     */
    private String mDestina;
    /**
     * A non-empty shop id makes layout setup show the shop-confirm dialog instead of the
     * destination dialog.
     */
    private String mShopId;
    private String mShopName;
    private String mShopAddress;
    private String mServicetypeid;

    @Override
    protected void BeforeSetContentView() {
        transparencyBar(this);
        StatusBarLightMode(this);
    }

    /**
     * Handles the confirm button in three cases: empty input only shows a prompt; input equal to
     * the intent's destination saves the step and checks the order; any other input sends a change
     * request first.
     */
    @OnClick(R.id.chang_destina)
    public void onViewClicked() {
        String loacl = mChangDestinaInput.getText().toString();

        if (TextUtils.isEmpty( loacl)) {
            UiUtils.makeText(this, "请选择目的地");
            return;
        }

        // The destination is unchanged, so no change request goes out; only the step save and
        // order check run.
        if (loacl.equals(mDestina)){
            UiUtils.makeText(this, "确认目的地成功");
            SaveStep(mOrderNo);
            GetPayData();
            return;
        }

        // A null location, or text other than the picked name, means the text was typed and not
        // picked from a list, so it is geocoded in the stored city (default 上海市) before the
        // change is sent.
        if (location == null || !loacl.equals(mShowName)) {
            mShowName = mChangDestinaInput.getText().toString();
            if (TextUtils.isEmpty(mShowName)) {
                UiUtils.makeText(this, "请选择正确的位置");
            }else {
                String mCity = (String) SPUtils.getParam(this, "city", "上海市");
                // The previous geocoder is destroyed before being replaced; the new one is kept in
                // the shared mSearch field, so later reverse-geocode calls from map drags and
                // route results reuse it and reach this anonymous listener.
                if (mSearch != null) {
                    mSearch.destroy();
                }
                mSearch = GeoCoder.newInstance();
                OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {

                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult result) {
                        // On a failed geocode a toast is shown and nothing is sent to the server.
                        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                            UiUtils.makeText(ChangDestinaTionActivity.this, "抱歉，未能找到结果");
                            return;
                        }

                        // The geocoded point becomes the target, and the coordinates are sent as
                        // strings by concatenation, e.g. 31.23 + "" gives "31.23".
                        mLatitude = result.getLocation().latitude;
                        mLongitude = result.getLocation().longitude;
                        Map<String, String> map = new HashMap<>();
                        map.put("orderNo", mOrderNo);
                        map.put("destinationName", mShowName);
                        map.put("longitude", result.getLocation().longitude + "");
                        map.put("latitude", result.getLocation().latitude + "");
                        // Only a successful change request saves the step and checks the order; a
                        // failure leaves the driver on this screen.
                        HttpInfo.ChangeDestinationServlet(ChangDestinaTionActivity.this, map, new BaseObserver<Void>(ChangDestinaTionActivity.this) {
                            @Override
                            protected void onHandleSuccess(Void bean, BaseResult data) {
                                UiUtils.makeText(ChangDestinaTionActivity.this, "确认目的地成功");
                                SaveStep(mOrderNo);
                                GetPayData();
                            }
                        });

                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

                    }
                };
                mSearch.setOnGetGeoCodeResultListener(listener);
                mSearch.geocode(new GeoCodeOption().city(
                        mCity).address(mShowName));
            }
        }else {
            // The input matches a picked place, so its stored coordinates are sent directly
            // without geocoding.
            Map<String, String> map = new HashMap<>();
            map.put("orderNo", mOrderNo);
            map.put("destinationName", mShowName);
            map.put("longitude", location.longitude + "");
            map.put("latitude", location.latitude + "");
            HttpInfo.ChangeDestinationServlet(this, map, new BaseObserver<Void>(this) {
                @Override
                protected void onHandleSuccess(Void bean, BaseResult data) {
                    UiUtils.makeText(ChangDestinaTionActivity.this, "确认目的地成功");
                    SaveStep(mOrderNo);
                    GetPayData();
                }
            });
        }

    }

    /**
     * Fetches the order and saves it locally, then branches on payStatus: 1 opens the fee-confirm
     * screen, 2 goes to GetPayInfo, and any other value returns result code 104 and closes this
     * screen. Nothing happens when the response item is null.
     */
    private void GetPayData(){
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        HttpInfo.GetOrderInfoServlet(this, map, new BaseObserver<Order>(this) {
            @Override
            protected void onHandleSuccess(Order order, BaseResult data) {
                if (data.getItem() != null) {
                    if (mOrderManager == null) {
                        mOrderManager = new OrderManager();
                    }
                    mOrderManager.SaveOrder(order);
                    //未确认费用
                    if (1 == order.getPayStatus()) {
                        Intent mIntent = new Intent(ChangDestinaTionActivity.this, PayCoformActivity.class);
                        mIntent.putExtra("orderNo", mOrderNo);
                        mIntent.putExtra("caseNo", mCaseNo);
                        startActivity(mIntent);
                        // Marks that a pay screen was opened, so onResume checks the order again
                        // when the driver comes back.
                        flag = true;
                        return;
                    }

                    //是否确认收款
                    if (2 == order.getPayStatus()) {
                        GetPayInfo(mOrderNo);
                        return;
                    }
                    setResult(104);
                    finish();

                }
            }
        });
    }

    /**
     * The empty body never calls super, so the back key does nothing; this screen closes itself
     * only through finish() in GetPayData.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Reports the driver's answer on the proposed shop: the dialog's yes sends type 1 and no sends
     * type 0. Only type 1 continues to the order check, so after a no the driver stays here to
     * pick a destination.
     */
    private void ChangRepiarData(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        map.put("shopId", mShopId);
        map.put("type", "" + type);
        HttpInfo.ConfirmWXTShopServlet(this, map, new BaseObserver<Void>(this) {
            @Override
            protected void onHandleSuccess(Void bean, BaseResult data) {
                if (1 == type) {
                    GetPayData();
                }
            }
        });
    }

    /**
     * 获取支付信息
     */
    private void GetPayInfo(String id) {
        // Fetches the payment state for the given order. A status other than 1 that needs payment
        // opens the payment web page and sets flag; otherwise GetPayData runs again, which can
        // lead back here while payStatus is still 2.
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", id);
        HttpInfo.GetPayInfoServlet(this, map, new BaseObserver<PayInfoBean>(this) {
            @Override
            protected void onHandleSuccess(PayInfoBean bean, BaseResult data) {
                // A null payload shows a toast and stops without checking the order again.
                if (bean == null) {
                    UiUtils.makeText(ChangDestinaTionActivity.this, "很抱歉，支付信息获取失败！");
                    return;
                }
                if (bean.getStatus() != 1) {
                    if (bean.isNeedPay()){
                        Intent intent = new Intent(ChangDestinaTionActivity.this, WebActivity.class);
                        intent.putExtra("title", "支付");
                        intent.putExtra("url", bean.getPayUrl());
                        intent.putExtra("iscanback", true);
                        startActivity(intent);
                        flag =true;
                        return;
                    }
                }
                GetPayData();
            }
        });
    }

    /**
     * The map view is paused before super, following the map SDK's lifecycle forwarding.
     */
    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }
    @Override
    public void onResume() {
        // The GPS upload service is looked up by class name on every resume and restarted if it is
        // not running.
        boolean isServiceWork = isServiceRunning(this, "com.zendanor.app.driver.service.UploadGpsByTimeService");
        if (!isServiceWork) {
            Intent commandService = new Intent(getApplicationContext(), UploadGpsByTimeService.class);
            startService(commandService);
        }
        mMapView.onResume();
        super.onResume();

        // flag is not cleared here, so once a pay screen has been opened, every later resume
        // checks the order again.
        if (flag){
            GetPayData();
        }
    }
    /**
     * Releases each search object and the location client and destroys the map view; mMapView is
     * then nulled, which makes SearchButtonProcess return early for any late callback.
     */
    @Override
    protected void onDestroy() {
        if (mMSearch != null){
            mMSearch.destroy();
        }
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        if (mLocClient != null){
            mLocClient.stop();
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mMapView != null){
            mMapView.onDestroy();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        mMapView = null;
        super.onDestroy();
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.chang_destination_layout;
    }

    @Override
    protected void LayoutInitView() {
        // The light status bar flag exists from API 23, so only those versions get the white bar
        // with dark icons; older ones get the origin colour.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.write), 0);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.origin_color), 0);
        }
        SetTitle("前往该目的地");

        mChangRecy.setLayoutManager( new LinearLayoutManager(this));
        // Starts with no data; reverse-geocode results fill it later.
        mAdapter = new MapListAdapter(null);
        mAdapter.setOnItemChildClickListener(this);
        mChangRecy.setAdapter( mAdapter);
        Intent intent = getIntent();
        mOrderNo = intent.getStringExtra("orderNo");
        mCaseNo = intent.getStringExtra("caseNo");

        mDestina = intent.getStringExtra("destina");
        mShopId = intent.getStringExtra("shopId");
        mShopName = intent.getStringExtra("shopName");
        mShopAddress = intent.getStringExtra("shopAddress");
        mServicetypeid = intent.getStringExtra("servicetypeid");

        // With a shop id, yes saves the step and accepts the shop, and no declines it. Otherwise,
        // with an intent destination, confirm saves the step and checks the order, while cancel
        // only dismisses the dialog.
        if (!TextUtils.isEmpty(mShopId)){
            ComFirDistinaDialog dialog = new ComFirDistinaDialog(this, mShopName, mShopAddress);
            dialog.SetClickTypeListener(new ComFirDistinaDialog.ClickTypeListener() {
                @Override
                public void yes() {
                    SaveStep(mOrderNo);
                    ChangRepiarData(1);
                }

                @Override
                public void no() {

                    ChangRepiarData(0);

                }
            });
            dialog.show();

        }else {
            if (!TextUtils.isEmpty(mDestina)) {
                IsArriverDialog dialog = new IsArriverDialog(this, mServicetypeid, mDestina, "是否将要前往该目的地:");
                dialog.SetClickListener(new HasNewVersionDialog.ClickListener() {
                    @Override
                    public void cancel(Dialog dialog) {
                        dialog.dismiss();

                    }

                    @Override
                    public void comfirm(Dialog dialog) {
                        dialog.dismiss();
                        SaveStep(mOrderNo);
                        GetPayData();
                    }
                });
                dialog.show();

            }
        }


        // Prefills the input with the intent destination and geocodes it in the stored city. The
        // shared listener then sets the target and plans a route, which does nothing until a fix
        // exists; the first fix plans it again.
        if (!TextUtils.isEmpty(mDestina)){
            mChangDestinaInput.setText(mDestina);
            mChangDestinaInput.setSelection(mDestina.length());
            String mCity = (String) SPUtils.getParam(this, "city", "上海市");
            mSearch = GeoCoder.newInstance();
            mSearch.setOnGetGeoCodeResultListener(listener);
            mSearch.geocode(new GeoCodeOption().city(
                    mCity).address(mDestina));
        }

        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        View child = mMapView.getChildAt(1);
        if (child != null && child instanceof ImageView) {
            child.setVisibility(View.INVISIBLE);
        }

        // This default lacks the city suffix that the geocode defaults use; it is replaced by the
        // first fix's city anyway.
        mCity = (String) SPUtils.getParam(this, "city", "上海");
        // 初始化建议搜索模块，注册建议搜索事件监听
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);


        sugAdapter = new ArrayAdapter<String>(this,R.layout.auto_completion_textview_item_view);
        mChangDestinaInput.setAdapter(sugAdapter);
        // Suggestions drop down after a single typed character.
        mChangDestinaInput.setThreshold(1);
        mChangDestinaInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Requests suggestions on each edit while a city is known. The one exception is
                // input equal to mShowName, which only moves the cursor to the end, so setting a
                // picked name does not trigger a new search.
                if (!TextUtils.isEmpty(mCity)) {
                    if (!TextUtils.isEmpty(mShowName)) {
                        if (!mShowName.equals(editable.toString())) {
                            mSuggestionSearch
                                    .requestSuggestion((new SuggestionSearchOption())
                                            .keyword(editable.toString()).city(mCity));

                        }else{
                            mChangDestinaInput.setSelection(mShowName.length());
                        }
                    }else{
                        mSuggestionSearch
                                .requestSuggestion((new SuggestionSearchOption())
                                        .keyword(editable.toString()).city(mCity));

                    }
                }
            }
        });

        mChangDestinaInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Maps the picked text back to a point by matching it against the keys of the last
                // suggestion result. The loop does not break, so when keys repeat, the last match
                // with a point wins.
                String s = sugAdapter.getItem(position);
                if (res != null && res.getAllSuggestions() != null) {
                    for (SuggestionResult.SuggestionInfo sug : res.getAllSuggestions()) {
                        if (sug.key != null&&sug.pt!=null) {
                            if(sug.key.equals(s)){
                                mLatitude = sug.pt.latitude;
                                mLongitude = sug.pt.longitude;
                                SearchButtonProcess();
                                location = sug.pt;
                                mShowName = s;
                            }
                        }
                    }

                    // The keyboard is closed only when a suggestion result is stored, even if no
                    // key matched.
                    UiUtils.closeKeybord(mChangDestinaInput ,ChangDestinaTionActivity.this);
                }

            }
        });

        // The map opens at zoom 15 with the location layer on, a flat overlook and buildings,
        // compass and traffic off; the first fix later zooms to 18.
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定义地图状态
        MapStatus ms = new MapStatus.Builder().zoom(15).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(ms);
        // 设置地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);

        //定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        // NORMAL mode keeps the camera still on updates; true shows the heading, and a null icon
        // uses the default marker.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.overlook(0);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(builder.build()));
        mBaiduMap.setBuildingsEnabled(false);
        mBaiduMap.setCompassEnable(false);
        mBaiduMap.setTrafficEnabled(false);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setOnMapStatusChangeListener(this);
        // 设置定位参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setNeedDeviceDirect(true);
        // 设置扫描间隔，单位是毫秒
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        // 设置 LocationClientOption
        mLocClient.setLocOption(option);
        // 开启定位
        mLocClient.start();


        // 获取路线规划工具
        mMSearch = RoutePlanSearch.newInstance();
        mMSearch.setOnGetRoutePlanResultListener(myRoutListener);
    }

    /**
     * Records case step type 1 for the order and ignores the reply; callers do not wait for it
     * before checking the order.
     */
    private void SaveStep(String orderNo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type","1");
        map.put("orderNo",orderNo);
        HttpInfo.SaveCaseStepServlet(this, map, new BaseObserver<Void>(this) {
            @Override
            protected void onHandleSuccess(Void bean, BaseResult data) {

            }
        });
    }


    /**
     * Replaced by a new adapter on every suggestion result.
     */
    private ArrayAdapter<String> sugAdapter;
    /**
     * Last suggestion result, read by the item-click handler to turn the picked text back into
     * coordinates.
     */
    private SuggestionResult res;
    private ArrayList<String> suggest;

    /**
     * Stores the result even when it is null, then builds a fresh list from the non-null keys and
     * sets a new adapter on the input so the dropdown shows them.
     */
    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        res = suggestionResult;
        if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
            suggest = new ArrayList<>();
            for (SuggestionResult.SuggestionInfo sug : suggestionResult.getAllSuggestions()) {
                if (sug.key != null) {
                    suggest.add(sug.key);
                }
            }

            sugAdapter = new ArrayAdapter<String>(ChangDestinaTionActivity.this, R.layout.auto_completion_textview_item_view, suggest);
            mChangDestinaInput.setAdapter(sugAdapter);
            sugAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both overloads show the centre pin when a drag starts; onItemChildClick hides it again after
     * a list pick.
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        if (mMapCenter.getVisibility() != View.VISIBLE) {
            mMapCenter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
        if (mMapCenter.getVisibility() != View.VISIBLE) {
            mMapCenter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

        InitAnimation();
    }

    /**
     * The first call builds a 500 ms linear animation from 0 to -30 and back to 0, which lifts the
     * pin 30 px and drops it, and starts it. Later calls restart it only when it is not running,
     * so a continuous drag does not restart the bounce midway.
     */
    private void InitAnimation() {
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0.0f, -30.0f, 0.0f);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.setDuration(500);
            mAnimator.start();
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (mMapCenter != null) {
                        mMapCenter.setTranslationY((float) animation
                                .getAnimatedValue());
                    } else {
                        // If the bound view reference is gone, the pin is looked up again so the
                        // bounce can still move it.
                        mMapCenter = (ImageView) findViewById(R.id.map_center);
                        if (mMapCenter != null) {
                            mMapCenter.setTranslationY((float) animation
                                    .getAnimatedValue());
                        }
                    }
                }
            });
        } else {
            if (!(mAnimator.isStarted() && mAnimator.isRunning())) {
                mAnimator.start();
            }
        }

    }


    /**
     * Reverse-geocodes the final map centre to refresh the nearby-place list, falling back to the
     * last fix when the status has no target. The geocoder is created lazily with the shared
     * listener.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        LatLng cenpt = mapStatus.target;
        if (mSearch == null) {
            mSearch = GeoCoder.newInstance();
            mSearch.setOnGetGeoCodeResultListener(listener);
        }

        if (cenpt == null && mBDLocation != null) {
            cenpt = new LatLng(mBDLocation.getLatitude(), mBDLocation.getLongitude());
        }
        mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                .location(cenpt));

    }
    /**
     * 指定地址Search对象
     */
    private GeoCoder mSearch;

    /**
     * Shared geocode listener. A forward result sets the target and plans a route; a reverse
     * result refills the nearby list with places that have an address, or hides the list when
     * there are none.
     */
    private OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {

        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                UiUtils.makeText(ChangDestinaTionActivity.this, "抱歉，未能找到结果");
                return;
            }


            mLatitude = result.getLocation().latitude;
            mLongitude = result.getLocation().longitude;

            SearchButtonProcess();
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            //获取周边POI信息
            List<PoiInfo> mPoiList = result.getPoiList();
            if (mPoiList != null && mPoiList.size() > 0) {
                List<PoiInfo> latt = new ArrayList<>();
                for (PoiInfo bean : mPoiList) {
                    // Places with a blank address are dropped because onItemChildClick uses the
                    // address as the destination name and input text.
                    if (!TextUtils.isEmpty(bean.address.trim())) {
                        latt.add(bean);
                    }
                }

                if (mChangRecy != null) {
                    mChangRecy.setVisibility(View.VISIBLE);
                    if (mAdapter != null) {
                        mAdapter.setNewData(latt);

                    }
                }
            } else {
                if (mChangRecy != null) {
                    mChangRecy.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Takes the tapped place as the destination: it sets the target, plans the route and stores
     * the point and address. mShowName is set before the text, so the watcher sees equal text and
     * sends no suggestion request.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        mMapCenter.setVisibility(View.INVISIBLE);
        MapListAdapter listAdapter = (MapListAdapter) adapter;
        PoiInfo data = listAdapter.getItem(position);
        mLatitude = data.location.latitude;
        mLongitude = data.location.longitude;
        SearchButtonProcess();
        location = data.location;
        mShowName = data.address;
        mChangDestinaInput.setText(data.address);
        mChangDestinaInput.setSelection(data.address.length());
    }


    /**
     * 发起路线规划搜索
     */
    private void SearchButtonProcess() {
        // A route needs both a device fix and a live map view.
        if (mBDLocation == null || mMapView == null) {
            return;
        }

        // A zero latitude or longitude is treated as having no target yet, for example before any
        // geocode, pick or list tap.
        if (mLongitude == 0 || mLatitude == 0) {
            return;
        }

        // Clearing removes the previous route overlay and markers before the new search, so only
        // the latest route is drawn.
        mBaiduMap.clear();
        PlanNode startNode;
        PlanNode endNode;
        // 开始节点
        startNode = PlanNode.withLocation(new LatLng(mBDLocation.getLatitude(), mBDLocation.getLongitude()));
        // 结束节点
        endNode = PlanNode.withLocation(new LatLng(mLatitude, mLongitude));
        // The driving search uses the distance-first policy from the current fix to the target;
        // the result arrives in MyRoutePlanListener.
        mMSearch.drivingSearch((new DrivingRoutePlanOption())
                .policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST).from(startNode).to(endNode));

    }

    /**
     * Handles each periodic fix: it may re-plan the route, updates the location layer and city,
     * and on the first fix positions the camera.
     */
    public class MyLocationListenner extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mBaiduMap == null)
                return;
            if (mBDLocation != null) {
                LatLng lantlon1 = new LatLng(mBDLocation.getLatitude(), mBDLocation.getLongitude());
                LatLng lantlon2 = new LatLng(location.getLatitude(), location.getLongitude());
                double distance = DistanceUtil.getDistance(lantlon1, lantlon2);
                // DistanceUtil returns metres, so a 2 m jitter keeps the old route while a 5 m
                // move re-plans from the new position.
                if (distance > 3) {
                    mBDLocation = location;
                    SearchButtonProcess();
                }
            }

            // Every non-null fix is stored and shown, whether or not the route was re-planned.
            mBDLocation = location;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius()).direction(location.getDirection())
                    .latitude(location.getLatitude()).longitude(location.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(locData);

            mCity = location.getCity();
            // The first fix animates to zoom 18 and plans a route; the map is centred on the
            // device only if no place was picked and no destination was passed in.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 18);
                mBaiduMap.animateMapStatus(u);
                locationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                SearchButtonProcess();

                if (TextUtils.isEmpty(mShowName)){
                    if (TextUtils.isEmpty(mDestina)){
                        MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newLatLng(ll);
                        //对地图的中心点进行更新
                        mBaiduMap.setMapStatus(mapstatusupdate);
                    }
                }


            }
        }

    }

    /**
     * Route callbacks; only driving results are handled, and the others are empty.
     */
    public class MyRoutePlanListener implements OnGetRoutePlanResultListener {

        public void onGetWalkingRouteResult(WalkingRouteResult result) {
        }

        public void onGetTransitRouteResult(TransitRouteResult result) {
        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            if (mBaiduMap == null) {
                return;
            }
            if (mBDLocation == null) {
                return;
            }

            // A failed or ambiguous search only shows a toast; the map was already cleared in
            // SearchButtonProcess, so no route remains.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                UiUtils.makeText(ChangDestinaTionActivity.this, "抱歉，未找到结果");
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {

                UiUtils.makeText(ChangDestinaTionActivity.this, "抱歉，未找到结果");
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // With several routes only the first is drawn, in the same steps as the
                // single-route case: draw, fit the route, then recentre on the target at the
                // fitted zoom and reverse-geocode it to refresh the nearby list.
                if (result.getRouteLines().size() > 1) {
                    DrivingRouteLine route = result.getRouteLines().get(0);
                    MyDrivingRouteOverlay myDrivingRouteOverlay = new MyDrivingRouteOverlay(mBaiduMap, false);
                    mBaiduMap.setOnMarkerClickListener(myDrivingRouteOverlay);

                    myDrivingRouteOverlay.setData(route);

                    myDrivingRouteOverlay.addToMap();
                    myDrivingRouteOverlay.zoomToSpan();
                    // A zero target falls back to the device position, so the map centre and
                    // reverse-geocode still get a valid point.
                    if (mLatitude == 0 || mLongitude == 0) {
                        mLatitude = mBDLocation.getLatitude();
                        mLongitude = mBDLocation.getLongitude();
                    }
                    LatLng latLng = new LatLng(mLatitude,mLongitude);
                    MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newLatLng(latLng);
                    //对地图的中心点进行更新
                    mBaiduMap.setMapStatus(mapstatusupdate);


                    if (mSearch == null) {
                        mSearch = GeoCoder.newInstance();
                        mSearch.setOnGetGeoCodeResultListener(listener);
                    }
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                             .location(latLng));

                } else if (result.getRouteLines().size() == 1) {
                    DrivingRouteLine route = result.getRouteLines().get(0);
                    DrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap, false);
                    mBaiduMap.setOnMarkerClickListener(overlay);

                    overlay.setData(route);

                    overlay.addToMap();
                    overlay.zoomToSpan();
                    if (mLatitude == 0 || mLongitude == 0) {
                        mLatitude = mBDLocation.getLatitude();
                        mLongitude = mBDLocation.getLongitude();
                    }
                    LatLng latLng = new LatLng(mLatitude,mLongitude);
                    MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newLatLng(latLng);

                    //对地图的中心点进行更新
                    mBaiduMap.setMapStatus(mapstatusupdate);

                    if (mSearch == null) {
                        mSearch = GeoCoder.newInstance();
                        mSearch.setOnGetGeoCodeResultListener(listener);
                    }
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption()
                            .location( latLng));
                } else {
                    // No route lines: only a log entry is written, and nothing is drawn or
                    // recentred.
                    Log.d("route result", "结果数<0");
                    return;
                }
            }
        }

        public void onGetIndoorRouteResult(IndoorRouteResult result) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult result) {
        }
    }

    /**
     * Set after the fee-confirm or payment page is opened; onResume reads it to check the order
     * again.
     */
    private boolean flag =false;

    /**
     * Route overlay with a custom start marker and line colour. Both uses pass false, so routes
     * are drawn in baidu_line_color.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {
        private boolean flag;
        public MyDrivingRouteOverlay(BaiduMap baiduMap,boolean b) {
            super(baiduMap);
            this.flag =b;
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.trip_self_bubble_starpoint);
        }

        @Override
        public int getLineColor() {
            return flag ?    ContextCompat.getColor(ChangDestinaTionActivity.this, R.color.baidu_gay_line_color):ContextCompat.getColor(ChangDestinaTionActivity.this, R.color.baidu_line_color);
        }
    }
}
