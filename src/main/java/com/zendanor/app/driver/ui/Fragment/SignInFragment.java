package com.zendanor.app.driver.ui.Fragment;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendanor.app.driver.Constant.PermissionHelper;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseFragment;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.bean.DetectBean;
import com.zendanor.app.driver.bean.GetCheckImageItemsServletBean;
import com.zendanor.app.driver.bean.Order;
import com.zendanor.app.driver.bean.Voice;
import com.zendanor.app.driver.data.CarPlantRecogniTIonBean;
import com.zendanor.app.driver.data.CarPlantRecogniTionManger;
import com.zendanor.app.driver.data.CaseStatusBean;
import com.zendanor.app.driver.data.CaseStatusManger;
import com.zendanor.app.driver.data.ImageManger;
import com.zendanor.app.driver.data.OrderManager;
import com.zendanor.app.driver.data.UpLoadImageByNowManger;
import com.zendanor.app.driver.data.VoiceManger;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.ui.Activity.TaskDetailActivity;
import com.zendanor.app.driver.ui.adapter.DetectAdapter;
import com.zendanor.app.driver.ui.dialog.CallPhoneBottomDialog;
import com.zendanor.app.driver.ui.dialog.IosDialog;
import com.zendanor.app.driver.utils.PreferencesTools;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.utils.permiss.RxPermissions;
import com.zendanor.app.driver.weight.ActionSheet;
import com.zendanor.app.driver.weight.auto.MediaHelper;
import com.zendanor.app.driver.weight.auto.RecordManager;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignInFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        CallPhoneBottomDialog.ResultListener, IosDialog.ClickListener, ActionSheet.ActionSheetListener, RecordManager.OnAudioStatusUpdateListener {

    @BindView(R.id.sign_recy)
    RecyclerView mSignRecy;
    @BindView(R.id.sign_input_content)
    EditText mSign_input_content;
    @BindView(R.id.order_number)
    TextView mOrderNumber;
    @BindView(R.id.custer_plantno_head)
    TextView mCusterPlantnohead;
    @BindView(R.id.custer_plantno)
    TextView mCusterPlantno;
    @BindView(R.id.custer_phone)
    TextView mCusterPhone;
    @BindView(R.id.sign_add_record)
    AppCompatButton mSign_add_record;
    @BindView(R.id.sign_in_next)
    TextView mSign_in_next;
    @BindView(R.id.memo_layout)
    RelativeLayout mMemoLayout;
    @BindView(R.id.custer_memo)
    TextView mCusterMemo;
    @BindView(R.id.custer_material)
    TextView mCusterMaterial;
    @BindView(R.id.material_layout)
    RelativeLayout mMaterialLayout;
    @BindView(R.id.sign_in_record_content)
    LinearLayout mSign_in_record_content;

    private CaseStatusManger mStatusManger;
    private String mOrderNo;
    private String mCaseNo;
    private String mServiceid;
    private boolean iscan;
    private String mTime;
    private OrderManager mOrderManager;
    /**
     * VoiceMap and TimeMap are keyed by voice name and are kept in step. Both are rebuilt and
     * saved together.
     */
    private Map<String, String> VoiceMap = new HashMap<>();
    private Map<String, String> TimeMap = new HashMap<>();
    private RecordManager mRecordManager;
    private File mJpgFile;
    private String mServicetypeid;
    private PermissionHelper mHelper;
    private int IsChoose = 0;
    private ImageManger mImageManger;
    private VoiceManger mVoiceManger;
    private MediaHelper mMediaHelper = new MediaHelper();
    private Map<String, String> photos = new HashMap<>();
    /**
     * Stays "" until a location fix returns a non-empty address.
     */
    private String mAddress = "";
    private LocationClient mLocationClient;
    /**
     * Stays -1 until a checklist is loaded from storage or the server.
     */
    private int MaxItem = -1;
    private int temp = 0;
    private GpsLocationAndUpLoadListener mLocationListener = new GpsLocationAndUpLoadListener();
    private GpsLocationAndUpLoadListener2 mLocationListener2 = new GpsLocationAndUpLoadListener2();
    private boolean flag;
    private int LastItem;
    private double mLatitude;
    private double mLongitude;
    private PreferencesTools mPreferencesManager;
    private DetectAdapter mMadapter;
    private String step;
    private int position;
    private int mId;
    private boolean isAdd;
    private CarPlantRecogniTionManger mCarPlantRecogniTionManger;
    private UpLoadImageByNowManger mByNowManger;
    private boolean CanDel = false;
    private boolean CanDelAud = false;
    private String mPath;
    private RxPermissions mRxPermissions;

    @Override
    protected int GetLayoutId() {
        return R.layout.sign_in_fragment_layout;
    }

    @Override
    protected void LoadData() {
        TaskDetailActivity mActivity = (TaskDetailActivity) this.mActivity;
        if (mStatusManger == null) {
            mStatusManger = new CaseStatusManger();
        }
        if (mActivity.mNniwayFalg != null && "1".equals(mActivity.mNniwayFalg)) {
            flag = true;
            CaseStatusBean caseStatusBean = mStatusManger.GetOrder(mOrderNo);
            // A stored status other than "6" means the local record is out of date, so the cached
            // images and the status row are dropped and the row is rewritten with the activity's
            // current status. A stored "6" keeps both.
            if (caseStatusBean != null && !"6".equals(caseStatusBean.getCaseStatus())) {
                mImageManger.DeteleImage(mOrderNo);
                mStatusManger.DeteleOrder(mOrderNo);
                CaseStatusBean statusBean = new CaseStatusBean();
                statusBean.setOrderNo(mOrderNo);
                statusBean.setCaseStatus(mActivity.mCasestatus);
                mStatusManger.SaveOrder(statusBean);
            }
            // Status "5" must first post the checklist and copy the returned order into the
            // activity. GetNetData is reached only from that request's success handler. Every
            // other status loads straight away.
            if ("5".equals(mActivity.mCasestatus)) {
                UploadCheckData();
            } else {
                GetNetData();
            }
        } else {
            flag = false;
            OriginSignMethod();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        GetPayData();
    }

    @Override
    public void onPause() {
        // Unsaved picks are written before the fragment pauses. Setting CanDel or CanDelAud skips
        // writing images or voices respectively.
        ClickLeft();
        super.onPause();
    }

    public void ClickLeft() {
        if (!CanDel) {
            List<DetectBean> data = mMadapter.getData();
            // Delete then save replaces the stored set for this order instead of appending
            // duplicates.
            mImageManger.DeteleImage(mOrderNo);
            mImageManger.SaveImage(data);
        }
        if (!CanDelAud) {
            mVoiceManger.DeteleVoice(mOrderNo);
            mVoiceManger.SaveVoiceMap(VoiceMap, TimeMap, mOrderNo);
        }
    }

    @Override
    protected void LayoutInitView(View view) {
        initAddressGps();
        mRxPermissions = new RxPermissions(mActivity);
        TaskDetailActivity mActivity = (TaskDetailActivity) this.mActivity;
        mOrderManager = mActivity.GetOrderManager();
        mServiceid = mActivity.ServiceId;
        mServicetypeid = mActivity.mServicetypeid;
        if (mOrderManager == null) {
            mOrderManager = new OrderManager();
        }
        mImageManger = new ImageManger();
        mVoiceManger = new VoiceManger();
        mPreferencesManager = new PreferencesTools(mActivity);
        mSignRecy.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mSignRecy.setHasFixedSize(true);
        mMadapter = new DetectAdapter(null);
        mMadapter.setOnItemChildClickListener(this);
        mHelper = new PermissionHelper(this);
        CheckPermiss();
        mSign_in_next.setOnClickListener(this);
        mSignRecy.setAdapter(mMadapter);
        Bundle bundle = getArguments();
        mOrderNo = bundle.getString("orderNo");
        mCaseNo = bundle.getString("caseNo");
        step = bundle.getString("Step");
        mOrderNumber.setText(mCaseNo);
        // Channel "721" labels this row as a frame number and shows the memo and the materials
        // list. Every other channel labels it as a plate number.
        if ("721".equals(mActivity.mChannId)) {
            mCusterPlantnohead.setText("车  架  号:");
            if (!TextUtils.isEmpty(mActivity.mMemo)) {
                mMemoLayout.setVisibility(View.VISIBLE);
                mCusterMemo.setText(mActivity.mMemo);
            }
            if (mActivity.memoList != null && mActivity.memoList.size() > 0) {
                mMaterialLayout.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                ArrayList<String> memoList = mActivity.memoList;
                for (int i = 0; i < memoList.size(); i++) {
                    if (i == memoList.size() - 1) {
                        // Entries are numbered from 1 with no separator, and there is no trailing
                        // newline. For example, ["A", "B"] becomes "1A\n2B".
                        builder.append((i + 1) + memoList.get(i));
                    } else {
                        builder.append((i + 1) + memoList.get(i) + "\n");
                    }
                }
                mCusterMaterial.setText(builder.toString());
            }
        } else {
            mCusterPlantnohead.setText("车  牌  号:");
        }
        mCusterPlantno.setText(mActivity.mPlantNo);
        if (mActivity.mHidePhoneFlg == 1) {
            if (!TextUtils.isEmpty(mActivity.mPhone)) {
                //隐藏手机号中间四位
                String phone = mActivity.mPhone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                mCusterPhone.setText(phone);
            }
        } else {
            if (!TextUtils.isEmpty(mActivity.mPhone)) {
                mCusterPhone.setText(mActivity.mPhone);
            }
        }
        if ("上传资料".equals(step)) {
            mSign_in_next.setText("上传资料");
        }
    }

    private void initAddressGps() {
        // Only one location client is kept alive. A previous one is stopped before it is replaced.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        mLocationClient = new LocationClient(context);     //声明LocationClient类
        mLocationClient.registerLocationListener(mLocationListener2);    //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedLocationPoiList(false);
        option.setNeedDeviceDirect(false);
        option.setOpenGps(true);
        option.setIsNeedAltitude(false);
        option.setIsNeedAddress(true);
        option.setServiceName("示例应用节点定位");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // A scan span of 0 asks the SDK for a single fix rather than periodic updates.
        option.setScanSpan(0);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    private class GpsLocationAndUpLoadListener2 extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                // The client stops and the listener unregisters on the first non-null fix.
                // mAddress stays "" unless that fix carries a non-empty address.
                mLocationClient.stop();
                mLocationClient.unRegisterLocationListener(mLocationListener2);
                if (!StringUtil.isEmpty(location.getAddress().address)) {
                    mAddress = location.getAddress().address;
                }
            }
        }
    }

    private class GpsLocationAndUpLoadListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                // Stops after the first fix, so SaveWorkOrderServlet runs once per start of the
                // client.
                mLocationClient.stop();
                mLocationClient.unRegisterLocationListener(mLocationListener);
                SaveWorkOrderServlet(location, temp);
            }
        }
    }

    private void CheckPermiss() {
        mHelper.requestPermissions("请授予[录音]，[读写]权限，否则无法录音",
                new PermissionHelper.PermissionListener() {
                    @Override
                    public void doAfterGrand(String... permissions) {
                        // iscan records whether both recording and storage permissions were
                        // granted.
                        iscan = true;
                    }

                    @Override
                    public void doAfterDenied(String... permission) {
                        iscan = false;
                        UiUtils.makeText(SignInFragment.this.mActivity, "请授权,否则无法录音");
                    }
                }, "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private void UploadCheckData() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        HttpInfo.SaveCarChecklistServlet(this, mActivity, map, new BaseObserver<Order>(mActivity) {
            @Override
            protected void onFail(String code, String message) {
                SignInFragment.this.mActivity.finish();
            }

            @Override
            protected void onHandleSuccess(Order bean, BaseResult data) {
                // A null order neither continues loading nor finishes the activity, so the screen
                // stays empty.
                if (bean != null) {
                    mImageManger.DeteleImage(mOrderNo);
                    mOrderManager.SaveOrder(bean);
                    // The status row is refreshed only for service type "1". Other types keep
                    // whatever row LoadData left.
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
                    // GetNetData and OriginSignMethod read the service type from the activity, so
                    // these fields must be copied before GetNetData is called.
                    TaskDetailActivity mActivity = (TaskDetailActivity) SignInFragment.this.mActivity;
                    mActivity.mServicetypeid = bean.getServiceTypeId();
                    mActivity.ServiceId = bean.getServiceId()+"";
                    mActivity.mPhone = bean.getCustomerPhone();
                    mActivity.mPlantNo = bean.getCustomerPlateNo();
                    mActivity.mCasestatus = bean.getCaseStatus();
                    GetNetData();
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                SignInFragment.this.mActivity.finish();
            }
        });
    }

    private void GetNetData() {
        // In the "上传资料" step the note field is locked.
        if ("上传资料".equals(step)) {
            mSign_in_next.setText("上传资料");
            mSign_input_content.setEnabled(false);
        }
        mByNowManger = new UpLoadImageByNowManger();
        NewMethod();
    }

    private void NewMethod() {
        List<DetectBean> detectBeanList = mImageManger.GetImages(mOrderNo);
        if (detectBeanList != null && detectBeanList.size() > 0) {
            // The first stored item carries LastItem and MaxItem. When either is 0, it falls back
            // to the list size or to the last item's MaxS, the same values the network branch
            // computes.
            if (detectBeanList.get(0).LastItem != 0) {
                LastItem = detectBeanList.get(0).LastItem;
            } else {
                LastItem = detectBeanList.size();
            }
            if (detectBeanList.get(0).MaxItem != 0) {
                MaxItem = detectBeanList.get(0).MaxItem;
            } else {
                MaxItem = detectBeanList.get(detectBeanList.size() - 1).MaxS;
            }
            // The first item's Type decides the layout. Lists built from the server are always
            // saved with Type true, and a false value falls back to the per-service-type view.
            flag = detectBeanList.get(0).Type;
            if (flag) {
                mMadapter.setNewData(detectBeanList);
                List<Voice> voiceList = mVoiceManger.GetVoices(mOrderNo);
                // The voice maps are rebuilt only when stored voices exist. Otherwise any entries
                // already held are kept.
                if (!voiceList.isEmpty()) {
                    VoiceMap.clear();
                    TimeMap.clear();
                    for (Voice voice : voiceList) {
                        VoiceMap.put(voice.getName(), voice.getPath());
                        TimeMap.put(voice.getName(), voice.getTime());
                        AddAudioVoiceMethod(voice.getName());
                    }
                }
            } else {
                OriginSignMethod();
            }
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("orderNo", mOrderNo);
            HttpInfo.GetCheckImageItemsServlet(this, mActivity, map, new BaseObserver<GetCheckImageItemsServletBean>(mActivity) {
                @Override
                protected void onFail(String code, String message) {
                    // Any failure in loading the checklist closes the whole activity, because
                    // there is nothing to show.
                    SignInFragment.this.mActivity.finish();
                }

                @Override
                protected void onHandleSuccess(GetCheckImageItemsServletBean bean, BaseResult data) {
                    List<GetCheckImageItemsServletBean.ImageItemsBean> imageItems = bean.getImageItems();
                    if (imageItems != null && imageItems.size() > 0) {
                        // Only the first image group is used. An empty group list, or an empty
                        // list in that group, finishes the activity.
                        List<GetCheckImageItemsServletBean.ImageItemsBean.ListBean> list = imageItems.get(0).getList();
                        List<DetectBean> detectBeanList = new ArrayList<>();
                        for (GetCheckImageItemsServletBean.ImageItemsBean.ListBean listBean : list) {
                            DetectBean itembean = new DetectBean();
                            itembean.str = listBean.getImage_item_name();
                            itembean.info = listBean.getImage_item_desc();
                            itembean.orderNo = mOrderNo;
                            itembean.MaxS = listBean.getIs_multi();
                            itembean.Type = true;
                            itembean.id = listBean.getId();
                            itembean.is_required = listBean.getIs_required() + "";
                            if (!TextUtils.isEmpty(listBean.getImageurl())) {
                                itembean.url = listBean.getImageurl();
                            }
                            detectBeanList.add(itembean);
                        }
                        if (detectBeanList.size() > 0) {
                            flag = true;
                            // LastItem and MaxItem are stored on the first item so that a later
                            // load from storage can restore them. For example, three items whose
                            // last one has MaxS 2 give LastItem 3 and MaxItem 2.
                            detectBeanList.get(0).LastItem = detectBeanList.size();
                            detectBeanList.get(0).MaxItem = detectBeanList.get(detectBeanList.size() - 1).MaxS;
                            LastItem = detectBeanList.size();
                            MaxItem = detectBeanList.get(detectBeanList.size() - 1).MaxS;
                            TaskDetailActivity mActivity = (TaskDetailActivity) SignInFragment.this.mActivity;
                            // For service types "2", "10" and "4", a stored plate recognition
                            // image fills the first slot and is uploaded at once as position 0.
                            // Coordinates come from preferences and default to 0.0.
                            if ("2".equals(mActivity.mServicetypeid) || "10".equals(mActivity.mServicetypeid) || "4".equals(mActivity.mServicetypeid)) {
                                if (mCarPlantRecogniTionManger == null) {
                                    mCarPlantRecogniTionManger = new CarPlantRecogniTionManger();
                                }
                                List<CarPlantRecogniTIonBean> carPlantRecogniTIonBeans = mCarPlantRecogniTionManger.GetImages(mOrderNo);
                                if (carPlantRecogniTIonBeans != null && carPlantRecogniTIonBeans.size() > 0) {
                                    DetectBean bean1 = detectBeanList.get(0);
                                    CarPlantRecogniTIonBean carPlantRecogniTIonBean = carPlantRecogniTIonBeans.get(0);
                                    if (!TextUtils.isEmpty(carPlantRecogniTIonBean.getUrl())) {
                                        bean1.url = carPlantRecogniTIonBean.getUrl();
                                        double latitude = mPreferencesManager.get("latitude", 0.0);
                                        double longitude = mPreferencesManager.get("longitude", 0.0);
                                        bean1.latitude = latitude;
                                        bean1.longitude = longitude;
                                        // The upload name is orderNo_id_longitude_latitude, for
                                        // example "A1_7_116.3_39.9".
                                        bean1.name = mOrderNo + "_" + bean1.id + "_" + longitude + "_" + latitude;
                                        UploadImageByNow(bean1.name, bean1.url, mOrderNo, 0);
                                    }
                                }
                            }
                            if (mCarPlantRecogniTionManger == null) {
                                mCarPlantRecogniTionManger = new CarPlantRecogniTionManger();
                            }
                            // Recognition images are cleared for every service type once the list
                            // is built, so a stored image pre-fills the first slot only once.
                            mCarPlantRecogniTionManger.DeteleALLImage(mOrderNo);
                            mMadapter.setNewData(detectBeanList);
                            List<Voice> voiceList = mVoiceManger.GetVoices(mOrderNo);
                            if (!voiceList.isEmpty()) {
                                VoiceMap.clear();
                                TimeMap.clear();
                                for (Voice voice : voiceList) {
                                    VoiceMap.put(voice.getName(), voice.getPath());
                                    TimeMap.put(voice.getName(), voice.getTime());
                                    AddAudioVoiceMethod(voice.getName());
                                }
                            }
                        } else {
                            SignInFragment.this.mActivity.finish();
                        }
                    } else {
                        SignInFragment.this.mActivity.finish();
                    }
                }

                @Override
                protected void onHandleError(Throwable e) {
                    SignInFragment.this.mActivity.finish();
                }
            });
        }
    }

    private void OriginSignMethod() {
        TaskDetailActivity mActivity = (TaskDetailActivity) this.mActivity;
        if ("1".equals(mActivity.mServicetypeid)) {
            MoveCarSetView();
        } else if ("2".equals(mActivity.mServicetypeid) || "10".equals(mActivity.mServicetypeid)) {
            LuXiuSetView(mActivity);
        } else if ("4".equals(mActivity.mServicetypeid)) {
            KunJingSetView(mActivity);
        } else {
            MoveCarSetView();
        }
    }

}
