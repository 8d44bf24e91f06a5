/*
 * Shows a survey order's photos grouped by image type, lets the user replace each photo whose
 * check result is 2 with a camera shot or a gallery image, and then uploads the replacements.
 * LayoutInitView reads the order and case numbers from the arguments and creates the adapter,
 * which LoadData then fills from the host activity's order info. A tap stores the row index in
 * position, the action sheet starts the camera (request 102) or the picker (106), and
 * onActivityResult writes the local path and a generated name into that row. onViewClicked gathers
 * those rows into a map and submits it, moving the host to step 2 on success.
 */
package com.zendanor.app.driver.ui.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseFragment;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.bean.SurveyMultItem;
import com.zendanor.app.driver.bean.SurveyOrderInfoBean;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.ui.Activity.SurveyDetainActivity;
import com.zendanor.app.driver.ui.adapter.SurveyImageUpLoadAdapter;
import com.zendanor.app.driver.utils.PreferencesTools;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.weight.ActionSheet;
import com.zendanor.app.driver.weight.photo.TakePhotoActivity;
import com.zendanor.app.driver.weight.photo.TakePhotoImageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 复勘重新上传照片
 */
public class SurveyImageReUploadFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, ActionSheet.ActionSheetListener {
    /**
     * Holds one flat list in which each group's header row comes before its photo rows.
     */
    @BindView(R.id.image_upload_recy)
    RecyclerView mImageUploadRecy;
    /**
     * LoadData makes this visible once any photo has check result 2, and nothing here hides it
     * again.
     */
    @BindView(R.id.survey_next)
    AppCompatButton mSurveyNext;

    /**
     * Supplies the stored latitude and longitude that onActivityResult puts into each new photo's
     * name.
     */
    private PreferencesTools mPreferencesManager;
    /**
     * Order info taken from the host activity; when it is null, the host is moved to step 2
     * instead.
     */
    private SurveyOrderInfoBean bean;
    /**
     * Created in LayoutInitView and set again from the callback argument in onItemChildClick.
     */
    private SurveyImageUpLoadAdapter mAdapter;
    /**
     * Index of the last rejected row tapped; a returning photo is written to whatever row this
     * holds at that moment.
     */
    private int position;
    /**
     * Order number from the arguments, used as the prefix of each photo name and passed to the
     * upload.
     */
    private String mOrderNo;
    private String mCaseNo;

    /**
     * Each group becomes a type 0 header row followed by a type 1 row per photo, so groups of 3
     * and 2 photos give 7 rows: header, 3 photos, header, 2 photos.
     */
    @Override
    protected void LoadData() {
        SurveyDetainActivity activity=(SurveyDetainActivity)mActivity;
         bean=activity.mSurveyOrderInfoBean;
         // With no order info there is nothing to re-upload, so the list stays empty and the host
         // moves to step 2.
         if (bean==null){
              activity.SetCurrentStep(2);
              return;
         }
        List<SurveyOrderInfoBean.UploadImageItemsBean> imageItems = bean.getUploadImageItems();
        // A null or empty group list leaves the adapter's data unchanged.
        if (imageItems != null && imageItems.size() > 0) {
            List<SurveyMultItem> list = new ArrayList<>();
            for (SurveyOrderInfoBean.UploadImageItemsBean data : imageItems) {
                SurveyMultItem multItem = new SurveyMultItem();
                // Header rows carry only the group name and no check result.
                multItem.setType(0);
                multItem.setImage_type_name(data.getImage_type_name());
                list.add(multItem);
                List<SurveyOrderInfoBean.UploadImageItemsBean.ListBean> beans = data.getList();
                for (SurveyOrderInfoBean.UploadImageItemsBean.ListBean listBean : beans) {
                    //根据接口返回去判断是否显示
                    if (2==listBean.getCheck_result()){
                       // One rejected photo is enough to show the button.
                       mSurveyNext.setVisibility(View.VISIBLE);
                    }
                    SurveyMultItem multItem1 = new SurveyMultItem();
                    multItem1.setType(1);
                    multItem1.setImage_type_name(listBean.getImage_type_name());
                    multItem1.setImage_type_id(listBean.getImage_type_id());
                    multItem1.setImage_item_name(listBean.getImage_item_name());
                    multItem1.setImageurl(listBean.getImageurl());
                    multItem1.setItem_id(listBean.getItem_id());
                    multItem1.setCheck_result(listBean.getCheck_result());
                    multItem1.setFail_reason_name(listBean.getFail_reason_name());
                    multItem1.setCheck_result_name(listBean.getCheck_result_name());
                    // A row that already has an image keeps its server object id, and a row with
                    // none falls back to its item id, so the name built later contains an id
                    // either way.
                    if (!TextUtils.isEmpty(listBean.getImageurl())){
                        multItem1.setObject_id(listBean.getObject_id());
                    }else {
                        multItem1.setObject_id(listBean.getItem_id());
                    }
                    list.add(multItem1);
                }
            }
            // Replaces all adapter data with the flattened rows.
            mAdapter.setNewData(list);
        }
    }

    /**
     * Reads its values with getArguments, so the fragment must be created with an arguments
     * bundle, and it builds the adapter before LoadData fills it.
     */
    @Override
    protected void LayoutInitView(View view) {
        mPreferencesManager=new PreferencesTools(mActivity);
        Bundle bundle = getArguments();
        mOrderNo=bundle.getString("orderNo");
        mCaseNo=bundle.getString("caseNo");
        mImageUploadRecy.setHasFixedSize(true);
        mImageUploadRecy.setLayoutManager(new LinearLayoutManager(mActivity));
        // Starts empty; LoadData supplies the rows.
        mAdapter = new SurveyImageUpLoadAdapter(null);
        mAdapter.setOnItemChildClickListener(this);
        mImageUploadRecy.setAdapter(mAdapter);
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.survey_image_reup_load_fragment_layout;
    }

    /**
     * Only rows with check result 2 open the sheet; taps on any other row do nothing.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        mAdapter= (SurveyImageUpLoadAdapter) adapter;
        SurveyMultItem multItem=mAdapter.getItem(position);
        if (2==multItem.getCheck_result()){
            this.position=position;
            ActionSheet.createBuilder(mActivity, getChildFragmentManager())
                    .setCancelButtonTitle("取消")
                    .setOtherButtonTitles("相机", "相册")
                    .setCancelableOnTouchOutside(true).setListener(this).show();
        }
    }

    /**
     * Closing the sheet leaves position and the row unchanged.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // The index follows the order of the button titles set in onItemChildClick: 0 is the
        // camera, 1 the album.
        switch (index) {
            case 0:
                //拍照功能
                ArrayList<TakePhotoImageBean> list = new ArrayList<>();
                SurveyMultItem bean=mAdapter.getItem(position);
                // Sends one TakePhotoImageBean labelled with the row's item name; the 102 code is
                // matched in onActivityResult.
                TakePhotoImageBean takePhotoImageBean = new TakePhotoImageBean(bean.getImage_item_name(), "");
                takePhotoImageBean.info = bean.getImage_item_name();
                list.add(takePhotoImageBean);
                Intent intent = new Intent(mActivity, TakePhotoActivity.class);
                intent.putExtra("images", list);
                startActivityForResult(intent, 102);
                break;
            case 1:
                //相册
                BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image).withAlbumPlaceHolderRes(R.drawable.ic_boxing_default_image);
                Boxing.of(singleCropImgConfig).withIntent(mActivity, BoxingActivity.class).start(this,
                        106); // 单图模式启动。
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker succeeds with RESULT_OK, but the camera path expects the custom result code
        // 100.
        if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            List<BaseMedia> medias = Boxing.getResult(data);
            if (medias != null && medias.size() > 0) {
                BaseMedia media = medias.get(0);
                // Only the first selection is used, and media that is not an image is ignored.
                if (media instanceof ImageMedia) {
                    String path = ((ImageMedia) media).getPath();
                    SurveyMultItem bean = mAdapter.getItem(position);
                    double mLatitude = mPreferencesManager.get("latitude", 0.0);
                    double mLongitude = mPreferencesManager.get("longitude",0.0);
                    // For example, order A1, object id 7, longitude 120.5 and latitude 30.2 give
                    // A1_7_120.5_30.2; with no stored location it becomes A1_7_0.0_0.0.
                    bean.setName(mOrderNo+"_"+bean.getObject_id()+"_"+mLongitude+"_"+mLatitude);
                    // A local path does not start with http, and onViewClicked uses that to tell a
                    // new photo from a server URL.
                    bean.setImageurl(path);
                    if (mAdapter != null) {
                        mAdapter.notifyItemChanged(position);
                    }
                }
            }
        }else if (requestCode == 102 && resultCode == 100) {
            if (data != null) {
                List<TakePhotoImageBean> images = (ArrayList<TakePhotoImageBean>) data.getSerializableExtra("images");
                if (images != null && images.size() > 0) {
                    TakePhotoImageBean takePhotoImageBean = images.get(0);
                    SurveyMultItem bean = mAdapter.getItem(position);
                    // The camera returns its photo's path in url, which replaces the server URL
                    // for this row.
                    bean.setImageurl(takePhotoImageBean.url);
                    double mLatitude = mPreferencesManager.get("latitude", 0.0);
                    double mLongitude = mPreferencesManager.get("longitude",0.0);
                    bean.setName(mOrderNo+"_"+bean.getObject_id()+"_"+mLongitude+"_"+mLatitude);
                }
                if (mAdapter != null) {
                    mAdapter.notifyItemChanged(position);
                }
            }
        }
    }

    @OnClick(R.id.survey_next)
    public void onViewClicked() {
        // Looks only at type 1 rows, and rows whose check result is not 2 never reach the upload
        // map.
        List<SurveyMultItem> data = mAdapter.getData();
        boolean b = false;
        String name = "";
        Map<String, String> photos = new HashMap<>();
        for (SurveyMultItem item : data) {
            if (1 == item.getType()) {
                String url = item.getImageurl();
                // A rejected row whose url is empty or still starts with "http" has no new photo,
                // so submission is blocked. Only the last such row's name is kept for the
                // prompt.
                if ((2 == item.getCheck_result()) && (TextUtils.isEmpty(url) || url.startsWith("http"))){
                    b = true;
                    name = item.getImage_item_name();
                    continue;
                }
                // After the continue above, this means a rejected row that now holds a local path.
                if ((2 == item.getCheck_result()) && !TextUtils.isEmpty(url) && !(url.startsWith("http"))){
                    // Keyed by the generated name, so two rows with the same name keep only the
                    // later path.
                    photos.put(item.getName(), item.getImageurl());
                }
            }
        }
       // Nothing is uploaded while any rejected photo still lacks a replacement; the prompt names
       // that row.
       if (b){
            UiUtils.makeText(mActivity, "请选取" + name + "照片");
        }else {
           //上传下去 跳转到下一页
           HttpInfo.UpdateOrderImagesServlet(this,mActivity,photos,mOrderNo,new BaseObserver<String>(mActivity) {
               @Override
               protected void onHandleSuccess(String s, BaseResult result) {
                   UiUtils.makeText(mActivity,"上传照片成功");
                   ((SurveyDetainActivity) mActivity).SetCurrentStep(2);
               }
           });
       }
    }
}
