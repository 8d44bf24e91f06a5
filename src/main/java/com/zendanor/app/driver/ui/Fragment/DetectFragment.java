/*
 * Runs the vehicle-check step of a task screen. The driver fills a grid of photo slots, records
 * voice notes, and submits the check before the host activity moves to a later step. Slots come
 * from local storage, from a server checklist when the host's mNniwayFalg is "1", or from five
 * fixed titles. A tap on a slot stores its index in position and opens the camera or a gallery
 * picker, and onActivityResult compresses the image, may watermark it, and attaches it to that
 * slot. Slots are written back to local storage on each onPause until a flag-mode submit sets
 * CanDel, and voice notes on every onPause.
 */
package com.zendanor.app.driver.ui.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zendanor.app.driver.Constant.PermissionHelper;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.base.BaseFragment;
import com.zendanor.app.driver.base.BaseListResult;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.bean.CallPhoneBean;
import com.zendanor.app.driver.bean.DetectBean;
import com.zendanor.app.driver.bean.FindOrderChecklistBean;
import com.zendanor.app.driver.bean.GetCheckImageItemsServletBean;
import com.zendanor.app.driver.bean.Order;
import com.zendanor.app.driver.bean.Voice;
import com.zendanor.app.driver.bean.WebSuggestBean;
import com.zendanor.app.driver.data.CarPlantRecogniTIonBean;
import com.zendanor.app.driver.data.CarPlantRecogniTionManger;
import com.zendanor.app.driver.data.CaseStatusBean;
import com.zendanor.app.driver.data.CaseStatusManger;
import com.zendanor.app.driver.data.ImageManger;
import com.zendanor.app.driver.data.OrderManager;
import com.zendanor.app.driver.data.UpLoadImageByNowBean;
import com.zendanor.app.driver.data.UpLoadImageByNowManger;
import com.zendanor.app.driver.data.VoiceManger;
import com.zendanor.app.driver.http.BaseListObserver;
import com.zendanor.app.driver.http.BaseNoNoticeObserver;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.http.ImageUploadObserver;
import com.zendanor.app.driver.ui.Activity.ChangDestinaTionActivity;
import com.zendanor.app.driver.ui.Activity.TaskDetailActivity;
import com.zendanor.app.driver.ui.adapter.DetectAdapter;
import com.zendanor.app.driver.ui.dialog.CallPhoneBottomDialog;
import com.zendanor.app.driver.ui.dialog.IosDialog;
import com.zendanor.app.driver.ui.dialog.SuggestDialog;
import com.zendanor.app.driver.utils.BitmapUtils;
import com.zendanor.app.driver.utils.Compressor;
import com.zendanor.app.driver.utils.FileUtil;
import com.zendanor.app.driver.utils.PreferencesTools;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.TimeUtils;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.utils.permiss.RxPermissions;
import com.zendanor.app.driver.weight.ActionSheet;
import com.zendanor.app.driver.weight.auto.MediaHelper;
import com.zendanor.app.driver.weight.auto.RecordManager;
import com.zendanor.app.driver.weight.photo.ImageLookForActivity;
import com.zendanor.app.driver.weight.photo.TakePhotoActivity;
import com.zendanor.app.driver.weight.photo.TakePhotoImageBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The fragment itself is the listener for the next button, slot child clicks, the call dialog
 * result, action sheet choices and the recording-stopped callback. It assumes its host is
 * TaskDetailActivity and casts mActivity to that type wherever it reads order data or changes
 * step.
 */
public class DetectFragment extends BaseFragment implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener, CallPhoneBottomDialog.ResultListener
        , ActionSheet.ActionSheetListener, RecordManager.OnAudioStatusUpdateListener {
    @BindView(R.id.detect_recy)
    RecyclerView mDetectRecy;
    /**
     * Only onItemChildClick assigns this, so it then refers to the same adapter as mDetectAdapter.
     * The image handlers in onActivityResult use it, which means they depend on a slot having been
     * tapped first.
     */
    private DetectAdapter mMadapter;
    private double mLatitude;
    private PreferencesTools mPreferencesManager;
    private double mLongitude;
    private LinearLayout mDetect_content;
    /**
     * Id of the tapped bean, copied on an empty-slot tap in flag mode. In flag mode it is the
     * second underscore-separated field of the image name, and it is also the id given to any
     * appended slot.
     */
    private int mId;
    /**
     * The file passed to the camera app as EXTRA_OUTPUT. It is read back when request 620 returns,
     * and it is used as is when compression fails.
     */
    private File mJpgFile;
    private RxPermissions mRxPermissions;
    private String mTime;
    private Order mOrder;
    @BindView(R.id.detect_next)
    Button detect_next;
    @BindView(R.id.detect_add_record)
    AppCompatButton mDetect_add_record;
    @BindView(R.id.detect_record_content)
    LinearLayout detect_record_content;
    private PermissionHelper mHelper;
    private TextView mAdd_detect;
    /**
     * Index of the most recently tapped slot. Every image result handler writes into the bean at
     * this index, so it has to stay unchanged between opening a picker and receiving the result.
     */
    private int position;
    @BindView(R.id.order_number)
    TextView mOrderNumber;
    @BindView(R.id.custer_phone)
    TextView mCusterPhone;
    @BindView(R.id.custer_plantno)
    TextView mCusterPlantno;
    private VoiceManger mVoiceManger;
    //语音地址集合
    private Map<String, String> VoiceMap = new HashMap<>();
    /**
     * Keyed like VoiceMap by the recording's file name. Each value is the time string stored with
     * the voice record, taken either when the recording stopped or from the restored Voice.
     */
    private Map<String, String> TimeMap = new HashMap<>();
    private OrderManager mOrderManager;
    private MediaHelper mMediaHelper = new MediaHelper();
    private String mPath;
    /**
     * Gallery paths that were attached uncompressed because compression failed. The delete
     * handlers skip these paths, so clearing a slot never removes the user's own gallery file.
     */
    private final Set<String> mOriginalPaths = new HashSet<>();
    /**
     * Created on the first tap of the record button. FinishHandler is called on it, only when it
     * exists, before the activity is moved to step 4.
     */
    private RecordManager mRecordManager;
    private String mOrderNo;
    private View mView;
    /**
     * First entry returned by GetCheckListData. It stays null until that call succeeds with a
     * non-empty list.
     */
    private FindOrderChecklistBean mFindOrderChecklistBean;
    private ImageManger mImageManger;
    /**
     * Last fix the location listener accepted. Only NewMethod's plate-image step reads it, and
     * that step falls back to stored preferences when it is null. The photo handlers read
     * coordinates from preferences instead.
     */
    private BDLocation mLocation;
    private LocationClient mLocationClient;
    private String mDestina;
    private String mCaseNo;
    private GpsLocationAndUpLoadListener mLocationListener = new GpsLocationAndUpLoadListener();
    /**
     * Starts empty, so photos taken before the first location callback get no watermark.
     * onReceiveLocation fills it from the fix's address.
     */
    private String mAddress = "";
    @BindView(R.id.material_layout)
    RelativeLayout mMaterialLayout;
    @BindView(R.id.custer_material)
    TextView mCusterMaterial;
    @BindView(R.id.memo_layout)
    RelativeLayout mMemoLayout;
    @BindView(R.id.custer_memo)
    TextView mCusterMemo;
    /**
     * True when the slots follow a server checklist, or when restored slots have Type set on their
     * first bean. It chooses the image naming scheme and whether images upload immediately. It
     * also decides whether slots can be appended, how delete behaves, and which validation onClick
     * runs.
     */
    private boolean flag = false;
    /**
     * Set again on every empty-slot tap in flag mode. When true, the next image result adds
     * MaxItem as a name suffix and appends a new removable "其他照片" slot.
     */
    private boolean isAdd = false;
    /**
     * How many extra slots may still be appended in flag mode. Appending decrements it and
     * removing an appended slot increments it. The value -1 is left alone by both and never allows
     * appending, because isAdd needs MaxItem > 0.
     */
    private int MaxItem = -1;
    private DetectAdapter mDetectAdapter;
    /**
     * Number of checklist slots, not counting appended extras. A tap at index LastItem-1 or higher
     * may trigger appending. On delete, slots below LastItem that are not IsCanRemove are only
     * cleared, never removed.
     */
    private int LastItem;
    @BindView(R.id.custer_plantno_head)
    TextView mCusterPlantnohead;
    private UpLoadImageByNowManger mByNowManger;
    /**
     * Set true once a flag-mode submit is accepted, or a rejected one is confirmed. From then on
     * ClickKey stops rewriting the image records that were just deleted.
     */
    private boolean CanDel = false;
    private CarPlantRecogniTionManger mCarPlantRecogniTionManger;
    private CaseStatusManger mStatusManger;
    /**
     * Derived from the order's isSkip after a flag-mode submit. When true, GetOrderInfo sends the
     * activity to step "3" instead of the destination screen or step 4.
     */
    private boolean IsComeToAuditiong=false;

    @Override
    protected void LoadData() {

    }

    @Override
    protected void LayoutInitView(View view) {
        mView = view;
        initGps();
        mRxPermissions = new RxPermissions(mActivity);
        mPreferencesManager = new PreferencesTools(mActivity);
        TaskDetailActivity baseActivity = (TaskDetailActivity) mActivity;
        mDestina = baseActivity.mDestina;
        // Falls back to a fresh OrderManager when the activity supplies none, so the later
        // SaveOrder calls always have a target.
        mOrderManager = baseActivity.GetOrderManager();
        if (mOrderManager == null) {
            mOrderManager = new OrderManager();
        }
        Bundle bundle = getArguments();
        mOrderNo = bundle.getString("orderNo");
        mCaseNo = bundle.getString("caseNo");
        mOrderNumber.setText(mCaseNo);
        // For channel "721" the plate line is relabelled as the frame number, and the memo and
        // material sections may become visible. For any other channel the plate label is kept and
        // those sections keep their layout visibility.
        if ("721".equals(baseActivity.mChannId)) {
            mCusterPlantnohead.setText("车  架  号:");
            if (!TextUtils.isEmpty(baseActivity.mMemo)) {
                mMemoLayout.setVisibility(View.VISIBLE);
                mCusterMemo.setText(baseActivity.mMemo);
            }
            if (baseActivity.memoList != null && baseActivity.memoList.size() > 0) {
                mMaterialLayout.setVisibility(View.VISIBLE);
                // Builds a numbered list. Because i + 1 is evaluated as an int before a string
                // joins it, ["A", "B"] becomes "1A\n2B", with no newline after the last entry.
                StringBuilder stringBuilder = new StringBuilder();
                ArrayList<String> list = baseActivity.memoList;
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1)
                        stringBuilder.append((i + 1 + list.get(i)));
                    else
                        stringBuilder.append((i + 1 + list.get(i) + "\n"));
                }
                mCusterMaterial.setText(stringBuilder.toString());
            }
        }else
            mCusterPlantnohead.setText("车  牌  号:");
        mCusterPlantno.setText(baseActivity.mPlantNo);
        if (baseActivity.mHidePhoneFlg == 1) {//启用屏蔽功能
            if (!TextUtils.isEmpty(baseActivity.mPhone)) {
                String p = baseActivity.mPhone;
                // Masks the middle four digits of each 3+4+4 digit run: "12345678901" becomes
                // "123****8901". A number with fewer than eleven consecutive digits is shown
                // unchanged.
                String phone = p.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                mCusterPhone.setText(phone);
            }
        } else {
            if (!TextUtils.isEmpty(baseActivity.mPhone))
                mCusterPhone.setText(baseActivity.mPhone);
        }

        mImageManger = new ImageManger();
        mVoiceManger = new VoiceManger();
        mDetectRecy.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mDetectRecy.setHasFixedSize(true);
        mByNowManger = new UpLoadImageByNowManger();
        //判断是否是平台单
        if (baseActivity.mNniwayFalg != null && "1".equals(baseActivity.mNniwayFalg)) {
            // Set here, but NewMethod may overwrite it with the restored first bean's Type.
            flag = true;
            NewMethod();
        } else {
            flag = false;
            SetImageAndVoiceData();
        }


    }


    @Override
    protected int GetLayoutId() {
        return R.layout.detect_fragment_layout;
    }

    @Override
    public void onPause() {
        // Saves slots and voice notes before the fragment leaves the screen, so a recreated
        // fragment can restore them. super is called only after saving.
        ClickKey();
        super.onPause();


    }

    /**
     * Rewrites the order's local records with delete-then-save. Images are rewritten from the
     * adapter unless CanDel is set or no adapter exists yet. Voices are always rewritten from
     * VoiceMap and TimeMap. Deleting first keeps cleared slots and deleted recordings out of
     * storage.
     */
    public void ClickKey() {
        if (!CanDel) {  //若不是审核未通过，走正常流程
            if (mDetectAdapter != null) {
                //本地保存数据
                List<DetectBean> data = mDetectAdapter.getData();
                // Stores the remaining extra-slot allowance on the first bean. NewMethod reads it
                // back as MaxItem when the order is reopened.
                if (flag && !data.isEmpty())
                    data.get(0).MaxItem = MaxItem;
                //每次先删除数据库，再实例化
                mImageManger.DeteleImage(mOrderNo);
                mImageManger.SaveImage(data);

            }
        }

        //语音本地保存，每次先删除，再实例化
        mVoiceManger.DeteleVoice(mOrderNo);
        mVoiceManger.SaveVoiceMap(VoiceMap, TimeMap, mOrderNo);


    }


    /**
     * Stops and drops any previous client first, so a repeated call never leaves two clients
     * reporting. The options ask for high accuracy with GPS and for an address, which later feeds
     * the photo watermark.
     */
    private void initGps() {
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }

        mLocationClient = new LocationClient(context);
        mLocationClient.registerLocationListener(mLocationListener);

        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setIsNeedLocationPoiList(false);

        option.setNeedDeviceDirect(false);
        option.setOpenGps(true);
        option.setIsNeedAltitude(false);
        option.setIsNeedAddress(true);  //可选，设置是否需要地址信息，默认不需要
        option.setServiceName("壹路通节点定位");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
        // A scan span of 0 asks for a single fix, which matches the listener stopping the client
        // after its first callback.
        option.setScanSpan(0);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Builds the flag-mode slots. Locally saved images take priority, and the allowance counters
     * and flag are restored from them. Without saved images it requests the order's checklist from
     * the server, and it finishes the host activity on any failure or empty result.
     */
    private void NewMethod() {
        List<DetectBean> MadpeterList = mImageManger.GetImages(mOrderNo);
        if (MadpeterList != null && MadpeterList.size() > 0) {
            //假如图片大于0 取上一次拍照的最后一个位置为起始位置
            if (MadpeterList.get(0).LastItem != 0) {
                LastItem = MadpeterList.get(0).LastItem;
            } else {
                // A stored LastItem of 0 is treated as unset: six saved beans whose first has
                // LastItem 0 give LastItem 6.
                LastItem = MadpeterList.size();
            }

            if (MadpeterList.get(0).MaxItem != 0) {
                MaxItem = MadpeterList.get(0).MaxItem;
            } else {
                // A stored MaxItem of 0 is treated as unset: first bean MaxItem 0 and last bean
                // MaxS 2 give MaxItem 2.
                MaxItem = MadpeterList.get(MadpeterList.size() - 1).MaxS;
            }

            // Taking flag from the restored first bean lets a list saved in flag mode reopen in
            // flag mode, whatever LayoutInitView set.
            flag = MadpeterList.get(0).Type;
            mDetectAdapter = new DetectAdapter(MadpeterList);
            //获取语音
            List<Voice> mVoices = mVoiceManger.GetVoices(mOrderNo);
            if (!mVoices.isEmpty()) {
                VoiceMap.clear();
                TimeMap.clear();
                for (Voice voice : mVoices) {
                    VoiceMap.put(voice.getName(), voice.getPath());
                    TimeMap.put(voice.getName(), voice.getTime());
                    AddAudioVoiceMethod(voice.getName());
                }
            }
            mHelper = new PermissionHelper(this);
            CheckPermiss();
            // The bound field can still be null at this point, so the button is looked up in the
            // saved root view before the listener is attached.
            if (detect_next == null && mView != null)
                detect_next = (Button) mView.findViewById(R.id.detect_next);
            if (detect_next != null)
                detect_next.setOnClickListener(DetectFragment.this);
            mDetectAdapter.setOnItemChildClickListener(DetectFragment.this);
            mDetectRecy.setAdapter(mDetectAdapter);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("orderNo", mOrderNo);
            // Both onHandleError and onFail finish the host activity, because this step cannot go
            // on without slots.
            HttpInfo.GetCheckImageItemsServlet(this, mActivity, map, new BaseObserver<GetCheckImageItemsServletBean>(mActivity) {
                @Override
                protected void onHandleError(Throwable e) {
                    mActivity.finish();
                }

                @Override
                protected void onFail(String code, String message) {
                    mActivity.finish();
                }

                @Override
                protected void onHandleSuccess(GetCheckImageItemsServletBean getCheckImageItemsServletBean, BaseResult data) {
                    // Only the first group's list becomes slots; any further groups in the reply
                    // are ignored.
                    List<GetCheckImageItemsServletBean.ImageItemsBean> list = getCheckImageItemsServletBean.getImageItems();
                    if (list != null && list.size() > 0) {
                        List<GetCheckImageItemsServletBean.ImageItemsBean.ListBean> list1 = list.get(0).getList();
                        List<DetectBean> detectBeanList = new ArrayList<>();
                        if (list1 != null && list1.size() > 0) {
                            for (GetCheckImageItemsServletBean.ImageItemsBean.ListBean listBean : list1) {
                                DetectBean itembean = new DetectBean();
                                itembean.str = listBean.getImage_item_name();
                                itembean.info = listBean.getImage_item_desc();
                                itembean.orderNo = mOrderNo;
                                // Each item's is_multi goes into MaxS. The last item's MaxS
                                // becomes the extra-slot allowance.
                                itembean.MaxS = listBean.getIs_multi();
                                itembean.Type = true;
                                itembean.id = listBean.getId();
                                // Stored as text, so 1 becomes "1", which is the value onClick
                                // compares against when checking required photos.
                                itembean.is_required = listBean.getIs_required() + "";
                                if (!TextUtils.isEmpty(listBean.getImageurl()))
                                    itembean.url = listBean.getImageurl();
                                detectBeanList.add(itembean);
                            }
                        }
                        if (detectBeanList.size() > 0) {
                            flag = true;
                            // Example: four items whose last has is_multi 3 give LastItem 4 and
                            // MaxItem 3. The same pair is written onto the first bean, so a later
                            // restore from storage reproduces them.
                            detectBeanList.get(0).LastItem = detectBeanList.size();
                            detectBeanList.get(0).MaxItem = detectBeanList.get(detectBeanList.size() - 1).MaxS;
                            LastItem = detectBeanList.size();
                            MaxItem = detectBeanList.get(detectBeanList.size() - 1).MaxS;

                            if (mCarPlantRecogniTionManger == null) {
                                mCarPlantRecogniTionManger = new CarPlantRecogniTionManger();
                            }
                            // If a plate image was stored locally for this order, it becomes the
                            // first slot's image and is uploaded at once under the name
                            // orderNo_id_longitude_latitude.
                            List<CarPlantRecogniTIonBean> mPlantRecogniTIonBeans = mCarPlantRecogniTionManger.GetImages(mOrderNo);
                            if (mPlantRecogniTIonBeans != null && mPlantRecogniTIonBeans.size() > 0) {
                                DetectBean detectBean = detectBeanList.get(0);
                                CarPlantRecogniTIonBean carPlantRecogniTIonBean = mPlantRecogniTIonBeans.get(0);
                                if (!TextUtils.isEmpty(carPlantRecogniTIonBean.getUrl())) {
                                    detectBean.url = carPlantRecogniTIonBean.getUrl();
                                    double mLongitude;
                                    double mLatitude;
                                    // Prefers the listener's fix. Without one it uses stored
                                    // preferences, which default to 0.0 and then appear as 0.0 in
                                    // the name.
                                    if (mLocation != null) {
                                        mLongitude = mLocation.getLongitude();
                                        mLatitude = mLocation.getLatitude();
                                    } else {
                                        mLatitude = mPreferencesManager.get("latitude", 0.0d);
                                        mLongitude = mPreferencesManager.get("longitude", 0.0d);
                                    }
                                    detectBean.latitude = mLatitude;
                                    detectBean.longitude = mLongitude;
                                    detectBean.name = mOrderNo + "_" + detectBean.id + "_" + mLongitude + "_" + mLatitude;
                                    UploadImageByNow(detectBean.name, detectBean.url, mOrderNo, 0);
                                }
                            }

                            // Plate records for the order are cleared whether or not one was used,
                            // so the same image is not applied again on a later load.
                            mCarPlantRecogniTionManger.DeteleALLImage(mOrderNo);

                            mDetectAdapter = new DetectAdapter(detectBeanList);
                            //获取语音
                            List<Voice> mVoices = mVoiceManger.GetVoices(mOrderNo);
                            if (!mVoices.isEmpty()) {
                                VoiceMap.clear();
                                TimeMap.clear();
                                for (Voice voice : mVoices) {
                                    VoiceMap.put(voice.getName(), voice.getPath());
                                    TimeMap.put(voice.getName(), voice.getTime());
                                    AddAudioVoiceMethod(voice.getName());
                                }
                            }
                            mHelper = new PermissionHelper(mActivity);
                            CheckPermiss();
                            if (detect_next == null && mView != null)
                                detect_next = (Button) mView.findViewById(R.id.detect_next);
                            if (detect_next != null)
                                detect_next.setOnClickListener(DetectFragment.this);
                            mDetectAdapter.setOnItemChildClickListener(DetectFragment.this);
                            mDetectRecy.setAdapter(mDetectAdapter);
                        } else {
                            mActivity.finish();
                        }
                    } else {
                        mActivity.finish();
                    }
                }
            });
        }
    }

    /**
     * Builds the non-flag slots from five fixed titles: licence documents, body with plate, rear
     * with plate, rescue site and other photos. With nothing saved, the defaults are used. With
     * fewer than five saved, the saved beans are merged into the defaults by title. With five or
     * more saved, the saved list is used as is.
     */
    private void SetImageAndVoiceData() {
        //获取存储在本地的图片
        List<DetectBean> MadpeterList = mImageManger.GetImages(mOrderNo);
        if (MadpeterList == null || MadpeterList.size() == 0) {  //本地没图片，使用默认的5项
            MadpeterList = new ArrayList<>();
            for (int i = 0; i < 5; i++) {  //默认5张
                DetectBean bean = new DetectBean();
                switch (i) {
                    case 0:
                        bean.str = "行驶证件照片";
                        bean.info = "驾驶证及行驶证,证件文字要清晰";
                        break;
                    case 1:
                        bean.str = "车身车牌照";
                        bean.info = "车身车牌照";
                        break;
                    case 2:
                        bean.str = "背车照(含车牌)";
                        bean.info = "背车照(含车牌)";
                        break;
                    case 3:
                        bean.str = "救援地照";
                        bean.info = "救援地照";
                        break;
                    case 4:
                        bean.str = "其他照片";
                        bean.info = "其他照片";
                        break;
                }
                MadpeterList.add(bean);
            }
            mDetectAdapter = new DetectAdapter(MadpeterList);
        } else {  //本地有保存的图片
            // A partial save is merged into a full default set so that every fixed title keeps its
            // usual index.
            if (MadpeterList.size() < 5) { //本地保存的图片不足5张，需要补齐
                List<DetectBean> tempPeterList = new ArrayList<>();
                for (int i = 0; i < 5; i++) {  //默认5张
                    DetectBean bean = new DetectBean();
                    bean.orderNo = mOrderNo;
                    switch (i) {
                        case 0:
                            bean.str = "行驶证件照片";
                            bean.info = "驾驶证及行驶证,证件文字要清晰";
                            break;
                        case 1:
                            bean.str = "车身车牌照";
                            bean.info = "车身车牌照";
                            break;
                        case 2:
                            bean.str = "背车照(含车牌)";
                            bean.info = "背车照(含车牌)";
                            break;
                        case 3:
                            bean.str = "救援地照";
                            bean.info = "救援地照";
                            break;
                        case 4:
                            bean.str = "其他照片";
                            bean.info = "其他照片";
                            break;
                    }
                    tempPeterList.add(bean);
                }
                //本地保存的list循环，按名称放回对应位置
                for (DetectBean beans : MadpeterList) {
                    // Each saved bean replaces the default at the index for its title. Example: if
                    // only a "救援地照" bean is saved, index 3 holds it and the other four stay
                    // default. A bean with an unknown title is dropped, and a later bean with a
                    // repeated title replaces the earlier one.
                    switch (beans.str) {
                        case "行驶证件照片":
                            tempPeterList.remove(0);
                            tempPeterList.add(0, beans);
                            break;
                        case "车身车牌照":
                            tempPeterList.remove(1);
                            tempPeterList.add(1, beans);
                            break;
                        case "背车照(含车牌)":
                            tempPeterList.remove(2);
                            tempPeterList.add(2, beans);
                            break;
                        case "救援地照":
                            tempPeterList.remove(3);
                            tempPeterList.add(3, beans);
                            break;
                        case "其他照片":
                            tempPeterList.remove(4);
                            tempPeterList.add(4, beans);
                            break;
                    }
                }
                mDetectAdapter = new DetectAdapter(tempPeterList);
            } else {  //图片不少于5张，正常展示
                mDetectAdapter = new DetectAdapter(MadpeterList);
            }
        }

        //获取语音
        List<Voice> mVoices = mVoiceManger.GetVoices(mOrderNo);
        // Maps are cleared before refilling, so only records for this order remain. Each record
        // also gets its row in the recording list.
        if (!mVoices.isEmpty()) {
            VoiceMap.clear();
            TimeMap.clear();
            for (Voice voice : mVoices) {
                VoiceMap.put(voice.getName(), voice.getPath());
                TimeMap.put(voice.getName(), voice.getTime());
                //注意Map是无序的，因此不能按照通过VoiceMap取路径顺序
                //通过拿出全部的录音，动态添加
                AddAudioVoiceMethod(voice.getName());
            }
        }

        // mHelper is created before CheckPermiss because that method and
        // onRequestPermissionsResult both call through it.
        mHelper = new PermissionHelper(this);
        CheckPermiss();

        detect_next.setOnClickListener(DetectFragment.this);
        mDetectAdapter.setOnItemChildClickListener(DetectFragment.this);
        mDetectRecy.setAdapter(mDetectAdapter);
    }

    /**
     * Adds one row for the recording keyed str, which plays the recording when tapped and deletes
     * it from its icon. The row text is the lookup key into VoiceMap and TimeMap, so both handlers
     * read the current text instead of capturing a path.
     */
    private void AddAudioVoiceMethod(String str) {


        View detect_record = LayoutInflater.from(mActivity).inflate(R.layout.detect_fragment_detect_add_record_item_layout
                , detect_record_content, false);
        // The child count is read before inserting. Using index count - 1 keeps the container's
        // existing last child at the end. With an empty container the index is -1, which addView
        // treats as append.
        final int count = detect_record_content.getChildCount();
        ImageView detele_record = (ImageView) detect_record.findViewById(R.id.detele_record);
        final TextView voice_name = (TextView) detect_record.findViewById(R.id.voice_name);
        if (!TextUtils.isEmpty(str))
            voice_name.setText(str);


        voice_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String key = voice_name.getText().toString();
                String path = VoiceMap.get(key);
                //点击播放
                mMediaHelper.playSound(mActivity, path);
            }
        });


        //删除录音的点击事件
        detele_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting removes the key from both maps, then the file, then the row. The next
                // ClickKey or submit then stores the maps without this recording.
                String key = voice_name.getText().toString();
                String path = VoiceMap.get(key);
                VoiceMap.remove(key);
                TimeMap.remove(key);
                FileUtil.deleteFile(path);
                detect_record_content.removeView(detect_record);
            }
        });

        detect_record_content.addView(detect_record, count - 1);

    }

    /**
     * Asks for audio and storage permission through mHelper. The answer only sets iscan, which
     * onViewClicked checks before every recording attempt, re-asking when it is false.
     */
    private void CheckPermiss() {
        mHelper.requestPermissions("请授予[录音]，[读写]权限，否则无法录音",
                new PermissionHelper.PermissionListener() {
                    @Override
                    public void doAfterGrand(String... permission) {
                        iscan = true;
                    }

                    @Override
                    public void doAfterDenied(String... permission) {
                        iscan = false;
                        UiUtils.makeText(mActivity, "请授权,否则无法录音");
                    }

                }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * Uploads one image at once under the given name; success changes nothing locally. On a
     * failure code or an error, the image is saved locally with position stored as -(position +
     * 1), so slot 0 becomes -1 and slot 3 becomes -4, never zero.
     */
    private void UploadImageByNow(String name, final String url, final String orderNo, int position) {
        HttpInfo.UploadImageByNow(mActivity, name, url, orderNo, 1, position, new ImageUploadObserver<String>(mActivity, name, url, position, orderNo) {
            @Override
            protected void onFail(String code, String message, String name, String url, int position, String orderNo) {
                //上传失败，保存本地
                UpLoadImageByNowBean upLoadImageByNowBean = new UpLoadImageByNowBean();
                upLoadImageByNowBean.position = (position + 1) * -1;
                upLoadImageByNowBean.name = name;
                upLoadImageByNowBean.orderNo = orderNo;
                upLoadImageByNowBean.url = url;
                mByNowManger.SaveImage(upLoadImageByNowBean);
            }

            @Override
            protected void onHandleSuccess(String s, BaseResult data, String name, String url, int position, String orderNo) {
            }

            @Override
            protected void onHandleError(Throwable e, String name, String url, int position, String orderNo) {
                //上传出错，保存本地
                UpLoadImageByNowBean upLoadImageByNowBean = new UpLoadImageByNowBean();
                upLoadImageByNowBean.position = (position + 1) * -1;
                upLoadImageByNowBean.name = name;
                upLoadImageByNowBean.orderNo = orderNo;
                upLoadImageByNowBean.url = url;
                mByNowManger.SaveImage(upLoadImageByNowBean);
            }
        });
    }

    @OnClick(R.id.custer_phone)
    public void tellphone() {
        TaskDetailActivity baseActivity = (TaskDetailActivity) mActivity;
        if (baseActivity.mSecretPhone == 1) {
            String driverPhone = (String) SPUtils.getParam(mActivity, "driver_phone", "");
            if (!TextUtils.isEmpty(baseActivity.mPhone)) {
                CallPhoneBottomDialog callPhoneBottomDialog = new CallPhoneBottomDialog(mActivity, baseActivity.mPhone, driverPhone, mOrderNo);
                callPhoneBottomDialog.SetResultListener(this);
                callPhoneBottomDialog.show();
            }
        } else if (!TextUtils.isEmpty(baseActivity.mPhone)) {
            UiUtils.call(mActivity, baseActivity.mPhone);
            //上传打电话记录
            List<CallPhoneBean> mPhoneBeanList = new ArrayList<>();
            CallPhoneBean callPhoneBean = new CallPhoneBean();
            callPhoneBean.setPhoneNumber(baseActivity.mPhone);
            callPhoneBean.setTime(TimeUtils.getCurrentTimeInString());
            callPhoneBean.setOrderNo(mOrderNo);
            mPhoneBeanList.add(callPhoneBean);
            // The log is a JSON array holding a single entry, sent under "jsonArray". The reply is
            // ignored.
            Gson mGson = app.GetContextGson();
            String jsonString = mGson.toJson(mPhoneBeanList);
            HashMap<String, String> map = new HashMap<>();
            map.put("jsonArray", jsonString);
            HttpInfo.UploadCallRecordsServlet(mActivity, map, new BaseNoNoticeObserver<Void>(mActivity) {

                @Override
                protected void onHandleSuccess(Void aVoid, BaseResult data) {
                }
            });

        }
    }

    //拨号弹框回调
    @Override
    public void result(String number) {
        // The number returned by the dialog is dialed first, with the customer number as a
        // fallback. The log always records the customer number, and no log is sent when that
        // number is empty, even if a dialog number was dialed.
        TaskDetailActivity baseActivity = (TaskDetailActivity) mActivity;
        String p = baseActivity.mPhone;
        if (!TextUtils.isEmpty(number)) {
            UiUtils.call(mActivity, number);
        } else if (!TextUtils.isEmpty(p)) {  //服务器返回电话可能不存在
            UiUtils.call(mActivity, p);
        }

        //上传打电话记录
        if (!TextUtils.isEmpty(p)) {
            List<CallPhoneBean> mPhoneBeanList = new ArrayList<>();
            final CallPhoneBean callPhoneBean = new CallPhoneBean();
            callPhoneBean.setPhoneNumber(p);
            callPhoneBean.setTime(TimeUtils.getCurrentTimeInString());
            callPhoneBean.setOrderNo(mOrderNo);
            mPhoneBeanList.add(callPhoneBean);
            Gson mGson = app.GetContextGson();
            String jsonString = mGson.toJson(mPhoneBeanList);
            HashMap<String, String> map = new HashMap<>();
            map.put("jsonArray", jsonString);
            HttpInfo.UploadCallRecordsServlet(mActivity, map, new BaseNoNoticeObserver<Void>(mActivity) {

                @Override
                protected void onHandleSuccess(Void aVoid, BaseResult data) {
                }
            });
        }
    }

    /**
     * Keeps the first returned checklist in mFindOrderChecklistBean. A null or empty reply leaves
     * the earlier value in place.
     */
    private void GetCheckListData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        HttpInfo.FindOrderChecklistServlet(this, mActivity, map, new BaseListObserver<FindOrderChecklistBean>(mActivity) {

            @Override
            protected void onHandleSuccess(List<FindOrderChecklistBean> findOrderChecklistBeen, BaseListResult data) {

                if (findOrderChecklistBeen != null && findOrderChecklistBeen.size() > 0)
                    mFindOrderChecklistBean = findOrderChecklistBeen.get(0);
            }
        });
    }


    @OnClick(R.id.detect_add_record)
    public void onViewClicked() {
        if (!iscan) {
            CheckPermiss();
            return;
        }
        if (mRecordManager == null) {
            mRecordManager = new RecordManager(mActivity);
            mRecordManager.setOnAudioStatusUpdateListener(DetectFragment.this);
        }
        if ("开始录音".equals(mDetect_add_record.getText())) {
            try {
                mRecordManager.startRecord();
                mDetect_add_record.setText("结束录音");
                // Next is disabled while recording, so the check cannot be submitted with a
                // recording still open. It is enabled again once recording stops.
                detect_next.setEnabled(false);
            } catch (Exception e) {
                // A failed start keeps the label and next button unchanged, so the next tap tries
                // to start again.
                UiUtils.makeText(mActivity, "正在录音");
            }
        } else {
            try {
                mRecordManager.stopRecord();
                mDetect_add_record.setText("开始录音");
                detect_next.setEnabled(true);
            } catch (Exception e) {
                UiUtils.makeText(mActivity, "正在录音");
            }
        }
    }

    @Override
    public void onStop(String filePath) {
        File file = new File(filePath);
        VoiceMap.put(file.getName(), filePath);

        TimeMap.put(file.getName(), TimeUtils.getCurrentTimeInString());
        AddAudioVoiceMethod(file.getName());
    }

    /**
     * False until the permission callback grants access; onViewClicked refuses to record while it
     * is false.
     */
    private boolean iscan;

    @Override
    @SuppressLint("CheckResult")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 620 && resultCode == -1) {
            if (mJpgFile != null && mJpgFile.exists()) {
                Compressor mCompressor = new Compressor(mActivity);
                // Compression runs on an IO thread, and both callbacks return to the main thread
                // because they change the adapter.
                mCompressor.compressToFileAsFlowable(mJpgFile)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                // A watermark is added only when mAddress holds non-blank text,
                                // which needs a location with an address to have arrived.
                                if (!TextUtils.isEmpty(mAddress) &&
                                        !TextUtils.isEmpty(mAddress.trim())) {   //有地址水印才加，没有则不加水印
                                    String fileName;
                                    // Uses a folder under the external DCIM directory, or the app
                                    // cache when external storage is not mounted.
                                    if (!Environment.MEDIA_MOUNTED.equals(Environment
                                            .getExternalStorageState())) {
                                        fileName = context.getCacheDir()
                                                .getAbsolutePath();
                                    } else {
                                        fileName = Environment.getExternalStorageDirectory()
                                                .getPath() + "/DCIM/zendanor/";
                                    }
                                    File fileFolder = new File(fileName);
                                    if (!fileFolder.exists())
                                        fileFolder.mkdirs();
                                    String fileName2 = TakePhotoActivity.getRandomFileName();
                                    File marFile = new File(fileFolder, fileName2 + ".jpg");
                                    // An existing file with the random name is removed first, so
                                    // the later length check measures only this write.
                                    if (marFile.exists()) {
                                        FileUtil.deleteFile(marFile);
                                    }
                                    try {
                                        // Decodes the compressed file. If decoding returns null,
                                        // nothing is written and the finally block falls back to
                                        // the compressed file.
                                        Bitmap mMark = BitmapFactory.decodeFile(file.getAbsolutePath());
                                        if (mMark != null) {
                                            Bitmap image = BitmapUtils.addWaterMark(context, mMark, mAddress, TimeUtils.getCurrentTimeInString());
                                            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(marFile));
                                            try {
                                                // Written at quality 100, so the watermark pass adds
                                                // no loss on top of the compression already done.
                                                image.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                                bos.flush();
                                            } finally {
                                                bos.close();
                                            }
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } finally {
                                        // The watermarked copy is used only when it exists and has
                                        // content. The compressed file is then deleted, since no
                                        // slot points at it any more.
                                        if (marFile.exists() && marFile.length() > 0) {
                                            if (file.exists())
                                                FileUtil.deleteFile(file);
                                            //然后走加水印的流程
                                            DetectBean bean = (DetectBean) mMadapter.getItem(position);
                                            bean.url = marFile.getAbsolutePath();
                                            // Coordinates come from preferences rather than
                                            // mLocation. A missing fix reads as 0.0.
                                            mLatitude = mPreferencesManager.get("latitude", 0.0);
                                            mLongitude = mPreferencesManager.get("longitude", 0.0);
                                            bean.Upload_position = position;
                                            bean.orderNo = mOrderNo;
                                            // The bean keeps its previous coordinates unless both
                                            // values are non-zero. The name below still uses the
                                            // raw values, so it contains 0.0 when no fix is
                                            // stored.
                                            if (mLatitude != 0.0 && mLongitude != 0.0) {
                                                bean.latitude = mLatitude;
                                                bean.longitude = mLongitude;
                                            }
                                            if (flag) {
                                                // Example: order "A1", mId 7, longitude 120.5,
                                                // latitude 30.2 and isAdd with MaxItem 2 give
                                                // "A1_7_120.5_30.2_2". Without isAdd the name is
                                                // "A1_7_120.5_30.2". Only flag mode uploads right
                                                // away.
                                                bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + (isAdd ? "_" + MaxItem : "");
                                                UploadImageByNow(bean.name, bean.url, mOrderNo, position);
                                            } else {
                                                // Non-flag names use the 1-based slot index:
                                                // position 2 gives "A1_3_120.5_30.2".
                                                bean.name = mOrderNo + "_" + (position + 1) + "_" + mLongitude + "_" + mLatitude;
                                            }
                                            mMadapter.notifyItemChanged(position);
                                            // Appends a removable "其他照片" slot with MaxS 0 and the
                                            // tapped slot's id. The name is set again using
                                            // MaxItem before the decrement, so it matches the
                                            // uploaded name. Example: MaxItem 2 appends one slot
                                            // and leaves 1.
                                            if (flag && isAdd) {
                                                DetectBean adbean = new DetectBean();
                                                adbean.MaxS = 0;
                                                adbean.str = "其他照片";
                                                adbean.info = "其他照片";
                                                adbean.orderNo = mOrderNo;
                                                adbean.Type = flag;
                                                adbean.id = mId;
                                                adbean.IsCanRemove = true;
                                                bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + "_" + MaxItem;
                                                mMadapter.addData(adbean);
                                                if (MaxItem != -1)
                                                    MaxItem--;
                                            }
                                        } else {
                                            // The watermark write failed or produced an empty
                                            // file, so the compressed file is attached without a
                                            // watermark.
                                            DetectBean bean = (DetectBean) mMadapter.getItem(position);
                                            bean.url = file.getAbsolutePath();
                                            mLatitude = mPreferencesManager.get("latitude", 0.0);
                                            mLongitude = mPreferencesManager.get("longitude", 0.0);
                                            bean.Upload_position = position;
                                            bean.orderNo = mOrderNo;
                                            if (mLatitude != 0.0 && mLongitude != 0.0) {
                                                bean.latitude = mLatitude;
                                                bean.longitude = mLongitude;
                                            }
                                            if (flag) {
                                                bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + (isAdd ? "_" + MaxItem : "");
                                                UploadImageByNow(bean.name, bean.url, mOrderNo, position);
                                            } else {
                                                bean.name = mOrderNo + "_" + (position + 1) + "_" + mLongitude + "_" + mLatitude;
                                            }
                                            mMadapter.notifyItemChanged(position);
                                            if (flag && isAdd) {
                                                DetectBean adbean = new DetectBean();
                                                adbean.MaxS = 0;
                                                adbean.str = "其他照片";
                                                adbean.info = "其他照片";
                                                adbean.orderNo = mOrderNo;
                                                adbean.Type = flag;
                                                adbean.id = mId;
                                                bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + "_" + MaxItem;
                                                adbean.IsCanRemove = true;
                                                mMadapter.addData(adbean);
                                                if (MaxItem != -1)
                                                    MaxItem--;
                                            }
                                        }
                                    }
                                } else { //没加水印
                                    // No address yet, so the compressed file is attached as is.
                                    // Naming, immediate upload and appending follow the same rules
                                    // as the watermarked path.
                                    DetectBean bean = (DetectBean) mMadapter.getItem(position);
                                    bean.url = file.getAbsolutePath();
                                    mLatitude = mPreferencesManager.get("latitude", 0.0);
                                    mLongitude = mPreferencesManager.get("longitude", 0.0);
                                    bean.Upload_position = position;
                                    bean.orderNo = mOrderNo;
                                    if (mLatitude != 0.0 && mLongitude != 0.0) {
                                        bean.latitude = mLatitude;
                                        bean.longitude = mLongitude;
                                    }
                                    if (flag) {
                                        bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + (isAdd ? "_" + MaxItem : "");
                                        UploadImageByNow(bean.name, bean.url, mOrderNo, position);
                                    } else {
                                        bean.name = mOrderNo + "_" + (position + 1) + "_" + mLongitude + "_" + mLatitude;
                                    }
                                    mMadapter.notifyItemChanged(position);
                                    if (flag && isAdd) {
                                        DetectBean adbean = new DetectBean();
                                        adbean.MaxS = 0;
                                        adbean.str = "其他照片";
                                        adbean.info = "其他照片";
                                        adbean.orderNo = mOrderNo;
                                        adbean.Type = flag;
                                        adbean.id = mId;
                                        bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + "_" + MaxItem;
                                        adbean.IsCanRemove = true;
                                        mMadapter.addData(adbean);
                                        if (MaxItem != -1)
                                            MaxItem--;
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            // Compression failed, so the same steps run on the uncompressed
                            // mJpgFile. Even when a watermarked copy is used, the camera file is
                            // kept.
                            @Override
                            public void accept(Throwable throwable) {
                                if (!TextUtils.isEmpty(mAddress) &&
                                        !TextUtils.isEmpty(mAddress.trim())) {   //有地址水印才加，没有则不加水印
                                    String fileName;
                                    if (!Environment.MEDIA_MOUNTED.equals(Environment
                                            .getExternalStorageState())) {
                                        fileName = context.getCacheDir()
                                                .getAbsolutePath();
                                    } else {
                                        fileName = Environment.getExternalStorageDirectory()
                                                .getPath() + "/DCIM/zendanor/";
                                    }
                                    File fileFolder = new File(fileName);
                                    if (!fileFolder.exists())
                                        fileFolder.mkdirs();
                                    String fileName2 = TakePhotoActivity.getRandomFileName();
                                    File marFile = new File(fileFolder, fileName2 + ".jpg");
                                    if (marFile.exists()) {
                                        FileUtil.deleteFile(marFile);
                                    }
                                    try {
                                        // Decodes the original capture, since no compressed file
                                        // exists on this path.
                                        Bitmap mMark = BitmapFactory.decodeFile(mJpgFile.getAbsolutePath());
                                        if (mMark != null) {
                                            Bitmap image = BitmapUtils.addWaterMark(context, mMark, mAddress, TimeUtils.getCurrentTimeInString());
                                            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(marFile));
                                            try {
                                                image.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                                bos.flush();
                                            } finally {
                                                bos.close();
                                            }
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    } finally {
                                        if (marFile.exists() && marFile.length() > 0) {
                                            //然后走加水印的流程
                                            DetectBean bean = (DetectBean) mMadapter.getItem(position);
                                            bean.url = marFile.getAbsolutePath();
                                            mLatitude = mPreferencesManager.get("latitude", 0.0);
                                            mLongitude = mPreferencesManager.get("longitude", 0.0);
                                            bean.Upload_position = position;
                                            bean.orderNo = mOrderNo;
                                            if (mLatitude != 0.0 && mLongitude != 0.0) {
                                                bean.latitude = mLatitude;
                                                bean.longitude = mLongitude;
                                            }
                                            if (flag) {
                                                bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + (isAdd ? "_" + MaxItem : "");
                                                UploadImageByNow(bean.name, bean.url, mOrderNo, position);
                                            } else {
                                                bean.name = mOrderNo + "_" + (position + 1) + "_" + mLongitude + "_" + mLatitude;
                                            }
                                            mMadapter.notifyItemChanged(position);
                                            if (flag && isAdd) {
                                                DetectBean adbean = new DetectBean();
                                                adbean.MaxS = 0;
                                                adbean.str = "其他照片";
                                                adbean.info = "其他照片";
                                                adbean.orderNo = mOrderNo;
                                                adbean.Type = flag;
                                                adbean.id = mId;
                                                adbean.IsCanRemove = true;
                                                bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + "_" + MaxItem;
                                                mMadapter.addData(adbean);
                                                if (MaxItem != -1)
                                                    MaxItem--;
                                            }
                                        } else {
                                            DetectBean bean = (DetectBean) mMadapter.getItem(position);
                                            // Falls back to the original capture file when no
                                            // watermarked copy was written.
                                            bean.url = mJpgFile.getAbsolutePath();
                                            mLatitude = mPreferencesManager.get("latitude", 0.0);
                                            mLongitude = mPreferencesManager.get("longitude", 0.0);
                                            bean.Upload_position = position;
                                            bean.orderNo = mOrderNo;
                                            if (mLatitude != 0.0 && mLongitude != 0.0) {
                                                bean.latitude = mLatitude;
                                                bean.longitude = mLongitude;
                                            }
                                            if (flag) {
                                                bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + (isAdd ? "_" + MaxItem : "");
                                                UploadImageByNow(bean.name, bean.url, mOrderNo, position);
                                            } else {
                                                bean.name = mOrderNo + "_" + (position + 1) + "_" + mLongitude + "_" + mLatitude;
                                            }
                                            mMadapter.notifyItemChanged(position);
                                            if (flag && isAdd) {
                                                DetectBean adbean = new DetectBean();
                                                adbean.MaxS = 0;
                                                adbean.str = "其他照片";
                                                adbean.info = "其他照片";
                                                adbean.orderNo = mOrderNo;
                                                adbean.Type = flag;
                                                adbean.id = mId;
                                                adbean.IsCanRemove = true;
                                                bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + "_" + MaxItem;
                                                mMadapter.addData(adbean);
                                                if (MaxItem != -1)
                                                    MaxItem--;
                                            }
                                        }
                                    }
                                } else { //没加水印
                                    DetectBean bean = (DetectBean) mMadapter.getItem(position);
                                    // With no address, the original capture is attached without a
                                    // watermark.
                                    bean.url = mJpgFile.getAbsolutePath();
                                    mLatitude = mPreferencesManager.get("latitude", 0.0);
                                    mLongitude = mPreferencesManager.get("longitude", 0.0);
                                    bean.Upload_position = position;
                                    bean.orderNo = mOrderNo;
                                    if (mLatitude != 0.0 && mLongitude != 0.0) {
                                        bean.latitude = mLatitude;
                                        bean.longitude = mLongitude;
                                    }
                                    if (flag) {
                                        bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + (isAdd ? "_" + MaxItem : "");
                                        UploadImageByNow(bean.name, bean.url, mOrderNo, position);
                                    } else {
                                        bean.name = mOrderNo + "_" + (position + 1) + "_" + mLongitude + "_" + mLatitude;
                                    }
                                    mMadapter.notifyItemChanged(position);
                                    if (flag && isAdd) {
                                        DetectBean adbean = new DetectBean();
                                        adbean.MaxS = 0;
                                        adbean.str = "其他照片";
                                        adbean.info = "其他照片";
                                        adbean.orderNo = mOrderNo;
                                        adbean.Type = flag;
                                        adbean.id = mId;
                                        bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + "_" + MaxItem;
                                        adbean.IsCanRemove = true;
                                        mMadapter.addData(adbean);
                                        if (MaxItem != -1)
                                            MaxItem--;
                                    }
                                }

                            }
                        });
            } else {
                UiUtils.makeText(mActivity, "拍摄照片不存在");
            }
        } else if (requestCode == 103 && resultCode == 104) {
            // Request 103 is started by GetOrderInfo. Result 104 stops the recorder's handler and
            // moves the host to step 4.
            if (mRecordManager != null)
                mRecordManager.FinishHandler();
            TaskDetailActivity baseActivity = (TaskDetailActivity) mActivity;
            baseActivity.SetCurrentStep(4);
        } else if (requestCode == 106 && resultCode == -1) {
            // Only the first selected item is used, and only when it is an ImageMedia. Gallery
            // images get no watermark.
            List<BaseMedia> medias = Boxing.getResult(data);
            if (medias != null && medias.size() > 0) {
                //获得boxing列表中的第一张照片
                BaseMedia media = medias.get(0);
                if (media instanceof ImageMedia) {
                    mPath = ((ImageMedia) media).getPath();

                    Compressor mCompressor = new Compressor(mActivity);
                    mCompressor.compressToFileAsFlowable(new File(mPath))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    // The compressed copy is attached, using the same naming,
                                    // upload and appending rules as the camera branch.
                                    DetectBean bean = (DetectBean) mMadapter.getItem(position);
                                    bean.url = file.getAbsolutePath();
                                    mLatitude = mPreferencesManager.get("latitude", 0.0);
                                    mLongitude = mPreferencesManager.get("longitude", 0.0);
                                    bean.Upload_position = position;
                                    bean.orderNo = mOrderNo;
                                    if (mLatitude != 0.0 && mLongitude != 0.0) {
                                        bean.latitude = mLatitude;
                                        bean.longitude = mLongitude;
                                    }
                                    if (flag) {
                                        bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + (isAdd ? "_" + MaxItem : "");
                                        UploadImageByNow(bean.name, bean.url, mOrderNo, position);
                                    } else {
                                        bean.name = mOrderNo + "_" + (position + 1) + "_" + mLongitude + "_" + mLatitude;
                                    }
                                    mMadapter.notifyItemChanged(position);
                                    if (flag && isAdd) {
                                        DetectBean adbean = new DetectBean();
                                        adbean.MaxS = 0;
                                        adbean.str = "其他照片";
                                        adbean.info = "其他照片";
                                        adbean.orderNo = mOrderNo;
                                        adbean.Type = flag;
                                        adbean.id = mId;
                                        adbean.IsCanRemove = true;
                                        bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + "_" + MaxItem;
                                        mMadapter.addData(adbean);
                                        if (MaxItem != -1)
                                            MaxItem--;
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // Compression failed, so the picked file is attached directly
                                    // and its path is added to mOriginalPaths, which keeps a later
                                    // slot delete from removing the gallery file.
                                    DetectBean bean = (DetectBean) mMadapter.getItem(position);
                                    bean.url = mPath;
                                    mOriginalPaths.add(mPath);
                                    mLatitude = mPreferencesManager.get("latitude", 0.0);
                                    mLongitude = mPreferencesManager.get("longitude", 0.0);
                                    bean.Upload_position = position;
                                    bean.orderNo = mOrderNo;
                                    if (mLatitude != 0.0 && mLongitude != 0.0) {
                                        bean.latitude = mLatitude;
                                        bean.longitude = mLongitude;
                                    }
                                    if (flag) {
                                        bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + (isAdd ? "_" + MaxItem : "");
                                        UploadImageByNow(bean.name, bean.url, mOrderNo, position);
                                    } else {
                                        bean.name = mOrderNo + "_" + (position + 1) + "_" + mLongitude + "_" + mLatitude;
                                    }
                                    mMadapter.notifyItemChanged(position);
                                    if (flag && isAdd) {
                                        DetectBean adbean = new DetectBean();
                                        adbean.MaxS = 0;
                                        adbean.str = "其他照片";
                                        adbean.info = "其他照片";
                                        adbean.orderNo = mOrderNo;
                                        adbean.Type = flag;
                                        adbean.id = mId;
                                        adbean.IsCanRemove = true;
                                        bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + "_" + MaxItem;
                                        mMadapter.addData(adbean);
                                        if (MaxItem != -1)
                                            MaxItem--;
                                    }

                                }
                            });

                }
            }
        } else if (requestCode == 102 && resultCode == 100 && data != null) {
            // Replaces every slot with the returned images. Names and Upload_position use the list
            // index, so the first image is named orderNo_1_longitude_latitude. The list is built
            // but not shown while mMadapter is still null.
            ArrayList<TakePhotoImageBean> extra = (ArrayList<TakePhotoImageBean>) data.getSerializableExtra("images");
            List<DetectBean> newData = new ArrayList<>();
            for (int i = 0; i < extra.size(); i++) {
                DetectBean detectBean = new DetectBean();
                detectBean.url = extra.get(i).url;
                detectBean.str = extra.get(i).text;
                detectBean.info = extra.get(i).info;
                mLatitude = mPreferencesManager.get("latitude", 0.0);
                mLongitude = mPreferencesManager.get("longitude", 0.0);
                detectBean.Upload_position = i;
                detectBean.orderNo = mOrderNo;
                if (mLatitude != 0.0 && mLongitude != 0.0) {
                    detectBean.latitude = mLatitude;
                    detectBean.longitude = mLongitude;
                }
                detectBean.name = mOrderNo + "_" + (i + 1) + "_" + mLongitude + "_" + mLatitude;
                newData.add(detectBean);

            }
            if (mMadapter != null)
                mMadapter.setNewData(newData);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to mHelper so the listener passed in CheckPermiss receives it.
        mHelper.handleRequestPermissionsResult(requestCode,
                permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        // Stops the location client, which is still running if no fix ever arrived.
        if (mLocationClient != null)
            mLocationClient.stop();
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        mMadapter = (DetectAdapter) adapter;
        mDetectAdapter = mMadapter;
        DetectBean bean = (DetectBean) adapter.getItem(position);
        this.position = position;
        switch (view.getId()) {
            case R.id.photo_click:
                if (flag) {//是自助服务单
                    if (!TextUtils.isEmpty(bean.url)) {
                        // Collects the URLs of all filled slots in grid order for the viewer, and
                        // passes the tapped adapter index along with them.
                        List<DetectBean> Madpeterlist = adapter.getData();
                        ArrayList<String> images = new ArrayList<>();
                        for (DetectBean mBean : Madpeterlist) {
                            if (!TextUtils.isEmpty(mBean.url))
                                images.add(mBean.url);
                        }
                        if (!images.isEmpty()) {
                            Intent intent = new Intent(mActivity, ImageLookForActivity.class);
                            intent.putStringArrayListExtra("images", images);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    } else {
                        // Example: with LastItem 4 and MaxItem 2, tapping index 3 or higher sets
                        // isAdd and tapping index 2 does not. With MaxItem 0 or -1 it is never
                        // set.
                        if ((LastItem - 1 <= position && MaxItem > 0)) {
                            isAdd = true;
                        } else
                            isAdd = false;
                        mId = bean.id;
                        ActionSheet.createBuilder(mActivity, getChildFragmentManager())
                                .setCancelButtonTitle("取消")
                                .setOtherButtonTitles("相机", "相册")
                                .setCancelableOnTouchOutside(true).setListener(this).show();
                    }
                } else {  //多张增加删除单
                    if (!TextUtils.isEmpty(bean.url)) {
                        List<DetectBean> Madpeterlist = adapter.getData();
                        ArrayList<String> images = new ArrayList<>();
                        for (DetectBean mBean : Madpeterlist) {
                            if (!TextUtils.isEmpty(mBean.url))
                                images.add(mBean.url);
                        }
                        if (!images.isEmpty()) {
                            Intent intent = new Intent(mActivity, ImageLookForActivity.class);
                            intent.putStringArrayListExtra("images", images);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                    } else {
                        ActionSheet.createBuilder(mActivity, getChildFragmentManager())
                                .setCancelButtonTitle("取消")
                                .setOtherButtonTitles("相机", "相册")
                                .setCancelableOnTouchOutside(true).setListener(this).show();
                    }
                }
                break;
            case R.id.delet_click:
                if (flag) {//自助服务单
                    // Checklist slots below LastItem that are not IsCanRemove are cleared in
                    // place, so the item stays in the list. Any other slot is removed outright and
                    // gives one slot back to the allowance.
                    if (position <= LastItem - 1 && !bean.IsCanRemove) {
                        // Files listed in mOriginalPaths belong to the gallery and are not
                        // deleted.
                        if (!TextUtils.isEmpty(bean.url) && !mOriginalPaths.contains(bean.url))
                            FileUtil.deleteFile(bean.url);
                        bean.url = "";
                        bean.longitude = 0;
                        bean.latitude = 0;
                        mMadapter.notifyItemChanged(position);
                    } else {
                        if (!TextUtils.isEmpty(bean.url) && !mOriginalPaths.contains(bean.url))
                            FileUtil.deleteFile(bean.url);
                        mMadapter.remove(position); //删除
                        // A full refresh follows the removal so the remaining cells rebind at
                        // their shifted indices.
                        mMadapter.notifyDataSetChanged();//删除后重新排序
                        if (MaxItem != -1)
                            MaxItem++;
                    }
                } else { //多张增加删除单
                    if (!TextUtils.isEmpty(bean.url) && !mOriginalPaths.contains(bean.url))
                        FileUtil.deleteFile(bean.url);
                    bean.url = "";
                    bean.longitude = 0;
                    bean.latitude = 0;
                    mMadapter.notifyItemChanged(position);
                }
                break;

        }
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        switch (index) {
            case 0:
                mRxPermissions
                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {

                                // If the permission result is false, nothing happens and no
                                // message is shown.
                                if (aBoolean) {
                                    String fileName;
                                    if (!Environment.MEDIA_MOUNTED.equals(Environment
                                            .getExternalStorageState())) {
                                        fileName = context.getCacheDir()
                                                .getAbsolutePath();
                                    } else {
                                        fileName = Environment.getExternalStorageDirectory()
                                                .getPath() + "/DCIM/zendanor/camera/";
                                    }
                                    File fileFolder = new File(fileName);
                                    if (!fileFolder.exists())
                                        fileFolder.mkdirs();

                                    String fileName2 = TakePhotoActivity.getRandomFileName();
                                    // Kept in a field because the camera app returns no path;
                                    // onActivityResult reads this file when request 620 comes
                                    // back.
                                    mJpgFile = new File(fileFolder, fileName2 + ".jpg");

                                    if (mJpgFile.exists())
                                        FileUtil.deleteFile(mJpgFile);

                                    Intent intentCamera = new Intent();
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        //临时赋予访问权限
                                        intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    }
                                    intentCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                    Uri uri;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        uri = FileProvider.getUriForFile(mActivity, "com.zendanor.app.driver.file.provider", mJpgFile);
                                    } else {
                                        uri = Uri.fromFile(mJpgFile);
                                    }
                                    intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                    startActivityForResult(intentCamera, 620);

                                }
                            }
                        });

                break;
            case 1:
                // Single-image mode; the result arrives in onActivityResult under request 106.
                BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                        .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image)
                        .withAlbumPlaceHolderRes(R.drawable.ic_boxing_default_image);
                //单图直接返回，然后onActivityResult接收
                Boxing.of(singleCropImgConfig).withIntent(mActivity, BoxingActivity.class).start(this, 106);
                break;
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * Keeps the first non-null fix unless it failed (Double.MIN_VALUE coordinates), and then
     * stops and unregisters, so only one address is taken.
     * The address feeds the watermark.
     */
    private class GpsLocationAndUpLoadListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                if (bdLocation.getLatitude() != Double.MIN_VALUE && bdLocation.getLongitude() != Double.MIN_VALUE) {
                    mLocation = bdLocation;
                }
                mLocationClient.stop();
                mLocationClient.unRegisterLocationListener(mLocationListener);
                // The address is taken even when the coordinates were rejected, so a watermark can
                // still carry an address without a stored fix.
                mAddress = bdLocation.getAddress().address;
            }
        }
    }

    /**
     * Asks for suggested shops near the order's position. On failure, error or an empty local
     * list, GetOrderInfo follows at once. Otherwise the suggestion dialog is shown and
     * GetOrderInfo runs when it is dismissed.
     */
    private void loadDataDialog(final Order order) {
        HashMap<String, String> map = new HashMap<>();
        map.put("channelId", order.getChannelId());
        map.put("carBrand", order.getCustomerCarType());
        map.put("longitude", order.getLongitude() + "");
        map.put("latitude", order.getLatitude() + "");
        map.put("orderNo", order.getOrderNo());
        map.put("sourceType", "app");
        HttpInfo.FindWXTShopsServlet(this, mActivity, map, new BaseObserver<WebSuggestBean>(mActivity) {
            @Override
            protected void onFail(String code, String message) {
                super.onFail(code, message);
                GetOrderInfo();
            }

            @Override
            protected void onHandleSuccess(WebSuggestBean webSuggestBean, BaseResult data) {
                if (webSuggestBean == null || webSuggestBean.getLocalList().isEmpty()) {
                    GetOrderInfo();
                } else {
                    //弹框
                    final SuggestDialog mSuggestDialog = new SuggestDialog(DetectFragment.this, mActivity, webSuggestBean, order.getOrderNo(), order.getRedBagsFlg());
                    mSuggestDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            GetOrderInfo();
                        }
                    });
                    mSuggestDialog.show();
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                super.onHandleError(e);
                GetOrderInfo();
            }
        });
    }


    /**
     * Refreshes the order and picks the next screen. IsComeToAuditiong leads to step "3".
     * Otherwise, a ServiceId of "2" or mServicetypeid of "11" opens the destination-change screen
     * for request 103, and anything else goes to step 4.
     */
    private void GetOrderInfo() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("orderNo", mOrderNo);
       HttpInfo.GetOrderInfoServlet(this,mActivity, hashMap, new BaseObserver<Order>(mActivity) {

            @Override
            protected void onHandleSuccess(Order order, BaseResult data) {
                // The order is stored only when the reply's item is non-null, but the case status
                // is copied to the activity either way.
                if (data.getItem() != null)
                mOrderManager.SaveOrder(order);

                TaskDetailActivity baseActivity=(TaskDetailActivity)mActivity;
                baseActivity.mCasestatus=order.getCaseStatus();
                if(IsComeToAuditiong) {
                    baseActivity.AuditingSetCurrentStep("3");
                }else
                if ("2".equals(baseActivity.ServiceId) || "11".equals(baseActivity.mServicetypeid)) {
                    //跳转修改目的地页面
                    Intent intent = new Intent(mActivity, ChangDestinaTionActivity.class);
                    intent.putExtra("orderNo", mOrderNo);
                    intent.putExtra("caseNo", mCaseNo);
                    intent.putExtra("shopId", order.getShopId());
                    intent.putExtra("shopName", order.getShopName());
                    intent.putExtra("shopAddress", order.getShopAddress());
                    intent.putExtra("servicetypeid",order.getServiceTypeId());
                    if (!TextUtils.isEmpty(order.getDestination())) {
                        intent.putExtra("destina", order.getDestination());
                    }
                    startActivityForResult(intent, 103);
                } else {
                    if (mRecordManager != null)
                    mRecordManager.FinishHandler();
                    baseActivity.SetCurrentStep(4);
                }
            }
        });
    }

    //上传当前参数，获取案件状态，并返回
    private void UploadCheckData() {
        // Non-flag submit that posts the checklist for the order. A null order ends the chain with
        // no message. Otherwise isRecommend 1 goes through loadDataDialog, which itself ends in
        // GetOrderInfo.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        HttpInfo.SaveCarChecklistServlet(this, mActivity, map, new BaseObserver<Order>(mActivity) {

            @Override
            protected void onHandleSuccess(final Order order, BaseResult data) {
                if (order != null) {
                    mOrderManager.SaveOrder(order);
                    if (order.getIsRecommend() == 1) {
                        //弹框
                        loadDataDialog(order);
                    } else
                        GetOrderInfo();

                }
            }
        });
    }


    //上传当前参数，获取审核状态，并返回
    private void UpImageloadCheckData() {
        // Flag-mode submit that branches on the returned surveyStatus (0, 1 or 2), with no action
        // for any other value or a null order.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        HttpInfo.SaveCarChecklistServlet(this, mActivity, map, new BaseObserver<Order>(mActivity) {

            @Override
            protected void onHandleSuccess(final Order order, BaseResult data) {
                if (order != null) {
                    //0待审核 1审核中 2审核不通过
                    if (order.getSurveyStatus() == 0) {  //待审核
                        NextDetect(order);
                    } else if (order.getSurveyStatus() == 1) {  //审核中
                        // In the waiting dialog, the cancel callback dials the order's contact
                        // phone when one is given, and the confirm callback only closes the
                        // dialog.
                        IosDialog iosDialog = new IosDialog(mActivity, "提示", "正在等待接车人查看照片并通过,您可直接拨打电话联系客户去查看", "电话联系", "继续等待", false, false);
                        iosDialog.SetClickListener(new IosDialog.ClickListener() {
                            @Override
                            public void cancel() {
                                if (!TextUtils.isEmpty(order.getContactPhone()))
                                    UiUtils.call(mActivity, order.getContactPhone());
                            }

                            @Override
                            public void comfirm() {

                            }
                        });
                        iosDialog.show();
                    } else if (order.getSurveyStatus() == 2) {  //审核未通过
                        IosDialog iosDialog = new IosDialog(mActivity, "提示", "有照片未通过,请先去补传后再操作", "电话联系", "去修改", false, false);
                        iosDialog.SetClickListener(new IosDialog.ClickListener() {
                            @Override
                            public void cancel() {
                                if (!TextUtils.isEmpty(order.getContactPhone()))
                                    UiUtils.call(mActivity, order.getContactPhone());
                            }

                            @Override
                            public void comfirm() {
                                // Confirming a rejected check runs the same storage steps as
                                // NextDetect but shows no suggestions and does not refresh the
                                // order. Step "3" is entered only when isSkip is neither null nor
                                // "1".
                                CanDel = true;
                                List<DetectBean> data1 = mDetectAdapter.getData();
                                //删除本地保存的图片
                                if (data1.size() > 0)
                                    mImageManger.DeteleImage(mOrderNo);

                                //语音本地保存，每次先删除，再实例化
                                if (!VoiceMap.isEmpty()) {
                                    mVoiceManger.DeteleVoice(mOrderNo);
                                    mVoiceManger.SaveVoiceMap(VoiceMap, TimeMap, mOrderNo);
                                }
                                TaskDetailActivity baseActivity=(TaskDetailActivity)mActivity;
                                baseActivity.mCasestatus=order.getCaseStatus();
                                mOrderManager.SaveOrder(order);
                                if ("1".equals(order.getServiceTypeId())) {
                                    if (mStatusManger == null) {
                                        mStatusManger = new CaseStatusManger();
                                    }
                                    mStatusManger.DeteleOrder(mOrderNo);
                                    CaseStatusBean statusBean = new CaseStatusBean();
                                    statusBean.setOrderNo(mOrderNo);
                                    statusBean.setCaseStatus(order.getCaseStatus());
                                    mStatusManger.SaveOrder(statusBean);
                                }
                                 // Example: isSkip "0" gives true; null or "1" gives false.
                                 if(order.getIsSkip()==null||"1".equals(order.getIsSkip()))
                                     IsComeToAuditiong = false;
                                 else
                                    IsComeToAuditiong = true;
                                 if(IsComeToAuditiong)
                                 {baseActivity.AuditingSetCurrentStep("3");
                                 }
                            }
                        });
                        iosDialog.show();

                    }
                }
            }
        });
    }


    private void NextDetect(Order order) {
            // Setting CanDel first keeps the next onPause from saving back the image records
            // deleted just below.
            CanDel = true;
            List<DetectBean> data1 = mDetectAdapter.getData();
            //删除本地保存的图片
            if (data1.size() > 0)
                mImageManger.DeteleImage(mOrderNo);

            //语音本地保存，每次先删除，再实例化
            if (!VoiceMap.isEmpty()) {
                mVoiceManger.DeteleVoice(mOrderNo);
                mVoiceManger.SaveVoiceMap(VoiceMap, TimeMap, mOrderNo);
            }
        // Stores the order and, for service type "1", replaces the stored case status. isRecommend
        // 1 shows suggestions, and any other value refreshes directly. Either way GetOrderInfo
        // reads the IsComeToAuditiong set here.
        TaskDetailActivity baseActivity=(TaskDetailActivity)mActivity;
        baseActivity.mCasestatus=order.getCaseStatus();
        mOrderManager.SaveOrder(order);
        if ("1".equals(order.getServiceTypeId())) {
            if (mStatusManger == null) {
                mStatusManger = new CaseStatusManger();
            }
            // Delete before save, so at most one case status record is kept per order.
            mStatusManger.DeteleOrder(mOrderNo);
            CaseStatusBean statusBean = new CaseStatusBean();
            statusBean.setOrderNo(mOrderNo);
            statusBean.setCaseStatus(order.getCaseStatus());
            mStatusManger.SaveOrder(statusBean);
        }
        if(order.getIsSkip()==null||"1".equals(order.getIsSkip()))
            IsComeToAuditiong = false;
        else
            IsComeToAuditiong = true;
        if (order.getIsRecommend() == 1) {
            //弹框
            loadDataDialog(order);
        } else
            GetOrderInfo();
    }

    @Override
    public void onClick(View view) {
        // Only the next button is handled; clicks on any other view are ignored.
        switch (view.getId()) {
            case R.id.detect_next:
                if (flag) { //平台单：校验必传图片

                    List<DetectBean> data = mDetectAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        // Example: a slot with is_required "1" and an empty url stops the submit
                        // with a toast naming that slot. Any other is_required value, or none,
                        // never blocks it.
                        if (!StringUtil.isEmpty((data.get(i).is_required))) {
                            if ("1".equals(data.get(i).is_required)) {
                                if (TextUtils.isEmpty(data.get(i).url)) {
                                    UiUtils.makeText(mActivity, "请选取" + data.get(i).str + "照片");
                                    return;
                                }
                            }
                        }
                    }

                    UpImageloadCheckData();
                } else {
                    List<DetectBean> data = mDetectAdapter.getData();
                    for (DetectBean beans : data) {
                        // The first four fixed titles each need a photo, and "其他照片" is optional.
                        // The first missing one stops the submit with its own message.
                        switch (beans.str) {
                            case "行驶证件照片":
                                if (TextUtils.isEmpty(beans.url)) {
                                    UiUtils.makeText(mActivity, "请选择行驶证件照片");
                                    return;
                                }
                                break;
                            case "车身车牌照":
                                if (TextUtils.isEmpty(beans.url)) {
                                    UiUtils.makeText(mActivity, "请选择车身车牌照");
                                    return;
                                }
                                break;
                            case "背车照(含车牌)":
                                if (TextUtils.isEmpty(beans.url)) {
                                    UiUtils.makeText(mActivity, "请选择背车照(含车牌)");
                                    return;
                                }
                                break;
                            case "救援地照":
                                if (TextUtils.isEmpty(beans.url)) {
                                    UiUtils.makeText(mActivity, "请选择救援地照");
                                    return;
                                }
                                break;
                        }
                    }
                    // Saved before the upload so the images survive a failed request. CanDel is
                    // not set on this path, so onPause keeps saving too.
                    if (data.size() > 0) {
                        mImageManger.DeteleImage(mOrderNo);
                        mImageManger.SaveImage(data);
                    }


                    //语音本地保存，每次先删除，再实例化
                    if (!VoiceMap.isEmpty()) {
                        mVoiceManger.DeteleVoice(mOrderNo);
                        mVoiceManger.SaveVoiceMap(VoiceMap, TimeMap, mOrderNo);
                    }

                    UploadCheckData();
                }
                break;


        }
    }
}
