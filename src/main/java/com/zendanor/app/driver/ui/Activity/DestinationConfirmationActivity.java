/*
 * Lets a driver confirm or change an order's final destination on a Baidu map, then signs the
 * order off and uploads its photos and recordings. On setup it loads the order and plans a driving
 * route from the device's latest fix to the destination coordinates in mLatitude/mLongitude.
 * Wherever the map stops moving, it reverse-geocodes the centre to list nearby places, and typed
 * text drives city-limited suggestion searches. Picking a suggestion or a list item resets those
 * coordinates and plans the route again. Submitting, or confirming arrival, leads through
 * GetServiceFinishData to SaveWorkOrderServlet, and the isupdata extra then decides whether
 * uploads start at once or the driver chooses through the dialog handled by this activity's cancel
 * and comfirm; mShowName, mDestina and the coordinate fields are shared by all these callbacks, so
 * the order in which they are set matters.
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
import com.zendanor.app.driver.bean.DetectBean;
import com.zendanor.app.driver.bean.GetWorkOrderBean;
import com.zendanor.app.driver.bean.Order;
import com.zendanor.app.driver.bean.Voice;
import com.zendanor.app.driver.data.CaseStatusManger;
import com.zendanor.app.driver.data.ImageManger;
import com.zendanor.app.driver.data.OrderManager;
import com.zendanor.app.driver.data.UpLoadImageByNowBean;
import com.zendanor.app.driver.data.UpLoadImageByNowManger;
import com.zendanor.app.driver.data.VoiceManger;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.ui.adapter.MapListAdapter;
import com.zendanor.app.driver.ui.dialog.HasNewVersionDialog;
import com.zendanor.app.driver.ui.dialog.IosDialog;
import com.zendanor.app.driver.ui.dialog.IsArriverDialog;
import com.zendanor.app.driver.ui.dialog.ServiceFinishDialog;
import com.zendanor.app.driver.utils.PreferencesTools;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.utils.WeiboDialogUtils;
import com.zendanor.app.driver.weight.DrivingRouteOverlay;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The activity is itself the listener for map movement, suggestion results, list child clicks and
 * the upload-choice dialog, so those callbacks are methods of this class rather than separate
 * objects.
 */
public class DestinationConfirmationActivity extends UseBaseActivity implements BaiduMap.OnMapStatusChangeListener, OnGetSuggestionResultListener, BaseQuickAdapter.OnItemChildClickListener, IosDialog.ClickListener {


    /**
     * Holds the destination text; on submit its content is compared with mDestina and mShowName to
     * choose between confirming, sending picked coordinates, or geocoding the typed text.
     */
    @BindView(R.id.chang_destina_input)
    AutoCompleteTextView mChangDestinaInput;
    @BindView(R.id.mapview)
    MapView mMapView;
    /**
     * Pin drawn over the map centre; hidden when a list place is picked and shown again once the
     * user starts dragging the map.
     */
    @BindView(R.id.map_center)
    ImageView mMapCenter;
    /**
     * Nearby places from the latest reverse geocode; tapping a child view of a row selects it as
     * the destination.
     */
    @BindView(R.id.chang_recy)
    RecyclerView mChangRecy;
    /**
     * Shows the order's original destination text as loaded from the server.
     */
    @BindView(R.id.local_text)
    TextView mLocalText;

    // 定位相关
    private LocationClient mLocClient;
    /**
     * Receives the fixes from mLocClient; registered in LayoutInitView before the client starts.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Receives driving route results for every request made through mMSearch.
     */
    public MyRoutePlanListener myRoutListener = new MyRoutePlanListener();
    private BaiduMap mBaiduMap;
    /**
     * Cleared on the first fix so the map is zoomed and centred on the device only once.
     */
    boolean isFirstLoc = true; // 是否首次定位
    private RoutePlanSearch mMSearch;
    /**
     * Latest device fix, null until the first one arrives; it is the start point of every route
     * and the preferred location sent with sign-off.
     */
    private BDLocation mBDLocation;
    /**
     * Built on the first map movement and reused for every later bounce.
     */
    private ValueAnimator mAnimator;

    private MapListAdapter mAdapter;
    /**
     * Shared geocoder; onViewClicked and GetOrderInfo destroy and recreate it, so whichever
     * listener was set last receives both forward and reverse results.
     */
    private GeoCoder mSearch;
    /**
     * City for suggestion searches and geocoding; replaced by the city of every location fix.
     */
    private String mCity;

    private SuggestionSearch mSuggestionSearch;
    /**
     * Last suggestion result, kept so a tapped dropdown string can be matched back to its
     * coordinates.
     */
    private SuggestionResult res;
    private List mSuggest;
    private ArrayAdapter<String> mSugAdapter;
    /**
     * Destination latitude and longitude; a value of 0 counts as unset and stops route planning.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Original destination text from the order; submitting exactly this text counts as confirming
     * it unchanged.
     */
    private String mDestina;
    /**
     * Name of the destination the coordinates belong to; it matches the input only when the text
     * came from a pick or was already geocoded.
     */
    private String mShowName;
    private String mRemark;
    private String mOrderNo;
    private PreferencesTools mPreferencesManager;
    private ImageManger mImageManger;
    private String mCaseNo;
    private UpLoadImageByNowManger mByNowManger;
    private VoiceManger mVoiceManger;
    /**
     * From the "isupdata" extra, default 0; the value 1 selects immediate upload after sign-off
     * and deletion of local order records in onDestroy.
     */
    private int mIsupdata;

    @Override
    protected void BeforeSetContentView() {
        // Status bar styling is applied before the layout is inflated.
        transparencyBar(this);
        StatusBarLightMode(this);
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult res) {
        // Stored even when null so a later dropdown tap never matches against an older result.
        this.res = res;
        if (res == null || res.getAllSuggestions() == null) {
            return;
        }
        if (mSuggest == null) {
            mSuggest = new ArrayList<>();
        }
        // The list is refilled and a new adapter is set on each result, so the dropdown shows only
        // the newest keys; null keys are skipped.
        mSuggest.clear();
        for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
            if (info.key != null) {
                mSuggest.add(info.key);
            }
        }
        mSugAdapter = new ArrayAdapter<>(this, R.layout.auto_completion_textview_item_view, mSuggest);
        mChangDestinaInput.setAdapter(mSugAdapter);
        mSugAdapter.notifyDataSetChanged();
    }

    //禁用返回键
    @Override
    public void onBackPressed() {
    }

    //列表点击事件
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The route overlay marks the picked place, so the centre pin is hidden; the coordinates
        // are set before SearchButtonProcess because it reads them.
        mMapCenter.setVisibility(View.INVISIBLE);
        MapListAdapter listAdapter = (MapListAdapter) adapter;
        PoiInfo data = listAdapter.getItem(position);
        mLatitude = data.location.latitude;
        mLongitude = data.location.longitude;
        SearchButtonProcess();
        // mShowName is set before the text so the text watcher sees a match and only moves the
        // cursor instead of starting another suggestion search.
        mShowName = data.address;
        mChangDestinaInput.setText(data.address);
        mChangDestinaInput.setSelection(data.address.length());
    }

    //路线规划
    private void SearchButtonProcess() {
        // A route needs a device fix as start and nonzero destination coordinates; mMapView is
        // null after onDestroy, so late callbacks stop here.
        if (mBDLocation == null || mMapView == null || mLongitude == 0 || mLatitude == 0)
            return;
        // Removes the previous route overlay so only the newest route is drawn.
        mBaiduMap.clear();
        LatLng sll = new LatLng(mBDLocation.getLatitude(), mBDLocation.getLongitude());
        LatLng ell = new LatLng(mLatitude, mLongitude);
        PlanNode stPN = PlanNode.withLocation(sll);
        PlanNode enN = PlanNode.withLocation(ell);
        // Distance-first driving plan; the result arrives asynchronously in
        // MyRoutePlanListener.onGetDrivingRouteResult.
        mMSearch.drivingSearch((new DrivingRoutePlanOption())
                .policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST)
                .from(stPN).to(enN));
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        // Dragging the map makes the centre pin visible again after a list pick hid it.
        if (mMapCenter.getVisibility() != View.VISIBLE) {
            mMapCenter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
        // Same as the one-argument variant; the extra argument, the reason for the change, is not
        // used.
        if (mMapCenter.getVisibility() != View.VISIBLE) {
            mMapCenter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        // Called repeatedly while the map moves; InitAnimation restarts the bounce only when it is
        // idle.
        InitAnimation();
    }

    //中心标记的动画
    private void InitAnimation() {
        if (mAnimator == null) {
            // Values 0, -30, 0 over 500 ms lift the pin 30 pixels and drop it back at a constant
            // rate.
            mAnimator = ValueAnimator.ofFloat(0f, -30f, 0f);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.setDuration(500);
            mAnimator.start();
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // If the bound view is null it is looked up again by id before moving it.
                    if (mMapCenter != null) {
                        mMapCenter.setTranslationY((Float) animation.getAnimatedValue());
                    } else {
                        mMapCenter = (ImageView) findViewById(R.id.map_center);
                        if (mMapCenter != null) {
                            mMapCenter.setTranslationY((Float) animation.getAnimatedValue());
                        }
                    }
                }
            });
        } else {
            // Restarting only when idle keeps a stream of status changes from resetting a bounce
            // halfway.
            if (!mAnimator.isStarted() || !mAnimator.isRunning()) {
                mAnimator.start();
            }
        }
    }

    //地图移动后的操作,反地址编码
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // The new centre is reverse-geocoded, and the POI list it returns refills the
        // nearby-places list.
        LatLng cenpt = mapStatus.target;
        // Created here with the shared listener only when absent; if onViewClicked already
        // replaced it, results go to that listener, whose reverse-geocode callback does nothing.
        if (mSearch == null) {
            mSearch = GeoCoder.newInstance();
            mSearch.setOnGetGeoCodeResultListener(listener);
        }
        // Falls back to the device position when the map status carries no target.
        if (cenpt == null && mBDLocation != null) {
            cenpt = new LatLng(mBDLocation.getLatitude(), mBDLocation.getLongitude());
        }
        mSearch.reverseGeoCode((new ReverseGeoCodeOption())
                .location(cenpt));
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        // Submit handler for the destination button.
        String loacl = mChangDestinaInput.getText().toString();
        if (TextUtils.isEmpty(loacl)) {
            UiUtils.makeText(this, "请选择目的地");
            return;
        }
        // Text equal to the original destination records case step 3 and goes straight to the
        // finish flow without a change request.
        if (loacl.equals(mDestina)) {
            SaveStep(mOrderNo);
            GetServiceFinishData();
            return;
        }
        // An empty mShowName, or one that differs from the input, means the text was not picked,
        // so the typed text becomes the name and is geocoded below. Otherwise mShowName is sent
        // with the current coordinates.
        if (TextUtils.isEmpty(mShowName) || !mShowName.equals(loacl)) {
            mShowName = loacl;
        } else {
            // The picked name is sent with the coordinates that came with the pick; numbers are
            // sent as strings, for example 20.25 becomes "20.25".
            Map map = new HashMap();
            map.put("orderNo", mOrderNo);
            map.put("destinationName", mShowName);
            map.put("longitude", mLongitude + "");
            map.put("latitude", mLatitude + "");
            HttpInfo.ChangeDestinationServlet(this, map, new BaseObserver<Void>(this) {
                @Override
                protected void onHandleSuccess(Void bean, BaseResult data) {
                    GetServiceFinishData();
                }
            });
            return;
        }

        // City for forward geocoding comes from preferences, with a fixed default when none is
        // stored.
        String city = (String) SPUtils.getParam(this, "city", "上海市");
        // The old geocoder is destroyed so this one-off listener receives the forward result;
        // later reverse geocodes from map moves also go to it.
        if (mSearch != null) {
            mSearch.destroy();
        }
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // On failure mShowName is cleared, so the next submit treats the text as typed
                // again and retries geocoding.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    UiUtils.makeText(DestinationConfirmationActivity.this, "抱歉，未能找到结果");
                    mShowName = null;
                } else {
                    // The geocoded position becomes the destination before the change request is
                    // sent with it.
                    mLatitude = result.getLocation().latitude;
                    mLongitude = result.getLocation().longitude;
                    Map map = new HashMap();
                    map.put("orderNo", mOrderNo);
                    map.put("destinationName", mShowName);
                    map.put("longitude", mLongitude + "");
                    map.put("latitude", mLatitude + "");
                    HttpInfo.ChangeDestinationServlet(DestinationConfirmationActivity.this, map, new BaseObserver<Void>(DestinationConfirmationActivity.this) {
                        @Override
                        protected void onHandleSuccess(Void bean, BaseResult data) {
                            GetServiceFinishData();
                        }
                    });
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

            }
        });
        // mShowName here is the typed text assigned above, so the text itself is geocoded within
        // that city.
        mSearch.geocode(new GeoCodeOption().city(city).address(mShowName));
    }

    /**
     * Runs once the destination is settled. Only when the work order comes back does it show it
     * (服务完成, type 1: no close) and then ask whether an extra fee was charged. The answer is sent as isCustomerCost "0" for the left
     * button and "1" for the right.
     */
    private void GetServiceFinishData() {

        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        HttpInfo.GetWorkOrderServlet(this, map, new BaseObserver<GetWorkOrderBean>(this) {
            @Override
            protected void onHandleSuccess(GetWorkOrderBean bean, BaseResult data) {

                // A null work order shows no dialog, so the flow stops here and the screen stays
                // open.
                if (bean != null) {
                    ServiceFinishDialog finishDialog = new ServiceFinishDialog(DestinationConfirmationActivity.this, bean, 1);
                    finishDialog.SetClickListener(new ServiceFinishDialog.ClickListener() {
                        @Override
                        public void comfirm(Dialog dialog) {
                            // The finish dialog is closed first so only the fee question remains
                            // on screen.
                            dialog.dismiss();
                            IosDialog iosDialog = new IosDialog(DestinationConfirmationActivity.this, "提示",
                                    "当前作业是否收取了额外费用", "否", "是", false, false);
                            iosDialog.SetClickListener(new IosDialog.ClickListener() {
                                @Override
                                public void cancel() {
                                    SaveWorkOrderServlet(mOrderNo, mRemark, 0 + "");
                                }

                                @Override
                                public void comfirm() {
                                    SaveWorkOrderServlet(mOrderNo, mRemark, 1 + "");
                                }
                            });
                            iosDialog.show();
                        }
                    });
                    finishDialog.show();
                }
            }
        });
    }

    //保存签收
    private void SaveWorkOrderServlet(String orderno, String info, String choose) {
        // The loading dialog opened here is closed later by the upload steps that call
        // closeDialog.
        WeiboDialogUtils.createLoadingDialog(this, "加载中...");
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderno);
        // The remark from the intent is sent only when present.
        if (!TextUtils.isEmpty(info))
            map.put("remark", info);
        map.put("isCustomerCost", choose + "");
        // The live fix is preferred; otherwise the last position saved in preferences is used, and
        // if either saved coordinate is 0 all three location fields are left out.
        if (mBDLocation != null) {
            map.put("longitude", mBDLocation.getLongitude() + "");
            map.put("latitude", mBDLocation.getLatitude() + "");
            map.put("locationTime", mBDLocation.getTime());
        } else {

            double latitude = mPreferencesManager.get("latitude", 0.0);
            double longitude = mPreferencesManager.get("longitude", 0.0);
            String time = mPreferencesManager.get("locationTime", "");
            if (latitude != 0 && longitude != 0) {
                map.put("longitude", longitude + "");
                map.put("latitude", latitude + "");
                map.put("locationTime", time + "");
            }
        }
        HttpInfo.SaveWorkOrderServlet2(this, map, new BaseObserver<Order>(this) {
            @Override
            protected void onHandleSuccess(Order bean, BaseResult data) {
                UiUtils.makeText(DestinationConfirmationActivity.this, "签收成功");
                // isupdata 1 uploads at once; when the order's red-bag flag is 1 a notice is shown
                // first, and upload starts only on confirm while cancel leaves the screen open.
                if (1 == mIsupdata) {
                    if (bean != null) {
                        if (bean.getRedBagsFlg() == 1) {
                            IosDialog iosDialog = new IosDialog(DestinationConfirmationActivity.this, "提示",
                                    "当服务完成后将会发放红包现金至\\n钱包中～", "取消", "确认", true, false);
                            iosDialog.SetClickListener(new IosDialog.ClickListener() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void comfirm() {
                                    UpDataImageAndVoice();
                                }
                            });
                            iosDialog.show();
                        } else {
                            UpDataImageAndVoice();
                        }
                    } else {
                        UpDataImageAndVoice();
                    }
                } else {
                    // For other isupdata values the immediate-upload image records are cleared,
                    // then the driver chooses now or later; this activity's cancel and comfirm
                    // handle the answer.
                    if (mByNowManger == null) {
                        mByNowManger = new UpLoadImageByNowManger();
                    }
                    mByNowManger.DeteleALLImage(mOrderNo);
                    IosDialog iosDialog = new IosDialog(DestinationConfirmationActivity.this, "提示",
                            "上传图片和录音文件吗?", "如果选择稍后上传,当前案件订单则不属于完美单。", "稍后上传", "立即上传", false, false);
                    iosDialog.SetClickListener(DestinationConfirmationActivity.this);
                    iosDialog.show();
                }
            }

        });

    }

    /**
     * Uploads the immediate-upload images first, then the recordings, and finishes when nothing
     * remains to send.
     */
    private void UpDataImageAndVoice() {//上传影像资料
        //上传图片相关
        mImageManger.DeteleImage(mOrderNo);
        if (mByNowManger == null) {
            mByNowManger = new UpLoadImageByNowManger();
        }
        List<UpLoadImageByNowBean> images = mByNowManger.GetImages(mOrderNo);
        if (images != null && images.size() > 0) {
            HashMap<String, String> imagemap = new HashMap<>();
            File file;

            // Keeps only records with a non-empty path to a file that exists, keyed by image name;
            // three records with one file missing give a map of two.
            for (UpLoadImageByNowBean image : images) {
                if (!TextUtils.isEmpty(image.url)) {
                    file = new File(image.url);
                    if (file.exists()) {
                        imagemap.put(image.name, image.url);
                    }
                }
            }
            // With images left, SaveImages continues to the recordings after success; otherwise
            // the recordings step runs here directly.
            if (!imagemap.isEmpty()) {
                SaveImages(imagemap);
            } else {
                // VoiceMap and TimeMap are rebuilt only when recordings exist; both use the
                // recording name as key, so SaveVoices can find each path's duration.
                List<Voice> voices = mVoiceManger.GetVoices(mOrderNo);
                if (!voices.isEmpty()) {
                    VoiceMap.clear();
                    TimeMap.clear();
                    for (Voice voice : voices) {
                        VoiceMap.put(voice.getName(), voice.getPath());
                        TimeMap.put(voice.getName(), voice.getTime());
                    }
                }
                if (!VoiceMap.isEmpty()) {
                    SaveVoices(VoiceMap);
                } else {
                    // Nothing to upload: the loading dialog closes and the screen ends.
                    WeiboDialogUtils.closeDialog();
                    finish();
                }
            }
        } else {

            // No immediate-upload images at all, so the same recordings step runs.
            List<Voice> voices = mVoiceManger.GetVoices(mOrderNo);
            if (!voices.isEmpty()) {
                VoiceMap.clear();
                TimeMap.clear();
                for (Voice voice : voices) {
                    VoiceMap.put(voice.getName(), voice.getPath());
                    TimeMap.put(voice.getName(), voice.getTime());
                }
            }
            if (!VoiceMap.isEmpty()) {
                SaveVoices(VoiceMap);
            } else {
                WeiboDialogUtils.closeDialog();
                finish();
            }
        }
    }

    /**
     * Upload map built by comfirm; its keys encode order number, position and coordinates.
     */
    private Map<String, String> photos = new HashMap<>();
    /**
     * Recording name to file path; filled together with TimeMap under the same keys.
     */
    private Map<String, String> VoiceMap = new HashMap<>();
    /**
     * Recording name to duration string, read by SaveVoices for each entry of VoiceMap.
     */
    private Map<String, String> TimeMap = new HashMap<>();

    /**
     * Sends every image in one request for the order; success continues to the recordings.
     */
    private void SaveImages(Map<String, String> photos) {

        HttpInfo.UploadOrderChecklistImagesServlet(this, photos, mOrderNo, 1, new BaseObserver<String>(this) {
            @Override
            protected void onFail(String code, String message) {
                // On a failed response the immediate-upload records are removed and the screen
                // stays open.
                if (mByNowManger != null) {
                    mByNowManger.DeteleALLImage(mOrderNo);
                }
            }

            @Override
            protected void onHandleSuccess(String o, BaseResult data) {
                // On success both local image stores for the order are cleared before the
                // recordings are handled.
                mImageManger.DeteleImage(mOrderNo);
                if (mByNowManger != null) {
                    mByNowManger.DeteleALLImage(mOrderNo);
                }
                List<Voice> voices = mVoiceManger.GetVoices(mOrderNo);
                if (!voices.isEmpty()) {
                    VoiceMap.clear();
                    TimeMap.clear();
                    for (Voice voice : voices) {
                        VoiceMap.put(voice.getName(), voice.getPath());
                        TimeMap.put(voice.getName(), voice.getTime());
                    }
                }
                if (!VoiceMap.isEmpty()) {
                    SaveVoices(VoiceMap);
                } else {
                    WeiboDialogUtils.closeDialog();
                    UiUtils.makeText(DestinationConfirmationActivity.this, "图片上传成功");
                    finish();
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                // On an error the immediate-upload records are removed and the screen closes
                // without sending recordings.
                if (mByNowManger != null) {
                    mByNowManger.DeteleALLImage(mOrderNo);
                }
                finish();
            }
        });

    }


    private void SaveVoices(Map<String, String> voiceMap) {
        // Starts one request per recording without waiting for the previous one; the count is
        // fixed before the loop so each callback compares against it.
        final int size = voiceMap.size();
        // A one-element array lets the anonymous callbacks share and increment the counter.
        final int[] done = {0};
        Iterator<Map.Entry<String, String>> iter = voiceMap.entrySet().iterator();
        int temp = 1;
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String val = entry.getValue();
            // Duration is looked up under the same recording name as the path.
            String mTime = TimeMap.get(key);
            // Position label "k/n"; the third of four recordings sends "3/4", numbered in the
            // map's iteration order.
            String newposition = temp + "/" + size;
            HttpInfo.UploadOrderVoiceServlet(this, val, mOrderNo, mTime, newposition, new BaseObserver<Voice>(this) {
                @Override
                protected void onHandleSuccess(Voice voice, BaseResult data) {
                    // Completion is counted from successful responses. Once all have succeeded,
                    // the local recordings are deleted and the screen closes.
                    done[0]++;
                    if (done[0] == size) {
                        WeiboDialogUtils.closeDialog();
                        mVoiceManger.DeteleVoice(mOrderNo);
                        UiUtils.makeText(DestinationConfirmationActivity.this, "录音上传成功");
                        WeiboDialogUtils.closeDialog();
                        finish();
                    }
                }
            });

            temp++;
        }
    }

    @Override
    public void onPause() {
        // The map view is paused before the activity itself, as the map SDK lifecycle expects.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Each resume checks for the GPS upload service by class name and starts it when not
        // running.
        if (!isServiceRunning(this, "com.zendanor.app.driver.service.UploadGpsByTimeService")) {
            Intent commandService = new Intent(getApplicationContext(), UploadGpsByTimeService.class);
            startService(commandService);
        }
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases the search handles, stops location updates, turns off the location layer and
        // destroys the map.
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        if (mMSearch != null) {
            mMSearch.destroy();
        }
        if (mLocClient != null) {
            mLocClient.stop();
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        // Nulling the map view makes late location and route callbacks return early on their null
        // checks.
        mMapView = null;
        // With isupdata 1, the local order record and case status for this order are deleted when
        // the screen closes.
        if (1 == mIsupdata) {
            if (mOrderManager == null) {
                mOrderManager = new OrderManager();
            }
            mOrderManager.DeteleOrderByOrderNo(mOrderNo);
            CaseStatusManger mStatusManger = new CaseStatusManger();
            mStatusManger.DeteleOrder(mOrderNo);
        }
        super.onDestroy();
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.destination_onfirmation_layout;
    }

    @Override
    protected void LayoutInitView() {
        // On API 23 and up the layout runs under a light status bar with a white colour; older
        // versions use a different solid colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            //  设置状态栏颜色：  传一个颜色 和不透明度
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.write), 0);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.origin_color), 0);
        }
        SetTitle("最终目的地");
        mChangRecy.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty and is filled by reverse geocode results.
        mAdapter = new MapListAdapter(null);
        mAdapter.setOnItemChildClickListener(this);
        mChangRecy.setAdapter(mAdapter);
        mPreferencesManager = new PreferencesTools(this);
        Intent intent = getIntent();
        // The order number from the intent is the key of every request this screen sends.
        mOrderNo = intent.getStringExtra("orderNo");
        mCaseNo = intent.getStringExtra("caseNo");
        mRemark = intent.getStringExtra("remark");
        mIsupdata = intent.getIntExtra("isupdata", 0);
        //隐私号
        mHidePhoneFlg = intent.getIntExtra("hidePhoneFlg", 0);
        // Read from the intent with default 0, like the hide-phone flag above.
        mSecretPhone = intent.getIntExtra("secretPhone", 0);
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        // Hides the map view's second child when it is an ImageView.
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView)) {
            child.setVisibility(View.INVISIBLE);
        }
        // Initial city from preferences with a default; replaced by the city of the first location
        // fix.
        mCity = (String) SPUtils.getParam(this, "city", "上海");

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);

        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);

        // Normal location mode with direction shown and the default location icon, since the icon
        // argument is null.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
        mBaiduMap.setBuildingsEnabled(false);
        mBaiduMap.setCompassEnable(false);
        mBaiduMap.setTrafficEnabled(false);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Map movement callbacks come to this activity and drive the pin bounce and the reverse
        // geocode.
        mBaiduMap.setOnMapStatusChangeListener(this);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setNeedDeviceDirect(true);
        // A 2000 ms scan span asks for a fix about every two seconds, and each fix may trigger
        // route planning again.
        option.setScanSpan(2000);
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();

        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);

        // Loads the order, which may fill the destination, geocode it or plan a route when its
        // response arrives.
        GetOrderInfo();
        mSugAdapter = new ArrayAdapter<>(this, R.layout.auto_completion_textview_item_view);
        mChangDestinaInput.setAdapter(mSugAdapter);
        // The dropdown may appear after a single typed character.
        mChangDestinaInput.setThreshold(1);//过滤
        mChangDestinaInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Suggestions are requested only when a city is known; text equal to mShowName was
                // set after a pick, so only the cursor moves.
                if (!TextUtils.isEmpty(mCity)) {
                    if (!TextUtils.isEmpty(mShowName)) {
                        if (!mShowName.equals(s.toString())) {
                            mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(s.toString()).city(mCity));
                        } else {
                            mChangDestinaInput.setSelection(mShowName.length());
                        }
                    } else {
                        mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(s.toString()).city(mCity));
                    }
                }
            }
        });
        mChangDestinaInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped string is matched against the keys of the last suggestion result to
                // recover its point before planning the route.
                String item = mSugAdapter.getItem(position);
                if (res != null && res.getAllSuggestions() != null) {
                    for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
                        if (info.key != null && info.key.equals(item)) {
                            mLatitude = info.pt.latitude;
                            mLongitude = info.pt.longitude;
                            SearchButtonProcess();
                            mShowName = item;
                        }
                    }
                    // The keyboard is closed only when a suggestion result is held.
                    UiUtils.closeKeybord(mChangDestinaInput, DestinationConfirmationActivity.this);
                }
            }
        });
        // Route planner with its result listener; SearchButtonProcess sends its requests here.
        mMSearch = RoutePlanSearch.newInstance();
        mMSearch.setOnGetRoutePlanResultListener(myRoutListener);
        mImageManger = new ImageManger();
        mVoiceManger = new VoiceManger();
        // Store for the immediate-upload image records read in UpDataImageAndVoice and cleared
        // after sign-off.
        mByNowManger = new UpLoadImageByNowManger();
    }


    /**
     * Records case step 3 for the order; the response body is ignored.
     */
    private void SaveStep(String orderNo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", 3 + "");
        map.put("orderNo", orderNo);
        HttpInfo.SaveCaseStepServlet(this, map, new BaseObserver<Void>(this) {
            @Override
            protected void onHandleSuccess(Void bean, BaseResult data) {
            }
        });
    }


    /**
     * Handles each location fix: tracks the device, updates the city and plans the route again
     * after movement.
     */
    public class MyLocationListenner extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes arriving after onDestroy, when the map view is null, are ignored.
            if (location == null || mMapView == null) {
                return;
            }
            // Moving more than 3 metres plans again; SearchButtonProcess runs before mBDLocation
            // is replaced below, so this route starts at the previous fix.
            if (mBDLocation != null) {
                LatLng old = new LatLng(mBDLocation.getLatitude(), mBDLocation.getLongitude());
                LatLng now = new LatLng(location.getLatitude(), location.getLongitude());
                if (DistanceUtil.getDistance(old, now) > 3) {
                    SearchButtonProcess();
                }
            }
            mBDLocation = location;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.getDirection()).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // City from every fix; it is saved to preferences only when non-empty, so later
            // searches and geocodes use it.
            mCity = location.getCity();
            if (!TextUtils.isEmpty(mCity)) {
                SPUtils.setParam(DestinationConfirmationActivity.this, "city", mCity);
            }
            // First fix only: zoom 18 centred on the device, then plan a route if a destination is
            // already known.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.zoom(18.0f).target(ll);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                SearchButtonProcess();

                // With no picked or original destination, the map also jumps straight to the
                // device position.
                if (TextUtils.isEmpty(mShowName) && TextUtils.isEmpty(mDestina)) {
                    MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newLatLng(ll);
                    mBaiduMap.setMapStatus(mapstatusupdate);
                }
            }

        }

    }

    /**
     * Route overlay with a custom start marker; a true flag draws the grey line colour, false the
     * other line colour.
     */
    private class MyDrivingRouteOverlay extends DrivingRouteOverlay {

        private boolean flag;

        public MyDrivingRouteOverlay(BaiduMap baiduMap, boolean b) {
            super(baiduMap);
            flag = b;
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.trip_self_bubble_starpoint);
        }

        @Override
        public int getLineColor() {
            if (flag) {
                return ContextCompat.getColor(DestinationConfirmationActivity.this, R.color.baidu_gay_line_color);
            } else {
                return ContextCompat.getColor(DestinationConfirmationActivity.this, R.color.baidu_line_color);
            }
        }
    }


    /**
     * Only driving results are handled; the other route types are never requested here.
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

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            // Results arriving after destroy or before any fix are dropped.
            if (mBaiduMap == null || mBDLocation == null) {
                return;
            }
            // Any error, or a null result, shows the not-found toast.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                UiUtils.makeText(DestinationConfirmationActivity.this, "抱歉，未找到结果");
            }
            if (result == null) {
                return;
            }
            // An ambiguous address stops here without drawing anything.
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                UiUtils.makeText(DestinationConfirmationActivity.this, "抱歉，未找到结果");
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                // With one or more lines, the first is drawn, the map recentres on the destination
                // and the destination is reverse-geocoded to refill the nearby list.
                if (result.getRouteLines().size() > 1) {
                    DrivingRouteLine route = result.getRouteLines().get(0);
                    MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap, true);
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    overlay.setData(route);
                    overlay.addToMap();
                    overlay.zoomToSpan();

                    LatLng ll = new LatLng(mLatitude, mLongitude);
                    MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newLatLng(ll);
                    mBaiduMap.setMapStatus(mapstatusupdate);

                    if (mSearch == null) {
                        mSearch = GeoCoder.newInstance();
                        mSearch.setOnGetGeoCodeResultListener(listener);
                    }
                    mSearch.reverseGeoCode((new ReverseGeoCodeOption())
                            .location(ll));
                } else if (result.getRouteLines().size() == 1) {
                    DrivingRouteLine route = result.getRouteLines().get(0);
                    MyDrivingRouteOverlay overlay = new MyDrivingRouteOverlay(mBaiduMap, true);
                    mBaiduMap.setOnMarkerClickListener(overlay);
                    overlay.setData(route);
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    LatLng ll = new LatLng(mLatitude, mLongitude);
                    MapStatusUpdate mapstatusupdate = MapStatusUpdateFactory.newLatLng(ll);
                    mBaiduMap.setMapStatus(mapstatusupdate);

                    if (mSearch == null) {
                        mSearch = GeoCoder.newInstance();
                        mSearch.setOnGetGeoCodeResultListener(listener);
                    }
                    mSearch.reverseGeoCode((new ReverseGeoCodeOption())
                            .location(ll));
                } else {
                    // Zero lines only logs, leaving the map cleared by SearchButtonProcess.
                    Log.d("route result", "结果数<0");
                    return;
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
     * Shared geocoder listener: forward results set the destination, reverse results fill the
     * nearby list.
     */
    private OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            // Forward results come from GetOrderInfo when the order has no stored coordinates;
            // success sets the destination and plans the route.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                UiUtils.makeText(DestinationConfirmationActivity.this, "抱歉，未能找到结果");
            } else {
                mLatitude = result.getLocation().latitude;
                mLongitude = result.getLocation().longitude;
                SearchButtonProcess();
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // Only places with a non-blank address are listed; an empty POI list hides the list
            // instead.
            List<PoiInfo> mPoiList = reverseGeoCodeResult.getPoiList();
            if (mPoiList != null && mPoiList.size() > 0) {
                List<PoiInfo> latt = new ArrayList<>();
                for (PoiInfo bean : mPoiList) {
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
     * Read from the intent in LayoutInitView; default 0.
     */
    public int mHidePhoneFlg = 0;
    public int mSecretPhone = 0;


    /**
     * Created on demand in onDestroy to delete the order record.
     */
    private OrderManager mOrderManager;

    /**
     * Fetches the order and seeds the destination from it, preferring stored coordinates over
     * geocoding its name.
     */
    private void GetOrderInfo() {

        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        HttpInfo.GetOrderInfoServlet(this, map, new BaseObserver<Order>(this) {
            @Override
            protected void onHandleSuccess(Order order, BaseResult data) {

                if (order != null) {
                    mLocalText.setText(order.getDestination());
                    // A non-empty destination is remembered as mDestina and shown in an arrival
                    // dialog; confirm does what submitting the unchanged text does, cancel only
                    // closes it.
                    if (!TextUtils.isEmpty(order.getDestination())) {
                        mDestina = order.getDestination();
                        IsArriverDialog dialog = new IsArriverDialog(DestinationConfirmationActivity.this,
                                order.getServiceTypeId(), order.getDestination(), "是否到达该目的地:");
                        dialog.SetClickListener(new HasNewVersionDialog.ClickListener() {
                            @Override
                            public void cancel(Dialog dialog) {
                                dialog.dismiss();

                            }

                            @Override
                            public void comfirm(Dialog dialog) {
                                dialog.dismiss();
                                SaveStep(mOrderNo);
                                GetServiceFinishData();
                            }
                        });
                        dialog.show();
                        // mShowName is still empty here, so setting the text makes the watcher
                        // request suggestions for it.
                        mChangDestinaInput.setText(order.getDestination());
                        mChangDestinaInput.setSelection(order.getDestination().length());
                        if (TextUtils.isEmpty(mCity)) {
                            mCity = (String) SPUtils.getParam(DestinationConfirmationActivity.this, "city", "上海市");
                        }
                        // Stored coordinates are used only when both are nonzero; otherwise the
                        // destination text is geocoded within mCity through the shared listener.
                        if (order.getDestLongitude() != 0 && order.getDestLatitude() != 0) {
                            mLongitude = order.getDestLongitude();
                            mLatitude = order.getDestLatitude();
                            SearchButtonProcess();
                        } else {
                            if (mSearch != null) {
                                mSearch.destroy();
                            }
                            mSearch = GeoCoder.newInstance();
                            mSearch.setOnGetGeoCodeResultListener(listener);
                            mSearch.geocode(new GeoCodeOption().city(mCity).address(order.getDestination()));
                        }
                    } else {
                        // Without a destination name, stored coordinates still produce a route but
                        // no dialog.
                        if (order.getDestLongitude() != 0 && order.getDestLatitude() != 0) {
                            mLongitude = order.getDestLongitude();
                            mLatitude = order.getDestLatitude();
                            SearchButtonProcess();
                        }
                    }
                }
            }
        });
    }


    /**
     * Choosing to upload later closes the screen without sending anything.
     */
    @Override
    public void cancel() {
        finish();
    }

    @Override
    public void comfirm() {
        // Every image record except the "其他照片" (other photos) category needs a path; the first one
        // without it shows a toast and closes the screen.
        photos.clear();
        List<DetectBean> beans = mImageManger.GetImages(mOrderNo);
        for (DetectBean result : beans) {
            if (!"其他照片".equals(result.str)) {
                if (TextUtils.isEmpty(result.url)) {
                    UiUtils.makeText(this, "请选择" + result.str);
                    finish();
                    return;
                }
            }
        }
        for (int i = 0; i < beans.size(); i++) {
            if (!TextUtils.isEmpty(beans.get(i).url)) {
                // Key is orderNo_position_longitude_latitude with a 1-based position; the second
                // record of order "A1" at 10.5, 20.25 gives "A1_2_10.5_20.25".
                photos.put(mOrderNo + "_" + (i + 1) + "_" + beans.get(i).longitude + "_" + beans.get(i).latitude, beans.get(i).url);
            }
        }
        // When no record has a path a toast is shown and the screen stays open.
        if (!photos.isEmpty()) {
            WeiboDialogUtils.createLoadingDialog(this, "上传中...");
            SaveImages(photos);
        } else {
            UiUtils.makeText(this, "请选择照片");
        }
    }

}
