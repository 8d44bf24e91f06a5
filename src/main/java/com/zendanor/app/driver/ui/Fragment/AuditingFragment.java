/*
 * Shows an order's photo checklist as section header rows followed by photo slots, and lets the
 * driver fill a slot from the camera or the gallery. Each photo is compressed and uploaded under a
 * name built from the order number, an id and coordinates, and each successful upload fetches the
 * checklist again. When the server returns no checklist items, or the skip button is used, the
 * order info picks the next screen: a destination activity, the next task step, or an extra-fee
 * dialog. That dialog leads to a work-order request, a one-shot location fix and a final save that
 * closes the activity. The fields position and isUse carry the tapped slot from the tap, through
 * the action sheet, to the activity result, so those calls must run in that order. On the first
 * load with items, a guide overlay highlights the first photo slot and then the skip button.
 */
package com.zendanor.app.driver.ui.Fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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
import com.zendanor.app.driver.base.BaseFragment;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.bean.GetCheckOrderImageBean;
import com.zendanor.app.driver.bean.GetWorkOrderBean;
import com.zendanor.app.driver.bean.Order;
import com.zendanor.app.driver.bean.SurveyMultItem;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.ui.Activity.ChangDestinaTionActivity;
import com.zendanor.app.driver.ui.Activity.DestinationConfirmationActivity;
import com.zendanor.app.driver.ui.Activity.TaskDetailActivity;
import com.zendanor.app.driver.ui.adapter.SurveyImageUpLoadAdapter;
import com.zendanor.app.driver.ui.dialog.IosDialog;
import com.zendanor.app.driver.utils.Compressor;
import com.zendanor.app.driver.utils.FileUtil;
import com.zendanor.app.driver.utils.PreferencesTools;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.utils.WeiboDialogUtils;
import com.zendanor.app.driver.utils.permiss.RxPermissions;
import com.zendanor.app.driver.weight.ActionSheet;
import com.zendanor.app.driver.weight.guiview.GudeByMySelfView;
import com.zendanor.app.driver.weight.guiview.Guide;
import com.zendanor.app.driver.weight.guiview.GuideBuilder;
import com.zendanor.app.driver.weight.guiview.NextGuideView;
import com.zendanor.app.driver.weight.photo.TakePhotoActivity;
import com.zendanor.app.driver.weight.photo.TakePhotoImageBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the adapter's child-click listener, which picks a slot, and as the action sheet's
 * listener, which chooses camera or gallery. Both are wired up in LayoutInitView.
 */
public class AuditingFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, ActionSheet.ActionSheetListener {

    @BindView(R.id.image_upload_recy)
    RecyclerView mImageUploadRecy;
    /**
     * Created in LayoutInitView against the host activity and used only to ask for camera and
     * storage permissions before the camera opens.
     */
    private RxPermissions mRxPermissions;
    /**
     * File the camera writes into. It is kept as a field because the camera runs in another
     * activity and onActivityResult reads the file back for request 620.
     */
    private File mJpgFile;
    /**
     * Adapter index of the last tapped slot. Every result handler writes its photo into the item
     * at this index, so a second tap before a result arrives changes which row receives it.
     */
    private int position;
    private SurveyImageUpLoadAdapter mAdapter;
    private String mRemark;
    /**
     * A single listener instance, so the same object can be registered on each new client that
     * initGps creates and unregistered once a fix arrives.
     */
    private AudLocationAndUpLoadListener mLocationListener = new AudLocationAndUpLoadListener();
    private LocationClient mLocationClient;
    /**
     * Last valid fix from the listener. It stays null until one arrives, and until then photo
     * names use the latitude and longitude stored in preferences.
     */
    private BDLocation mLocation;
    private String mOrderNo;
    /**
     * Task step from the fragment arguments. After the order info arrives, only "3" and "5" lead
     * anywhere; any other value does nothing.
     */
    private String mStep;
    /**
     * Passed on as the remark extra when the destination confirmation screen opens.
     */
    private String mInfo;
    /**
     * Gallery path of the picked image, kept so that the compression error handler can fall back
     * to the uncompressed original.
     */
    private String mPath;
    private String mCaseNo;
    /**
     * Reads the stored latitude, longitude and locationTime that stand in when no live fix is
     * held.
     */
    private PreferencesTools mPreferencesManager;
    /**
     * Kept so that an earlier extra-fee dialog that is still showing can be dismissed before a new
     * one is built.
     */
    private IosDialog mIosDialog;
    @BindView(R.id.jump_next)
    ImageView mJumpNext;
    /**
     * Server flag from the checklist response. A value of 1 hides the skip button, suppresses its
     * guide overlay and, when the checklist is empty, moves the task to step 3 instead of querying
     * the order.
     */
    private int mIsLighter;
    /**
     * Answer to the extra-fee dialog: 0 from the cancel callback, 1 from the confirm callback. The
     * location listener reads it later and sends it as isCustomerCost.
     */
    private int temp = 0;

    /**
     * Loading this page means fetching the checklist. Everything else, including navigation when
     * the checklist is empty, follows from that response.
     */
    @Override
    protected void LoadData() {
        GetCheckOrderImageServlet();
    }

    /**
     * Fetches the checklist for mOrderNo and flattens it into adapter rows. Each section becomes
     * one type-0 header row followed by one type-1 row per photo slot, so a section with three
     * slots gives four rows, header first. It runs on load and again after every successful
     * upload, which keeps the rows in step with the server.
     */
    public void GetCheckOrderImageServlet() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        HttpInfo.GetCheckOrderImageServlet(this, mActivity, map, new BaseObserver<GetCheckOrderImageBean>(mActivity) {
            @Override
            protected void onHandleSuccess(GetCheckOrderImageBean beanData, BaseResult Alldata) {
                if (beanData != null) {
                    // The skip button is shown only when the order is not flagged with 1, and
                    // ShowGudieBuild applies the same test before highlighting it.
                    mIsLighter = beanData.getIsLighter();
                    if (mIsLighter == 1) {
                        mJumpNext.setVisibility(View.GONE);
                    } else {
                        mJumpNext.setVisibility(View.VISIBLE);
                    }
                    List<GetCheckOrderImageBean.UploadImageItemsBean> imageItems = beanData.getUploadImageItems();
                    // Only a non-empty item list is rendered. A null or empty list means nothing
                    // is left to photograph and the code moves on to navigation.
                    if (imageItems != null && imageItems.size() > 0) {
                        List<SurveyMultItem> list = new ArrayList<>();
                        for (GetCheckOrderImageBean.UploadImageItemsBean imageItemsBean : imageItems) {
                            SurveyMultItem item = new SurveyMultItem();
                            // Header rows carry only the section name. The adapter tells them
                            // apart from slot rows by type 0.
                            item.setType(0);
                            item.setImage_type_name(imageItemsBean.getImage_type_name());
                            list.add(item);
                            List<GetCheckOrderImageBean.UploadImageItemsBean.ListBean> beans = imageItemsBean.getList();
                            for (GetCheckOrderImageBean.UploadImageItemsBean.ListBean listBean : beans) {
                                SurveyMultItem surveyMultItem = new SurveyMultItem();
                                // Slot rows copy every field the adapter and the upload handlers
                                // need, including item_id and object_id, which decide how a photo
                                // is named and which upload call is used.
                                surveyMultItem.setType(1);
                                surveyMultItem.setImage_type_name(listBean.getImage_type_name());
                                surveyMultItem.setImage_type_id(listBean.getImage_type_id());
                                surveyMultItem.setImage_item_name(listBean.getImage_item_name());
                                surveyMultItem.setImageurl(listBean.getImageurl());
                                surveyMultItem.setItem_id(listBean.getItem_id());
                                surveyMultItem.setCheck_result(listBean.getCheck_result());
                                surveyMultItem.setFail_reason_name(listBean.getFail_reason_name());
                                surveyMultItem.setCheck_result_name(listBean.getCheck_result_name());
                                surveyMultItem.setObject_id(listBean.getObject_id());
                                list.add(surveyMultItem);
                            }
                        }
                        // Replaces the whole row list, so the new response overwrites any local
                        // image path set after an earlier upload.
                        mAdapter.setNewData(list);
                        // IsSend defaults to true, so the guide runs on the first load that has
                        // items, and the flag is then cleared so it never shows again. The 500 ms
                        // delay lets the recycler lay out the row the handler looks up; if that
                        // row is not laid out, no guide appears.
                        boolean isFirst = (boolean) SPUtils.getParam(mActivity, "IsSend", true);
                        if (isFirst) {
                            mHandler.sendEmptyMessageDelayed(0, 500);
                            SPUtils.setParam(mActivity, "IsSend", false);
                        }
                    } else {
                        // With the flag set and nothing to photograph, the task goes straight to
                        // step 3 without asking for the order info.
                        if (mIsLighter == 1) {
                            ((TaskDetailActivity) mActivity).SetCurrentStep(3);
                        } else {
                            // Clears the rows before navigating, so no stale slots stay on screen.
                            mAdapter.setNewData(null);
                            // Reuses the same map, which holds only orderNo, for the order info
                            // request.
                            HttpInfo.GetOrderInfoServlet(AuditingFragment.this, mActivity, map, new BaseObserver<Order>(mActivity) {
                                @Override
                                protected void onHandleSuccess(Order order, BaseResult data) {
                                    if ("3".equals(mStep)) {
                                        // The service id is concatenated into a string before the
                                        // comparison, so this works whatever numeric or string
                                        // type the getter returns; "2" selects the destination
                                        // screens.
                                        if ("2".equals(order.getServiceId() + "")) {
                                            Intent intent = new Intent(mActivity, ChangDestinaTionActivity.class);
                                            intent.putExtra("orderNo", mOrderNo);
                                            intent.putExtra("caseNo", mCaseNo);
                                            intent.putExtra("shopId", order.getShopId());
                                            intent.putExtra("shopName", order.getShopName());
                                            intent.putExtra("shopAddress", order.getShopAddress());
                                            intent.putExtra("servicetypeid", order.getServiceTypeId());
                                            if (!TextUtils.isEmpty(order.getDestination())) {
                                                intent.putExtra("destina", order.getDestination());
                                            }
                                            // Request 103 is answered in onActivityResult: a
                                            // result code of 104 moves the task to step 4.
                                            startActivityForResult(intent, 103);
                                        } else {
                                            ((TaskDetailActivity) mActivity).SetCurrentStep(4);
                                        }
                                    } else if ("5".equals(mStep)) {
                                        // In step 5 with service "2", the destination confirmation
                                        // screen takes over and this activity finishes at once, so
                                        // no fee dialog or save happens here.
                                        if ("2".equals(order.getServiceId() + "")) {
                                            Intent intent = new Intent(mActivity, DestinationConfirmationActivity.class);
                                            intent.putExtra("remark", mInfo);
                                            intent.putExtra("orderNo", mOrderNo);
                                            intent.putExtra("caseNo", mCaseNo);
                                            intent.putExtra("isupdata", 1);
                                            intent.putExtra("hidePhoneFlg", order.getHidePhoneFlg());
                                            intent.putExtra("secretPhone", order.getSecretPhoneFlg());
                                            intent.putExtra("servicetypeid", order.getServiceTypeId());
                                            startActivity(intent);
                                            mActivity.finish();
                                        } else {
                                            // Dismisses a dialog left from an earlier response
                                            // before building a new one, so two fee dialogs never
                                            // stack.
                                            if (mIosDialog != null && mIosDialog.isShowing()) {
                                                mIosDialog.dismiss();
                                                mIosDialog = null;
                                            }
                                            mIosDialog = new IosDialog(mActivity, "提示",
                                                    "当前作业是否收取了额外费用", "否", "是", false,
                                                    false);
                                            // Both answers lead down the same path and differ only
                                            // in the 0 or 1 stored in temp for the final save.
                                            mIosDialog.SetClickListener(new IosDialog.ClickListener() {
                                                @Override
                                                public void cancel() {
                                                    temp = 0;
                                                    GetServiceFinishData();
                                                }

                                                @Override
                                                public void comfirm() {
                                                    temp = 1;
                                                    GetServiceFinishData();
                                                }
                                            });
                                            mIosDialog.show();
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Asks for the work order, then starts a location fix whether the request succeeds or errors.
     * The returned bean is not read, so this call only orders the steps ahead of the fix and the
     * save.
     */
    private void GetServiceFinishData() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        HttpInfo.GetWorkOrderServlet(this, mActivity, map, new BaseObserver<GetWorkOrderBean>(mActivity) {
            @Override
            protected void onHandleSuccess(GetWorkOrderBean bean, BaseResult data) {
                initGps();
            }

            @Override
            protected void onHandleError(Throwable e) {
                super.onHandleError(e);
                initGps();
            }
        });
    }

    /**
     * Builds a new location client for a single high-accuracy fix, first stopping any earlier one
     * so that two clients never deliver to the shared listener. setScanSpan(0) asks for one
     * location rather than periodic updates, and the listener stops the client when the fix
     * arrives.
     */
    private void initGps() {
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        mLocationClient = new LocationClient(context);
        mLocationClient.registerLocationListener(mLocationListener);
        LocationClientOption option = new LocationClientOption();
        // Asks for bd09ll coordinates. These are the values written into photo names and the final
        // save.
        option.setCoorType("bd09ll");
        // Extras such as POI, direction, altitude and address are switched off because only the
        // coordinates and the time are read.
        option.setIsNeedLocationPoiList(false);
        option.setNeedDeviceDirect(false);
        option.setOpenGps(true);
        option.setIsNeedAltitude(false);
        option.setIsNeedAddress(false);
        option.setServiceName("壹路通节点定位");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setScanSpan(0);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    protected void LayoutInitView(View view) {
        mPreferencesManager = new PreferencesTools(mActivity);
        Bundle bundle = getArguments();
        mOrderNo = bundle.getString("orderNo");
        mCaseNo = bundle.getString("caseNo");
        mStep = bundle.getString("step");
        mInfo = bundle.getString("info");
        mImageUploadRecy.setHasFixedSize(true);
        mImageUploadRecy.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter starts with no rows, and the checklist response fills it.
        mAdapter = new SurveyImageUpLoadAdapter(null);
        mAdapter.setOnItemChildClickListener(this);
        mImageUploadRecy.setAdapter(mAdapter);
        mRxPermissions = new RxPermissions(mActivity);
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.auditing_fragment_layout_view;
    }

    /**
     * Records the tapped slot and how it should be uploaded, then opens the camera/gallery sheet.
     * The sheet's callback and onActivityResult read position and isUse later.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        mAdapter = (SurveyImageUpLoadAdapter) adapter;
        SurveyMultItem item = mAdapter.getItem(position);
        isUse = false;
        // A slot whose object id is 0 is named with its item id and sent to the checklist upload.
        // Any other object id names the photo with that id and sends it to the image update call.
        if (item.getObject_id() == 0) {
            isUse = true;
        }
        this.position = position;
        ActionSheet.createBuilder(mActivity, getChildFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("相机", "相册")
                .setCancelableOnTouchOutside(true).setListener(AuditingFragment.this)
                .show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * Index 0 is the first other button (camera) and index 1 the second (gallery), in the order
     * given to setOtherButtonTitles.
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        switch (index) {
            case 0:
                // The camera opens only if the permission request reports true; on false nothing
                // happens and the sheet just closes.
                mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                if (aBoolean) {
                                    String prov;
                                    // When external storage is not mounted, the photo goes into
                                    // the app cache directory instead of the public camera folder.
                                    if (!Environment.MEDIA_MOUNTED.equals(Environment
                                            .getExternalStorageState())) {
                                        prov = context.getCacheDir().getAbsolutePath();
                                    } else {
                                        prov = Environment.getExternalStorageDirectory().getPath()
                                                + "/DCIM/zendanor/camera/";
                                    }
                                    File fileFolder = new File(prov);
                                    if (!fileFolder.exists()) {
                                        fileFolder.mkdirs();
                                    }
                                    // A fresh random name is used, and any existing file with that
                                    // name is removed, so the camera always writes a new file that
                                    // the result handler can test with exists().
                                    String name = TakePhotoActivity.getRandomFileName();
                                    mJpgFile = new File(fileFolder, name + ".jpg");
                                    if (mJpgFile.exists()) {
                                        FileUtil.deleteFile(mJpgFile);
                                    }

                                    Intent intentCamera = new Intent();
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    }
                                    intentCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                    Uri uri;
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        uri = FileProvider.getUriForFile(mActivity, "com.zendanor.app.driver.file.provider", mJpgFile);
                                    } else {
                                        uri = Uri.fromFile(mJpgFile);
                                    }
                                    intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                    // Request 620 is matched in onActivityResult, which reads
                                    // mJpgFile back.
                                    startActivityForResult(intentCamera, 620);
                                }
                            }
                        });
                break;
            case 1:
                // Opens the picker for a single image. Request 106 returns the chosen media to
                // onActivityResult.
                BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                        .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image)
                        .withAlbumPlaceHolderRes(R.drawable.ic_boxing_default_image);
                Boxing.of(singleCropImgConfig).withIntent(mActivity, BoxingActivity.class).start(AuditingFragment.this, 106);
                break;
        }
    }

    /**
     * Set on each slot tap: true when the slot's object id is 0. It chooses both the id used in
     * the photo name and the upload call.
     */
    private boolean isUse;

    @SuppressLint("CheckResult")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 620 && resultCode == Activity.RESULT_OK) {
            if (mJpgFile != null && mJpgFile.exists()) {
                // Compression runs on the io scheduler and both callbacks run on the main thread,
                // so they can touch the adapter. If compression fails, the error callback uploads
                // the original file instead, so a photo is still sent.
                new Compressor(mActivity).compressToFileAsFlowable(mJpgFile)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                // Builds the name as order_id_longitude_latitude, longitude first.
                                // For example, order A1, item 7 and a fix at 39.9 N, 116.4 E give
                                // A1_7_116.4_39.9. With no fix and nothing stored, both values
                                // fall back to 0.0.
                                SurveyMultItem item = mAdapter.getItem(position);
                                double mLatitude;
                                double mLongitude;
                                if (mLocation != null) {
                                    mLatitude = mLocation.getLatitude();
                                    mLongitude = mLocation.getLongitude();
                                } else {
                                    mLatitude = mPreferencesManager.get("latitude", 0.0);
                                    mLongitude = mPreferencesManager.get("longitude", 0.0);
                                }
                                if (isUse) {
                                    item.setName(mOrderNo + "_" + item.getItem_id() + "_" + mLongitude + "_" + mLatitude);
                                } else {
                                    item.setName(mOrderNo + "_" + item.getObject_id() + "_" + mLongitude + "_" + mLatitude);
                                }
                                // The local path is shown in the row at once. The server copy
                                // replaces it when the checklist is reloaded after the upload
                                // succeeds.
                                item.setImageurl(file.getAbsolutePath());
                                if (mAdapter != null) {
                                    mAdapter.notifyItemChanged(position);
                                }
                                // The upload call must match how the name was built: item id for
                                // the checklist upload, object id for the image update.
                                if (isUse) {
                                    UploadOrderChecklistImagesServlet(item.getName(), item.getImageurl(), mOrderNo);
                                } else {
                                    UpLoadImage(item.getName(), item.getImageurl(), mOrderNo);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            // Compression failed. The same naming and upload run with the
                            // untouched camera file.
                            @Override
                            public void accept(Throwable throwable) {
                                SurveyMultItem item = mAdapter.getItem(position);
                                double mLatitude;
                                double mLongitude;
                                if (mLocation != null) {
                                    mLatitude = mLocation.getLatitude();
                                    mLongitude = mLocation.getLongitude();
                                } else {
                                    mLatitude = mPreferencesManager.get("latitude", 0.0);
                                    mLongitude = mPreferencesManager.get("longitude", 0.0);
                                }
                                if (isUse) {
                                    item.setName(mOrderNo + "_" + item.getItem_id() + "_" + mLongitude + "_" + mLatitude);
                                } else {
                                    item.setName(mOrderNo + "_" + item.getObject_id() + "_" + mLongitude + "_" + mLatitude);
                                }
                                item.setImageurl(mJpgFile.getAbsolutePath());
                                if (mAdapter != null) {
                                    mAdapter.notifyItemChanged(position);
                                }
                                if (isUse) {
                                    UploadOrderChecklistImagesServlet(item.getName(), item.getImageurl(), mOrderNo);
                                } else {
                                    UpLoadImage(item.getName(), item.getImageurl(), mOrderNo);
                                }
                            }
                        });
            } else {
                // The camera returned OK but the target file is missing, so the driver is told and
                // nothing is uploaded.
                UiUtils.makeText(mActivity, "拍摄照片不存在");
            }
        } else if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            // Only the first picked item is used, and only when it is an image. Anything else is
            // ignored without a message.
            final List<BaseMedia> medias = Boxing.getResult(data);
            if (medias != null && medias.size() > 0) {
                BaseMedia media = medias.get(0);
                if (media instanceof ImageMedia) {
                    mPath = media.getPath();
                    new Compressor(mActivity)
                            .compressToFileAsFlowable(new File(mPath))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<File>() {
                                @Override
                                public void accept(File file) throws Exception {
                                    SurveyMultItem item = mAdapter.getItem(position);
                                    double mLatitude;
                                    double mLongitude;
                                    if (mLocation != null) {
                                        mLatitude = mLocation.getLatitude();
                                        mLongitude = mLocation.getLongitude();
                                    } else {
                                        mLatitude = mPreferencesManager.get("latitude", 0.0);
                                        mLongitude = mPreferencesManager.get("longitude", 0.0);
                                    }
                                    if (isUse) {
                                        item.setName(mOrderNo + "_" + item.getItem_id() + "_" + mLongitude + "_" + mLatitude);
                                    } else {
                                        item.setName(mOrderNo + "_" + item.getObject_id() + "_" + mLongitude + "_" + mLatitude);
                                    }
                                    item.setImageurl(file.getAbsolutePath());
                                    if (mAdapter != null) {
                                        mAdapter.notifyItemChanged(position);
                                    }
                                    if (isUse) {
                                        UploadOrderChecklistImagesServlet(item.getName(), item.getImageurl(), mOrderNo);
                                    } else {
                                        UpLoadImage(item.getName(), item.getImageurl(), mOrderNo);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    SurveyMultItem item = mAdapter.getItem(position);
                                    double mLatitude;
                                    double mLongitude;
                                    if (mLocation != null) {
                                        mLatitude = mLocation.getLatitude();
                                        mLongitude = mLocation.getLongitude();
                                    } else {
                                        mLatitude = mPreferencesManager.get("latitude", 0.0);
                                        mLongitude = mPreferencesManager.get("longitude", 0.0);
                                    }
                                    if (isUse) {
                                        item.setName(mOrderNo + "_" + item.getItem_id() + "_" + mLongitude + "_" + mLatitude);
                                    } else {
                                        item.setName(mOrderNo + "_" + item.getObject_id() + "_" + mLongitude + "_" + mLatitude);
                                    }
                                    // Falls back to the original gallery path kept in mPath,
                                    // because the compressed file does not exist on this path.
                                    item.setImageurl(mPath);
                                    if (mAdapter != null) {
                                        mAdapter.notifyItemChanged(position);
                                    }
                                    if (isUse) {
                                        UploadOrderChecklistImagesServlet(item.getName(), item.getImageurl(), mOrderNo);
                                    } else {
                                        UpLoadImage(item.getName(), item.getImageurl(), mOrderNo);
                                    }
                                }
                            });
                }
            }
        } else if (requestCode == 102 && resultCode == 100) {
            // This branch always names by object id and uses the image update call, whatever isUse
            // holds. It also does not compress the returned image.
            if (data != null) {
                @SuppressWarnings("unchecked")
                ArrayList<TakePhotoImageBean> images = (ArrayList<TakePhotoImageBean>) data.getSerializableExtra("images");
                if (images != null && images.size() > 0) {
                    TakePhotoImageBean takePhotoImageBean = images.get(0);
                    SurveyMultItem item = mAdapter.getItem(position);
                    item.setImageurl(takePhotoImageBean.url);
                    double mLatitude;
                    double mLongitude;
                    if (mLocation != null) {
                        mLatitude = mLocation.getLatitude();
                        mLongitude = mLocation.getLongitude();
                    } else {
                        mLatitude = mPreferencesManager.get("latitude", 0.0);
                        mLongitude = mPreferencesManager.get("longitude", 0.0);
                    }
                    item.setName(mOrderNo + "_" + item.getObject_id() + "_" + mLongitude + "_" + mLatitude);
                    UpLoadImage(item.getName(), item.getImageurl(), mOrderNo);
                }
                // The row is refreshed even when no images came back, which redraws it unchanged.
                if (mAdapter != null) {
                    mAdapter.notifyItemChanged(position);
                }
            }
        } else if (requestCode == 103 && resultCode == 104) {
            ((TaskDetailActivity) mActivity).SetCurrentStep(4);
        }
    }

    /**
     * Sends a photo for a slot that has an object id. On success the checklist is fetched again,
     * and if that comes back empty the navigation in GetCheckOrderImageServlet runs.
     */
    private void UpLoadImage(String name, String path, String orderNo) {
        HttpInfo.UpdateOrderImagesServlet(this, mActivity, name, path, orderNo, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String bean, BaseResult data) {
                GetCheckOrderImageServlet();
            }
        });
    }

    /**
     * Sends a photo for a slot whose object id is 0. On success it refreshes the checklist in the
     * same way as UpLoadImage.
     */
    private void UploadOrderChecklistImagesServlet(String name, String path, String orderNo) {
        HttpInfo.UploadOrderChecklistImagesServlet(this, mActivity, name, path, orderNo, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String bean, BaseResult data) {
                GetCheckOrderImageServlet();
            }
        });
    }


    /**
     * Ends the extra-fee flow. Once a fix is received, it stops the client and makes the final
     * save with the answer held in temp.
     */
    private class AudLocationAndUpLoadListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location is ignored and the client stays running, so the save waits for the
            // next non-null fix. A failed fix has Double.MIN_VALUE coordinates and is saved
            // without them.
            if (location != null) {
                boolean valid = location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE;
                // A valid fix is kept so that later photo names use it instead of the stored
                // coordinates.
                if (valid) {
                    mLocation = location;
                }
                // Stopping and unregistering keeps the one-shot client from calling back again,
                // and the next initGps registers the listener on a fresh client.
                mLocationClient.stop();
                mLocationClient.unRegisterLocationListener(mLocationListener);
                SaveWorkOrderServlet(valid ? location : null, temp);
            }
        }
    }

    /**
     * Stops a client whose fix never arrived, so it cannot call into the fragment after
     * destruction.
     */
    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient.unRegisterLocationListener(mLocationListener);
        }
        mLocationClient = null;
        super.onDestroy();
    }

    /**
     * Skips the photo check. The server records the skip, then the order info is read and the same
     * step 3 and step 5 routes run as on the empty-checklist path.
     */
    @OnClick(R.id.jump_next)
    public void jump_next() {
        // The button is disabled so that repeated taps cannot send several skip requests. It is
        // enabled again when the skip request fails or errors, or when the order info request
        // ends, whether it succeeds, fails or errors.
        mJumpNext.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        HttpInfo.SaveCheckImageSkipServlet(this, mActivity, map, new BaseObserver<Void>(mActivity) {
            @Override
            protected void onHandleSuccess(Void bean, BaseResult data) {
                Map<String, String> map = new HashMap<>();
                map.put("orderNo", mOrderNo);
                // The button is enabled again here before any routing, so it works again even if
                // the route stays on this screen.
                HttpInfo.GetOrderInfoServlet(AuditingFragment.this, mActivity, map, new BaseObserver<Order>(mActivity) {
                    @Override
                    protected void onHandleSuccess(Order order, BaseResult data) {
                        mJumpNext.setEnabled(true);
                        if ("3".equals(mStep)) {
                            if ("2".equals(order.getServiceId() + "")) {
                                Intent intent = new Intent(mActivity, ChangDestinaTionActivity.class);
                                intent.putExtra("orderNo", mOrderNo);
                                intent.putExtra("caseNo", mCaseNo);
                                intent.putExtra("shopId", order.getShopId());
                                intent.putExtra("shopName", order.getShopName());
                                intent.putExtra("shopAddress", order.getShopAddress());
                                intent.putExtra("servicetypeid", order.getServiceTypeId());
                                if (!TextUtils.isEmpty(order.getDestination())) {
                                    intent.putExtra("destina", order.getDestination());
                                }
                                // Same request code 103 as the empty-checklist path, so its result
                                // is handled by the same branch.
                                startActivityForResult(intent, 103);
                            } else {
                                ((TaskDetailActivity) mActivity).SetCurrentStep(4);
                            }
                        } else if ("5".equals(mStep)) {
                            if ("2".equals(order.getServiceId() + "")) {
                                Intent intent = new Intent(mActivity, DestinationConfirmationActivity.class);
                                intent.putExtra("remark", mInfo);
                                intent.putExtra("orderNo", mOrderNo);
                                intent.putExtra("caseNo", mCaseNo);
                                intent.putExtra("isupdata", 1);
                                intent.putExtra("servicetypeid", order.getServiceTypeId());
                                intent.putExtra("hidePhoneFlg", order.getHidePhoneFlg());
                                intent.putExtra("secretPhone", order.getSecretPhoneFlg());
                                startActivity(intent);
                                mActivity.finish();
                            } else {
                                // Dismisses a fee dialog that is still showing before creating a
                                // new one, as on the empty-checklist path.
                                if (mIosDialog != null && mIosDialog.isShowing()) {
                                    mIosDialog.dismiss();
                                    mIosDialog = null;
                                }
                                mIosDialog = new IosDialog(mActivity, "提示",
                                        "当前作业是否收取了额外费用", "否", "是", false,
                                        false);
                                mIosDialog.SetClickListener(new IosDialog.ClickListener() {
                                    @Override
                                    public void cancel() {
                                        temp = 0;
                                        GetServiceFinishData();
                                    }

                                    @Override
                                    public void comfirm() {
                                        temp = 1;
                                        GetServiceFinishData();
                                    }
                                });
                                mIosDialog.show();
                            }
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        super.onFail(code, message);
                        mJumpNext.setEnabled(true);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                        mJumpNext.setEnabled(true);
                    }
                });
            }

            @Override
            protected void onFail(String code, String message) {
                super.onFail(code, message);
                mJumpNext.setEnabled(true);
            }

            @Override
            protected void onHandleError(Throwable e) {
                super.onHandleError(e);
                mJumpNext.setEnabled(true);
            }
        });

    }

    /**
     * Makes the final save and closes the activity on success. isChoose is the fee answer turned
     * into text, so 1 is sent as "1". A null location means no valid live fix, and stored
     * coordinates are used in its place.
     */
    private void SaveWorkOrderServlet(BDLocation location, int isChoose) {
        WeiboDialogUtils.createLoadingDialog(mActivity, "加载中...");
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        if (!TextUtils.isEmpty(mRemark)) {
            map.put("remark", mRemark);
        }
        map.put("isCustomerCost", isChoose + "");
        // A live fix supplies its own time string. The stored fallback sends the stored
        // fix time that the GPS service keeps under locationTime.
        if (location != null) {
            map.put("longitude", location.getLongitude() + "");
            map.put("latitude", location.getLatitude() + "");
            map.put("locationTime", location.getTime());
        } else {
            double latitude = mPreferencesManager.get("latitude", 0.0);
            double longitude = mPreferencesManager.get("longitude", 0.0);
            String time = mPreferencesManager.get("locationTime", "");
            // Stored coordinates are sent only when both are non-zero. For example, a stored
            // latitude of 39.9 with a longitude of 0.0 leaves out all three location keys, and the
            // save goes ahead without them.
            if (latitude != 0.0 && longitude != 0.0) {
                map.put("longitude", longitude + "");
                map.put("latitude", latitude + "");
                map.put("locationTime", time + "");
            }
        }
        HttpInfo.SaveWorkOrderServlet(this, mActivity, map, new BaseObserver<Void>(mActivity) {
            @Override
            protected void onHandleSuccess(Void bean, BaseResult data) {
                // Success shows a toast and finishes the host activity, which ends this task
                // screen.
                UiUtils.makeText(mActivity, "备注上传成功");
                mActivity.finish();
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            View image_content = mAdapter.getViewByPosition(mImageUploadRecy, 1, R.id.image_content);
            if (image_content != null) {
                GuideBuilder builder = new GuideBuilder();
                builder.setTargetView(image_content)
                        .setAlpha(150)
                        .setHighTargetGraphStyle(0)
                        .setHighTargetCorner(10)
                        .setHighTargetPadding(5)
                        .setEnterAnimationId(android.R.anim.fade_in)
                        .setOverlayTarget(false)
                        .setOutsideTouchable(false);

                builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {

                    }

                    // Chains to the skip-button guide when this overlay is dismissed. The null
                    // check skips it when the button view is no longer bound.
                    @Override
                    public void onDismiss() {
                        if (mJumpNext != null) {
                            ShowGudieBuild();
                        }
                    }
                });
                builder.addComponent(new GudeByMySelfView());
                Guide guide = builder.createGuide();
                guide.setShouldCheckLocInWindow(false);
                guide.show(mActivity);
            }
        }
    };

    /**
     * Highlights the skip button only when it is visible, using the same flag test that set its
     * visibility in the checklist response.
     */
    private void ShowGudieBuild() {
        if (mIsLighter != 1) {
            GuideBuilder builder1 = new GuideBuilder();
            builder1.setTargetView(mJumpNext)
                    .setAlpha(150)
                    .setHighTargetGraphStyle(0)
                    .setOverlayTarget(false)
                    .setExitAnimationId(android.R.anim.fade_out)
                    .setOutsideTouchable(false);

            builder1.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {

                }

                @Override
                public void onDismiss() {
                }
            });
            builder1.addComponent(new NextGuideView());
            Guide guide1 = builder1.createGuide();
            guide1.setShouldCheckLocInWindow(false);
            guide1.show(mActivity);
        }
    }


}
