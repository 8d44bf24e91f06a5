/*
 * Lets the user add up to ten extra photos to an order and upload them as a map from photo name to
 * file path. The grid starts with one empty placeholder bean. Tapping an empty slot opens an
 * action sheet for camera or gallery, and each result is compressed on a background thread. Camera
 * photos are watermarked with address and time once a location result has arrived. Each photo is
 * named from the order number, coordinates and a running count, then either inserted at the tapped
 * slot or written into the tapped bean. Submitting sends only beans that have a path and returns
 * result code 150; leaving by back or the left icon returns 120.
 */
package com.zendanor.app.driver.ui.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.bean.ImageBean;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.ui.adapter.EmptyAdapter;
import com.zendanor.app.driver.utils.BitmapUtils;
import com.zendanor.app.driver.utils.Compressor;
import com.zendanor.app.driver.utils.FileUtil;
import com.zendanor.app.driver.utils.PreferencesTools;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.TimeUtils;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.utils.permiss.RxPermissions;
import com.zendanor.app.driver.weight.ActionSheet;
import com.zendanor.app.driver.weight.photo.ImageLookForActivity;
import com.zendanor.app.driver.weight.photo.TakePhotoActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives the grid's child-view clicks (photo slot and delete button) and the action sheet's
 * button choices. Both feed the shared fields position, mBean and IsLast, which the
 * activity-result callbacks read later to decide where a new photo goes.
 */
public class UpLoadOtherImageActivity extends UseBaseActivity implements BaseQuickAdapter.OnItemChildClickListener, ActionSheet.ActionSheetListener {
    @BindView(R.id.recy)
    RecyclerView mRecy;

    /**
     * Created in LayoutInitView and used only by the camera choice, which asks for camera and
     * storage permissions before launching the capture intent.
     */
    private RxPermissions mRxPermissions;
    /**
     * Order number read from the launching intent; it starts every photo name and is passed to the
     * upload call.
     */
    private String mOrderNo;
    private String mCaseNo;
    /**
     * Holds the grid's beans; normally the last bean is an empty placeholder whose slot opens the
     * picker. It is reassigned in the click callback, which receives this same adapter.
     */
    private EmptyAdapter mEmptyAdapter;
    /**
     * Bean of the slot tapped most recently. The in-place branches write its url and name, and
     * every result callback returns early while it is still null.
     */
    private ImageBean mBean;
    /**
     * True when a result is inserted as a new bean at position, pushing the placeholder one slot
     * right; false when the result fills mBean itself. It also picks the "0" or "1" flag in photo
     * names.
     */
    private boolean IsLast;
    /**
     * File the camera app writes to. It is read back under request code 620 and is the fallback
     * image when compression fails or yields no file.
     */
    private File mJpgFile;
    /**
     * Adapter index of the tapped slot; results are inserted at this index or written into the
     * bean already there.
     */
    private int position;
    /**
     * Address text from the first location result. While it is empty, camera photos are kept
     * without a watermark.
     */
    private String mAddress;
    private LocationClient mLocationClient;
    /**
     * A single listener instance, so initGps can register it and onReceiveLocation can unregister
     * the same object.
     */
    private GpsLocationAndUpLoadListener mLocationListener = new GpsLocationAndUpLoadListener();
    /**
     * Coordinates used in every photo name. They are seeded from saved preferences and replaced by
     * the first location result.
     */
    private BDLocation mLocation;
    /**
     * Original path of a single gallery pick, kept so both compression callbacks can fall back to
     * it.
     */
    private String mPath;
    /**
     * Counts multi-select compression results as they arrive, successes and failures alike. It is
     * reset before each batch and appended to those names.
     */
    private int start = 0;
    /**
     * Photos added so far; each photo's name takes the next number, so that no number is given
     * again after a photo is deleted.
     */
    private int mAdded;
    /**
     * Makes the status bar transparent with dark icons before the layout is inflated.
     */
    @Override
    protected void BeforeSetContentView() {
        transparencyBar(UpLoadOtherImageActivity.this);
        StatusBarLightMode(UpLoadOtherImageActivity.this);
    }

    /**
     * Builds the upload from the adapter's current beans. An empty list and a list holding only
     * unfilled slots end with the same "please select photos" toast, and no request is made. A
     * successful upload shows a confirmation, sets result code 150 and closes the activity.
     */
    @OnClick(R.id.completed_task)
    public void onViewClicked() {
        if (mEmptyAdapter != null) {
            List<ImageBean> data = mEmptyAdapter.getData();
            if (data != null && data.size() > 0) {
                //只提交已经选了图片的数据
                HashMap<String, String> mMap = new HashMap<>();
                // Beans are keyed by name; each photo's name has its own number.
                for (ImageBean bean : data) {
                    if (!TextUtils.isEmpty(bean.url)) {
                        mMap.put(bean.name, bean.url);
                    }
                }
                if (!mMap.isEmpty()) {
                    // The order number and 0 go with the map. Closing and the 150 result happen
                    // only inside the success callback, so without it the activity and its grid
                    // stay as they are.
                    HttpInfo.UploadOrderChecklistImagesServlet(UpLoadOtherImageActivity.this, mMap, mOrderNo, 0, new BaseObserver<String>(UpLoadOtherImageActivity.this) {
                        @Override
                        protected void onHandleSuccess(String o, BaseResult data) {
                            UiUtils.makeText(UpLoadOtherImageActivity.this, "补传照片成功");
                            UpLoadOtherImageActivity.this.setResult(150);
                            finish();
                        }
                    });
                }else {
                    UiUtils.makeText(this, "请选取照片");
                }
            }else {
                UiUtils.makeText(this, "请选取照片");
            }

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        mEmptyAdapter = ((EmptyAdapter) adapter);
        switch (view.getId()) {
            case R.id.empty_imag:
                // Saved before the sheet opens, because the result callbacks insert at this index
                // or update the bean stored there.
                this.position = position;
                mBean = ((ImageBean) adapter.getItem(position));
                if (TextUtils.isEmpty(mBean.url)) {
                    // Eleven items means ten photos plus the placeholder. This happens, for
                    // example, after picking ten gallery images into a fresh grid (1 + 10). In
                    // that case the limit toast shows instead of the sheet.
                    if (mEmptyAdapter.getItemCount() == 11) {
                        UiUtils.makeText(this, "最多10张");
                    }else {
                        //这里主要是用来判定最后一张
                        IsLast = mEmptyAdapter.getItemCount() != 10 && mEmptyAdapter.getItemCount() == position + 1;
                        // Example for IsLast: with 3 items (two photos and the placeholder),
                        // tapping index 2 gives true, so the new photo is inserted at 2 and the
                        // placeholder moves to 3. With 10 items, tapping index 9 gives false, so
                        // the tenth photo fills the placeholder and no empty slot remains. The
                        // chosen button comes back through onOtherButtonClick.
                        ActionSheet.createBuilder(this, getSupportFragmentManager())
                                .setCancelButtonTitle("取消")
                                .setOtherButtonTitles("相机", "相册")
                                .setCancelableOnTouchOutside(true).setListener(this).show();
                    }
                } else {
                    //如果已经有图片需要查看大图
                    //1.拿到所有的图片， 2.直接查看
                    List<ImageBean> data = mEmptyAdapter.getData();
                    // Only beans with a path go to the viewer. The tapped adapter index is passed
                    // unchanged as the start position, which lines up with this list while every
                    // empty bean comes after the photos.
                    ArrayList<String> images = new ArrayList<>();
                    for (ImageBean image : data) {
                        if (!TextUtils.isEmpty(image.url)) {
                            images.add(image.url);
                        }
                    }
                    if (!images.isEmpty()) {
                        Intent intent = new Intent(this, ImageLookForActivity.class);
                        intent.putStringArrayListExtra("images", images);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.empty_delete:
                // Removes the bean only; mAdded keeps its value. For example, after photos
                // numbered 1 to 3, deleting the second still gives the next photo the number 4.
                adapter.remove(position);
                break;
            default:
                break;
        }
    }

    /**
     * Required by the sheet listener; closing the sheet needs no action here.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index 0 opens the camera once permissions are granted, and index 1 opens the multi-image
        // picker. Their results return to onActivityResult under request codes 620 and 106.
        switch (index) {
            case 0:
                mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission
                        .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                // The capture intent is launched only when the emitted flag is
                                // true; otherwise the choice ends here with nothing else done.
                                if (aBoolean) {
                                    String folderPath ;
                                    //判断是有存在sd卡
                                    if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                                        folderPath = UpLoadOtherImageActivity.this.getCacheDir().getAbsolutePath();
                                    } else {
                                        folderPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/sampleapp/camera/";
                                    }
                                    File fileFolder = new File(folderPath);
                                    if (!fileFolder.exists()) {
                                        fileFolder.mkdirs();
                                    }
                                    // A random name plus .jpg is used. Any file already there is
                                    // deleted, so the exists() check in onActivityResult only sees
                                    // what the camera writes now.
                                    String name = TakePhotoActivity.getRandomFileName();
                                    mJpgFile = new File(fileFolder, name + ".jpg");
                                    if (mJpgFile.exists()) {
                                        FileUtil.deleteFile(mJpgFile);
                                    }
                                    Intent intentCamera = new Intent();
                                    // 添加这一句表示对目标应用临时授权该Uri所代表的文件
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    }
                                    intentCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                    Uri uri;
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        uri = FileProvider.getUriForFile(UpLoadOtherImageActivity.this, "com.zendanor.app.driver.file.provider", mJpgFile);
                                    } else {
                                        uri = Uri.fromFile(mJpgFile);
                                    }

                                    intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                    // Request code 620 routes the result to the camera branch of
                                    // onActivityResult, which reads mJpgFile.
                                    startActivityForResult(intentCamera,620);
                                }
                            }
                        });

                break;
            case 1:
                // Gallery results are always inserted as new beans at the tapped slot, whatever
                // the rule in onItemChildClick computed.
                IsLast = true;
                // The cap keeps the total at ten: count minus one is the number of beans ahead of
                // the placeholder. For example, 4 items (three photos) allow up to 7 more picks.
                BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG).withMaxCount(10 - (mEmptyAdapter.getItemCount()-1)).withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image) .withAlbumPlaceHolderRes(R.drawable.ic_boxing_default_image);
                // Request code 106 routes the picks to the gallery branch of onActivityResult.
                Boxing.of(singleCropImgConfig).withIntent(this, BoxingActivity.class).start(this, 106);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the client in case no location result has arrived yet. Once a result arrives, the
        // listener stops the client itself.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.upload_other_image_layout_activity;
    }

    @Override
    protected void LayoutInitView() {
        // On M and later the layout extends under the status bar with dark icons and the
        // R.color.write color. Older versions get R.color.origin_color instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(UpLoadOtherImageActivity.this, ContextCompat.getColor(this, R.color.write), 0);
        } else {
            StatusBarUtil.setColor(UpLoadOtherImageActivity.this, ContextCompat.getColor(this, R.color.origin_color), 0);
        }
        UseLeft();
        SetTitle("补传照片");

        Intent intent = getIntent();
        // Read once here. The order number is reused by every naming step and by the upload.
        mOrderNo = intent.getStringExtra("orderNo");
        mCaseNo = intent.getStringExtra("caseNo");

        mRxPermissions = new RxPermissions(this);
        mRecy.setHasFixedSize(true);
        // Three-column grid. The adapter below begins with a single empty bean that serves as the
        // add slot.
        mRecy.setLayoutManager(new GridLayoutManager(this, 3));

        List<ImageBean> imageBeans = new ArrayList<>();
        imageBeans.add(new ImageBean());
        mEmptyAdapter = new EmptyAdapter(imageBeans);
        mEmptyAdapter.setOnItemChildClickListener(this);
        mRecy.setAdapter(mEmptyAdapter);
        // Until the fix comes, photos are named with the last saved location, as in PatchPhotosActivity.
        PreferencesTools preferences = new PreferencesTools(this);
        // If no coordinates were saved, both default to 0.0, giving names such as
        // A1_0_0.0_0.0_1_0. mAddress stays empty until a result arrives, so camera photos taken
        // before then are not watermarked.
        mLocation = new BDLocation();
        mLocation.setLatitude(preferences.get("latitude", 0.00));
        mLocation.setLongitude(preferences.get("longitude", 0.00));
        //百度地图定位回来的卡口地址
        initGps();
    }

    @Override
    protected void DoLeftIconClick() {
        // Returns result code 120, as onBackPressed does, unlike the 150 set after a successful
        // upload.
        setResult(120);
        super.DoLeftIconClick();
    }

    /**
     * 百度地图初始化
     */
    private void initGps() {
        // Any earlier client is stopped and dropped first, so calling this again starts one fresh
        // request instead of leaving two running.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        // The shared listener is registered and the options are set before start(). Address lookup
        // is turned on because the watermark text comes from the address that onReceiveLocation
        // stores.
        mLocationClient = new LocationClient(this);
        //声明LocationClientOption对象
        LocationClientOption mOption;
        //注册监听函数
        mLocationClient.registerLocationListener(mLocationListener);
        //配置定位SDK参数
        mOption = new LocationClientOption();
        // 设置百度经纬度坐标系格式
        mOption.setCoorType("bd09ll");
        // 设置是否返回POI的概要信息
        mOption.setIsNeedLocationPoiList(false);
        // 设置是否需要设备方向
        mOption.setNeedDeviceDirect(false);
        // 设置是否开启 gps 定位
        mOption.setOpenGps(true);
        // 设置是否需要海拔信息
        mOption.setIsNeedAltitude(false);

        //设置获取返回的地址信息
        mOption.setIsNeedAddress(true);

        //设置产品线名称
        mOption.setServiceName("示例节点定位");
        // 设置定位模式：高精度
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置扫描间隔，0 表示只定位一次
        mOption.setScanSpan(0);
        //将配置好的mOption传给LocationClient对象
        mLocationClient.setLocOption(mOption);
        //启动
        mLocationClient.start();

    }
    /**
     * Handles request code 620 for the camera file and 106 for gallery picks; other codes and
     * non-OK results are ignored. Each image is compressed on the io scheduler, and the callbacks
     * run on the main thread because they change the adapter. The returned Disposable is not kept,
     * hence the suppressed check.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 620 && resultCode == RESULT_OK) {
                if (mJpgFile != null && mJpgFile.exists()) {
                    // If the camera left no file, nothing is added.
                    new Compressor(this).compressToFileAsFlowable(mJpgFile)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) throws Exception {
                                    // Guard shared by every callback: without a tapped bean and an
                                    // adapter there is no slot to place the photo in.
                                    if (mBean == null || mEmptyAdapter == null) {
                                        return;
                                    }
                                    // The compressed file is used when it exists. Otherwise the
                                    // outer else falls back to the uncompressed mJpgFile, with no
                                    // watermark.
                                    if (file.exists()) {
                                        // An empty address means no location result yet, so the
                                        // compressed photo is placed as it is.
                                        if (TextUtils.isEmpty(mAddress)) {
                                            if (IsLast) {
                                                ImageBean imageBean = new ImageBean();
                                                imageBean.url = file.getAbsolutePath();
                                                if (mLocation != null) {
                                                    // Name format is
                                                    // orderNo_0_longitude_latitude_number_flag.
                                                    // For example, order A1 at 116.4/39.9, as the third
                                                    // photo added, gives A1_0_116.4_39.9_3_0. The flag is
                                                    // always "0" in the IsLast branches and "1" in the
                                                    // in-place branches. Before the fix, the location
                                                    // is the last saved one.
                                                    imageBean.name = mOrderNo + "_0_"
                                                            + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_" + (IsLast ? "0" : "1");

                                                }
                                                // Inserting at position puts the photo where the
                                                // tapped placeholder was and shifts the placeholder
                                                // one slot right, for example from 2 to 3.
                                                mEmptyAdapter.addData(position, imageBean);
                                            } else {
                                                // In the in-place case the tapped bean itself
                                                // receives the path and name, and only that cell is
                                                // redrawn.
                                                mBean.url = file.getAbsolutePath();
                                                if (mLocation != null) {
                                                    mBean.name = mOrderNo + "_0_"
                                                            + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_" + (IsLast ? "0" : "1");

                                                }
                                                mEmptyAdapter.notifyItemChanged(position);
                                            }

                                        }else {
                                            //加上水印
                                            String folderPath ;
                                            //判断是有存在sd卡
                                            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                                                // Watermarked copies go to DCIM/sampleapp/ rather
                                                // than its camera subfolder, or to the cache
                                                // directory when external storage is not mounted.
                                                folderPath = UpLoadOtherImageActivity.this.getCacheDir().getAbsolutePath();
                                            } else {
                                                folderPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/sampleapp/";
                                            }
                                            File fileFolder = new File(folderPath);
                                            if (!fileFolder.exists()) {
                                                fileFolder.mkdirs();
                                            }
                                            // A fresh random name is used, and any leftover file
                                            // with it is deleted, so the length check in finally
                                            // only counts bytes written now.
                                            String name = TakePhotoActivity.getRandomFileName();
                                            File marFile = new File(fileFolder, name + ".jpg");
                                            if (marFile.exists()) {
                                                FileUtil.deleteFile(marFile);
                                            }
                                            try {
                                                // If decoding returns null, nothing is written and
                                                // the finally block falls back to the compressed
                                                // file.
                                                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                                if (bitmap != null) {
                                                    // Address and current time are drawn onto the
                                                    // bitmap, which is written as JPEG at quality 100.
                                                    // The stream is closed even when compress or flush
                                                    // throws.
                                                    Bitmap mark = BitmapUtils.addWaterMark(UpLoadOtherImageActivity.this, bitmap, mAddress, TimeUtils.getCurrentTimeInString());
                                                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(marFile));
                                                    try {
                                                        mark.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                                        bos.flush();
                                                    } finally {
                                                        bos.close();
                                                    }
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }finally {
                                                // A non-empty watermarked file wins, and the
                                                // compressed intermediate is then deleted. Otherwise
                                                // the compressed file is placed, so a failed
                                                // watermark still yields the photo.
                                                if (marFile.exists() && marFile.length() > 0) {
                                                    if (file.exists()) {
                                                        FileUtil.deleteFile(file);
                                                    }

                                                    if (IsLast) {
                                                        ImageBean imageBean = new ImageBean();
                                                        imageBean.url = marFile.getAbsolutePath();
                                                        if (mLocation != null) {
                                                            imageBean.name = mOrderNo + "_0_"
                                                                    + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_" + (IsLast ? "0" : "1");

                                                        }

                                                        mEmptyAdapter.addData(position, imageBean);

                                                    } else {
                                                        mBean.url = marFile.getAbsolutePath();
                                                        if (mLocation != null) {
                                                            mBean.name = mOrderNo + "_0_"
                                                                    + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_" + (IsLast ? "0" : "1");

                                                        }

                                                        mEmptyAdapter.notifyItemChanged(position);

                                                    }
                                                }else {
                                                    if (IsLast) {
                                                        ImageBean imageBean = new ImageBean();
                                                        imageBean.url = file.getAbsolutePath();
                                                        if (mLocation != null) {
                                                            imageBean.name = mOrderNo + "_0_"
                                                                    + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_" + (IsLast ? "0" : "1");

                                                        }

                                                        mEmptyAdapter.addData(position, imageBean);

                                                    } else {
                                                        mBean.url = file.getAbsolutePath();
                                                        if (mLocation != null) {
                                                            mBean.name = mOrderNo + "_0_"
                                                                    + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_" + (IsLast ? "0" : "1");

                                                        }

                                                        mEmptyAdapter.notifyItemChanged(position);

                                                    }
                                                }
                                            }
                                        }

                                    } else {
                                        // Compression produced no file, so the original camera
                                        // file is placed directly.
                                        if (IsLast) {
                                            ImageBean imageBean = new ImageBean();
                                            imageBean.url = mJpgFile.getAbsolutePath();
                                            if (mLocation != null) {
                                                imageBean.name = mOrderNo + "_0_"
                                                        + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_" + (IsLast ? "0" : "1");

                                            }
                                            mEmptyAdapter.addData(position, imageBean);
                                        } else {
                                            mBean.url = mJpgFile.getAbsolutePath();
                                            if (mLocation != null) {
                                                mBean.name = mOrderNo + "_0_"
                                                        + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_" + (IsLast ? "0" : "1");

                                            }
                                            mEmptyAdapter.notifyItemChanged(position);
                                        }
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Error path: the same steps as the success path, but applied
                                    // to the original camera file because no compressed copy
                                    // exists.
                                    if (mBean == null || mEmptyAdapter == null) {
                                        return;
                                    }
                                    // Without an address the raw camera file is placed unchanged.
                                    if (TextUtils.isEmpty(mAddress)) {
                                        if (IsLast) {
                                            ImageBean imageBean = new ImageBean();
                                            imageBean.url = mJpgFile.getAbsolutePath();
                                            if (mLocation != null) {
                                                imageBean.name = mOrderNo + "_0_"
                                                        + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_" + (IsLast ? "0" : "1");

                                            }
                                            mEmptyAdapter.addData(position, imageBean);
                                        } else {
                                            mBean.url = mJpgFile.getAbsolutePath();
                                            if (mLocation != null) {
                                                mBean.name = mOrderNo + "_0_"
                                                        + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_" + (IsLast ? "0" : "1");

                                            }
                                            mEmptyAdapter.notifyItemChanged(position);
                                        }
                                    }else {
                                        //加上水印
                                        String folderPath ;
                                        //判断是有存在sd卡
                                        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                                            folderPath = UpLoadOtherImageActivity.this.getCacheDir().getAbsolutePath();
                                        } else {
                                            folderPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/sampleapp/";
                                        }
                                        File fileFolder = new File(folderPath);
                                        if (!fileFolder.exists()) {
                                            fileFolder.mkdirs();
                                        }
                                        String name = TakePhotoActivity.getRandomFileName();
                                        File marFile = new File(fileFolder, name + ".jpg");
                                        if (marFile.exists()) {
                                            FileUtil.deleteFile(marFile);
                                        }
                                        try {
                                            // Here the watermark source is the original camera
                                            // photo.
                                            Bitmap bitmap = BitmapFactory.decodeFile(mJpgFile.getAbsolutePath());
                                            if (bitmap != null) {
                                                Bitmap mark = BitmapUtils.addWaterMark(UpLoadOtherImageActivity.this, bitmap, mAddress, TimeUtils.getCurrentTimeInString());
                                                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(marFile));
                                                try {
                                                    mark.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                                    bos.flush();
                                                } finally {
                                                    bos.close();
                                                }
                                            }

                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }finally {
                                            if (marFile.exists() && marFile.length() > 0) {
                                                // After a successful watermark the original camera
                                                // file is deleted, and the bean points at the
                                                // watermarked copy.
                                                if (mJpgFile.exists()) {
                                                    FileUtil.deleteFile(mJpgFile);
                                                }
                                                if (IsLast) {
                                                    ImageBean imageBean = new ImageBean();
                                                    imageBean.url = marFile.getAbsolutePath();
                                                    if (mLocation != null) {
                                                        imageBean.name = mOrderNo + "_0_"
                                                                + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_" + (IsLast ? "0" : "1");

                                                    }

                                                    mEmptyAdapter.addData(position, imageBean);

                                                } else {
                                                    mBean.url = marFile.getAbsolutePath();
                                                    if (mLocation != null) {
                                                        mBean.name = mOrderNo + "_0_"
                                                                + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_" + (IsLast ? "0" : "1");

                                                    }

                                                    mEmptyAdapter.notifyItemChanged(position);

                                                }
                                            }else {
                                                // The watermark failed or produced an empty file, so
                                                // the original camera file is used as it is.
                                                if (IsLast) {
                                                    ImageBean imageBean = new ImageBean();
                                                    imageBean.url = mJpgFile.getAbsolutePath();
                                                    if (mLocation != null) {
                                                        imageBean.name = mOrderNo + "_0_"
                                                                + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_" + (IsLast ? "0" : "1");

                                                    }

                                                    mEmptyAdapter.addData(position, imageBean);

                                                } else {
                                                    mBean.url = mJpgFile.getAbsolutePath();
                                                    if (mLocation != null) {
                                                        mBean.name = mOrderNo + "_0_"
                                                                + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_" + (IsLast ? "0" : "1");

                                                    }

                                                    mEmptyAdapter.notifyItemChanged(position);

                                                }
                                            }
                                        }
                                    }

                                }
                            });

                }
        }else if (requestCode == 106 && resultCode == RESULT_OK) {
                // An empty or missing pick list ends the handling here.
                final List<BaseMedia> medias = Boxing.getResult(data);
                if (medias == null || medias.size() <= 0) {
                    return;
                }
                // A single pick is named without the _start suffix; two or more picks go through
                // the loop below. Gallery photos are never watermarked, whatever mAddress holds.
                if (medias.size() == 1) {
                    BaseMedia baseMedia = medias.get(0);
                    // Picked media that is not an image is ignored.
                    if (baseMedia instanceof ImageMedia) {
                        // Kept in a field so both callbacks can fall back to the original path.
                        mPath = baseMedia.getPath();
                        new Compressor(this).compressToFileAsFlowable(new File(mPath))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File file) {
                                        if (mBean == null || mEmptyAdapter == null) {
                                            return;
                                        }
                                        if (file.exists()) {
                                            if (IsLast) {
                                                ImageBean imageBean = new ImageBean();
                                                imageBean.url = file.getAbsolutePath();
                                                if (mLocation != null) {
                                                    imageBean.name = mOrderNo + "_0_"
                                                            + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_" + (IsLast ? "0" : "1");

                                                }
                                                mEmptyAdapter.addData(position, imageBean);
                                            } else {
                                                mBean.url = file.getAbsolutePath();
                                                if (mLocation != null) {
                                                    mBean.name = mOrderNo + "_0_"
                                                            + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_" + (IsLast ? "0" : "1");

                                                }
                                                mEmptyAdapter.notifyItemChanged(position);
                                            }
                                        }else {
                                            // Compression produced no file, so the original
                                            // gallery path is stored instead.
                                            if (IsLast) {
                                                ImageBean imageBean = new ImageBean();
                                                imageBean.url = mPath;
                                                if (mLocation != null) {
                                                    imageBean.name = mOrderNo + "_0_"
                                                            + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_" + (IsLast ? "0" : "1");

                                                }
                                                mEmptyAdapter.addData(position, imageBean);
                                            } else {
                                                mBean.url = mPath;
                                                if (mLocation != null) {
                                                    mBean.name = mOrderNo + "_0_"
                                                            + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_" + (IsLast ? "0" : "1");

                                                }
                                                mEmptyAdapter.notifyItemChanged(position);
                                            }
                                        }

                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        // On a compression error the original path is placed and
                                        // named in the same way as a success.
                                        if (mBean == null || mEmptyAdapter == null) {
                                            return;
                                        }
                                        if (IsLast) {
                                            ImageBean imageBean = new ImageBean();
                                            imageBean.url = mPath;
                                            if (mLocation != null) {
                                                imageBean.name = mOrderNo + "_0_"
                                                        + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_" + (IsLast ? "0" : "1");

                                            }
                                            mEmptyAdapter.addData(position, imageBean);
                                        } else {
                                            mBean.url = mPath;
                                            if (mLocation != null) {
                                                mBean.name = mOrderNo + "_0_"
                                                        + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_" + (IsLast ? "0" : "1");

                                            }
                                            mEmptyAdapter.notifyItemChanged(position);
                                        }
                                    }
                                });


                    }
                } else {
                    // Reset per batch so suffixes start at 1. Each callback raises start before
                    // its guard, so it counts arrivals, failures included, rather than selection
                    // order.
                    start = 0;
                    for (int i = 0; i < medias.size(); i++) {
                        mPath = medias.get(i).getPath();
                        // Copied to a final local because the next iteration overwrites mPath
                        // before these callbacks run; each callback needs its own picture's path.
                        final String path = mPath;
                        // Each picture gets its own compression subscription on the io scheduler,
                        // so the results can arrive in any order.
                        new Compressor(this).compressToFileAsFlowable(new File(mPath))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File file) {
                                        start++;
                                        if (mBean == null || mEmptyAdapter == null) {
                                            return;
                                        }

                                        if (file.exists()) {
                                            if (IsLast) {
                                                ImageBean imageBean = new ImageBean();
                                                imageBean.url = file.getAbsolutePath();
                                                if (mLocation != null) {
                                                    // Multi-select names add _start, for example
                                                    // A1_0_116.4_39.9_4_0_2 for the second result to
                                                    // arrive after three photos.
                                                    imageBean.name = mOrderNo + "_0_"
                                                            + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_"
                                                            + (IsLast ? "0" : "1") + "_" + start;
                                                }
                                                // Every result in the batch is inserted at the same
                                                // index, ahead of those that arrived earlier. For
                                                // example, arrivals X then Y at position 0 end up as
                                                // Y, X, placeholder.
                                                mEmptyAdapter.addData(position, imageBean);
                                            } else {
                                                mBean.url = file.getAbsolutePath();
                                                if (mLocation != null) {
                                                    mBean.name = mOrderNo + "_0_"
                                                            + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_"
                                                            + (IsLast ? "0" : "1") + "_" + start;

                                                }
                                                mEmptyAdapter.notifyItemChanged(position);
                                            }
                                        }else {
                                            if (IsLast) {
                                                ImageBean imageBean = new ImageBean();
                                                // Compression produced no file, so this picture's
                                                // original path is used.
                                                imageBean.url = path;
                                                if (mLocation != null) {
                                                    imageBean.name = mOrderNo + "_0_"
                                                            + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_" + (IsLast ? "0" : "1") + "_" + start;
                                                }
                                                mEmptyAdapter.addData(position, imageBean);
                                            } else {
                                                mBean.url = path;
                                                if (mLocation != null) {
                                                    mBean.name = mOrderNo + "_0_"
                                                            + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_" + (IsLast ? "0" : "1") + "_" + start;
                                                }
                                                mEmptyAdapter.notifyItemChanged(position);
                                            }
                                        }

                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        // Failures also advance start, so suffixes stay distinct
                                        // within the batch.
                                        start++;
                                        if (mBean == null || mEmptyAdapter == null) {
                                            return;
                                        }
                                        // Falls back to this picture's original path.
                                        if (IsLast) {
                                            ImageBean imageBean = new ImageBean();
                                            imageBean.url = path;
                                            if (mLocation != null) {
                                                imageBean.name = mOrderNo + "_0_"
                                                        + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_" + (IsLast ? "0" : "1") + "_" + start;
                                            }
                                            mEmptyAdapter.addData(position, imageBean);
                                        } else {
                                            mBean.url = path;
                                            if (mLocation != null) {
                                                mBean.name = mOrderNo + "_0_"
                                                        + mLocation.getLongitude() + "_" + mLocation.getLatitude() + "_" + (++mAdded) + "_" + (IsLast ? "0" : "1") + "_" + start;
                                            }
                                            mEmptyAdapter.notifyItemChanged(position);
                                        }
                                    }
                                });

                    }
                }
        }
    }

    @Override
    public void onBackPressed() {
        // Sets result code 120 before closing, the same code the left icon sets.
        setResult(120);
        super.onBackPressed();
    }

    /**
     * Takes the first non-null location result and makes the request one-shot by stopping the
     * client and removing this listener. The values it stores feed later naming and watermarking.
     */
    private class GpsLocationAndUpLoadListener extends BDAbstractLocationListener {
        /**
         * Stop location service and keep the result
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null callback is ignored, and the client keeps running until a real result or
            // onDestroy.
            if (location != null) {
                mLocationClient.stop();
                mLocationClient.unRegisterLocationListener(mLocationListener);
                // From here on, camera photos are watermarked with this address and named with
                // these coordinates. Photos already in the grid keep the names they were given.
                mAddress = location.getAddress().address;
                mLocation = location;
            }
        }
    }
}
