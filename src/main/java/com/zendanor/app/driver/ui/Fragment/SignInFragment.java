/*
 * Runs the photo-and-recording sign-in step of a task inside TaskDetailActivity: a three-column
 * grid of DetectBean cells filled from the camera or gallery, plus voice recordings kept in
 * VoiceMap and TimeMap. The flag field picks the mode. When set, cells come from the server item
 * list or the local cache and each photo uploads at once. When clear, fixed templates are chosen
 * by service type and service id, and photos upload in one batch through SaveImages. onPause
 * writes cells and recordings to local storage unless CanDel or CanDelAud say an upload already
 * cleared them, and the position field carries the tapped cell from the click to onActivityResult.
 */
package com.zendanor.app.driver.ui.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.bean.CallPhoneBean;
import com.zendanor.app.driver.bean.DetectBean;
import com.zendanor.app.driver.bean.GetCheckImageItemsServletBean;
import com.zendanor.app.driver.bean.GetCheckOrderImageBean;
import com.zendanor.app.driver.bean.GetWorkOrderBean;
import com.zendanor.app.driver.bean.Order;
import com.zendanor.app.driver.bean.PayInfoBean;
import com.zendanor.app.driver.bean.SurveyOrderInfoBean;
import com.zendanor.app.driver.bean.Voice;
import com.zendanor.app.driver.data.CarPlantRecogniTIonBean;
import com.zendanor.app.driver.data.CarPlantRecogniTionManger;
import com.zendanor.app.driver.data.CaseStatusBean;
import com.zendanor.app.driver.data.CaseStatusManger;
import com.zendanor.app.driver.data.ImageManger;
import com.zendanor.app.driver.data.OrderManager;
import com.zendanor.app.driver.data.UpLoadImageByNowBean;
import com.zendanor.app.driver.data.UpLoadImageByNowManger;
import com.zendanor.app.driver.data.VoiceManger;
import com.zendanor.app.driver.http.BaseNoNoticeObserver;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.http.ImageUploadObserver;
import com.zendanor.app.driver.ui.Activity.DestinationConfirmationActivity;
import com.zendanor.app.driver.ui.Activity.PayCoformActivity;
import com.zendanor.app.driver.ui.Activity.TaskDetailActivity;
import com.zendanor.app.driver.ui.Activity.WebActivity;
import com.zendanor.app.driver.ui.adapter.DetectAdapter;
import com.zendanor.app.driver.ui.dialog.CallPhoneBottomDialog;
import com.zendanor.app.driver.ui.dialog.IosDialog;
import com.zendanor.app.driver.ui.dialog.ServiceFinishByNewDialog;
import com.zendanor.app.driver.utils.BitmapUtils;
import com.zendanor.app.driver.utils.Compressor;
import com.zendanor.app.driver.utils.FileUtil;
import com.zendanor.app.driver.utils.PreferencesTools;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.TimeUtils;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.utils.WeiboDialogUtils;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The fragment is its own listener for the next button, grid child clicks, the call dialog result,
 * IosDialog choices (cancel stores and leaves, comfirm uploads now), the camera/album ActionSheet
 * and RecordManager's stop callback. All of these callbacks therefore read and write the same
 * fields, chiefly position, flag, MaxItem, VoiceMap and the CanDel pair.
 */
public class SignInFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        CallPhoneBottomDialog.ResultListener, IosDialog.ClickListener, ActionSheet.ActionSheetListener, RecordManager.OnAudioStatusUpdateListener {

    @BindView(R.id.sign_recy)
    RecyclerView mSignRecy;
    /**
     * Remark text. SaveWorkOrderServlet sends it as remark, and DestinationConfirmationActivity
     * receives it as an extra. The flag-mode loader and MoveCarSetView disable it in the 上传资料
     * step, and a successful work-order post enables it again.
     */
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
    /**
     * The button text doubles as the recording state. onViewClicked starts recording when it reads
     * 开始录音 and stops otherwise, so changing these labels changes the toggle.
     */
    @BindView(R.id.sign_add_record)
    AppCompatButton mSign_add_record;
    /**
     * Disabled while a recording runs, so a submission cannot begin with an unfinished recording.
     */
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
    /**
     * Holds one inflated row per recording. AddAudioVoiceMethod inserts each row before the
     * container's last child, so that child stays at the end.
     */
    @BindView(R.id.sign_in_record_content)
    LinearLayout mSign_in_record_content;

    /**
     * Stored case status per order. LoadData compares it with the activity's status to decide
     * whether cached cells are stale.
     */
    private CaseStatusManger mStatusManger;
    private String mOrderNo;
    private String mCaseNo;
    /**
     * mServiceid and mServicetypeid are copied from TaskDetailActivity in LayoutInitView and
     * refreshed by UploadCheckData. An mServiceid of "2" sends the submission to
     * DestinationConfirmationActivity instead of posting the work order here.
     */
    private String mServiceid;
    /**
     * True once the record-audio and storage-write request has been granted. While it is false,
     * onViewClicked asks again instead of recording.
     */
    private boolean iscan;
    /**
     * Timestamp of the recording currently being queued. It is read from TimeMap inside the upload
     * loops and passed to each upload call.
     */
    private String mTime;
    private OrderManager mOrderManager;
    /**
     * Maps a recording name (its file name) to its file path. TimeMap uses the same keys for the
     * time stamp. Both are rebuilt from VoiceManger when cells are loaded, written back in
     * ClickLeft, and edited by onStop and the row delete button.
     */
    private Map<String, String> VoiceMap = new HashMap<>();
    private Map<String, String> TimeMap = new HashMap<>();
    /**
     * Created lazily on the first record tap while permission is granted.
     */
    private RecordManager mRecordManager;
    /**
     * Target file of the current camera capture. Request 620 in onActivityResult reads it, and
     * when compression fails it is the source used for the watermark or the cell.
     */
    private File mJpgFile;
    /**
     * See mServiceid above. Service type "11" also leads to DestinationConfirmationActivity in
     * flag mode.
     */
    private String mServicetypeid;
    /**
     * Used by CheckPermiss for the recording and storage request. Camera and gallery permissions
     * go through mRxPermissions instead.
     */
    private PermissionHelper mHelper;
    private int IsChoose = 0;
    /**
     * Local store of grid cells per order. It is always replaced as a whole: DeteleImage first,
     * then SaveImage.
     */
    private ImageManger mImageManger;
    private VoiceManger mVoiceManger;
    /**
     * Plays a recording when its row name is tapped.
     */
    private MediaHelper mMediaHelper = new MediaHelper();
    /**
     * Batch upload map built by OriginMethod and comfirm. Each key is
     * orderNo_index_longitude_latitude and each value is a local file path, for example
     * "A1_2_116.4_39.9" pointing to the second cell's file.
     */
    private Map<String, String> photos = new HashMap<>();
    /**
     * Street address from the start-up location fix. A photo gets a watermark only when this is
     * non-blank, so photos taken before the fix arrives stay unmarked.
     */
    private String mAddress = "";
    /**
     * Holds either the start-up client from initAddressGps or the submission client from initGps.
     * Each of those methods stops the previous client before replacing it.
     */
    private LocationClient mLocationClient;
    /**
     * In flag mode, how many extra cells may still be appended. -1 means not set, and both the add
     * and delete counters then leave it alone. It drops by one for each appended cell and rises by
     * one for each removed cell.
     */
    private int MaxItem = -1;
    /**
     * Extra-fee answer from the dialog, 1 for yes and 0 for no. The location listener hands it to
     * SaveWorkOrderServlet, which sends it as isCustomerCost.
     */
    private int temp = 0;
    /**
     * The first listener serves initGps, and its fix triggers the work-order post. The second
     * listener serves initAddressGps and only fills mAddress.
     */
    private GpsLocationAndUpLoadListener mLocationListener = new GpsLocationAndUpLoadListener();
    private GpsLocationAndUpLoadListener2 mLocationListener2 = new GpsLocationAndUpLoadListener2();
    /**
     * Mode switch. True means server-defined cells with immediate upload; false means fixed
     * templates with a batch upload. LoadData sets it, and NewMethod may overwrite it from the
     * cached first cell's Type.
     */
    private boolean flag;
    /**
     * Number of server-defined cells. Positions from LastItem-1 upward can append extra cells, and
     * lower positions are only cleared on delete. For example, with 6 defined cells, index 5 is
     * the first position that can add a cell.
     */
    private int LastItem;
    /**
     * Coordinates read from preferences whenever a photo is assigned. 0.0 means no stored fix, and
     * in that case the cell keeps its own coordinates.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Preferences holding latitude, longitude and locationTime stored elsewhere in the app.
     */
    private PreferencesTools mPreferencesManager;
    /**
     * Grid adapter. onItemChildClick reassigns it from the click's adapter, which is the same
     * instance set in LayoutInitView.
     */
    private DetectAdapter mMadapter;
    /**
     * Step argument. The value 上传资料 switches the screen into the upload-materials path.
     */
    private String step;
    /**
     * Grid index of the last tapped cell. The asynchronous photo callbacks write to this cell, so
     * a tap on another cell before a callback runs sends the result there.
     */
    private int position;
    /**
     * Server item id of the tapped cell. It goes into flag-mode photo names and is copied to
     * appended cells.
     */
    private int mId;
    /**
     * Whether the current photo should append a new extra cell. It is computed when the cell is
     * tapped, not when the photo returns.
     */
    private boolean isAdd;
    /**
     * Store of plate-recognition photos per order. The flag-mode server load reads it once and
     * then clears it.
     */
    private CarPlantRecogniTionManger mCarPlantRecogniTionManger;
    /**
     * Store for immediate uploads that failed. It is created in GetNetData.
     */
    private UpLoadImageByNowManger mByNowManger;
    /**
     * CanDel is set once the images have been uploaded or discarded, so ClickLeft stops writing
     * the grid back. CanDelAud does the same for recordings and is reset when a recording upload
     * fails.
     */
    private boolean CanDel = false;
    private boolean CanDelAud = false;
    /**
     * Gallery path of the last picked image, kept for the fallback used when compression fails.
     */
    private String mPath;
    /**
     * Original gallery paths kept in cells when compression failed. These files are not deleted.
     */
    private final Set<String> mOriginalPaths = new HashSet<>();
    /**
     * Created in LayoutInitView and used only for the camera permission request.
     */
    private RxPermissions mRxPermissions;

    @Override
    protected int GetLayoutId() {
        return R.layout.sign_in_fragment_layout;
    }

    /**
     * Chooses the mode and starts loading. It reads mOrderNo and mImageManger, so it relies on
     * LayoutInitView having run first. mNniwayFalg "1" selects flag mode; any other value,
     * including null, selects the templates.
     */
    @Override
    protected void LoadData() {
        TaskDetailActivity mActivity = (TaskDetailActivity) this.mActivity;
        if (mStatusManger == null) {
            mStatusManger = new CaseStatusManger();
        }
        if (mActivity.mNniwayFalg != null && "1".equals(mActivity.mNniwayFalg)) {
            flag = true;
            CaseStatusBean caseStatusBean = mStatusManger.GetOrder(mOrderNo);
            // A stored status exists and is not "6": the cached cells are treated as stale and
            // dropped, and the activity's current status replaces the stored one. For example,
            // stored "3" and current "5" clears the cells, stores "5", and then UploadCheckData
            // runs. When no status is stored, nothing is written here.
            if (caseStatusBean != null && !"6".equals(caseStatusBean.getCaseStatus())) {
                mImageManger.DeteleImage(mOrderNo);
                mStatusManger.DeteleOrder(mOrderNo);
                CaseStatusBean statusBean = new CaseStatusBean();
                statusBean.setOrderNo(mOrderNo);
                statusBean.setCaseStatus(mActivity.mCasestatus);
                mStatusManger.SaveOrder(statusBean);
            }
            // Status "5" needs the checklist posted first; UploadCheckData then calls GetNetData
            // itself.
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

    /**
     * Payment is re-checked on every resume, so returning from the payment screens runs GetPayData
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        GetPayData();
    }

    /**
     * The grid and recordings are stored before the base class pauses; see ClickLeft.
     */
    @Override
    public void onPause() {
        ClickLeft();
        super.onPause();
    }

    /**
     * Replaces the stored cells and recordings for this order with the current ones, skipping each
     * kind whose CanDel/CanDelAud flag is set. In flag mode the current MaxItem is written onto
     * the first cell, where NewMethod reads it back. A stored 0 counts as unset there, so
     * NewMethod falls back to the last cell's MaxS. It uses mMadapter and the managers, so it must
     * not run before LayoutInitView.
     */
    public void ClickLeft() {
        if (!CanDel) {
            List<DetectBean> data = mMadapter.getData();
            if (flag && !data.isEmpty()) {
                data.get(0).MaxItem = MaxItem;
            }
            // Delete-then-save makes the stored list match the grid exactly instead of growing
            // with each pause.
            mImageManger.DeteleImage(mOrderNo);
            mImageManger.SaveImage(data);
        }
        if (!CanDelAud) {
            mVoiceManger.DeteleVoice(mOrderNo);
            mVoiceManger.SaveVoiceMap(VoiceMap, TimeMap, mOrderNo);
        }
    }

    /**
     * Builds the managers, grid and header from the hosting TaskDetailActivity and the arguments
     * orderNo, caseNo and Step. The address fix starts first, so mAddress may be ready by the
     * first photo. The recording permission request also starts here. The cell lists themselves
     * are loaded later by LoadData.
     */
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
        // The adapter starts with no data; the mode-specific loaders fill it with setNewData.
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
        // Channel "721" shows the frame-number label and, when present, the memo and a numbered
        // material list. Every other channel shows the plate-number label and keeps those layouts
        // as they are.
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
                // Numbers the materials from 1, with a newline after each entry except the last.
                // For example, ["A", "B"] gives "1A\n2B".
                for (int i = 0; i < memoList.size(); i++) {
                    if (i == memoList.size() - 1) {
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
        // The mask needs a run of 3+4+4 digits. "12345678901" is shown as "123****8901", and a
        // phone without such a run is shown unchanged. When mHidePhoneFlg is not 1, the phone is
        // shown in full.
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
        // In the upload step the next button reads 上传资料 here as well, before any data has loaded.
        if ("上传资料".equals(step)) {
            mSign_in_next.setText("上传资料");
        }
    }

    /**
     * Starts a one-shot fix in bd09ll coordinates with the address requested; a scan span of 0
     * means a single request. Any earlier client is stopped first, so only one runs. initGps later
     * replaces this client in the same field, after which mAddress stops being updated.
     */
    private void initAddressGps() {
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
        option.setScanSpan(0);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Start-up fix. The listener stops and unregisters at once, so only the first result counts.
     * An empty address keeps the previous mAddress.
     */
    private class GpsLocationAndUpLoadListener2 extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                mLocationClient.stop();
                mLocationClient.unRegisterLocationListener(mLocationListener2);
                if (!StringUtil.isEmpty(location.getAddress().address)) {
                    mAddress = location.getAddress().address;
                }
            }
        }
    }

    /**
     * Submission fix requested by initGps. It stops after the first result and posts the work
     * order with the fee answer held in temp.
     */
    private class GpsLocationAndUpLoadListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                mLocationClient.stop();
                mLocationClient.unRegisterLocationListener(mLocationListener);
                // If either coordinate equals Double.MIN_VALUE, the fix is treated as invalid and
                // null is passed, so SaveWorkOrderServlet uses the preference location instead.
                boolean valid = location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE;
                SaveWorkOrderServlet(valid ? location : null, temp);
            }
        }
    }

    /**
     * Asks for audio recording and external storage write. The result only sets iscan, and
     * onViewClicked checks it before recording. It is called at start-up and again on each record
     * tap while permission is missing.
     */
    private void CheckPermiss() {
        mHelper.requestPermissions("请授予[录音]，[读写]权限，否则无法录音",
                new PermissionHelper.PermissionListener() {
                    @Override
                    public void doAfterGrand(String... permissions) {
                        iscan = true;
                    }

                    @Override
                    public void doAfterDenied(String... permission) {
                        iscan = false;
                        UiUtils.makeText(SignInFragment.this.mActivity, "请授权,否则无法录音");
                    }
                }, "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Used when the case status is "5". It posts SaveCarChecklistServlet, stores the returned
     * order, and copies its ids, phone, plate and status into the activity before loading cells
     * through GetNetData. Failure and error close the activity. A null bean does nothing, which
     * leaves the grid empty.
     */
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
                if (bean != null) {
                    // Cached cells are dropped first so that NewMethod finds none and asks the
                    // server for a fresh item list.
                    mImageManger.DeteleImage(mOrderNo);
                    mOrderManager.SaveOrder(bean);
                    // Only service type "1" stores the returned case status here.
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
                    // The activity fields are updated before GetNetData, so the service-type
                    // checks in the flag-mode load see the new values.
                    TaskDetailActivity mActivity = (TaskDetailActivity) SignInFragment.this.mActivity;
                    mActivity.mServicetypeid = bean.getServiceTypeId();
                    mActivity.ServiceId = bean.getServiceId()+"";
                    mActivity.mPhone = bean.getCustomerPhone();
                    mActivity.mPlantNo = bean.getCustomerPlateNo();
                    mActivity.mCasestatus = bean.getCaseStatus();
                    mServiceid = mActivity.ServiceId;
                    mServicetypeid = mActivity.mServicetypeid;
                    GetNetData();
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                SignInFragment.this.mActivity.finish();
            }
        });
    }

    /**
     * Flag-mode entry. In the upload step the button is relabelled and remarks are locked. The
     * failed-upload store is created before NewMethod, because immediate uploads save their
     * failures through it.
     */
    private void GetNetData() {
        if ("上传资料".equals(step)) {
            mSign_in_next.setText("上传资料");
            mSign_input_content.setEnabled(false);
        }
        mByNowManger = new UpLoadImageByNowManger();
        NewMethod();
    }

    /**
     * Loads flag-mode cells from the local cache, or from the server when the cache is empty or
     * missing.
     */
    private void NewMethod() {
        List<DetectBean> detectBeanList = mImageManger.GetImages(mOrderNo);
        if (detectBeanList != null && detectBeanList.size() > 0) {
            // The first cached cell carries the list-wide counters. A stored LastItem of 0 falls
            // back to the cache size, and a stored MaxItem of 0 falls back to the last cell's
            // MaxS. For example, 8 cached cells whose first cell holds 0 and 0, with a last cell
            // MaxS of 2, give LastItem 8 and MaxItem 2.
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
            // A cache written in template mode (Type false) goes to OriginSignMethod, so an order
            // keeps the mode its cells were created in.
            flag = detectBeanList.get(0).Type;
            if (flag) {
                mMadapter.setNewData(detectBeanList);
                // One recording row is added per stored voice. The maps are cleared only when the
                // store has entries, so an empty store leaves the in-memory maps as they are.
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
                OriginSignMethod();
            }
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("orderNo", mOrderNo);
            // With no cache, the server item list is fetched. The activity closes on failure, on
            // error, or when no item group or no item comes back.
            HttpInfo.GetCheckImageItemsServlet(this, mActivity, map, new BaseObserver<GetCheckImageItemsServletBean>(mActivity) {
                @Override
                protected void onFail(String code, String message) {
                    SignInFragment.this.mActivity.finish();
                }

                @Override
                protected void onHandleSuccess(GetCheckImageItemsServletBean bean, BaseResult data) {
                    List<GetCheckImageItemsServletBean.ImageItemsBean> imageItems = bean.getImageItems();
                    if (imageItems != null && imageItems.size() > 0) {
                        List<GetCheckImageItemsServletBean.ImageItemsBean.ListBean> list = imageItems.get(0).getList();
                        List<DetectBean> detectBeanList = new ArrayList<>();
                        // Only the first item group is used. Each item becomes a cell with its id,
                        // its required flag as a string, is_multi as MaxS and any server image
                        // url, and Type true marks the cell as flag-mode.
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
                            // The counters are written onto the first cell so they survive the
                            // ClickLeft/NewMethod round trip. MaxItem comes from the last item's
                            // is_multi; for example, items with is_multi 0, 0 and 3 allow 3 extra
                            // cells.
                            detectBeanList.get(0).LastItem = detectBeanList.size();
                            detectBeanList.get(0).MaxItem = detectBeanList.get(detectBeanList.size() - 1).MaxS;
                            LastItem = detectBeanList.size();
                            MaxItem = detectBeanList.get(detectBeanList.size() - 1).MaxS;
                            TaskDetailActivity mActivity = (TaskDetailActivity) SignInFragment.this.mActivity;
                            // For service types 2, 10 and 4, a plate-recognition photo stored
                            // earlier for this order fills the first cell. It gets the stored
                            // coordinates and the name orderNo_id_longitude_latitude, and is
                            // uploaded at once as position 0.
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
                                        bean1.name = mOrderNo + "_" + bean1.id + "_" + longitude + "_" + latitude;
                                        UploadImageByNow(bean1.name, bean1.url, mOrderNo, 0);
                                    }
                                }
                            }
                            // Recognition photos are cleared for every service type after any
                            // reuse above, so they are only picked up the first time the list is
                            // built from the server.
                            if (mCarPlantRecogniTionManger == null) {
                                mCarPlantRecogniTionManger = new CarPlantRecogniTionManger();
                            }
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

    /**
     * Template mode. servicetypeid "1" uses MoveCarSetView (7 cells), "2" or "10" uses
     * LuXiuSetView (6 cells), and "4" uses KunJingSetView (7 cells). Any other value, including
     * null, also uses MoveCarSetView.
     */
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

    /**
     * Builds the 7-cell template and merges cached cells into it. The two step branches differ
     * only in relabelling the button and locking the remark input for 上传资料. A cache of 7 or more
     * cells is shown as is, a shorter cache is merged by title, and an empty or missing cache
     * gives the blank template.
     */
    private void MoveCarSetView() {
        List<DetectBean> strings;
        if ("上传资料".equals(step)){
            mSign_in_next.setText("上传资料");
            mSign_input_content.setEnabled(false);
            strings = mImageManger.GetImages(mOrderNo);
            if (strings != null && strings.size() != 0){
                if (strings.size() < 7){
                    List<DetectBean> data = new ArrayList<>();
                    for (int i = 0;i < 7;i++){
                        DetectBean detectBean = new DetectBean();
                        switch (i){
                            case 0:
                                detectBean.str = "行驶证件照片";
                                detectBean.info = "驾驶证及行驶证,证件文字要清晰";
                                break;
                            case 1:
                                detectBean.str = "车身车牌照";
                                detectBean.info = "车身车牌照";
                                break;
                            case 2:
                                detectBean.str = "背车照(含车牌)";
                                detectBean.info = "背车照(含车牌)";
                                break;
                            case 3:
                                detectBean.str = "救援地照";
                                detectBean.info = "救援地照";
                                break;
                            case 4:
                                detectBean.str = "目的地门头照";
                                detectBean.info = "目的地门头照";
                                break;
                            case 5:
                                detectBean.str = "卸车照(含车牌)";
                                detectBean.info = "卸车照(含车牌)";
                                break;
                            case 6:
                                detectBean.str = "其他照片";
                                detectBean.info = "其他照片";
                                break;
                            default:
                        }
                        data.add(detectBean);
                    }
                    // put each saved photo into the slot matching its title
                    for (DetectBean beans : strings){
                        // A cached cell whose title is none of the seven is dropped. When two
                        // cached cells share a title, the later one ends up in the slot. For
                        // example, a cache of [车身车牌照, 其他照片] fills slots 1 and 6 and leaves five
                        // blank defaults.
                        switch (beans.str){
                            case "行驶证件照片":
                                data.remove(0);
                                data.add(0,beans);
                                break;
                            case "车身车牌照":
                                data.remove(1);
                                data.add(1,beans);
                                break;
                            case "背车照(含车牌)":
                                data.remove(2);
                                data.add(2,beans);
                                break;
                            case "救援地照":
                                data.remove(3);
                                data.add(3,beans);
                                break;
                            case "目的地门头照":
                                data.remove(4);
                                data.add(4,beans);
                                break;
                            case "卸车照(含车牌)":
                                data.remove(5);
                                data.add(5,beans);
                                break;
                            case "其他照片":
                                data.remove(6);
                                data.add(6,beans);
                                break;
                            default:
                        }
                    }


                    mMadapter.setNewData(data);
                }else {
                    // Seven or more cached cells are used unchanged, including their order and any
                    // extra cells.
                    mMadapter.setNewData(strings);
                }


            }else {
                // No cache: seven blank cells, each with its title and hint.
                strings = new ArrayList<>();
                for (int i = 0;i < 7;i++){
                    DetectBean detectBean = new DetectBean();
                    switch (i){
                        case 0:
                            detectBean.str = "行驶证件照片";
                            detectBean.info = "驾驶证及行驶证,证件文字要清晰";
                            break;
                        case 1:
                            detectBean.str = "车身车牌照";
                            detectBean.info = "车身车牌照";
                            break;
                        case 2:
                            detectBean.str = "背车照(含车牌)";
                            detectBean.info = "背车照(含车牌)";
                            break;
                        case 3:
                            detectBean.str = "救援地照";
                            detectBean.info = "救援地照";
                            break;
                        case 4:
                            detectBean.str = "目的地门头照";
                            detectBean.info = "目的地门头照";
                            break;
                        case 5:
                            detectBean.str = "卸车照(含车牌)";
                            detectBean.info = "卸车照(含车牌)";
                            break;
                        case 6:
                            detectBean.str = "其他照片";
                            detectBean.info = "其他照片";
                            break;
                        default:
                    }
                    strings.add(detectBean);
                }
                mMadapter.setNewData(strings);
            }
            // Recordings are restored in both step branches. The maps are cleared only when the
            // store has entries.
            List<Voice> Voicestrings = mVoiceManger.GetVoices(mOrderNo);
           if (!Voicestrings.isEmpty()){
                VoiceMap.clear();
                TimeMap.clear();
                for (Voice Voicestrings1 : Voicestrings) {
                    VoiceMap.put(Voicestrings1.getName(), Voicestrings1.getPath());
                    TimeMap.put(Voicestrings1.getName(), Voicestrings1.getTime());
                    AddAudioVoiceMethod(Voicestrings1.getName());

                }

            }


        }else {
            // Same build as the upload-step branch above, without locking the remark input.
            strings = mImageManger.GetImages(mOrderNo);
            if (strings != null && strings.size() != 0){
                if (strings.size() < 7){
                    List<DetectBean> data = new ArrayList<>();
                    for (int i = 0;i < 7;i++){
                        DetectBean detectBean = new DetectBean();
                        switch (i){
                            case 0:
                                detectBean.str = "行驶证件照片";
                                detectBean.info = "驾驶证及行驶证,证件文字要清晰";
                                break;
                            case 1:
                                detectBean.str = "车身车牌照";
                                detectBean.info = "车身车牌照";
                                break;
                            case 2:
                                detectBean.str = "背车照(含车牌)";
                                detectBean.info = "背车照(含车牌)";
                                break;
                            case 3:
                                detectBean.str = "救援地照";
                                detectBean.info = "救援地照";
                                break;
                            case 4:
                                detectBean.str = "目的地门头照";
                                detectBean.info = "目的地门头照";
                                break;
                            case 5:
                                detectBean.str = "卸车照(含车牌)";
                                detectBean.info = "卸车照(含车牌)";
                                break;
                            case 6:
                                detectBean.str = "其他照片";
                                detectBean.info = "其他照片";
                                break;
                            default:
                        }
                        data.add(detectBean);
                    }
                    // put each saved photo into the slot matching its title
                    for (DetectBean beans : strings){
                        switch (beans.str){
                            case "行驶证件照片":
                                data.remove(0);
                                data.add(0,beans);
                                break;
                            case "车身车牌照":
                                data.remove(1);
                                data.add(1,beans);
                                break;
                            case "背车照(含车牌)":
                                data.remove(2);
                                data.add(2,beans);
                                break;
                            case "救援地照":
                                data.remove(3);
                                data.add(3,beans);
                                break;
                            case "目的地门头照":
                                data.remove(4);
                                data.add(4,beans);
                                break;
                            case "卸车照(含车牌)":
                                data.remove(5);
                                data.add(5,beans);
                                break;
                            case "其他照片":
                                data.remove(6);
                                data.add(6,beans);
                                break;
                            default:
                        }
                    }


                    mMadapter.setNewData(data);
                }else {
                    mMadapter.setNewData(strings);
                }


            }else {
                strings = new ArrayList<>();
                for (int i = 0;i < 7;i++){
                    DetectBean detectBean = new DetectBean();
                    switch (i){
                        case 0:
                            detectBean.str = "行驶证件照片";
                            detectBean.info = "驾驶证及行驶证,证件文字要清晰";
                            break;
                        case 1:
                            detectBean.str = "车身车牌照";
                            detectBean.info = "车身车牌照";
                            break;
                        case 2:
                            detectBean.str = "背车照(含车牌)";
                            detectBean.info = "背车照(含车牌)";
                            break;
                        case 3:
                            detectBean.str = "救援地照";
                            detectBean.info = "救援地照";
                            break;
                        case 4:
                            detectBean.str = "目的地门头照";
                            detectBean.info = "目的地门头照";
                            break;
                        case 5:
                            detectBean.str = "卸车照(含车牌)";
                            detectBean.info = "卸车照(含车牌)";
                            break;
                        case 6:
                            detectBean.str = "其他照片";
                            detectBean.info = "其他照片";
                            break;
                        default:
                    }
                    strings.add(detectBean);
                }
                mMadapter.setNewData(strings);
            }
            List<Voice> Voicestrings = mVoiceManger.GetVoices(mOrderNo);
            if (!Voicestrings.isEmpty()){
                VoiceMap.clear();
                TimeMap.clear();
                for (Voice Voicestrings1 : Voicestrings) {
                    VoiceMap.put(Voicestrings1.getName(), Voicestrings1.getPath());
                    TimeMap.put(Voicestrings1.getName(), Voicestrings1.getTime());
                    AddAudioVoiceMethod(Voicestrings1.getName());

                }

            }

        }

    }

    //=======路修签到________________
    private void LuXiuSetView(TaskDetailActivity activity) {
        // In the upload step the cells come from LuXiuData, and the method returns after restoring
        // recordings. Otherwise activity.ServiceId ("1", "4", "5" or any other) picks the
        // template. The choice only changes the hint text of some cells; the six titles stay the
        // same, which is what the merge below matches on.
        if ("上传资料".equals(step)) {
            LuXiuData(activity);

            List<Voice> voices = mVoiceManger.GetVoices(mOrderNo);
            if (!voices.isEmpty()) {
                VoiceMap.clear();
                TimeMap.clear();
                for (Voice voice : voices) {
                    VoiceMap.put(voice.getName(), voice.getPath());
                    TimeMap.put(voice.getName(), voice.getTime());
                    AddAudioVoiceMethod(voice.getName());
                }
            }
            return;

        } else {

            List<DetectBean> images = mImageManger.GetImages(mOrderNo);

            // An empty or missing cache gets the ServiceId-specific template; a non-empty cache is
            // merged into the generic one below.
            if (images == null || images.size() == 0) {
                switch (activity.ServiceId) {
                    case "1":
                        List<DetectBean> beans = new ArrayList<>();
                        for (int i = 0; i < 6; i++) {
                            //向集合中添加内容
                            DetectBean bean = new DetectBean();
                            switch (i) {
                                case 0:
                                    bean.str = "行驶证件照片";
                                    bean.info = "驾驶证及行驶证,证件文字要清晰";
                                    break;
                                case 1:
                                    bean.str = "修前照";
                                    bean.info = "抢修前";
                                    break;
                                case 2:
                                    bean.str = "车身车牌照";
                                    bean.info = "车身车牌照";
                                    break;
                                case 3:
                                    bean.str = "过程照";
                                    bean.info = "过程照";
                                    break;
                                case 4:
                                    bean.str = "修完照";
                                    bean.info = "抢修后";
                                    break;
                                case 5:
                                    bean.str = "其他照片";
                                    bean.info = "其他照片";
                                    break;
                            }
                            beans.add(bean);
                        }
                        mMadapter.setNewData(beans);
                        break;
                    case "4":
                        List<DetectBean> Tbeans = new ArrayList<>();
                        for (int i = 0; i < 6; i++) {
                            //向集合中添加内容
                            DetectBean bean = new DetectBean();
                            switch (i) {
                                case 0:
                                    bean.str = "行驶证件照片";
                                    bean.info = "驾驶证及行驶证,证件文字要清晰";
                                    break;
                                case 1:
                                    bean.str = "修前照";
                                    bean.info = "修前照";
                                    break;
                                case 2:
                                    bean.str = "车身车牌照";
                                    bean.info = "车身车牌照";
                                    break;
                                case 3:
                                    bean.str = "过程照";
                                    bean.info = "卸胎照";
                                    break;
                                case 4:
                                    bean.str = "修完照";
                                    bean.info = "换胎结束照";
                                    break;
                                case 5:
                                    bean.str = "其他照片";
                                    bean.info = "其他照片";
                                    break;
                            }
                            Tbeans.add(bean);
                        }
                        mMadapter.setNewData(Tbeans);
                        break;
                    case "5":
                        beans = new ArrayList<>();
                        for (int i = 0; i < 6; i++) {
                            //向集合中添加内容
                            DetectBean bean = new DetectBean();
                            switch (i) {
                                case 0:
                                    bean.str = "行驶证件照片";
                                    bean.info = "驾驶证及行驶证,证件文字要清晰";
                                    break;
                                case 1:
                                    bean.str = "修前照";
                                    bean.info = "搭电前检测照";
                                    break;
                                case 2:
                                    bean.str = "车身车牌照";
                                    bean.info = "车身车牌照";
                                    break;
                                case 3:
                                    bean.str = "过程照";
                                    bean.info = "搭电中照片含车牌";
                                    break;
                                case 4:
                                    bean.str = "修完照";
                                    bean.info = "搭电结束照";
                                    break;
                                case 5:
                                    bean.str = "其他照片";
                                    bean.info = "其他照片";
                                    break;
                            }
                            beans.add(bean);
                        }
                        mMadapter.setNewData(beans);
                        break;
                    default:
                        beans = new ArrayList<>();
                        for (int i = 0; i < 6; i++) {
                            //向集合中添加内容
                            DetectBean bean = new DetectBean();
                            switch (i) {
                                case 0:
                                    bean.str = "行驶证件照片";
                                    bean.info = "驾驶证及行驶证,证件文字要清晰";
                                    break;
                                case 1:
                                    bean.str = "修前照";
                                    bean.info = "修前照";
                                    break;
                                case 2:
                                    bean.str = "车身车牌照";
                                    bean.info = "车身车牌照";
                                    break;
                                case 3:
                                    bean.str = "过程照";
                                    bean.info = "过程照";
                                    break;
                                case 4:
                                    bean.str = "修完照";
                                    bean.info = "修完照";
                                    break;
                                case 5:
                                    bean.str = "其他照片";
                                    bean.info = "其他照片";
                                    break;
                            }
                            beans.add(bean);
                        }
                        mMadapter.setNewData(beans);
                        break;
                }

            } else {
                // A cache shorter than 6 is merged by title into the generic template, so blank
                // slots show the generic hints whatever the ServiceId. A cache of 6 or more is
                // shown as is.
                if (images.size() < 6) {
                    //不足6张图片,需要填充
                    List<DetectBean> detects = new ArrayList<>();
                    for (int i = 0; i < 6; i++) {
                        //向集合中添加内容
                        DetectBean bean = new DetectBean();
                        switch (i) {
                            case 0:
                                bean.str = "行驶证件照片";
                                bean.info = "驾驶证及行驶证,证件文字要清晰";
                                break;
                            case 1:
                                bean.str = "修前照";
                                bean.info = "修前照";
                                break;
                            case 2:
                                bean.str = "车身车牌照";
                                bean.info = "车身车牌照";
                                break;
                            case 3:
                                bean.str = "过程照";
                                bean.info = "过程照";
                                break;
                            case 4:
                                bean.str = "修完照";
                                bean.info = "修完照";
                                break;
                            case 5:
                                bean.str = "其他照片";
                                bean.info = "其他照片";
                                break;
                        }
                        detects.add(bean);
                    }
                    // Each cached cell replaces the default in the slot that has its title. A
                    // later duplicate wins, and unknown titles are dropped.
                    for (DetectBean bean : images) {
                        switch (bean.str) {
                            case "行驶证件照片":
                                detects.remove(0);
                                detects.add(0, bean);
                                break;
                            case "修前照":
                                detects.remove(1);
                                detects.add(1, bean);
                                break;
                            case "车身车牌照":
                                detects.remove(2);
                                detects.add(2, bean);
                                break;
                            case "过程照":
                                detects.remove(3);
                                detects.add(3, bean);
                                break;
                            case "修完照":
                                detects.remove(4);
                                detects.add(4, bean);
                                break;
                            case "其他照片":
                                detects.remove(5);
                                detects.add(5, bean);
                                break;
                        }
                    }
                    //设置图片集合
                    mMadapter.setNewData(detects);
                } else {
                    //设置图片集合
                    mMadapter.setNewData(images);
                }
            }

            // Recordings are restored after the grid is set; the maps are cleared only when the
            // store has entries.
            List<Voice> voices = mVoiceManger.GetVoices(mOrderNo);
            if (!voices.isEmpty()) {
                VoiceMap.clear();
                TimeMap.clear();
                for (Voice voice : voices) {
                    VoiceMap.put(voice.getName(), voice.getPath());
                    TimeMap.put(voice.getName(), voice.getTime());
                    AddAudioVoiceMethod(voice.getName());
                }
            }
        }

    }

    //=======困境签到________________
    private void KunJingSetView(TaskDetailActivity activity) {
        // Same shape as LuXiuSetView with seven titles. ServiceId "8", "22", "10" or any other
        // only changes the hints of cells 4 and 5. In the upload step KunJingData builds the cells
        // and the method returns after restoring recordings.
        if ("上传资料".equals(step)) {
            KunJingData(activity);

            List<Voice> voices = mVoiceManger.GetVoices(mOrderNo);
            if (!voices.isEmpty()) {
                VoiceMap.clear();
                TimeMap.clear();
                for (Voice voice : voices) {
                    VoiceMap.put(voice.getName(), voice.getPath());
                    TimeMap.put(voice.getName(), voice.getTime());
                    AddAudioVoiceMethod(voice.getName());
                }
            }
            return;
        } else {
            List<DetectBean> images = mImageManger.GetImages(mOrderNo);

            // An empty or missing cache gets the ServiceId-specific template; a non-empty cache is
            // merged into the generic one below.
            if (images == null || images.size() == 0) {
                switch (activity.ServiceId) {
                    case "8":
                        List<DetectBean> beans = new ArrayList<>();
                        for (int i = 0; i < 7; i++) {
                            //向集合中添加内容
                            DetectBean bean = new DetectBean();
                            switch (i) {
                                case 0:
                                    bean.str = "行驶证件照片";
                                    bean.info = "驾驶证及行驶证,证件文字要清晰";
                                    break;
                                case 1:
                                    bean.str = "现场照";
                                    bean.info = "现场照";
                                    break;
                                case 2:
                                    bean.str = "困境照";
                                    bean.info = "困境照";
                                    break;
                                case 3:
                                    bean.str = "车身车牌照";
                                    bean.info = "车身车牌照";
                                    break;
                                case 4:
                                    bean.str = "过程照";
                                    bean.info = "吊起照";
                                    break;
                                case 5:
                                    bean.str = "脱困照";
                                    bean.info = "脱困照";
                                    break;
                                case 6:
                                    bean.str = "其他照片";
                                    bean.info = "其他照片";
                                    break;
                            }
                            beans.add(bean);
                        }
                        mMadapter.setNewData(beans);
                        break;
                    case "22":
                        List<DetectBean> Cbeans = new ArrayList<>();
                        for (int i = 0; i < 7; i++) {
                            //向集合中添加内容
                            DetectBean bean = new DetectBean();
                            switch (i) {
                                case 0:
                                    bean.str = "行驶证件照片";
                                    bean.info = "驾驶证及行驶证,证件文字要清晰";
                                    break;
                                case 1:
                                    bean.str = "现场照";
                                    bean.info = "现场照";
                                    break;
                                case 2:
                                    bean.str = "困境照";
                                    bean.info = "困境照";
                                    break;
                                case 3:
                                    bean.str = "车身车牌照";
                                    bean.info = "车身车牌照";
                                    break;
                                case 4:
                                    bean.str = "过程照";
                                    bean.info = "过程照";
                                    break;
                                case 5:
                                    bean.str = "脱困照";
                                    bean.info = "脱困照";
                                    break;
                                case 6:
                                    bean.str = "其他照片";
                                    bean.info = "其他照片";
                                    break;
                            }
                            Cbeans.add(bean);
                        }
                        mMadapter.setNewData(Cbeans);
                        break;
                    case "10":
                        beans = new ArrayList<>();
                        for (int i = 0; i < 7; i++) {
                            //向集合中添加内容
                            DetectBean bean = new DetectBean();
                            switch (i) {
                                case 0:
                                    bean.str = "行驶证件照片";
                                    bean.info = "驾驶证及行驶证,证件文字要清晰";
                                    break;
                                case 1:
                                    bean.str = "现场照";
                                    bean.info = "现场照";
                                    break;
                                case 2:
                                    bean.str = "困境照";
                                    bean.info = "困境照";
                                    break;
                                case 3:
                                    bean.str = "车身车牌照";
                                    bean.info = "车身车牌照";
                                    break;
                                case 4:
                                    bean.str = "过程照";
                                    bean.info = "拖车照";
                                    break;
                                case 5:
                                    bean.str = "脱困照";
                                    bean.info = "出库照";
                                    break;
                                case 6:
                                    bean.str = "其他照片";
                                    bean.info = "其他照片";
                                    break;
                            }
                            beans.add(bean);
                        }
                        mMadapter.setNewData(beans);
                        break;
                    default:
                        beans = new ArrayList<>();
                        for (int i = 0; i < 7; i++) {
                            //向集合中添加内容
                            DetectBean bean = new DetectBean();
                            switch (i) {
                                case 0:
                                    bean.str = "行驶证件照片";
                                    bean.info = "驾驶证及行驶证,证件文字要清晰";
                                    break;
                                case 1:
                                    bean.str = "现场照";
                                    bean.info = "现场照";
                                    break;
                                case 2:
                                    bean.str = "困境照";
                                    bean.info = "困境照";
                                    break;
                                case 3:
                                    bean.str = "车身车牌照";
                                    bean.info = "车身车牌照";
                                    break;
                                case 4:
                                    bean.str = "过程照";
                                    bean.info = "过程照";
                                    break;
                                case 5:
                                    bean.str = "脱困照";
                                    bean.info = "脱困照";
                                    break;
                                case 6:
                                    bean.str = "其他照片";
                                    bean.info = "其他照片";
                                    break;
                            }
                            beans.add(bean);
                        }
                        mMadapter.setNewData(beans);
                        break;
                }

            } else {
                // A cache shorter than 7 is merged by title into the generic template; a cache of
                // 7 or more is shown unchanged.
                if (images.size() < 7) {
                    //不足7张图片,需要填充
                    List<DetectBean> detects = new ArrayList<>();
                    for (int i = 0; i < 7; i++) {
                        //向集合中添加内容
                        DetectBean bean = new DetectBean();
                        switch (i) {
                            case 0:
                                bean.str = "行驶证件照片";
                                bean.info = "驾驶证及行驶证,证件文字要清晰";
                                break;
                            case 1:
                                bean.str = "现场照";
                                bean.info = "现场照";
                                break;
                            case 2:
                                bean.str = "困境照";
                                bean.info = "困境照";
                                break;
                            case 3:
                                bean.str = "车身车牌照";
                                bean.info = "车身车牌照";
                                break;
                            case 4:
                                bean.str = "过程照";
                                bean.info = "过程照";
                                break;
                            case 5:
                                bean.str = "脱困照";
                                bean.info = "脱困照";
                                break;
                            case 6:
                                bean.str = "其他照片";
                                bean.info = "其他照片";
                                break;
                        }
                        detects.add(bean);
                    }
                    // Slot replacement by title: a later duplicate wins, and titles outside the
                    // seven are dropped.
                    for (DetectBean bean : images) {
                        switch (bean.str) {
                            case "行驶证件照片":
                                detects.remove(0);
                                detects.add(0, bean);
                                break;
                            case "现场照":
                                detects.remove(1);
                                detects.add(1, bean);
                                break;
                            case "困境照":
                                detects.remove(2);
                                detects.add(2, bean);
                                break;
                            case "车身车牌照":
                                detects.remove(3);
                                detects.add(3, bean);
                                break;
                            case "过程照":
                                detects.remove(4);
                                detects.add(4, bean);
                                break;
                            case "脱困照":
                                detects.remove(5);
                                detects.add(5, bean);
                                break;
                            case "其他照片":
                                detects.remove(6);
                                detects.add(6, bean);
                                break;
                        }
                    }
                    //设置图片集合
                    mMadapter.setNewData(detects);
                } else {
                    //设置图片集合
                    mMadapter.setNewData(images);
                }
            }


            // Recordings are restored the same way as in the other template loaders.
            List<Voice> voices = mVoiceManger.GetVoices(mOrderNo);
            if (!voices.isEmpty()) {
                VoiceMap.clear();
                TimeMap.clear();
                for (Voice voice : voices) {
                    VoiceMap.put(voice.getName(), voice.getPath());
                    TimeMap.put(voice.getName(), voice.getTime());
                    AddAudioVoiceMethod(voice.getName());
                }
            }
        }
    }

    @OnClick(R.id.tellphone)
    public void tellphone() {
        // mSecretPhone, mPhone and the driver phone in preferences decide how the call is made.
        // With an empty mPhone neither branch dials.
        TaskDetailActivity activity = (TaskDetailActivity) mActivity;
        if (activity.mSecretPhone == 1) {
            //mSecretPhone 为 1 时通过呼叫框拨打，否则直接拨打
            String driver_phone = (String) SPUtils.getParam(mActivity, "driver_phone", "");
            // Both branches check the phone. With an empty mPhone nothing is shown and no
            // record is sent.
            if (!TextUtils.isEmpty(activity.mPhone)) {
                // The dialog receives the customer phone, the stored driver phone and the order
                // number. The number it picks comes back through result(), which dials and uploads
                // the record.
                CallPhoneBottomDialog dialog = new CallPhoneBottomDialog(mActivity, activity.mPhone, driver_phone, mOrderNo);
                dialog.SetResultListener(this);
                dialog.show();
            }
        } else if (!TextUtils.isEmpty(activity.mPhone)) {
            //直接呼叫并上传拨号记录
            UiUtils.call(mActivity, activity.mPhone);
            // The dial record is a one-element JSON array of CallPhoneBean (number, current time,
            // order number) sent as jsonArray. The success handler does nothing, so a failed
            // upload leaves no trace here.
            List<CallPhoneBean> beanList = new ArrayList<>();
            CallPhoneBean data = new CallPhoneBean();
            data.setPhoneNumber(activity.mPhone);
            data.setTime(TimeUtils.getCurrentTimeInString());
            data.setOrderNo(mOrderNo);
            beanList.add(data);
            Gson gson = app.GetContextGson();
            String json = gson.toJson(beanList);
            HashMap<String, String> map = new HashMap<>();
            map.put("jsonArray", json);
            HttpInfo.UploadCallRecordsServlet(mActivity, map, new BaseNoNoticeObserver<Void>(mActivity) {
                @Override
                protected void onHandleSuccess(Void data, BaseResult baseResult) {
                    //上传成功
                }
            });

        }

    }

    /**
     * Upload-step variant of the 6-cell template. With no cache, ServiceId "1", "4", "5" or any
     * other picks the hints. A cache shorter than 6 is merged by title into the generic template,
     * and 6 or more cached cells are shown unchanged.
     */
    private void LuXiuData(TaskDetailActivity activity) {
        List<DetectBean> signList = mImageManger.GetImages(mOrderNo);
        if (signList == null || signList.size() == 0) {
            switch (activity.ServiceId) {
                case "1":
                    List<DetectBean> list = new ArrayList<>();
                    for (int i = 0; i < 6; i++) {
                        DetectBean bean = new DetectBean();
                        switch (i) {
                            case 0:
                                bean.str = "行驶证件照片";
                                bean.info = "驾驶证及行驶证,证件文字要清晰";
                                break;
                            case 1:
                                bean.str = "修前照";
                                bean.info = "修前照";
                                break;
                            case 2:
                                bean.str = "车身车牌照";
                                bean.info = "车身车牌照";
                                break;
                            case 3:
                                bean.str = "过程照";
                                bean.info = "过程照";
                                break;
                            case 4:
                                bean.str = "修完照";
                                bean.info = "修完照";
                                break;
                            case 5:
                                bean.str = "其他照片";
                                bean.info = "其他照片";
                                break;
                        }
                        list.add(bean);
                    }
                    mMadapter.setNewData(list);
                    break;
                case "4":
                    /**
                     * 行驶证：行驶证证件照片
                     * 修前：修前照
                     * 车身车牌照：车身车牌照
                     * 过程照：卸胎照
                     * 修完成：换胎结束照
                     * 其他照片：其他照片
                     */
                    List<DetectBean> beanList = new ArrayList<>();
                    for (int i = 0; i < 6; i++) {
                        DetectBean bean = new DetectBean();
                        switch (i) {
                            case 0:
                                bean.str = "行驶证件照片";
                                bean.info = "驾驶证及行驶证,证件文字要清晰";
                                break;
                            case 1:
                                bean.str = "修前照";
                                bean.info = "修前照";
                                break;
                            case 2:
                                bean.str = "车身车牌照";
                                bean.info = "车身车牌照";
                                break;
                            case 3:
                                bean.str = "过程照";
                                bean.info = "卸胎照";
                                break;
                            case 4:
                                bean.str = "修完照";
                                bean.info = "换胎结束照";
                                break;
                            case 5:
                                bean.str = "其他照片";
                                bean.info = "其他照片";
                                break;
                        }
                        beanList.add(bean);
                    }
                    mMadapter.setNewData(beanList);
                    break;
                case "5":
                    List<DetectBean> chargeList = new ArrayList<>();
                    for (int i = 0; i < 6; i++) {
                        DetectBean bean = new DetectBean();
                        switch (i) {
                            case 0:
                                bean.str = "行驶证件照片";
                                bean.info = "驾驶证及行驶证,证件文字要清晰";
                                break;
                            case 1:
                                bean.str = "修前照";
                                bean.info = "搭电前检测照";
                                break;
                            case 2:
                                bean.str = "车身车牌照";
                                bean.info = "车身车牌照";
                                break;
                            case 3:
                                bean.str = "过程照";
                                bean.info = "搭电中照片含车牌";
                                break;
                            case 4:
                                bean.str = "修完照";
                                bean.info = "搭电结束照";
                                break;
                            case 5:
                                bean.str = "其他照片";
                                bean.info = "其他照片";
                                break;
                        }
                        chargeList.add(bean);
                    }
                    mMadapter.setNewData(chargeList);
                    break;
                default:
                    List<DetectBean> normal = new ArrayList<>();
                    for (int i = 0; i < 6; i++) {
                        DetectBean bean = new DetectBean();
                        switch (i) {
                            case 0:
                                bean.str = "行驶证件照片";
                                bean.info = "驾驶证及行驶证,证件文字要清晰";
                                break;
                            case 1:
                                bean.str = "修前照";
                                bean.info = "修前照";
                                break;
                            case 2:
                                bean.str = "车身车牌照";
                                bean.info = "车身车牌照";
                                break;
                            case 3:
                                bean.str = "过程照";
                                bean.info = "过程照";
                                break;
                            case 4:
                                bean.str = "修完照";
                                bean.info = "修完照";
                                break;
                            case 5:
                                bean.str = "其他照片";
                                bean.info = "其他照片";
                                break;
                        }
                        normal.add(bean);
                    }
                    mMadapter.setNewData(normal);
                    break;
            }
        } else {
            //缓存中已有的照片，不足时用默认项补齐
            if (signList.size() < 6) {
                // Blank generic template that receives the cached cells.
                List<DetectBean> list = new ArrayList<>();
                for (int i = 0; i < 6; i++) {
                    DetectBean bean = new DetectBean();
                    switch (i) {
                        case 0:
                            bean.str = "行驶证件照片";
                            bean.info = "驾驶证及行驶证,证件文字要清晰";
                            break;
                        case 1:
                            bean.str = "修前照";
                            bean.info = "修前照";
                            break;
                        case 2:
                            bean.str = "车身车牌照";
                            bean.info = "车身车牌照";
                            break;
                        case 3:
                            bean.str = "过程照";
                            bean.info = "过程照";
                            break;
                        case 4:
                            bean.str = "修完照";
                            bean.info = "修完照";
                            break;
                        case 5:
                            bean.str = "其他照片";
                            bean.info = "其他照片";
                            break;
                    }
                    list.add(bean);
                }
                // Cached cells take the slot with their title. A later duplicate wins, and other
                // titles are dropped.
                for (DetectBean bean : signList) {
                    switch (bean.str) {
                        case "行驶证件照片":
                            list.remove(0);
                            list.add(0, bean);
                            break;
                        case "修前照":
                            list.remove(1);
                            list.add(1, bean);
                            break;
                        case "车身车牌照":
                            list.remove(2);
                            list.add(2, bean);
                            break;
                        case "过程照":
                            list.remove(3);
                            list.add(3, bean);
                            break;
                        case "修完照":
                            list.remove(4);
                            list.add(4, bean);
                            break;
                        case "其他照片":
                            list.remove(5);
                            list.add(5, bean);
                            break;
                    }
                }
                mMadapter.setNewData(list);
            } else {
                mMadapter.setNewData(signList);
            }
        }
    }

    /**
     * Upload-step variant of the 7-cell template. ServiceId "10", "8", "22" or any other picks the
     * hints when nothing is cached. A shorter cache is merged by title into the generic template,
     * and 7 or more cached cells are shown unchanged.
     */
    private void KunJingData(TaskDetailActivity activity) {
        List<DetectBean> signList = mImageManger.GetImages(mOrderNo);
        if (signList == null || signList.size() == 0) {
            switch (activity.ServiceId) {
                case "10":
                    List<DetectBean> beanList = new ArrayList<>();
                    for (int i = 0; i < 7; i++) {
                        DetectBean bean = new DetectBean();
                        switch (i) {
                            case 0:
                                bean.str = "行驶证件照片";
                                bean.info = "驾驶证及行驶证,证件文字要清晰";
                                break;
                            case 1:
                                bean.str = "现场照";
                                bean.info = "现场照";
                                break;
                            case 2:
                                bean.str = "困境照";
                                bean.info = "困境照";
                                break;
                            case 3:
                                bean.str = "车身车牌照";
                                bean.info = "车身车牌照";
                                break;
                            case 4:
                                bean.str = "过程照";
                                bean.info = "拖车照";
                                break;
                            case 5:
                                bean.str = "脱困照";
                                bean.info = "出库照";
                                break;
                            case 6:
                                bean.str = "其他照片";
                                bean.info = "其他照片";
                                break;
                        }
                        beanList.add(bean);
                    }
                    mMadapter.setNewData(beanList);
                    break;
                case "8":
                    List<DetectBean> beanList1 = new ArrayList<>();
                    for (int i = 0; i < 7; i++) {
                        DetectBean bean = new DetectBean();
                        switch (i) {
                            case 0:
                                bean.str = "行驶证件照片";
                                bean.info = "驾驶证及行驶证,证件文字要清晰";
                                break;
                            case 1:
                                bean.str = "现场照";
                                bean.info = "现场照";
                                break;
                            case 2:
                                bean.str = "困境照";
                                bean.info = "困境照";
                                break;
                            case 3:
                                bean.str = "车身车牌照";
                                bean.info = "车身车牌照";
                                break;
                            case 4:
                                bean.str = "过程照";
                                bean.info = "吊起照";
                                break;
                            case 5:
                                bean.str = "脱困照";
                                bean.info = "脱困照";
                                break;
                            case 6:
                                bean.str = "其他照片";
                                bean.info = "其他照片";
                                break;
                        }
                        beanList1.add(bean);
                    }
                    mMadapter.setNewData(beanList1);
                    break;
                case "22":
                    List<DetectBean> bean1 = new ArrayList<>();
                    for (int i = 0; i < 7; i++) {
                        DetectBean bean = new DetectBean();
                        switch (i) {
                            case 0:
                                bean.str = "行驶证件照片";
                                bean.info = "驾驶证及行驶证,证件文字要清晰";
                                break;
                            case 1:
                                bean.str = "现场照";
                                bean.info = "现场照";
                                break;
                            case 2:
                                bean.str = "困境照";
                                bean.info = "困境照";
                                break;
                            case 3:
                                bean.str = "车身车牌照";
                                bean.info = "车身车牌照";
                                break;
                            case 4:
                                bean.str = "过程照";
                                bean.info = "过程照";
                                break;
                            case 5:
                                bean.str = "脱困照";
                                bean.info = "脱困照";
                                break;
                            case 6:
                                bean.str = "其他照片";
                                bean.info = "其他照片";
                                break;
                        }
                        bean1.add(bean);
                    }
                    mMadapter.setNewData(bean1);
                    break;
                default:
                    List<DetectBean> list = new ArrayList<>();
                    for (int i = 0; i < 7; i++) {
                        DetectBean bean = new DetectBean();
                        switch (i) {
                            case 0:
                                bean.str = "行驶证件照片";
                                bean.info = "驾驶证及行驶证,证件文字要清晰";
                                break;
                            case 1:
                                bean.str = "现场照";
                                bean.info = "现场照";
                                break;
                            case 2:
                                bean.str = "困境照";
                                bean.info = "困境照";
                                break;
                            case 3:
                                bean.str = "车身车牌照";
                                bean.info = "车身车牌照";
                                break;
                            case 4:
                                bean.str = "过程照";
                                bean.info = "过程照";
                                break;
                            case 5:
                                bean.str = "脱困照";
                                bean.info = "脱困照";
                                break;
                            case 6:
                                bean.str = "其他照片";
                                bean.info = "其他照片";
                                break;
                        }
                        list.add(bean);
                    }
                    mMadapter.setNewData(list);
                    break;
            }
        } else {
            //缓存中已有的照片，不足时用默认项补齐
            if (signList.size() < 7) {
                // Blank generic seven-cell template that receives the cached cells.
                List<DetectBean> list = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    DetectBean bean = new DetectBean();
                    switch (i) {
                        case 0:
                            bean.str = "行驶证件照片";
                            bean.info = "驾驶证及行驶证,证件文字要清晰";
                            break;
                        case 1:
                            bean.str = "现场照";
                            bean.info = "现场照";
                            break;
                        case 2:
                            bean.str = "困境照";
                            bean.info = "困境照";
                            break;
                        case 3:
                            bean.str = "车身车牌照";
                            bean.info = "车身车牌照";
                            break;
                        case 4:
                            bean.str = "过程照";
                            bean.info = "过程照";
                            break;
                        case 5:
                            bean.str = "脱困照";
                            bean.info = "脱困照";
                            break;
                        case 6:
                            bean.str = "其他照片";
                            bean.info = "其他照片";
                            break;
                    }
                    list.add(bean);
                }
                // Title-based slot replacement, as in the other loaders.
                for (DetectBean bean : signList) {
                    switch (bean.str) {
                        case "行驶证件照片":
                            list.remove(0);
                            list.add(0, bean);
                            break;
                        case "现场照":
                            list.remove(1);
                            list.add(1, bean);
                            break;
                        case "困境照":
                            list.remove(2);
                            list.add(2, bean);
                            break;
                        case "车身车牌照":
                            list.remove(3);
                            list.add(3, bean);
                            break;
                        case "过程照":
                            list.remove(4);
                            list.add(4, bean);
                            break;
                        case "脱困照":
                            list.remove(5);
                            list.add(5, bean);
                            break;
                        case "其他照片":
                            list.remove(6);
                            list.add(6, bean);
                            break;
                    }
                }
                mMadapter.setNewData(list);
            } else {
                mMadapter.setNewData(signList);
            }
        }
    }

    /**
     * Callback of CallPhoneBottomDialog. It dials the returned number, or the customer phone when
     * that number is empty. The uploaded record always names the customer phone, not the dialled
     * number, and is skipped when the customer phone is empty. For example, a returned number with
     * an empty mPhone dials that number but uploads nothing.
     */
    @Override
    public void result(String number) {
        TaskDetailActivity activity = (TaskDetailActivity) mActivity;
        String phone = activity.mPhone;
        if (!TextUtils.isEmpty(number)) {
            UiUtils.call(mActivity, number);
        } else if (!TextUtils.isEmpty(phone)) {
            UiUtils.call(mActivity, phone);
        }
        //上传通话记录
        if (!TextUtils.isEmpty(phone)) {
            // Same one-element jsonArray record as in tellphone; the response is ignored.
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

    /**
     * Toggles recording, using the button label as the state. Without permission it only asks
     * again, so the first tap after granting does nothing but set iscan.
     */
    @OnClick({ R.id.sign_add_record})
    public void onViewClicked()
    {
        // iscan is set by the permission callbacks in CheckPermiss.
        if (!iscan)
        {
          CheckPermiss();
        }else {
            if (mRecordManager == null)
            {
                // Created on first use and registered so that onStop receives each finished file.
                mRecordManager = new RecordManager(mActivity);
                mRecordManager.setOnAudioStatusUpdateListener(this);
            }
            //选择状态
            if ("开始录音".equals(mSign_add_record.getText()))
            {
                try
                {
                    // If startRecord throws, the label stays 开始录音, the next button stays enabled,
                    // and a 正在录音 toast is shown.
                    mRecordManager.startRecord();
                    mSign_add_record.setText("结束录音");
                    mSign_in_next.setEnabled(false);

                } catch (Exception e)
                {
                    UiUtils.makeText(mActivity, "正在录音");
                }
            }else
            {
                try
                {
                    // If stopRecord throws, the label and the disabled next button stay as they
                    // are until a later stop succeeds.
                    mRecordManager.stopRecord();
                    mSign_add_record.setText("开始录音");
                    mSign_in_next.setEnabled(true);

                } catch (Exception e)
                {
                    UiUtils.makeText(mActivity, "正在录音");
                }
            }
        }
    }

    /**
     * Receives the finished recording path. Its file name becomes the key in VoiceMap and TimeMap
     * and the label of the new row. The stored time is the moment this callback runs.
     */
    @Override
    public void onStop(String filePath)
    {
        File file = new File(filePath);
        // A second file with the same name would overwrite this entry, and both rows would then
        // point to one path.
        VoiceMap.put(file.getName(),filePath);
        //获取录音创建的时间
        TimeMap.put(file.getName(), TimeUtils.getCurrentTimeInString());
        AddAudioVoiceMethod(file.getName() );
     }

    /**
     * Adds one recording row to mSign_in_record_content. Play and delete look up the path by the
     * row's text, so the text must equal the VoiceMap key. The rows are built both from onStop and
     * when stored voices are restored.
     */
    private void AddAudioVoiceMethod( String name)
    {
        //创建了每一个控件的inflate
            final View detect_record = LayoutInflater.from(mActivity).inflate(R.layout.detect_fragment_detect_add_record_item_layout, mSign_in_record_content, false);
            //获取所有子View的数目
            final  int count = mSign_in_record_content.getChildCount();
            final ImageView detele_record = (ImageView) detect_record.findViewById(R.id.detele_record);
            final TextView voice_name = (TextView) detect_record.findViewById(R.id.voice_name);
            // An empty name leaves the layout's default text, which then fails the VoiceMap lookup
            // on play.
            if (!TextUtils.isEmpty(name))voice_name.setText(name);
            voice_name.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view) {
                    // The path is looked up at tap time, so a deleted entry yields null here.
                    String name = voice_name.getText().toString();
                    String path = VoiceMap.get(name);
                    mMediaHelper.playSound(mActivity,path);
                }
            });

            //删除
            detele_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // Delete removes the map entries, the file and the row, so ClickLeft no longer
                    // stores this recording.
                    String name = voice_name.getText().toString();
                    String path = VoiceMap.get(name);
                    VoiceMap.remove(name);
                    TimeMap.remove(name);
                    FileUtil.deleteFile(path);
                    mSign_in_record_content.removeView(detect_record);
                }
            });
            //插入到最后一个子View之前
            mSign_in_record_content.addView(detect_record,count-1);




    }

    /**
     * Handles the photo and delete buttons of a cell. The adapter and position are kept in fields
     * because the ActionSheet and the activity results finish the work later.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The click's adapter is stored back so later code uses the same adapter the click came
        // from.
        mMadapter = (DetectAdapter) adapter;
        DetectBean item = mMadapter.getItem(position);
        this.position = position;
        switch (view.getId()) {
            case  R.id.photo_click:

                      // A cell with a url opens ImageLookForActivity over every cell that has a
                      // url. An empty cell opens the camera/album sheet, and in flag mode isAdd
                      // and mId are captured first.
                      if (flag){
                          if (!TextUtils.isEmpty(item.url)){
                              List<DetectBean> data = mMadapter.getData();
                              ArrayList<String> images = new ArrayList<>();
                              for (DetectBean bean : data) {
                                  if (!TextUtils.isEmpty(bean.url)) {
                                      images.add(bean.url);
                                  }
                              }
                              if (!images.isEmpty()) {
                                  Intent intent = new Intent(mActivity, ImageLookForActivity.class);
                                  intent.putStringArrayListExtra("images", images);
                                  intent.putExtra("position", position);
                                  startActivity(intent);
                              }
                          }else {
                              //来判断是否是新增按钮是否是可点击的
                              isAdd = ((LastItem-1)<=position ) && (MaxItem>0);

                              //每个点击的ID
                              mId = item.id;

                              // isAdd, set just above, is true when the tapped position is
                              // LastItem-1 or later and extra cells remain. For example, with
                              // LastItem 6 and MaxItem 2, tapping position 5 sets it and position
                              // 4 does not; with MaxItem 0 no tap sets it.
                              ActionSheet.createBuilder(mActivity, getChildFragmentManager())
                                      .setCancelButtonTitle("取消")
                                      .setOtherButtonTitles("相机", "相册")
                                      .setCancelableOnTouchOutside(true)
                                      .setListener(this)
                                      .show();
                          }


                      }
                      else {
                          // Template mode shows the same viewer for filled cells. isAdd and mId
                          // are not updated here, so they keep their last flag-mode values.
                          if (!TextUtils.isEmpty(item.url)){
                              List<DetectBean> data = mMadapter.getData();
                              ArrayList<String> images = new ArrayList<>();
                              for (DetectBean bean : data) {
                                  if (!TextUtils.isEmpty(bean.url)) {
                                      images.add(bean.url);
                                  }
                              }
                              if (!images.isEmpty()) {
                                  Intent intent = new Intent(mActivity, ImageLookForActivity.class);
                                  intent.putStringArrayListExtra("images", images);
                                  intent.putExtra("position", position);
                                  startActivity(intent);
                              }
                          }else {
                              // Empty template cell: the same camera/album sheet, without the
                              // extra-cell bookkeeping.
                              ActionSheet.createBuilder(mActivity, getChildFragmentManager())
                                      .setCancelButtonTitle("取消")
                                      .setOtherButtonTitles("相机", "相册")
                                      .setCancelableOnTouchOutside(true)
                                      .setListener(this).show();
                          }

                      }

                break;
            // Delete. Paths in mOriginalPaths are gallery originals; they are only unlinked from
            // the cell and the file is kept.
            case R.id.delet_click:

                if (flag) {

                    // Server-defined cells up to index LastItem-1 that are not marked removable
                    // are only cleared, so the list keeps its defined slots. Any other cell is
                    // removed and gives back one extra slot.
                    if ((position <= (LastItem - 1) && !item.IsCanRemove )) {  //IsCanRemove，不能够删除的条目清空为空

                            if (!TextUtils.isEmpty(item.url) && !mOriginalPaths.contains(item.url)) {
                                FileUtil.deleteFile(item.url);
                            }
                            item.url = "";
                            item.longitude = 0;
                            item.latitude = 0;
                            mMadapter.notifyItemChanged(position);

                    }else{
                        if (!TextUtils.isEmpty(item.url) && !mOriginalPaths.contains(item.url)) {
                            FileUtil.deleteFile(item.url);
                        }
                        // Removal shifts later cells, so the whole list is refreshed. MaxItem
                        // stays -1 if it was never set.
                        mMadapter.remove(position);
                        mMadapter.notifyDataSetChanged();
                        //每删除一条，自加1
                        if (MaxItem != -1) {
                            MaxItem++;
                        }
                    }
                } else {   //还车通道
                    // Template mode always clears instead of removing and sets isClick on the
                    // cell. A later gallery pick sets isClick back to false.
                    if (!TextUtils.isEmpty(item.url) && !mOriginalPaths.contains(item.url)) {
                        FileUtil.deleteFile(item.url);
                    }
                    item.url = "";
                    item.longitude = 0;
                    item.latitude = 0;
                    item.isClick = true;
                    mMadapter.notifyItemChanged(position);
                }
                break;
        }

    }

    /**
     * Dismissal needs no handling; only the button callbacks act.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * Index 0 is 相机 and index 1 is 相册, matching the order given to setOtherButtonTitles.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {

        switch (index) {
            case 0:
                //相机权限
                mRxPermissions.request(Manifest.permission.CAMERA
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                // The capture starts only when the permission request emits true.
                                // Otherwise nothing happens and no message is shown.
                                if (aBoolean) {

                                    String saveDir = "";

                                    //判断sd卡是否存在
                                    if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                                        // The capture file goes under DCIM/zendanor/camera/ on
                                        // mounted external storage, and into the app cache dir
                                        // otherwise.
                                        saveDir = context.getCacheDir().getAbsolutePath();
                                    } else {
                                        saveDir = Environment.getExternalStorageDirectory().getPath()
                                                + "/" + Environment.DIRECTORY_DCIM + "/" + "zendanor" + "/" + "camera" + "/";
                                    }

                                    File fileFolder = new File(saveDir);

                                    if (!fileFolder.exists()) {
                                        fileFolder.mkdirs();
                                    }
                                    String name = TakePhotoActivity.getRandomFileName();
                                    mJpgFile = new File(fileFolder, name + ".jpg");

                                    // An existing file with the random name is removed so the
                                    // camera writes a fresh one and the existence check in
                                    // onActivityResult reflects this capture.
                                    if (mJpgFile.exists()) {
                                        FileUtil.deleteFile(mJpgFile);
                                    }

                                    Intent intentCamera = new Intent();
                                    Uri uri = null;
                                    // 判断Android版本是否是7.0
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    }
                                    intentCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        // "com.zendanor.app.driver.file.provider"即是在清单文件中配置的authorities
                                        uri = FileProvider.getUriForFile(mActivity, "com.zendanor.app.driver.file.provider", mJpgFile);
                                    } else {
                                        uri = Uri.fromFile(mJpgFile);
                                    }

                                    intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                    // Request code 620 is handled in onActivityResult; the camera
                                    // writes straight into mJpgFile.
                                    startActivityForResult(intentCamera, 620);
                                }
                            }
                        });
                break;
            case 1:
                // Single-image picker with a placeholder image. Its result returns with request
                // code 107.
                BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                        .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image);
                Boxing.of(singleCropImgConfig).withIntent(mActivity, BoxingActivity.class).start(this, 107);
                break;
        }

    }

    /**
     * Handles three results. 620 is the camera capture, 107 the gallery pick, and 102 with result
     * code 100 replaces the whole grid with a returned list of TakePhotoImageBean. For 620 and
     * 107, any result other than -1 (RESULT_OK) is ignored.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 620) {
            if (resultCode == -1) {
                // The capture is compressed off the main thread and handled on it. Both outcomes
                // assign a cell the same way and differ only in the source: the compressed file on
                // success, the original mJpgFile on error.
                if (mJpgFile != null && mJpgFile.exists()) {// 图片存在
                    // 压缩图片.
                    new Compressor(mActivity)
                            .compressToFileAsFlowable(mJpgFile)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) {
                                    // 添加水印
                                    if (!TextUtils.isEmpty(mAddress) && !TextUtils.isEmpty(mAddress.trim())) {
                                        // The watermarked copy is written to DCIM/zendanor on
                                        // external storage, or to the app cache dir when external
                                        // storage is not mounted.
                                        String fileRoot;
                                        // The watermarked copy is written beside, not over, the
                                        // compressed file.
                                        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                                            fileRoot = context.getCacheDir().getAbsolutePath();
                                        } else {
                                            fileRoot = Environment.getExternalStorageDirectory().getPath() + "/DCIM/zendanor/";
                                        }
                                        File fileFolder = new File(fileRoot);
                                        if (!fileFolder.exists()) {
                                            fileFolder.mkdirs();
                                        }
                                        // A fresh random name is used for the watermarked copy,
                                        // and any existing file with that name is removed first,
                                        // so the length check in the finally block sees only this
                                        // write.
                                        String s = TakePhotoActivity.getRandomFileName();
                                        File marFile = new File(fileFolder, s + ".jpg");
                                        if (marFile.exists()) {
                                            FileUtil.deleteFile(marFile);
                                        }
                                        try {
                                            // decodeFile returns null for an unreadable file.
                                            // Nothing is written then, and the finally block falls
                                            // back to the unmarked file. The marked bitmap is
                                            // written as JPEG at quality 100, and both bitmaps are
                                            // recycled and the stream is closed even when writing
                                            // throws.
                                            Bitmap oldBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                            if (oldBitmap != null) {
                                                Bitmap bitmap = BitmapUtils.addWaterMark(context, oldBitmap, mAddress, TimeUtils.getCurrentTimeInString());
                                                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(marFile));
                                                try {
                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                                    bos.flush();
                                                } finally {
                                                    bitmap.recycle();
                                                    oldBitmap.recycle();
                                                    bos.close();
                                                }
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } finally {
                                            // 当生成水印图片成功的时候
                                            if (marFile.exists() && marFile.length() > 0) {
                                                // 删除压缩的图片
                                                if (file.exists()) {
                                                    // The compressed intermediate is removed only after
                                                    // the marked copy has content, so one file per photo
                                                    // remains.
                                                    FileUtil.deleteFile(file);
                                                }
                                                // Cell assignment, shared by every branch below. It
                                                // sets the url, the coordinates from preferences
                                                // (copied to the cell only when both are non-zero),
                                                // Upload_position and orderNo. The name always uses
                                                // the values read, so without a stored fix it ends
                                                // in _0.0_0.0. In template mode the name uses
                                                // position+1: position 2 of order A1 at 116.4/39.9
                                                // gives A1_3_116.4_39.9.
                                                DetectBean bean = mMadapter.getItem(position);
                                                bean.url = marFile.getAbsolutePath();
                                                mLatitude = mPreferencesManager.get("latitude", 0.0);
                                                mLongitude = mPreferencesManager.get("longitude", 0.0);
                                                bean.Upload_position = position;
                                                bean.orderNo = mOrderNo;
                                                if (mLatitude != 0.0 && mLongitude != 0.0) {
                                                    bean.latitude = mLatitude;
                                                    bean.longitude = mLongitude;
                                                }
                                                // Flag mode names by item id, adding _MaxItem for an
                                                // extra cell, and uploads at once. Template mode
                                                // waits for the batch upload.
                                                if (flag) {
                                                    bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + (isAdd ? "_" + MaxItem : "");
                                                    // 立即上传
                                                    UploadImageByNow(bean.name, bean.url, mOrderNo, position);
                                                } else {
                                                    bean.name = mOrderNo + "_" + (position + 1) + "_" + mLongitude + "_" + mLatitude;
                                                }
                                                mMadapter.notifyItemChanged(position);

                                                // Appending adds a removable 其他照片 cell with MaxS 0
                                                // and the same item id at the end. MaxItem then
                                                // drops by one, so isAdd can no longer become true
                                                // once it reaches 0.
                                                if (flag && isAdd) {
                                                    DetectBean addbean = new DetectBean();
                                                    addbean.MaxS = 0;
                                                    addbean.str = "其他照片";
                                                    addbean.info = "其他照片";
                                                    addbean.orderNo = mOrderNo;
                                                    addbean.Type = flag;
                                                    addbean.id = mId;
                                                    addbean.IsCanRemove = true;
                                                    // This rename gives the same name UploadImageByNow
                                                    // was already called with, since the suffix is
                                                    // added before the upload. For example, MaxItem 3
                                                    // gives "A1_5_116.4_39.9_3", and MaxItem then
                                                    // drops to 2.
                                                    bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + "_" + MaxItem;
                                                    mMadapter.addData(addbean);
                                                    if (MaxItem != -1) {
                                                        MaxItem--;
                                                    }
                                                }
                                            } else {// 当生成水印图片失败时 使用拍摄图片
                                                // The marked copy is missing or empty, so the
                                                // compressed file becomes the cell's url with the
                                                // same naming and upload steps.
                                                DetectBean bean = mMadapter.getItem(position);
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
                                                    // 立即上传
                                                    UploadImageByNow(bean.name, bean.url, mOrderNo, position);
                                                } else {
                                                    bean.name = mOrderNo + "_" + (position + 1) + "_" + mLongitude + "_" + mLatitude;
                                                }
                                                mMadapter.notifyItemChanged(position);

                                                if (flag && isAdd) {
                                                    DetectBean addbean = new DetectBean();
                                                    addbean.MaxS = 0;
                                                    addbean.str = "其他照片";
                                                    addbean.info = "其他照片";
                                                    addbean.orderNo = mOrderNo;
                                                    addbean.Type = flag;
                                                    addbean.id = mId;
                                                    addbean.IsCanRemove = true;
                                                    bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + "_" + MaxItem;
                                                    mMadapter.addData(addbean);
                                                    if (MaxItem != -1) {
                                                        MaxItem--;
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // No address is known, so the compressed file is used
                                        // without a watermark.
                                        DetectBean bean = mMadapter.getItem(position);
                                        bean.url = file.getAbsolutePath();
                                        //获取纬度
                                        mLatitude = mPreferencesManager.get("latitude", 0.0);
                                        //获取经度
                                        mLongitude = mPreferencesManager.get("longitude", 0.0);
                                        bean.Upload_position = position;
                                        bean.orderNo = mOrderNo;
                                        if (mLatitude != 0.0 && mLongitude != 0.0) {
                                            bean.latitude = mLatitude;
                                            bean.longitude = mLongitude;
                                        }
                                        // Same naming rule as above: item id in flag mode,
                                        // position+1 in template mode.
                                        if (flag) {
                                            bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + (isAdd ? "_" + MaxItem : "");
                                            // 立即上传
                                            UploadImageByNow(bean.name, bean.url, mOrderNo, position);
                                        } else {
                                            bean.name = mOrderNo + "_" + (position + 1) + "_" + mLongitude + "_" + mLatitude;
                                        }
                                        mMadapter.notifyItemChanged(position);

                                        if (flag && isAdd) {
                                            DetectBean addbean = new DetectBean();
                                            addbean.MaxS = 0;
                                            addbean.str = "其他照片";
                                            addbean.info = "其他照片";
                                            addbean.orderNo = mOrderNo;
                                            addbean.Type = flag;
                                            addbean.id = mId;
                                            addbean.IsCanRemove = true;
                                            bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + "_" + MaxItem;
                                            mMadapter.addData(addbean);
                                            if (MaxItem != -1) {
                                                MaxItem--;
                                            }
                                        }
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                // Compression failed. The same watermark-or-plain steps run on the
                                // original capture mJpgFile, which this path never deletes.
                                @Override
                                public void accept(Throwable throwable) {
                                    // 添加水印
                                    if (!TextUtils.isEmpty(mAddress) && !TextUtils.isEmpty(mAddress.trim())) {
                                        String fileRoot;
                                        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                                            fileRoot = context.getCacheDir().getAbsolutePath();
                                        } else {
                                            fileRoot = Environment.getExternalStorageDirectory().getPath() + "/DCIM/zendanor/";
                                        }
                                        File fileFolder = new File(fileRoot);
                                        if (!fileFolder.exists()) {
                                            fileFolder.mkdirs();
                                        }
                                        String s = TakePhotoActivity.getRandomFileName();
                                        File marFile = new File(fileFolder, s + ".jpg");
                                        if (marFile.exists()) {
                                            FileUtil.deleteFile(marFile);
                                        }
                                        try {
                                            // The watermark source here is the uncompressed
                                            // capture.
                                            Bitmap oldBitmap = BitmapFactory.decodeFile(mJpgFile.getAbsolutePath());
                                            if (oldBitmap != null) {
                                                Bitmap bitmap = BitmapUtils.addWaterMark(context, oldBitmap, mAddress, TimeUtils.getCurrentTimeInString());
                                                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(marFile));
                                                try {
                                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                                    bos.flush();
                                                } finally {
                                                    bitmap.recycle();
                                                    oldBitmap.recycle();
                                                    bos.close();
                                                }
                                            }
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } finally {
                                            // 当生成水印图片成功的时候
                                            if (marFile.exists() && marFile.length() > 0) {
                                                // The marked copy is used; the original capture
                                                // stays on disk beside it.
                                                DetectBean bean = mMadapter.getItem(position);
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
                                                    // 立即上传
                                                    UploadImageByNow(bean.name, bean.url, mOrderNo, position);
                                                } else {
                                                    bean.name = mOrderNo + "_" + (position + 1) + "_" + mLongitude + "_" + mLatitude;
                                                }
                                                mMadapter.notifyItemChanged(position);

                                                if (flag && isAdd) {
                                                    DetectBean addbean = new DetectBean();
                                                    addbean.MaxS = 0;
                                                    addbean.str = "其他照片";
                                                    addbean.info = "其他照片";
                                                    addbean.orderNo = mOrderNo;
                                                    addbean.Type = flag;
                                                    addbean.id = mId;
                                                    addbean.IsCanRemove = true;
                                                    bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + "_" + MaxItem;
                                                    mMadapter.addData(addbean);
                                                    if (MaxItem != -1) {
                                                        MaxItem--;
                                                    }
                                                }
                                            } else {
                                                // 当生成水印图片失败时 使用拍摄图片
                                                DetectBean bean = mMadapter.getItem(position);
                                                // The marked copy is missing or empty, so the cell
                                                // points at the original capture.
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
                                                    // 立即上传
                                                    UploadImageByNow(bean.name, bean.url, mOrderNo, position);
                                                } else {
                                                    bean.name = mOrderNo + "_" + (position + 1) + "_" + mLongitude + "_" + mLatitude;
                                                }
                                                mMadapter.notifyItemChanged(position);

                                                if (flag && isAdd) {
                                                    DetectBean addbean = new DetectBean();
                                                    addbean.MaxS = 0;
                                                    addbean.str = "其他照片";
                                                    addbean.info = "其他照片";
                                                    addbean.orderNo = mOrderNo;
                                                    addbean.Type = flag;
                                                    addbean.id = mId;
                                                    addbean.IsCanRemove = true;
                                                    bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + "_" + MaxItem;
                                                    mMadapter.addData(addbean);
                                                    if (MaxItem != -1) {
                                                        MaxItem--;
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // No address is known, so the original capture is used
                                        // directly.
                                        DetectBean bean = mMadapter.getItem(position);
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
                                            // 立即上传
                                            UploadImageByNow(bean.name, bean.url, mOrderNo, position);
                                        } else {
                                            bean.name = mOrderNo + "_" + (position + 1) + "_" + mLongitude + "_" + mLatitude;
                                        }
                                        mMadapter.notifyItemChanged(position);

                                        if (flag && isAdd) {
                                            DetectBean addbean = new DetectBean();
                                            addbean.MaxS = 0;
                                            addbean.str = "其他照片";
                                            addbean.info = "其他照片";
                                            addbean.orderNo = mOrderNo;
                                            addbean.Type = flag;
                                            addbean.id = mId;
                                            addbean.IsCanRemove = true;
                                            bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + "_" + MaxItem;
                                            mMadapter.addData(addbean);
                                            if (MaxItem != -1) {
                                                MaxItem--;
                                            }
                                        }
                                    }
                                }
                            });
                } else {// 图片不存在
                    UiUtils.makeText(mActivity, "拍摄照片不存在");
                }
            }
        } else if (requestCode == 107) {
            if (resultCode == -1) {
                // Only the first picked item is used, and only if it is an ImageMedia; other media
                // types are ignored.
                List<BaseMedia> medias = Boxing.getResult(data);
                if (medias != null && medias.size() > 0) {
                    BaseMedia baseMedia = medias.get(0);
                    if (baseMedia instanceof ImageMedia) {
                        // The path is kept in a field so the error callback can fall back to the
                        // uncompressed gallery file.
                        mPath = baseMedia.getPath();
                        // 压缩图片.
                        new Compressor(mActivity)
                                .compressToFileAsFlowable(new File(mPath))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File file) {
                                        // The compressed copy becomes the url. isClick is reset to
                                        // false, undoing the mark set by a template-mode delete.
                                        DetectBean bean = mMadapter.getItem(position);
                                        bean.url = file.getAbsolutePath();
                                        mLatitude = mPreferencesManager.get("latitude", 0.0);
                                        mLongitude = mPreferencesManager.get("longitude", 0.0);
                                        bean.Upload_position = position;
                                        bean.isClick = false;
                                        bean.orderNo = mOrderNo;
                                        if (mLatitude != 0.0 && mLongitude != 0.0) {
                                            bean.latitude = mLatitude;
                                            bean.longitude = mLongitude;
                                        }
                                        if (flag) {
                                            bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + (isAdd ? "_" + MaxItem : "");
                                            // 立即上传
                                            UploadImageByNow(bean.name, bean.url, mOrderNo, position);
                                        } else {
                                            bean.name = mOrderNo + "_" + (position + 1) + "_" + mLongitude + "_" + mLatitude;
                                        }
                                        mMadapter.notifyItemChanged(position);

                                        if (flag && isAdd) {
                                            DetectBean addbean = new DetectBean();
                                            addbean.MaxS = 0;
                                            addbean.str = "其他照片";
                                            addbean.info = "其他照片";
                                            addbean.orderNo = mOrderNo;
                                            addbean.Type = flag;
                                            addbean.id = mId;
                                            addbean.IsCanRemove = true;
                                            bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + "_" + MaxItem;
                                            mMadapter.addData(addbean);
                                            if (MaxItem != -1) {
                                                MaxItem--;
                                            }
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        // Compression failed, so the gallery original is used and
                                        // recorded in mOriginalPaths. A later delete then unlinks
                                        // it without removing the user's file.
                                        DetectBean bean = mMadapter.getItem(position);
                                        bean.url = mPath;
                                        mOriginalPaths.add(mPath);
                                        mLatitude = mPreferencesManager.get("latitude", 0.0);
                                        mLongitude = mPreferencesManager.get("longitude", 0.0);
                                        bean.Upload_position = position;
                                        bean.isClick = false;
                                        bean.orderNo = mOrderNo;
                                        if (mLatitude != 0.0 && mLongitude != 0.0) {
                                            bean.latitude = mLatitude;
                                            bean.longitude = mLongitude;
                                        }
                                        if (flag) {
                                            bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + (isAdd ? "_" + MaxItem : "");
                                            // 立即上传
                                            UploadImageByNow(bean.name, bean.url, mOrderNo, position);
                                        } else {
                                            bean.name = mOrderNo + "_" + (position + 1) + "_" + mLongitude + "_" + mLatitude;
                                        }
                                        mMadapter.notifyItemChanged(position);

                                        if (flag && isAdd) {
                                            DetectBean addbean = new DetectBean();
                                            addbean.MaxS = 0;
                                            addbean.str = "其他照片";
                                            addbean.info = "其他照片";
                                            addbean.orderNo = mOrderNo;
                                            addbean.Type = flag;
                                            addbean.id = mId;
                                            addbean.IsCanRemove = true;
                                            bean.name = mOrderNo + "_" + mId + "_" + mLongitude + "_" + mLatitude + "_" + MaxItem;
                                            mMadapter.addData(addbean);
                                            if (MaxItem != -1) {
                                                MaxItem--;
                                            }
                                        }
                                    }
                                });
                    }
                }
            }
        } else if (requestCode == 102 && resultCode == 100) {
            // Replaces the whole adapter list with the returned images. Names use index+1: the
            // third image of order A1 at 116.4/39.9 becomes A1_3_116.4_39.9. LastItem and MaxItem
            // are left unchanged.
            if (data!=null) {
                ArrayList<TakePhotoImageBean> picList = (ArrayList<TakePhotoImageBean>) data.getSerializableExtra("images");
                List<DetectBean> mDetect=new ArrayList<>();
                for (int i = 0; i < picList.size(); i++) {
                    DetectBean res = new DetectBean();
                    res.url=picList.get(i).url;
                    res.str=picList.get(i).text;
                    res.info=picList.get(i).info;
                    mLatitude = mPreferencesManager.get("latitude", 0.0);
                    mLongitude = mPreferencesManager.get("longitude", 0.0);
                    res.Upload_position = i;
                    res.orderNo = mOrderNo;
                    if (mLatitude != 0.0 && mLongitude != 0.0) {
                        res.latitude = mLatitude;
                        res.longitude = mLongitude;
                    }
                    res.name = mOrderNo + "_" + (i + 1) + "_" + mLongitude + "_" + mLatitude;
                    mDetect.add(res);
                }
                if (mMadapter!=null) mMadapter.setNewData(mDetect);
            }
        }
    }

    /**
     * Uploads one flag-mode photo at once, with 1 as the type argument. On failure or error, the
     * name, path, order and position+1 are stored through mByNowManger so they can be sent later;
     * a failed upload from position 0 is stored with position 1. Success needs no local action.
     */
    private void UploadImageByNow(final String name, final String path, final String orderNo, final int position) {
        HttpInfo.UploadImageByNow(mActivity, name, path, orderNo, 1, position, new ImageUploadObserver<String>(mActivity,name,path,position,orderNo) {
            @Override
            protected void onFail(String code, String message,String name, String path, int position, String orderNo) {
                UpLoadImageByNowBean bean = new UpLoadImageByNowBean();
                bean.position = position + 1;
                bean.name = name;
                bean.orderNo = orderNo;
                bean.url = path;
                mByNowManger.SaveImage(bean);
            }

            @Override
            protected void onHandleSuccess(String bean, BaseResult data, String name, String path, int position, String orderNo) {

            }

            @Override
            protected void onHandleError(Throwable e, String name, String path, int position, String orderNo) {
                UpLoadImageByNowBean bean = new UpLoadImageByNowBean();
                bean.position = position + 1;
                bean.name = name;
                bean.orderNo = orderNo;
                bean.url = path;
                mByNowManger.SaveImage(bean);
            }
        });
    }

    /**
     * Stops whichever location client is in the field, start-up or submission, so no listener
     * fires after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        mLocationClient = null;
        super.onDestroy();
    }

    /**
     * Fetches the order, stores it, and routes by payStatus: 1 opens PayCoformActivity and 2 asks
     * GetPayInfo. Other values, or a response without item, do nothing.
     */
    private void GetPayData() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);

        HttpInfo.GetOrderInfoServlet(this, mActivity, map, new BaseObserver<Order>(mActivity) {
            @Override
            protected void onHandleSuccess(Order order, BaseResult data) {
                if (data.getItem() != null) {
                    mOrderManager.SaveOrder(order);
                    // Stored before routing, so the local order reflects the latest pay status
                    // either way.
                    if (1 == order.getPayStatus()) {
                        Intent mIntent = new Intent(mActivity, PayCoformActivity.class);
                        mIntent.putExtra("orderNo", mOrderNo);
                        mIntent.putExtra("caseNo", mCaseNo);
                        startActivity(mIntent);
                    } else if (2 == order.getPayStatus()) {
                        GetPayInfo(mOrderNo);
                    }
                }
            }
        });

    }

    /**
     * Status 1, or no payment needed, re-runs GetPayData to re-read the order. Otherwise the
     * returned payment url opens in WebActivity with iscanback true. A null bean ends here.
     */
    private void GetPayInfo(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", id);

        HttpInfo.GetPayInfoServlet(this, mActivity, map, new BaseObserver<PayInfoBean>(mActivity) {
            @Override
            protected void onHandleSuccess(PayInfoBean bean, BaseResult data) {
                if (bean == null) {
                    return;
                }
                if (bean.getStatus() == 1 || !bean.isNeedPay()) {
                    GetPayData();
                } else {
                    Intent intent = new Intent(mActivity, WebActivity.class);
                    intent.putExtra("title", "支付");
                    intent.putExtra("url", bean.getPayUrl());
                    intent.putExtra("iscanback", true);
                    mActivity.startActivity(intent);
                }
            }
        });
    }

    /**
     * Posts the work order after the submission fix. isChoose is the extra-fee answer, and the
     * remark is sent only when it is non-blank after trimming. Coordinates come from the fix, or
     * else from preferences when both stored values are non-zero; otherwise none are sent.
     */
    private void SaveWorkOrderServlet(BDLocation location, int isChoose) {
        String info = mSign_input_content.getText().toString().trim();
        // This loading dialog is closed by SaveVoices when recordings follow.
        WeiboDialogUtils.createLoadingDialog(mActivity, "加载中...");
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        if (!TextUtils.isEmpty(info)) {
            map.put("remark", info);
        }
        map.put("isCustomerCost", "" + isChoose);
        if (location != null) {
            map.put("longitude", "" + location.getLongitude());
            map.put("latitude", "" + location.getLatitude());
            map.put("locationTime", location.getTime());
        } else {
            // Fall back to the last stored location
            double latitude = mPreferencesManager.get("latitude", 0.0);
            double longitude = mPreferencesManager.get("longitude", 0.0);
            String time=mPreferencesManager.get("locationTime","");
            // Both stored values must be non-zero. The stored locationTime is sent with them as it
            // is, which may be empty.
            if(latitude!=0&&longitude!=0){
                map.put("longitude", "" +longitude);
                map.put("latitude", ""+latitude);
                map.put("locationTime", "" + time);
            }

        }
        HttpInfo.SaveWorkOrderServlet(this, mActivity, map, new BaseObserver<Void>(mActivity) {

            @Override
            protected void onHandleSuccess(Void bean, BaseResult data) {
                UiUtils.makeText(mActivity, "备注上传成功");
                mSign_input_content.setEnabled(true);
                // Flag mode: the photos already went up one by one, so local images and the cached
                // order are dropped, and CanDel stops onPause from writing them back. Recordings
                // go next, or the finish data when there are none.
                if (flag) {
                    CanDel = true;
                    mImageManger.DeteleImage(mOrderNo);
                    mOrderManager.DeteleOrderByOrderNo(mOrderNo);
                    if (!VoiceMap.isEmpty()) {
                        CanDelAud = true;
                        SaveVoices(VoiceMap);
                    } else {
                        GetServiceFinishData();
                    }
                } else {
                    ((TaskDetailActivity) mActivity).SetStep(4);
                    // Template mode: after the activity moves to step 4, the user picks 稍后上传
                    // (cancel: store locally and leave) or 立即上传 (comfirm: batch upload). This
                    // fragment handles both.
                    IosDialog iosDialog = new IosDialog(mActivity, "提示", "上传图片和录音文件吗?", "如果选择稍后上传,当前案件订单则不属于完美单。", "稍后上传", "立即上传", false, false);
                    iosDialog.SetClickListener(SignInFragment.this);
                    iosDialog.show();
                }

            }
        });

    }

    /**
     * Uploads each recording with a position label temp/size in map iteration order. Three
     * recordings, for example, are sent as 1/3, 2/3 and 3/3. All requests are issued at once,
     * without waiting for earlier ones.
     */
    private void SaveVoices(Map<String, String> voiceMap) {
        final int size = voiceMap.size();
        // The success counter lives in an array because the anonymous observers must change it and
        // can only capture effectively final locals.
        final int[] done = {0};
        Iterator<Map.Entry<String, String>> iter = voiceMap.entrySet().iterator();
        int temp = 1;
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String val = entry.getValue();
            mTime = TimeMap.get(key);
            // The label counts from 1; the local temp here is separate from the fee field of the
            // same name.
            String newposition = temp + "/" + size;

            HttpInfo.UploadOrderVoiceServlet(mActivity, val, mOrderNo, mTime, newposition, new BaseObserver<Voice>(mActivity) {
                @Override
                protected void onHandleSuccess(Voice voice, BaseResult data) {
                    done[0]++;
                    // Completion is detected by counting successful responses, so the finish
                    // step waits until every upload has succeeded.
                    if (done[0] == size) {
                        WeiboDialogUtils.closeDialog();
                        mVoiceManger.DeteleVoice(mOrderNo);
                        UiUtils.makeText(mActivity, "录音上传成功");
                        WeiboDialogUtils.closeDialog();
                        GetServiceFinishData();
                    }
                }

                @Override
                protected void onFail(String code, String message) {
                    // Any failure clears CanDelAud, so recordings are stored again on pause, and
                    // closes the dialog. Because only successes are counted, the finish step then
                    // does not run.
                    super.onFail(code, message);
                    CanDelAud = false;
                    WeiboDialogUtils.closeDialog();
                }

                @Override
                protected void onHandleError(Throwable e) {
                    super.onHandleError(e);
                    CanDelAud = false;
                    WeiboDialogUtils.closeDialog();
                }
            });
            temp++;
        }
    }

    /**
     * Final step after a successful upload: fetches the work-order summary and ends the activity
     * through the dialog it shows.
     */
    private void GetServiceFinishData() {
        final Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        HttpInfo.GetWorkOrderServlet(this, mActivity, map, new BaseObserver<GetWorkOrderBean>(mActivity) {

            @Override
            protected void onHandleSuccess(GetWorkOrderBean bean, BaseResult data) {
                // A red-packet flag of 1 shows that notice; otherwise the work order is shown
                // (服务完成) and its 确定 finishes. A null bean finishes straight away.
                if (null != bean && 1 == bean.getRedBagsFlg()) {
                    IosDialog iosDialog = new IosDialog(mActivity, "提示", "当客户车辆修理完成后将会发放红包现金至钱包中~", "取消", "确定", true, false);
                    iosDialog.SetClickListener(new IosDialog.ClickListener() {
                        // Cancel leaves the activity open on the red-packet notice.
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void comfirm() {
                            mActivity.finish();
                        }
                    });
                    iosDialog.show();
                } else if (null == bean) {
                    mActivity.finish();
                } else {
                    ServiceFinishByNewDialog finishDialog = new ServiceFinishByNewDialog(mActivity, bean);
                    finishDialog.SetClickListener(new ServiceFinishByNewDialog.ClickListener() {
                        @Override
                        public void comfirm(Dialog dialog) {
                            dialog.dismiss();
                            mActivity.finish();
                        }
                    });
                    finishDialog.show();
                }
            }

            // An error also ends the activity, after the base handling.
            @Override
            protected void onHandleError(Throwable e) {
                super.onHandleError(e);
                mActivity.finish();
            }
        });
    }

    /**
     * Same upload as SaveVoices, but completion is taken from the returned key, and it stops after
     * deleting local voices and never runs the finish step.
     */
    private void SaveVoicesToAud(Map<String, String> voiceMap) {
        // Every request is sent in one pass. The labels follow map iteration order, as in
        // SaveVoices.
        int size = voiceMap.size();
        Iterator<Map.Entry<String, String>> iter = voiceMap.entrySet().iterator();
        int temp = 1;
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String val = entry.getValue();
            mTime = TimeMap.get(key);
            String newposition = temp + "/" + size;

            HttpInfo.UploadOrderVoiceServlet(mActivity, val, mOrderNo, mTime, newposition, new BaseObserver<Voice>(mActivity) {
                @Override
                protected void onHandleSuccess(Voice voice, BaseResult data) {
                    // The returned key is read as done/total. "3/3" splits into equal halves and
                    // marks the last upload; "2/3" does nothing.
                    if (!TextUtils.isEmpty(voice.getVoiceKey())) {
                        String[] split1 = voice.getVoiceKey().split("/");
                        String one = split1[0];
                        String two = split1[1];
                        if (one.equals(two)) {
                            WeiboDialogUtils.closeDialog();
                            mVoiceManger.DeteleVoice(mOrderNo);
                            UiUtils.makeText(mActivity, "录音上传成功");
                            WeiboDialogUtils.closeDialog();
                        }
                    }
                }
            });
            temp++;
        }
    }

    /**
     * Moves the activity to the review step when the survey order reports status step "5". Any
     * other step or a null bean leaves it as is.
     */
    private void ReGetSurveyInfoData() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);

        HttpInfo.GetSurveyOrderInfoServlet(this, mActivity, map, new BaseObserver<SurveyOrderInfoBean>(mActivity) {
            @Override
            protected void onHandleSuccess(SurveyOrderInfoBean bean, BaseResult data) {
                if (bean != null && "5".equals(bean.getStatusStep())) {
                    TaskDetailActivity activity = (TaskDetailActivity) mActivity;
                    activity.AuditingSetCurrentStep(bean.getStatusStep());
                }
            }
        });
    }

    /**
     * Template-mode submission. Every cell except 其他照片 must have a url; the first missing one is
     * named in a toast and stops the submit.
     */
    private void OriginMethod() {
        if ("上传资料".equals(step)) {
            photos.clear();
            List<DetectBean> beans = mMadapter.getData();
            for (DetectBean result : beans
                    ) {
                if (!"其他照片".equals(result.str)) {
                    if (TextUtils.isEmpty(result.url)) {
                        UiUtils.makeText(mActivity, "请选择" + result.str);
                        return;

                    }
                }
            }
            // Upload step: filled cells go into photos keyed by
            // orderNo_(index+1)_longitude_latitude and are sent in one batch. For example, cell 0
            // of order A1 at 116.4/39.9 gives A1_1_116.4_39.9. The cell's own coordinates are
            // used, so an unlocated cell gives _0.0_0.0.
            for (int i = 0; i < beans.size(); i++) {
                if (!TextUtils.isEmpty(beans.get(i).url)) {
                    photos.put(mOrderNo + "_" + (i + 1) + "_" + beans.get(i).longitude + "_" + beans.get(i).latitude, beans.get(i).url);

                }
            }
            // When every cell is empty (possible when only 其他照片 cells exist), the user is asked to
            // pick a photo.
            if (!photos.isEmpty()) {
                WeiboDialogUtils.createLoadingDialog(mActivity, "上传中...");

                SaveImages(photos);
            }else{
                UiUtils.makeText(mActivity,"请选择照片");
            }

        } else {
            // Normal step: after the same check, the service id decides between handing over and
            // posting the work order.
            List<DetectBean> beans = mMadapter.getData();

            for (DetectBean result : beans
                    ) {
                if (!"其他照片".equals(result.str)) {
                    if (TextUtils.isEmpty(result.url)) {
                        UiUtils.makeText(mActivity, "请选择" + result.str);
                        return;
                    }
                }
            }
            String info = mSign_input_content.getText().toString().trim();
            // mServiceid "2" stores the cells and recordings locally and hands over to
            // DestinationConfirmationActivity with the remark and phone flags, then finishes.
            if ("2".equals(mServiceid)) {
                mImageManger.DeteleImage(mOrderNo);
                mImageManger.SaveImage(beans);
                mVoiceManger.DeteleVoice(mOrderNo);
                mVoiceManger.SaveVoiceMap(VoiceMap, TimeMap, mOrderNo);
                Intent intent = new Intent(mActivity, DestinationConfirmationActivity.class);
                intent.putExtra("remark", info);
                intent.putExtra("orderNo", mOrderNo);
                intent.putExtra("caseNo", mCaseNo);
                TaskDetailActivity activity = (TaskDetailActivity) mActivity;
                intent.putExtra("hidePhoneFlg", activity.mHidePhoneFlg);
                intent.putExtra("secretPhone", activity.mSecretPhone);
                intent.putExtra("servicetypeid", activity.mServicetypeid);
                startActivity(intent);
                mActivity.finish();
            } else {
                if ("上传资料".equals(step) || "2".equals(mServiceid)) {
                    return;
                } else {
                    // Any other service asks about extra fees. Each answer sets temp and starts
                    // the submission fix, whose listener posts the work order.
                    IosDialog iosDialog = new IosDialog(mActivity, "提示", "当前作业是否收取了额外费用", "否", "是", false, false);
                    iosDialog.SetClickListener(new IosDialog.ClickListener() {
                        @Override
                        public void cancel() {
                            temp = 0;
                                initGps();
                        }

                        @Override
                        public void comfirm() {
                            temp = 1;
                                initGps();
                        }
                    });
                    iosDialog.show();
                }
            }
        }
    }

    /**
     * One-shot fix without an address, used for submission. It stops and replaces any client in
     * mLocationClient, including the start-up one, and routes the result to mLocationListener.
     */
    private void initGps() {
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        mLocationClient = new LocationClient(context);
        mLocationClient.registerLocationListener(mLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedLocationPoiList(false);
        option.setNeedDeviceDirect(false);
        option.setOpenGps(true);
        option.setIsNeedAltitude(false);
        option.setIsNeedAddress(false);
        option.setServiceName("示例节点定位");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setScanSpan(0);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Next button. Flag mode checks that every required cell (is_required "1") has a url, then
     * either sends the recordings in the upload step or asks the server which images it still
     * expects. Template mode goes to OriginMethod.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_in_next:
                if (flag) {
                    List<DetectBean> images = mMadapter.getData();
                    for (int i = 0; i < images.size(); i++) {
                        // The first required empty cell is named in the toast and stops the
                        // submit.
                        if (!StringUtil.isEmpty(images.get(i).is_required)&&"1".equals(images.get(i).is_required)&&TextUtils.isEmpty(images.get(i).url)){
                            UiUtils.makeText(mActivity, "请选取" + images.get(i).str + "照片");
                            return;
                        }
                    }
                    // Upload step: photos went up one by one, so only recordings remain to send.
                    // With no recordings the tap does nothing more.
                    if ("上传资料".equals(step)) {
                        if (!VoiceMap.isEmpty()) {
                            CanDelAud = true;
                            SaveVoices(VoiceMap);
                        }
                    } else {
                        // The server reports which images it still expects for this order.
                        HashMap<String,String> map=new HashMap<>();
                        map.put("orderNo",mOrderNo);
                        HttpInfo.GetCheckOrderImageServlet(SignInFragment.this, mActivity, map, new BaseObserver<GetCheckOrderImageBean>(mActivity) {
                            @Override
                            protected void onHandleSuccess(GetCheckOrderImageBean bean, BaseResult data) {
                                if (bean!=null){
                                    List<GetCheckOrderImageBean.UploadImageItemsBean> beans=bean.getUploadImageItems();
                                    TaskDetailActivity activity= (TaskDetailActivity) mActivity;
                                    // A non-empty list keeps the order in review: recordings are
                                    // stored locally and the activity is set to step "5".
                                    if (beans!=null&&beans.size()>0){
                                        mVoiceManger.DeteleVoice(mOrderNo);
                                        mVoiceManger.SaveVoiceMap(VoiceMap,TimeMap,mOrderNo);
                                        activity.AuditingSetCurrentStep("5");
                                    }else {
                                        String info = mSign_input_content.getText().toString().trim();
                                        // No pending images: mServiceid "2" or service type "11"
                                        // records step type 2 and opens
                                        // DestinationConfirmationActivity with isupdata 1. Any
                                        // other service gets the extra-fee dialog and goes through
                                        // initGps.
                                        if ("2".equals(mServiceid)||"11".equals(mServicetypeid)){
                                            SaveStep(mOrderNo, info);
                                            mVoiceManger.DeteleVoice(mOrderNo);
                                            mVoiceManger.SaveVoiceMap(VoiceMap,TimeMap,mOrderNo);
                                            Intent intent = new Intent(mActivity, DestinationConfirmationActivity.class);
                                            intent.putExtra("remark", info);
                                            intent.putExtra("orderNo", mOrderNo);
                                            intent.putExtra("isupdata",1);
                                            intent.putExtra("caseNo", mCaseNo);
                                            intent.putExtra("hidePhoneFlg", activity.mHidePhoneFlg);
                                            intent.putExtra("secretPhone", activity.mSecretPhone);
                                            intent.putExtra("servicetypeid", activity.mServicetypeid);
                                            startActivity(intent);
                                            mActivity.finish();
                                        }else {
                                            IosDialog iosDialog = new IosDialog(mActivity, "提示", "当前作业是否收取了额外费用", "否", "是", false, false);
                                            iosDialog.SetClickListener(new IosDialog.ClickListener() {
                                                @Override
                                                public void comfirm() {
                                                    temp = 1;
                                                    initGps();
                                                }

                                                @Override
                                                public void cancel() {
                                                    temp = 0;
                                                    initGps();
                                                }
                                            });
                                            iosDialog.show();
                                        }
                                    }

                                }
                            }

                            // On error the check is skipped. Service "2" drops local images, with
                            // CanDel keeping them from being written back, and opens the
                            // destination screen; other services get the extra-fee dialog.
                            @Override
                            protected void onHandleError(Throwable e) {
                                super.onHandleError(e);
                                String info = mSign_input_content.getText().toString().trim();
                                if ("2".equals(mServiceid)){
                                    CanDel = true;
                                    mImageManger.DeteleImage(mOrderNo);
                                    mVoiceManger.DeteleVoice(mOrderNo);
                                    mVoiceManger.SaveVoiceMap(VoiceMap,TimeMap,mOrderNo);
                                    Intent intent = new Intent(mActivity, DestinationConfirmationActivity.class);
                                    intent.putExtra("remark", info);
                                    intent.putExtra("orderNo", mOrderNo);
                                    intent.putExtra("isupdata",1);
                                    intent.putExtra("caseNo", mCaseNo);
                                    TaskDetailActivity activity = (TaskDetailActivity)mActivity;
                                    intent.putExtra("hidePhoneFlg", activity.mHidePhoneFlg);
                                    intent.putExtra("secretPhone", activity.mSecretPhone);
                                    intent.putExtra("servicetypeid", activity.mServicetypeid);
                                    startActivity(intent);
                                    mActivity.finish();
                                }else {
                                    IosDialog iosDialog = new IosDialog(mActivity, "提示", "当前作业是否收取了额外费用", "否", "是", false, false);
                                    iosDialog.SetClickListener(new IosDialog.ClickListener() {
                                        @Override
                                        public void comfirm() {
                                            temp = 1;
                                            initGps();
                                        }

                                        @Override
                                        public void cancel() {
                                            temp = 0;
                                            initGps();
                                        }
                                    });
                                    iosDialog.show();
                                }
                            }

                            // A failure response is handled the same way as an error.
                            @Override
                            protected void onFail(String code, String message) {
                                super.onFail(code, message);
                                String info = mSign_input_content.getText().toString().trim();
                                if ("2".equals(mServiceid)){
                                    CanDel = true;
                                    mImageManger.DeteleImage(mOrderNo);
                                    mVoiceManger.DeteleVoice(mOrderNo);
                                    mVoiceManger.SaveVoiceMap(VoiceMap,TimeMap,mOrderNo);
                                    Intent intent = new Intent(mActivity, DestinationConfirmationActivity.class);
                                    intent.putExtra("remark", info);
                                    intent.putExtra("orderNo", mOrderNo);
                                    intent.putExtra("isupdata",1);
                                    intent.putExtra("caseNo", mCaseNo);
                                    TaskDetailActivity activity = (TaskDetailActivity)mActivity;
                                    intent.putExtra("hidePhoneFlg", activity.mHidePhoneFlg);
                                    intent.putExtra("secretPhone", activity.mSecretPhone);
                                    intent.putExtra("servicetypeid", activity.mServicetypeid);
                                    startActivity(intent);
                                    mActivity.finish();
                                }else {
                                    IosDialog iosDialog = new IosDialog(mActivity, "提示", "当前作业是否收取了额外费用", "否", "是", false, false);
                                    iosDialog.SetClickListener(new IosDialog.ClickListener() {
                                        @Override
                                        public void comfirm() {
                                            temp = 1;
                                            initGps();
                                        }

                                        @Override
                                        public void cancel() {
                                            temp = 0;
                                            initGps();
                                        }
                                    });
                                    iosDialog.show();
                                }
                            }
                        });
                    }
                } else
                    OriginMethod();
                break;
        }
    }

    /**
     * Posts step type "2" with the remark. The response is not used, so the caller continues
     * without waiting.
     */
    private void SaveStep(String orderNo, String info) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("orderNo", orderNo);
        map.put("remark", info);
        HttpInfo.SaveCaseStepServlet(this, mActivity, map, new BaseObserver<Void>(mActivity) {
            @Override
            protected void onHandleSuccess(Void bean, BaseResult data) {
            }
        });
    }

    /**
     * 稍后上传: the current cells and recordings replace the stored copies for this order, and the
     * activity closes.
     */
    @Override
    public void cancel() {
        List<DetectBean> beans = mMadapter.getData();
        mImageManger.DeteleImage(mOrderNo);
        mImageManger.SaveImage(beans);
        mVoiceManger.DeteleVoice(mOrderNo);
        mVoiceManger.SaveVoiceMap(VoiceMap,TimeMap,mOrderNo);
        mActivity.finish();
    }

    /**
     * 立即上传: the same checks and photos map as OriginMethod's upload step. With no filled cells,
     * recordings are reloaded from the store and uploaded, or the activity closes when there are
     * none.
     */
    @Override
    public void comfirm() {
        photos.clear();
        List<DetectBean> beans = mMadapter.getData();
        for (DetectBean result : beans) {
            if (TextUtils.isEmpty(result.url)&&!"其他照片".equals(result.str)){
                UiUtils.makeText(mActivity, "请选择"+result.str);
                return;
            }
        }
        // Keys use index+1 and each cell's own coordinates, e.g. A1_2_116.4_39.9 for cell 1.
        for (int i = 0; i < beans.size(); i++) {
            if (!TextUtils.isEmpty(beans.get(i).url)) {
                photos.put(mOrderNo + "_" + (i + 1) + "_" + beans.get(i).longitude + "_" + beans.get(i).latitude, beans.get(i).url);
            }
        }
        // Photos first; SaveImages then moves on to the recordings or the finish data.
        if (!photos.isEmpty()) {
            WeiboDialogUtils.createLoadingDialog(mActivity, "上传中...");
            SaveImages(photos);
        } else {
            List<Voice> voices = mVoiceManger.GetVoices(mOrderNo);
            if (!voices.isEmpty()){
                VoiceMap.clear();
                TimeMap.clear();
                for (Voice voice:voices){
                    VoiceMap.put(voice.getName(),voice.getPath());
                    TimeMap.put(voice.getName(), voice.getTime());
                }
            }
            if (!VoiceMap.isEmpty()) {
                SaveVoices(VoiceMap);
            } else
                mActivity.finish();
        }
    }

    /**
     * Batch photo upload. The step argument is 0 in the 上传资料 step and 1 otherwise.
     */
    private void SaveImages(Map<String, String> photos) {
        HttpInfo.UploadOrderChecklistImagesServlet(this, mActivity, photos, mOrderNo,"上传资料".equals(step)?0:1, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String s, BaseResult data) {
                // Local images are dropped only after a successful upload (and not saved again on
                // pause). Recordings follow if any; otherwise the dialog closes and the finish data
                // is fetched.
                mImageManger.DeteleImage(mOrderNo);
                CanDel = true;
                if (!VoiceMap.isEmpty()) {
                    CanDelAud = true;
                    SaveVoices(VoiceMap);
                } else {
                    WeiboDialogUtils.closeDialog();
                    UiUtils.makeText(mActivity, "图片上传成功");
                    GetServiceFinishData();
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                // On error, the current cells replace the stored ones so the photos remain for a
                // later attempt. CanDel keeps its previous value.
                List<DetectBean> beans = mMadapter.getData();
                mImageManger.DeteleImage(mOrderNo);
                mImageManger.SaveImage(beans);
            }
        });
    }

}
