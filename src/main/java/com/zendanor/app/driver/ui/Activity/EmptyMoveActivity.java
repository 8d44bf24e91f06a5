/*
 * Records an empty run for an order: the driver enters a reason and attaches up to three photos
 * shown in a three-column grid. A photo slot with an empty url serves as the add button, and the
 * grid starts with one such slot. Tapping a slot stores the adapter and item in mEnptyAdapter and
 * mItem. The camera or gallery results later fill the slots through those fields, so nothing
 * changes if no tap came first. Submitting first posts the reason and stored coordinates, then
 * uploads the photo paths, then returns result code 140 and finishes.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.ui.adapter.EmptyAdapter;
import com.zendanor.app.driver.ui.dialog.WifiDialog;
import com.zendanor.app.driver.utils.Compressor;
import com.zendanor.app.driver.utils.FileUtil;
import com.zendanor.app.driver.utils.PreferencesTools;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.utils.WeiboDialogUtils;
import com.zendanor.app.driver.weight.ActionSheet;
import com.zendanor.app.driver.weight.photo.TakePhotoActivity;
import com.zendanor.app.driver.weight.photo.TakePhotoImageBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EmptyMoveActivity extends UseBaseActivity implements BaseQuickAdapter.OnItemChildClickListener, ActionSheet.ActionSheetListener {
    @BindView(R.id.empty_recy)
    RecyclerView mEmptyRecy;
    @BindView(R.id.task_empty_move_next)
    Button mTaskEmptyMoveNext;
    @BindView(R.id.empty_input)
    EditText mEmptyInput;
    @BindView(R.id.empty_order_number)
    TextView mEmptyOrderNumber;
    /**
     * The adapter set on the grid. The click callback later also stores it in mEnptyAdapter.
     */
    private EmptyAdapter mAdapter;
    private List<ImageBean> data = new ArrayList<>();
    private PreferencesTools mPreferencesManager;
    private String mOrderNo;
    private EmptyAdapter mEnptyAdapter;
    private ImageBean mItem;
    private int position;
    private String mCaseNo;
    /**
     * Set on each tap of an empty slot. It is true when the grid had fewer than three items, which
     * means another empty slot may be appended after this photo is filled.
     */
    private boolean flag = true;
    private String mPath;
    /**
     * True when the grid holds three photos and no empty slot. A delete then appends an empty slot
     * back and resets this flag.
     */
    private boolean IsAdd = false;
    private WifiDialog mDialog;
    /**
     * Paths taken directly from the gallery when compression failed. They belong to the user's
     * gallery, so a delete must not remove the file.
     */
    private final Set<String> mGalleryPaths = new HashSet<>();

    @Override
    protected void BeforeSetContentView() {
        transparencyBar(this);
        StatusBarLightMode(this);
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.empty_move_activity_layout;
    }

    @Override
    protected void LayoutInitView() {

        // Light status-bar icons need API 23. Below that the bar gets origin_color instead of
        // white, since a white bar would hide the white icons.
        if (Build.VERSION.SDK_INT >= 23) {

            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.write), 0);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.origin_color), 0);
        }

        UseLeft();
        SetTitle("空驶");
        mEmptyRecy.setHasFixedSize(true);
        mEmptyRecy.setLayoutManager(new GridLayoutManager(this, 3));

        // The first, empty ImageBean is the slot the driver taps to add a photo.
        data.add(new ImageBean());
        mAdapter = new EmptyAdapter(data);
        mAdapter.setOnItemChildClickListener(this);
        mEmptyRecy.setAdapter(mAdapter);

        mPreferencesManager = new PreferencesTools(this);
        Intent intent = getIntent();
        mOrderNo = intent.getStringExtra("orderNo");
        mCaseNo = intent.getStringExtra("caseNo");

        // The case number is shown with a fixed label prefix.
        mEmptyOrderNumber.setText("案件号:" + mCaseNo);

    }

    @OnClick(R.id.task_empty_move_next)
    public void onViewClicked() {
        String info = mEmptyInput.getText().toString().trim();
        if (TextUtils.isEmpty(info)) {
            UiUtils.makeText(this, "请填写空驶情况");
        } else {

            // At least one slot must hold a url. The empty add slot alone does not count.
            List<ImageBean> data = mAdapter.getData();
            boolean url_flag=true;
            for (ImageBean bean : data) {
                if (!TextUtils.isEmpty(bean.url)) {
                    url_flag = false;
                }
            }

            if(url_flag){
                UiUtils.makeText(this, "请选取空驶照片");
            }else{
                Map<String, String> map = new HashMap<>();
                map.put("orderNo", mOrderNo);
                map.put("reason", info);
                double latitude = mPreferencesManager.get("latitude", 0.0);
                double longitude = mPreferencesManager.get("longitude", 0.0);
                // A stored 0.0 is treated as unknown, so coordinates are sent only when both are
                // nonzero. For example, latitude 31.2 with longitude 0.0 sends neither.
                if (latitude != 0 && longitude != 0) {
                    map.put("longitude", longitude + "");
                    map.put("latitude", latitude + "");
                }

                HttpInfo.EmptyRunServlet(this, map, new BaseObserver<Void>(this) {
                    @Override
                    protected void onHandleSuccess(Void aVoid, BaseResult data) {
                        if (UiUtils.isNetworkAvailable(EmptyMoveActivity.this)) {
                            WeiboDialogUtils.createLoadingDialog(EmptyMoveActivity.this, "加载中...");
                        }
                        UpLoadEmptyImages(mOrderNo);
                    }
                });
            }
        }
    }

    /**
     * Sends each filled slot keyed by its grid position as a string. With photos in slots 0 and 1
     * and the empty slot at 2, the keys are "0" and "1".
     */
    private void UpLoadEmptyImages(String orderNo) {
        Map<String, String> map = new HashMap<>();
        List<ImageBean> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (!TextUtils.isEmpty(data.get(i).url)) {
                map.put(i + "", data.get(i).url);
            }
        }

        HttpInfo.UploadOrderChecklistImagesServletEmpty(this, map, orderNo, new BaseObserver<String>(this) {
            @Override
            protected void onHandleSuccess(String s, BaseResult baseResult) {
                UiUtils.makeText(EmptyMoveActivity.this, "上传空驶照片成功");
                // Result code 140 tells the calling screen that the empty run and its photos were
                // saved.
                setResult(140);
                finish();

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: only the first picked media is used, and only if it is an image.
        if (requestCode == 106 && resultCode == RESULT_OK) {
            List<BaseMedia> medias = Boxing.getResult(data);
            if (medias == null || medias.size() <= 0) {

                return;
            }
            BaseMedia media = medias.get(0);
            if (media instanceof ImageMedia) {
                mPath = ((ImageMedia) media).getPath();
                Compressor compressor = new Compressor(this);
                File file = new File(mPath);
                // Compression runs on the io scheduler. The result is applied on the main thread
                // because it updates the adapter.
                compressor.compressToFileAsFlowable(file)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) {
                                if (mItem != null && mEnptyAdapter != null) {
                                    mItem.url = file.getAbsolutePath();
                                    mEnptyAdapter.notifyDataSetChanged();
                                    // getItemCount still includes the slot just filled, so a count
                                    // of 2 or 3 with flag set appends a new empty slot. Otherwise
                                    // the grid is full and IsAdd records that.
                                    if (mEnptyAdapter.getItemCount() <= 3 && flag) {
                                        mEnptyAdapter.addData(new ImageBean());
                                    } else {
                                        IsAdd = true;
                                    }

                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                if (mItem != null && mEnptyAdapter != null) {
                                    // If compression fails, the original gallery path is used and
                                    // remembered, so a later delete keeps that file.
                                    mItem.url = mPath;
                                    mGalleryPaths.add(mPath);
                                    mEnptyAdapter.notifyDataSetChanged();
                                    if (mEnptyAdapter.getItemCount() <= 3 && flag) {
                                        mEnptyAdapter.addData(new ImageBean());
                                    } else {
                                        IsAdd = true;
                                    }
                                }

                            }
                        });
            }
        } else if (requestCode == 102 && resultCode == 100 && data != null) {
            ArrayList<TakePhotoImageBean> images = (ArrayList<TakePhotoImageBean>) data.getSerializableExtra("images");
            List<ImageBean> result = new ArrayList<>();
            for (TakePhotoImageBean bean : images) {
                // The padding entries sent to the camera have an empty url, which isDigitsOnly
                // accepts, so they are dropped here along with any all-digit url.
                if (!TextUtils.isDigitsOnly(bean.url)) {
                    ImageBean res = new ImageBean();
                    res.url = bean.url;
                    res.str = bean.info;
                    result.add(res);
                }
            }
            // With fewer than three photos an empty add slot is appended. With three the grid is
            // full and IsAdd is set so a delete restores the slot.
            if (result.size() < 3) {
                ImageBean res = new ImageBean();
                result.add(res);
                IsAdd = false;

            } else {
                IsAdd = true;
            }
            if (mEnptyAdapter != null) {
                mEnptyAdapter.setNewData(result);
            }
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter and tapped item are kept in fields because the camera, gallery and
        // action-sheet callbacks read them later.
        mEnptyAdapter = (EmptyAdapter) adapter;
        this.position = position;
        // count includes the empty add slot. For example, two photos plus the slot gives 3.
        int count = adapter.getItemCount();
        mItem = mEnptyAdapter.getItem(position);
        switch (view.getId()) {
            case R.id.empty_imag:
                // Only empty slots open the picker. Tapping a filled photo does nothing.
                if (TextUtils.isEmpty(mItem.url)) {
                    if (count > 3) {
                        UiUtils.makeText(this, "最多选择三张");
                        return;
                    } else {
                        // With count 3 the slot being filled is the third, so flag is false and no
                        // further empty slot will be added.
                        if (count < 3) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                        ActionSheet.createBuilder(this, getSupportFragmentManager())
                                .setCancelButtonTitle("取消")
                                .setOtherButtonTitles("相机", "相册")
                                .setCancelableOnTouchOutside(true)
                                .setListener(this).show();
                    }
                }
                break;
            case R.id.empty_delete:

                //判断item里面有几个如果只有一个直接置空刷新就行
                if (!TextUtils.isEmpty(mItem.url) && !mGalleryPaths.contains(mItem.url)) {
                    FileUtil.deleteFile(mItem.url);
                }

                // A lone item is cleared in place rather than removed, so the grid always keeps
                // one slot to tap.
                if (count == 1) {
                    mItem.url = "";
                    mEnptyAdapter.notifyDataSetChanged();
                } else {
                    mEnptyAdapter.remove(position);
                    // count is the size before removal. Deleting from a full grid of three photos
                    // leaves two, and an empty slot is appended to make three items again.
                    if (count <= 3 && IsAdd) {
                        mEnptyAdapter.addData(new ImageBean());
                        IsAdd = false;
                    }

                }

                break;
            default:
        }
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        switch (index) {
            case 0:


                //这里跳转相机
                ArrayList<TakePhotoImageBean> list = new ArrayList<>();
                // Passes the current photos with their captions to the camera screen, padded to
                // three entries so it always shows three slots.
                List<ImageBean> data = mEnptyAdapter.getData();

                for (ImageBean bean : data) {
                    if (!TextUtils.isEmpty(bean.url)) {
                        TakePhotoImageBean takePhotoImageBean = new TakePhotoImageBean(bean.str, bean.url);
                        takePhotoImageBean.info = bean.str;
                        list.add(takePhotoImageBean);
                    }
                }

                int size = list.size();
                // For example, with one photo, two placeholder entries captioned "照片" with empty
                // urls are added.
                for (int i = 0; i < 3 - size; i++) {
                    TakePhotoImageBean takePhotoImageBean = new TakePhotoImageBean("照片", "");
                    takePhotoImageBean.info = "照片";
                    list.add(takePhotoImageBean);
                }

                Intent intent=new Intent(this, TakePhotoActivity.class);
                intent.putExtra("images",list);
                // Request 102 pairs with the camera branch of onActivityResult.
                startActivityForResult(intent,102);

                break;
            case 1:
                //跳转相册
                BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image);
                Boxing.of(singleCropImgConfig).withIntent(this, BoxingActivity.class).start(this, 106);
                break;
            default:
        }

    }

    //判断服务是否开启
    @Override
    protected void onResume() {
        // The service is found by its fully qualified class name and is restarted each time this
        // screen resumes and finds it stopped.
        if (!isServiceRunning(EmptyMoveActivity.this, "com.zendanor.app.driver.service.UploadGpsByTimeService")) {
            Intent commandService = new Intent(getApplicationContext(), UploadGpsByTimeService.class);
            startService(commandService);
        }
        super.onResume();
    }


}
