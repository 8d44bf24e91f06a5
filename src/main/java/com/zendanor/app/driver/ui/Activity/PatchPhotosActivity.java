/*
 * Lets a driver re-supply photos for one order. On start it reads the order number from the
 * launching intent, deletes that order's locally queued records, takes a single location fix and
 * asks the server for the order's image items. Tapping a row either opens a camera/album sheet or
 * shows the row's picture full screen. The chosen picture is compressed, named from the order, the
 * item and the coordinates, and uploaded; each successful upload re-fetches the list, which closes
 * the screen once the server reports upload status 1. The tapped position, the checklist flag, the
 * item id and the camera file stay in fields between the tap and the returned result, and push
 * messages that arrive while the screen is open are parsed and dispatched by type.
 */
package com.zendanor.app.driver.ui.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.sdk.android.push.notification.CPushMessage;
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
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.bean.GetCheckOrderAllImageServletBean;
import com.zendanor.app.driver.bean.PushContentBean;
import com.zendanor.app.driver.bean.PushCustomContentBean;
import com.zendanor.app.driver.data.CaseStatusManger;
import com.zendanor.app.driver.data.ImageManger;
import com.zendanor.app.driver.data.OrderManager;
import com.zendanor.app.driver.data.UpLoadImageByNowManger;
import com.zendanor.app.driver.data.VoiceManger;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.reciver.RxBus;
import com.zendanor.app.driver.service.GpsRxBusBean;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.ui.adapter.PatchPhotosAdapter;
import com.zendanor.app.driver.ui.dialog.PayInfoDialog;
import com.zendanor.app.driver.utils.Compressor;
import com.zendanor.app.driver.utils.FileUtil;
import com.zendanor.app.driver.utils.PreferencesTools;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.utils.permiss.RxPermissions;
import com.zendanor.app.driver.weight.ActionSheet;
import com.zendanor.app.driver.weight.photo.ImageLookForActivity;
import com.zendanor.app.driver.weight.photo.TakePhotoActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * {@link PatchPhotosActivity}描述:照片补传
 */
public class PatchPhotosActivity extends UseBaseActivity implements BaseQuickAdapter.OnItemChildClickListener, ActionSheet.ActionSheetListener {


    //照片补传的适配器
    private PatchPhotosAdapter mAdapter;
    //车端的订单号
    private String mOrderNo;
    /**
     * Filled from the caseNo extra of the launching intent in LayoutInitView.
     */
    private String mCaseNo;
    @BindView(R.id.recy)
    RecyclerView mRecy;
    //权限申请
    private RxPermissions mRxPermissions;
    //拍照的图片储存
    private File mJpgFile;
    //图片路径
    private String mPath;

    /**
     * Supplies the stored latitude and longitude when no location fix has arrived yet.
     */
    private PreferencesTools mPreferencesManager;
    /**
     * True when the tapped row has no check result; onActivityResult then sends the photo to the
     * checklist endpoint instead of the image-update endpoint.
     */
    private boolean isflag;
    /**
     * item_id of the tapped checklist row, placed in that upload's name.
     */
    private int id;
    /**
     * Adapter index of the tapped row; the result callbacks read the item again from the adapter
     * by this index.
     */
    private int position;

    //推送内容解析
    private Gson mGson;

    //支付信息推送
    private PayInfoDialog mPayInfoDialog;

    @Override
    protected void BeforeSetContentView() {
        //适配4.4设置沉浸式状态栏
        transparencyBar(this);
        StatusBarLightMode(this);//设置透明的状态栏改为黑色字体
    }

    /**
     * 推送到达回调
     *
     * @param content
     * @param cPushMessage
     */
    @Override
    public void initMessageView(String content, CPushMessage cPushMessage) {
        // Gson is created on the first push and reused for later ones.
        if (mGson == null) {
            mGson = new Gson();
        }
        try {
            final PushContentBean mPushContentBean = mGson.fromJson(content, PushContentBean.class);
            PushCustomContentBean pushCustomContentBean = null;
            if (mPushContentBean != null && mPushContentBean.getCustom() != null) {
                pushCustomContentBean = mPushContentBean.getCustom();
            }
            // A push without a custom part or with an empty type is dropped here without any
            // action.
            if (pushCustomContentBean == null || TextUtils.isEmpty(pushCustomContentBean.getType())) {
                return;
            }
            String type = pushCustomContentBean.getType();
            // The type string is first mapped to a small code; a type not listed below keeps -1
            // and reaches the default branch, which returns.
            int code = -1;
            switch (type) {
                case "NEW_CASE":
                    code = 0;
                    break;
                case "STATUS_INTASK":
                    code = 1;
                    break;
                case "STATUS_IDLE":
                    code = 2;
                    break;
                case "HEARTBEAT":
                    code = 3;
                    break;
                case "LOGOUT":
                    code = 4;
                    break;
                case "PAY_ONLINE":
                    //支付信息推送
                    code = 5;
                    break;
            }
            switch (code) {
                case 0:
                    //新推送的案件类型
                    final String messageId = pushCustomContentBean.getMessageId();
                    // The read marker is saved only when the push carries a non-empty message id.
                    if (!TextUtils.isEmpty(messageId)) {
                        SavePushRead(messageId);
                    }
                    break;
                // The working and idle pushes run the same steps and differ only in the
                // task_status value stored; both end by reloading this screen's order list.
                case 1:
                    //上班
                    SPUtils.setParam(this, "task_status", true);
                    //心跳包的时间切换
                    RxBus.getInstance().post(new GpsRxBusBean(2));
                    //修改改变上传时长
                    ChangGpsUploadTime();
                    //是否开启录音
                    IsOpenRecordAudo();
                    //请求网络获取最新数据
                    GetNetData();
                    break;
                case 2:
                    //下班
                    SPUtils.setParam(this, "task_status", false);
                    //心跳包的时间切换
                    RxBus.getInstance().post(new GpsRxBusBean(2));
                    //修改改变上传时长
                    ChangGpsUploadTime();
                    //是否开启录音
                    IsOpenRecordAudo();
                    //请求网络获取最新数据
                    GetNetData();
                    break;
                case 3:
                    //开启上传坐标的后台service
                    Log.e("XJ=", "检测是否存活:" + isServiceRunning(this, "com.zendanor.app.driver.service.UploadGpsByTimeService"));
                    //判断是否存活
                    boolean b = isServiceRunning(this, "com.zendanor.app.driver.service.UploadGpsByTimeService");
                    // Heartbeat push: the upload service is started again only when the check by
                    // its class name reports that it is not running.
                    if (b == false) {
                        Intent uploadGpsByTimeService_no = new Intent(getApplicationContext(), UploadGpsByTimeService.class);
                        startService(uploadGpsByTimeService_no);
                    }
                    break;
                case 4:
                    //退出登录
                    //通知停服务
                    RxBus.getInstance().post(new GpsRxBusBean(3));
                    // Logout: after the bus notice the upload service is stopped, the stored
                    // password is set to empty and analytics records the sign-off, then the
                    // process is killed, with System.exit as a second way to end it.
                    Intent uploadGpsByTimeService = new Intent(this, UploadGpsByTimeService.class);
                    stopService(uploadGpsByTimeService);
                    SPUtils.setParam(this, "Pwd", "");
                    MobclickAgent.onProfileSignOff();
                    // 杀进程
                    MobclickAgent.onKillProcess(this);
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                    break;
                case 5:
                    // An open payment dialog is dismissed first, so each payment push replaces it
                    // with a dialog built from the new payload instead of stacking dialogs.
                    if (mPayInfoDialog != null && mPayInfoDialog.isShowing()) {
                        mPayInfoDialog.dismiss();
                        mPayInfoDialog = null;
                    }
                    mPayInfoDialog = new PayInfoDialog(this, pushCustomContentBean);
                    mPayInfoDialog.show();
                    break;
                default:
                    return;
            }
        } catch (JsonSyntaxException e) {
            // Only JSON syntax errors are caught, and the push is then ignored; other exceptions
            // thrown by the handlers still propagate.
            return;
        }
    }

    /**
     * 请求网络查询最新数据
     */
    private void GetNetData() {
        // The server is queried by order number only, so mOrderNo must already be read from the
        // intent before this runs.
        HashMap<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        HttpInfo.GetCheckOrderAllImageServlet(this, map, new BaseObserver<GetCheckOrderAllImageServletBean>(this) {
            @Override
            protected void onHandleSuccess(GetCheckOrderAllImageServletBean bean, BaseResult data) {
                if (bean == null) {
                    return;
                }
                // When the server reports upload status 1 the activity finishes; any other value
                // rebuilds the list from the returned items.
                if (bean.getFileUploadStatus() == 1) {
                    PatchPhotosActivity.this.finish();
                } else {
                    List<GetCheckOrderAllImageServletBean.UploadAllImageItemsBean> uploadAllImageItems = bean.getUploadAllImageItems();
                    // An empty or missing list clears the adapter with null, so no stale rows from
                    // the previous response remain.
                    if (uploadAllImageItems != null && uploadAllImageItems.size() > 0) {
                        if (mAdapter != null) {
                            mAdapter.setNewData(uploadAllImageItems);
                        }
                    } else {
                        if (mAdapter != null) {
                            mAdapter.setNewData(null);
                        }
                    }
                }
            }
        });
    }

    /**
     * 销毁时停止定位
     */
    @Override
    public void onDestroy() {
        //如果Client存在，stop也存在可以关闭服务。
        if (mLocationClient != null) {
            // Runs before super.onDestroy so the client is released while the activity still
            // exists; the listener may already be unregistered if a valid fix has arrived.
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(mLocationListener);
        }
        mLocationClient = null;
        super.onDestroy();
    }

    /**
     * 布局Id
     *
     * @return layout
     */
    @Override
    protected int GetLayoutId() {
        return R.layout.patch_photo_upload_image_activity;
    }

    /**
     * 初始化布局
     */
    @Override
    protected void LayoutInitView() {
        // From API 23 the status bar can show dark icons, so a white bar is used there; older
        // versions get an orange bar so the default light icons stay readable.
        if (Build.VERSION.SDK_INT >= 23) {
            //设置成白色背景和黑色字体
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.write), 0);
        } else {
            //否则就是设置成橙色背景和白色字体
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.origin_color), 0);
        }
        //初始化视图
        UseLeft();
        SetTitle("照片补传");

        mPreferencesManager = new PreferencesTools(this);
        //权限的申请
        mRxPermissions = new RxPermissions(this);
        Intent intent = getIntent();
        // orderNo from the intent drives every deletion below, the server query and the upload
        // names, so it has to be read first.
        mOrderNo = intent.getStringExtra("orderNo");
        mCaseNo = intent.getStringExtra("caseNo");
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mRecy.setHasFixedSize(true);

        // The adapter starts empty and is filled when GetNetData returns.
        mAdapter = new PatchPhotosAdapter(null);
        //添加事件
        mAdapter.setOnItemChildClickListener(this);
        mRecy.setAdapter(mAdapter);

        //删除这个订单未传的照片
        ImageManger imageManger = new ImageManger();
        // Before loading, the records of this order queued in the five local stores (images,
        // orders, case statuses, immediate uploads and recordings) are deleted, using the order
        // number just read.
        imageManger.DeteleImage(mOrderNo);

        OrderManager mOrderManager = new OrderManager();
        //删除这个订单未传的图片
        mOrderManager.DeteleOrderByOrderNo(mOrderNo);

        CaseStatusManger mStatusManger = new CaseStatusManger();
        //删除这个订单未传的案件状态照片
        mStatusManger.DeteleOrder(mOrderNo);

        //删除这个订单未报单传输的照片
        UpLoadImageByNowManger upLoadImageByNowManger = new UpLoadImageByNowManger();
        upLoadImageByNowManger.DeteleALLImage(mOrderNo);

        VoiceManger voiceManger = new VoiceManger();
        //删除这个订单未传输的录音
        voiceManger.DeteleVoice(mOrderNo);

        // The fix is started before the request; until it arrives, uploads fall back to the
        // coordinates stored in preferences.
        initGps();
        //请求网络获取最新数据
        GetNetData();
    }

    /**
     * 百度定位，只定位一次
     */
    private void initGps() {
        // An earlier client is stopped and dropped, so a second call does not leave the old client
        // running beside the new one.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        // 定位初始化
        mLocationClient = new LocationClient(this);
        // 设置定位回调监听
        mLocationClient.registerLocationListener(mLocationListener);
        //定位参数
        LocationClientOption option = new LocationClientOption();
        // bd09ll requests latitude and longitude in Baidu's coordinate system; these are the
        // values that end up in the upload names.
        option.setCoorType("bd09ll");//设置返回值的坐标类型。
        option.setIsNeedLocationPoiList(false);//可选，设置是否需要POI结果，默认不需要
        option.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果

        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setIsNeedAltitude(false);//可选，默认false，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用

        option.setIsNeedAddress(false);//可选，设置是否需要地址信息，默认不需要
        option.setServiceName("壹路通节点定位");
        //高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // A scan span of 0 requests a single fix rather than periodic updates; the listener also
        // stops the client once a valid fix arrives.
        option.setScanSpan(0);
        mLocationClient.setLocOption(option);
        // 开启定位
        mLocationClient.start();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //先初始化适配器，让其各种方法使用
        mAdapter = ((PatchPhotosAdapter) adapter);
        final GetCheckOrderAllImageServletBean.UploadAllImageItemsBean item = mAdapter.getItem(position);
        // isflag is reset on every tap and set only for rows without a check result, so a flag
        // left from an earlier tap cannot choose the wrong endpoint.
        isflag = false;
        this.position = position;
        //检查不合格的为空 uploadOrderChecklistImagesServlet 接口
        if (item.getCheck_result() == null) {
            isflag = true;
            // item_id is used for the checklist upload name, while the other upload uses the row's
            // object_id.
            id = item.getItem_id();
            //弹出选择框，选择相册或拍照
            ActionSheet.createBuilder(this, getSupportFragmentManager())
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitles("相机", "相册")
                    .setCancelableOnTouchOutside(true).setListener(this).show();
        } else if (item.getCheck_result() == 2) {
            //重传弹出
            //弹出选择框，选择相册或拍照
            ActionSheet.createBuilder(this, getSupportFragmentManager())
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitles("相机", "相册")
                    .setCancelableOnTouchOutside(true).setListener(this).show();
        } else {
            //查看照片
            String imageurl = item.getImageurl();
            // Any other check result only opens the single image in the viewer; a row with an
            // empty URL does nothing.
            if (!TextUtils.isEmpty(imageurl)) {
                List<String> list = new ArrayList<>();
                list.add(imageurl);
                Intent imageLookForActivity = new Intent(this, ImageLookForActivity.class);
                // The cast works because the list was created as an ArrayList just above.
                imageLookForActivity.putStringArrayListExtra("images", (ArrayList<String>) list);
                startActivity(imageLookForActivity);
            }
        }
    }

    /**
     * ActionSheet消失
     *
     * @param actionSheet
     * @param isCancel
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * selelct 选中的按钮，都是一样的。
     *
     * @param actionSheet
     * @param index       按钮的索引，从左到右，从上到下
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index 0 is the first other button (camera) and index 1 the second (album), in the order
        // passed to setOtherButtonTitles.
        switch (index) {
            case 0:
                //权限的申请
                mRxPermissions.request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                // When the emitted value is false nothing happens, so the camera
                                // is not opened without the requested permissions.
                                if (aBoolean) {
                                    String appDir;
                                    //设置照片的保存路径
                                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {//判断是否插了SD卡
                                        // With external storage mounted, photos go into a folder
                                        // under DCIM; otherwise the app's cache directory is used.
                                        appDir = Environment.getExternalStorageDirectory().getPath() + "/DCIM/zendanor/camera/";
                                    } else { //没有内存卡就存机身内存
                                        //获取路径
                                        appDir = getCacheDir().getAbsolutePath();
                                    }
                                    File fileFolder = new File(appDir);
                                    //如果文件夹不存在就创建一个
                                    if (!fileFolder.exists()) {
                                        fileFolder.mkdirs();
                                    }
                                    //获取一个随机的名字
                                    String randomFileName = TakePhotoActivity.getRandomFileName();
                                    // The file is kept in a field because the camera result
                                    // arrives later in onActivityResult, which compresses and
                                    // uploads this same file.
                                    mJpgFile = new File(fileFolder, randomFileName + ".jpg");
                                    // If a file with the same name exists it is deleted first, so
                                    // the camera writes a fresh file.
                                    if (mJpgFile.exists()) {
                                        //同名文件已存在就先删除
                                        FileUtil.deleteFile(mJpgFile);
                                    }
                                    // 跳转到系统照相机
                                    Intent intentCamera = new Intent();
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    }
                                    intentCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                    Uri mUri;
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        mUri = FileProvider.getUriForFile(PatchPhotosActivity.this, "com.zendanor.app.driver.file.provider", mJpgFile);
                                    } else {
                                        mUri = Uri.fromFile(mJpgFile);
                                    }
                                    intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                                    // 620 is the request code that onActivityResult matches for
                                    // the camera path.
                                    startActivityForResult(intentCamera, 620);
                                }
                            }
                        });
                break;
            case 1:
                //相册
                final BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                        .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image)
                        .withAlbumPlaceHolderRes(R.drawable.ic_boxing_default_image);
                // Boxing opens its picker for a single image under request code 106, which
                // onActivityResult handles.
                Boxing.of(singleCropImgConfig).withIntent(PatchPhotosActivity.this, BoxingActivity.class)
                        .start(PatchPhotosActivity.this, 106);//单选
                break;
        }
    }

    /**
     * 照片的返回值
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is the value of RESULT_OK; a cancelled camera returns another code, so nothing is
        // uploaded.
        if (requestCode == 620 && resultCode == -1) {
            // The camera can return OK without writing the file; in that case a toast is shown and
            // no upload happens.
            if (mJpgFile != null && mJpgFile.exists()) {
                // Compression runs on the io scheduler, and both callbacks run on the main thread,
                // where the adapter and fields are read.
                new Compressor(this)
                        .compressToFileAsFlowable(mJpgFile)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                // The row is fetched again by the stored position; coordinates
                                // come from the fix, or from preferences with 0.00 as default when
                                // no fix has arrived.
                                GetCheckOrderAllImageServletBean.UploadAllImageItemsBean uploadAllImageItemsBean = mAdapter.getItem(position);
                                double latitude;
                                double longitude;
                                if (PatchPhotosActivity.this.mLocation != null) {
                                    latitude = mLocation.getLatitude();
                                    longitude = mLocation.getLongitude();
                                } else {
                                    latitude = mPreferencesManager.get("latitude", 0.00);
                                    longitude = mPreferencesManager.get("longitude", 0.00);
                                }
                                if (isflag) {
                                    // The upload name joins order, id, longitude and latitude with
                                    // underscores, longitude first: order A1, item 7, longitude
                                    // 116.4 and latitude 39.9 give A1_7_116.4_39.9; with no fix
                                    // and no stored values it ends in _0.0_0.0.
                                    UploadOrderChecklistImagesServlet(mOrderNo + "_" + id + "_" + longitude + "_" + latitude, file.getAbsolutePath(), mOrderNo);
                                } else {
                                    // Rows with check result 2 reach this branch and upload
                                    // against the row's object_id through the image-update
                                    // endpoint.
                                    UpLoadImage(mOrderNo + "_" + uploadAllImageItemsBean.getObject_id() + "_" + longitude + "_" + latitude, file.getAbsolutePath(), mOrderNo);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // If compression fails, the same upload is made with the original,
                                // uncompressed camera file.
                                GetCheckOrderAllImageServletBean.UploadAllImageItemsBean uploadAllImageItemsBean = mAdapter.getItem(position);
                                double latitude;
                                double longitude;
                                if (PatchPhotosActivity.this.mLocation != null) {
                                    latitude = mLocation.getLatitude();
                                    longitude = mLocation.getLongitude();
                                } else {
                                    latitude = mPreferencesManager.get("latitude", 0.00);
                                    longitude = mPreferencesManager.get("longitude", 0.00);
                                }
                                if (isflag) {
                                    UploadOrderChecklistImagesServlet(mOrderNo + "_" + id + "_" + longitude + "_" + latitude, mJpgFile.getAbsolutePath(), mOrderNo);
                                } else {
                                    UpLoadImage(mOrderNo + "_" + uploadAllImageItemsBean.getObject_id() + "_" + longitude + "_" + latitude, mJpgFile.getAbsolutePath(), mOrderNo);
                                }
                            }
                        });
            } else {
                UiUtils.makeText(this, "拍摄照片不存在");
            }
        } else if (requestCode == 106 && resultCode == RESULT_OK) {
            // Only the first selected media is used, and only when it is an image; other media
            // types are ignored.
            final List<BaseMedia> mediaList = Boxing.getResult(data);
            if (mediaList != null && mediaList.size() > 0) {
                final BaseMedia baseMedia = mediaList.get(0);
                if (baseMedia instanceof ImageMedia) {//图片
                    // The original path is kept in mPath so the error branch can still upload the
                    // uncompressed picture.
                    mPath = baseMedia.getPath();
                    new Compressor(this)
                            .compressToFileAsFlowable(new File(mPath))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) throws Exception {
                                    // Same naming and endpoint choice as the camera branch, using
                                    // the compressed album file.
                                    GetCheckOrderAllImageServletBean.UploadAllImageItemsBean uploadAllImageItemsBean = mAdapter.getItem(position);
                                    double latitude;
                                    double longitude;
                                    if (PatchPhotosActivity.this.mLocation != null) {
                                        latitude = mLocation.getLatitude();
                                        longitude = mLocation.getLongitude();
                                    } else {
                                        latitude = mPreferencesManager.get("latitude", 0.00);
                                        longitude = mPreferencesManager.get("longitude", 0.00);
                                    }
                                    if (isflag) {
                                        UploadOrderChecklistImagesServlet(mOrderNo + "_" + id + "_" + longitude + "_" + latitude, file.getAbsolutePath(), mOrderNo);
                                    } else {
                                        UpLoadImage(mOrderNo + "_" + uploadAllImageItemsBean.getObject_id() + "_" + longitude + "_" + latitude, file.getAbsolutePath(), mOrderNo);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // On compression failure, the original album path from mPath
                                    // is uploaded instead.
                                    GetCheckOrderAllImageServletBean.UploadAllImageItemsBean uploadAllImageItemsBean = mAdapter.getItem(position);
                                    double latitude;
                                    double longitude;
                                    if (PatchPhotosActivity.this.mLocation != null) {
                                        latitude = mLocation.getLatitude();
                                        longitude = mLocation.getLongitude();
                                    } else {
                                        latitude = mPreferencesManager.get("latitude", 0.00);
                                        longitude = mPreferencesManager.get("longitude", 0.00);
                                    }
                                    if (isflag) {
                                        UploadOrderChecklistImagesServlet(mOrderNo + "_" + id + "_" + longitude + "_" + latitude, mPath, mOrderNo);
                                    } else {
                                        UpLoadImage(mOrderNo + "_" + uploadAllImageItemsBean.getObject_id() + "_" + longitude + "_" + latitude, mPath, mOrderNo);
                                    }
                                }
                            });
                }
            }
        }
    }


    /**
     * 上传检查后不合格的 ID
     *
     * @param name
     * @param path
     * @param orderNo
     */
    private void UploadOrderChecklistImagesServlet(String name, String path, String orderNo) {
        // After the checklist upload succeeds the list is reloaded, which also closes the screen
        // if the server now reports upload status 1.
        HttpInfo.UploadOrderChecklistImagesServlet(this, name, path, orderNo, new BaseObserver<String>(this) {
            @Override
            protected void onHandleSuccess(String uploadImageBean, BaseResult data) {
                //拍照上传提交图片
               GetNetData();
            }
        });
    }


    /**
     * 上传照片
     *
     * @param name
     * @param path
     * @param orderNo
     */
    private void UpLoadImage(String name, String path, String orderNo) {
        // Uploads the replacement photo for a row that has a check result; success triggers the
        // same reload as the checklist upload.
        HttpInfo.UpdateOrderImagesServlet(this, name, path, orderNo, new BaseObserver<String>(this) {
            @Override
            protected void onHandleSuccess(String uploadImageBean, BaseResult data) {
                //拍照上传提交图片
                GetNetData();
            }
        });
    }

    //定位监听
    private BDLocation mLocation;
    /**
     * The listener is created together with the activity, so initGps, the listener itself and
     * onDestroy register and unregister the same instance.
     */
    private AudLocationAndUpLoadListener mLocationListener = new AudLocationAndUpLoadListener();
    /**
     * Created in initGps and released in onDestroy; after a fix it stays non-null even though it
     * has been stopped.
     */
    private LocationClient mLocationClient;

    /**
     * Accepts the first fix whose coordinates differ from Double.MIN_VALUE and stores it for the
     * upload names, then stops and unregisters the client; fixes that fail the check are ignored
     * and the client keeps trying.
     */
    private class AudLocationAndUpLoadListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
                mLocation = location;
                //定位成功后停止定位
                mLocationClient.stop();
                mLocationClient.unRegisterLocationListener(mLocationListener);
            }
        }
    }
}
