/*
 * Runs the photo step of a survey order. It builds a three-column grid of photo cells, with a
 * footer of check-item choices, from the order data held by the host activity. Cells are filled
 * from the camera screen or from a single gallery pick. The next button then either saves the
 * chosen check items or uploads the photos, and on success moves the host to step 2. A tap on a
 * photo cell stores its index in position and opens an action sheet; onActivityResult then writes
 * the file path, order number, stored location and an upload name into that cell. Whenever no cell
 * is left empty, an extra optional cell tagged with mOther_id is appended, so one free slot always
 * stays open.
 */
package com.zendanor.app.driver.ui.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zendanor.app.driver.base.BaseFragment;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.bean.DetectBean;
import com.zendanor.app.driver.bean.SurveyOrderInfoBean;
import com.zendanor.app.driver.bean.SurveySelectBean;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.ui.Activity.SurveyDetainActivity;
import com.zendanor.app.driver.ui.adapter.SurveyImageAdapter;
import com.zendanor.app.driver.ui.adapter.SurveySelectAdapter;
import com.zendanor.app.driver.utils.Compressor;
import com.zendanor.app.driver.utils.FileUtil;
import com.zendanor.app.driver.utils.PreferencesTools;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.weight.ActionSheet;
import com.zendanor.app.driver.weight.photo.OnCompressListener;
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

/**
 * Acts as the child-click listener for both grid adapters and as the action sheet listener;
 * onItemChildClick tells the two adapters apart by their type.
 */
public class SurveyImageLoadFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, ActionSheet.ActionSheetListener {


    @BindView(R.id.survey_plant)
    TextView mSurveyPlant;
    @BindView(R.id.survey_next)
    AppCompatButton mSurveyNext;
    @BindView(R.id.car_recy)
    RecyclerView mCarRecy;

    private String mOrderNo;
    private PreferencesTools mPreferencesManager;
    /**
     * Index of the image cell last tapped; the gallery result callbacks write into the cell at
     * this index, so it must still point at the same cell when the picked image comes back.
     */
    private int position;
    /**
     * Path of the last picked gallery image, kept so the failure path can fall back to the
     * uncompressed file.
     */
    private String mPath;
    /**
     * Check-item selection grid inside the photo adapter's footer; LoadData hides it when the
     * first check group has no entries.
     */
    private RecyclerView mSurveyImageChooseRecy;
    private SurveySelectAdapter mSelectAdapter;
    private SurveyImageAdapter mMadapter;
    private int onepre = -1;//上一次点击的检测条目位置
    private String mCaseNo;
    private TextView mFoot_info;
    /**
     * Set in LoadData to the id of the last item of the first image group. Cells with this
     * Upload_position are optional: they may stay empty at upload, are removed on delete, and get
     * an index suffix in their upload key.
     */
    private int mOther_id;//其它照片id
    /**
     * Order data read from the host activity in LoadData; when it is null the host is sent
     * straight to step 2.
     */
    private SurveyOrderInfoBean bean;
    /**
     * Original gallery paths kept in cells when compression failed. These files are not deleted.
     */
    private final Set<String> mOriginalPaths = new HashSet<>();

    /**
     * Compression callbacks that fill the tapped cell the same way as the gallery branch of
     * onActivityResult: success stores the compressed file, while error falls back to mPath and
     * records it in mOriginalPaths.
     */
    private OnCompressListener mListener = new OnCompressListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(File file) {
            // Fills the cell the user last tapped, which is found through the shared position
            // field.
            DetectBean bean = mMadapter.getItem(position);
            bean.url = file.getAbsolutePath();
            // Location is read from preferences under latitude and longitude, with 0.0 meaning no
            // fix; the coordinates are copied into the cell only when both are non-zero.
            double mLatitude = mPreferencesManager.get("latitude", 0.0d);
            double mLongitude = mPreferencesManager.get("longitude", 0.0d);
            bean.orderNo = mOrderNo;
            if(mLatitude!=0.0 && mLongitude!=0.0){
                bean.latitude = mLatitude;
                bean.longitude = mLongitude;
            }
            // The upload key joins the order, the item id and the stored coordinates, and zero
            // coordinates still appear in it; e.g. order A1, item 7 with no fix gives
            // A1_7_0.0_0.0, while the cell's latitude and longitude fields stay unset.
            bean.name = (mOrderNo + "_" + bean.Upload_position + "_" + mLongitude + "_" + mLatitude);
            mMadapter.notifyItemChanged(position);

            // Scans every cell for an empty url; the flag stays false only when all cells,
            // including earlier optional ones, hold a photo.
            List<DetectBean> images = mMadapter.getData();
            boolean IsChoose = false;
            for (int i = 0; i < images.size(); i++) {
                //如果拍照中有一张图片为空
                if(TextUtils.isEmpty(images.get(i).url)){
                    IsChoose = true;
                }
            }
            // When no empty cell is left, a fresh optional cell tagged with mOther_id is appended
            // so the user always has a slot for another picture; e.g. with three cells, filling
            // the third appends an empty fourth.
            if(!IsChoose){
                DetectBean addphoto = new DetectBean();
                addphoto.str = "其他照片";
                addphoto.info = "其他照片";
                addphoto.Upload_position = mOther_id;
                addphoto.icon = "";
                mMadapter.addData(addphoto);
            }
        }

        @Override
        public void onError(Throwable error) {
            DetectBean bean = mMadapter.getItem(position);
            // The original gallery file is used as it is and recorded in mOriginalPaths, so
            // deleting this cell later leaves the user's gallery file in place.
            bean.url = mPath;
            mOriginalPaths.add(mPath);
            double mLatitude = mPreferencesManager.get("latitude", 0.0d);
            double mLongitude = mPreferencesManager.get("longitude", 0.0d);
            bean.orderNo = mOrderNo;
            if(mLatitude!=0.0 && mLongitude!=0.0){
                bean.latitude = mLatitude;
                bean.longitude = mLongitude;
            }
            bean.name = (mOrderNo + "_" + bean.Upload_position + "_" + mLongitude + "_" + mLatitude);
            mMadapter.notifyItemChanged(position);

            List<DetectBean> images = mMadapter.getData();
            boolean IsChoose = false;
            for (int i = 0; i < images.size(); i++) {
                //如果拍照中有一张图片为空
                if(TextUtils.isEmpty(images.get(i).url)){
                    IsChoose = true;
                }
            }
            if(!IsChoose){
                DetectBean addphoto = new DetectBean();
                addphoto.str = "其他照片";
                addphoto.info = "其他照片";
                addphoto.Upload_position = mOther_id;
                addphoto.icon = "";
                mMadapter.addData(addphoto);
            }
        }
    };



    @Override
    protected int GetLayoutId() {
        return R.layout.survey_image_load_layout_fragment;
    }

    @Override
    protected void LoadData() {
        // Casts the host to SurveyDetainActivity, which supplies the order data and the step
        // switching this fragment relies on.
        SurveyDetainActivity activity = (SurveyDetainActivity) mActivity;
        bean = activity.mSurveyOrderInfoBean;
        // Without order data there is nothing to photograph, so the host moves on to step 2 and
        // both grids stay empty.
        if(bean == null){
            activity.SetCurrentStep(2);
            return;
        }
        List<SurveyOrderInfoBean.ImageItemsBean> items = bean.getImageItems();//图片条目
        // Only the first image group is used; its type name and the customer plate number form the
        // header text.
        if (items != null && items.size() > 0) {
            mSurveyPlant.setText(items.get(0).getImage_type_name() + " " + bean.getCustomerPlateNo());
            if(!TextUtils.isEmpty(items.get(0).getImage_type_desc())){
                mFoot_info.setVisibility(View.VISIBLE);
                // Literal backslash-n pairs in the description are turned into real line breaks
                // before the hint is shown.
                mFoot_info.setText("提示: " + (TextUtils.isEmpty(items.get(0).getImage_type_desc())?"":items.get(0).getImage_type_desc().replace("\\n", "\n")));
            }
            List<SurveyOrderInfoBean.ImageItemsBean.ListBean> datas = items.get(0).getList();
            List<DetectBean> list = new ArrayList<>();
            // Each configured item becomes an empty cell carrying the item's id as
            // Upload_position, plus its name, description and icon.
            for (SurveyOrderInfoBean.ImageItemsBean.ListBean item : datas) {
                DetectBean bean = new DetectBean();
                bean.str = item.getImage_item_name();
                bean.info = item.getImage_item_desc();
                bean.Upload_position = item.getId();
                bean.icon = item.getImage_item_icon();
                list.add(bean);
            }
            //拿最后一组数据的id
            if(datas!=null && datas.size()>0){
                // The last configured item's id becomes mOther_id, so that last item is treated as
                // the optional type; e.g. items with ids 3, 5 and 9 make the cell with id 9
                // optional.
                SurveyOrderInfoBean.ImageItemsBean.ListBean listBean = datas.get(datas.size() - 1);
                mOther_id = listBean.getId();
            }
            // Replaces the grid data with the fresh cells; the footer added in LayoutInitView
            // stays below them.
            mMadapter.setNewData(list);

        }

        //查询检测条目
        List<SurveyOrderInfoBean.CheckItemsBean> checkItems = bean.getCheckItems();
        // Only the first check group is read; its cLis and rLis lists must be non-null, since
        // isEmpty is called on both.
        if (checkItems != null && checkItems.size() > 0) {
            SurveyOrderInfoBean.CheckItemsBean checkItemsBean = checkItems.get(0);
            List<SurveyOrderInfoBean.CheckItemsBean.CLisBean> cLis = checkItemsBean.getCLis();//正常状态
            List<SurveyOrderInfoBean.CheckItemsBean.CLisBean> rLis = checkItemsBean.getRLis();//异常状态
            // Four cases: both lists empty hides the choice grid; only cLis filled gives
            // multi-select entries; only rLis filled gives single-select entries; both filled
            // matches no branch, and the choice grid keeps its current data.
            if(cLis.isEmpty() && rLis.isEmpty()){
                mSurveyImageChooseRecy.setVisibility(View.GONE);
            }else if(!cLis.isEmpty() && rLis.isEmpty()){
                //正常
                List<SurveySelectBean> mSingSelectList = new ArrayList<>();
                for (SurveyOrderInfoBean.CheckItemsBean.CLisBean bean : cLis) {
                    //正常状态是多选的
                    SurveySelectBean Singbean = new SurveySelectBean();
                    Singbean.setSinglerSelect(false);
                    Singbean.setName(bean.getItem_type_name());
                    Singbean.setContent(bean.getItem_name());
                    Singbean.setId(bean.getId());
                    mSingSelectList.add(Singbean);
                }
                mSelectAdapter.setNewData(mSingSelectList);//添加 多选 正常状态
            }else if(cLis.isEmpty() && !rLis.isEmpty()){
                //异常
                List<SurveySelectBean> mSingSelectList = new ArrayList<>();
                for (SurveyOrderInfoBean.CheckItemsBean.CLisBean bean : rLis) {
                    //异常状态
                    SurveySelectBean Singbean = new SurveySelectBean();
                    Singbean.setSinglerSelect(true);
                    Singbean.setName(bean.getItem_type_name());
                    Singbean.setContent(bean.getItem_name());
                    Singbean.setId(bean.getId());
                    mSingSelectList.add(Singbean);
                }
                mSelectAdapter.setNewData(mSingSelectList);//添加 单选 异常状态
            }
        }


    }

    @Override
    protected void LayoutInitView(View view) {
        // Builds the adapters and footer views that LoadData fills. The fragment arguments must be
        // present, since getString is called on them directly, and they supply orderNo and caseNo.
        mPreferencesManager = new PreferencesTools(mActivity);
        Bundle bundle = getArguments();
        mOrderNo = bundle.getString("orderNo");
        mCaseNo = bundle.getString("caseNo");

        mMadapter = new SurveyImageAdapter(null);
        mMadapter.setOnItemChildClickListener(this);
        // The footer holds the hint text and the check-item grid. It is inflated against the photo
        // grid's parent with attach set to false, so it gets fitting layout params without being
        // added twice.
        View foot_view = LayoutInflater.from(mActivity).inflate(R.layout.survey_choose_foot_layout, (ViewGroup) mCarRecy.getParent(), false);
        mFoot_info = (TextView) foot_view.findViewById(R.id.foot_info);
        mSurveyImageChooseRecy = (RecyclerView) foot_view.findViewById(R.id.survey_image_choose_recy);
        mSurveyImageChooseRecy.setHasFixedSize(true);
        mSurveyImageChooseRecy.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mSelectAdapter = new SurveySelectAdapter(null);
        // Both adapters report child clicks to this fragment.
        mSelectAdapter.setOnItemChildClickListener(this);
        mSurveyImageChooseRecy.setAdapter(mSelectAdapter);

        // The footer belongs to the photo adapter, so it always sits after the last photo cell,
        // including any appended optional cells.
        mMadapter.addFooterView(foot_view);
        mCarRecy.setHasFixedSize(true);
        mCarRecy.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mCarRecy.setAdapter(mMadapter);
    }




    @OnClick(R.id.survey_next)
    public void onViewClicked() {
        // Disabled at once so the button cannot submit twice; each validation return and failure
        // callback below turns it back on.
        mSurveyNext.setEnabled(false);
        List<SurveySelectBean> data = mSelectAdapter.getData();
        // When check items exist, the choice decides the action: any selected item means only the
        // check items are saved, and no selection means the photos are uploaded.
        if(!data.isEmpty()){
            boolean flag = true;
            // Selected ids collect as a comma-separated list whose trailing comma is trimmed
            // later; e.g. ids 4 and 8 give "4,8".
            StringBuilder builder = new StringBuilder();
            for (SurveySelectBean bean : data) {
                if(bean.isSelect()){
                    flag = false;
                    builder.append(bean.getId());
                    builder.append(",");
                }
            }
            if(flag){
                List<DetectBean> images = mMadapter.getData();
                Map<String, String> photos = new HashMap<>();
                boolean IsChoose = false;//是否选取
                for (int i = 0; i < images.size(); i++) {
                    if(!TextUtils.isEmpty(images.get(i).url)){
                        // Optional cells share mOther_id and so often the same name, so their
                        // index is appended to the key; without it the HashMap would keep only one
                        // of them. E.g. A1_9_0.0_0.0 at index 5 becomes A1_9_0.0_0.0_5.
                        photos.put(mOther_id == images.get(i).Upload_position ? images.get(i).name+"_"+i : images.get(i).name, images.get(i).url);
                    }else{
                        //图片url为空  判断是否为其他上传的  其他照片可以不拍摄！！
                        if(mOther_id == images.get(i).Upload_position){
                            if(!TextUtils.isEmpty(images.get(i).url)){
                                photos.put(images.get(i).name+"_"+i, images.get(i).url);
                            }
                        }else {
                            // An empty required cell blocks the upload, while empty optional cells
                            // are simply left out.
                            IsChoose = true;
                        }
                    }
                }
                if(IsChoose){
                    //请选取照片
                    mSurveyNext.setEnabled(true);
                    UiUtils.makeText(mActivity,"请选取照片");
                    return ;
                }
                // The request is tied to this fragment and activity. Success shows a toast and
                // moves the host to step 2; failure or error re-enables the button after the base
                // observer's own handling.
                HttpInfo.UploadOrderChecklistImagesServlet(this, mActivity, photos, mOrderNo, new BaseObserver<String>(mActivity) {
                    @Override
                    protected void onFail(String code, String message) {
                        super.onFail(code, message);
                        mSurveyNext.setEnabled(true);
                    }
                    @Override
                    protected void onHandleSuccess(String bean, BaseResult data) {
                        UiUtils.makeText(mActivity,"上传照片成功");
                        ((SurveyDetainActivity) mActivity).SetCurrentStep(2);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                        mSurveyNext.setEnabled(true);
                    }
                });
            }else{
                // The builder is never empty here, because flag became false only after at least
                // one id was appended.
                if(builder.length() > 0){
                    builder.deleteCharAt(builder.length()-1);
                }
                String mInfo = builder.toString();
                SaveSurveyCheckItemsServlet(mInfo);
            }
        }else{
            //直接上传图片
            List<DetectBean> images = mMadapter.getData();
            Map<String, String> photos = new HashMap<>();
            boolean IsChoose = false;//是否上传照片/不能传空连文件
            for (int i = 0; i < images.size(); i++) {
                if(mOther_id == images.get(i).Upload_position){
                    //其它照片 有照片才上传
                    if(!TextUtils.isEmpty(images.get(i).url)){
                        photos.put(images.get(i).name+"_"+i, images.get(i).url);
                    }
                }else{
                    //非其它照片 不能为空
                    if(!TextUtils.isEmpty(images.get(i).url)){
                        photos.put(images.get(i).name, images.get(i).url);
                    }else{
                        IsChoose = true;
                    }
                }
            }
            // An empty map is rejected first, with its own message, before the required-cell
            // check; e.g. a single empty required cell meets both conditions, but only this
            // message is shown.
            if(photos.isEmpty()){
                mSurveyNext.setEnabled(true);
                UiUtils.makeText(mActivity,"请选择照片");
                return;
            }
            if(IsChoose){
                //请选取照片
                mSurveyNext.setEnabled(true);
                UiUtils.makeText(mActivity,"请选取照片");
            }else {
                HttpInfo.UploadOrderChecklistImagesServlet(this, mActivity, photos, mOrderNo, new BaseObserver<String>(mActivity) {
                    @Override
                    protected void onHandleSuccess(String bean, BaseResult data) {
                        UiUtils.makeText(mActivity,"上传照片成功");
                        ((SurveyDetainActivity) mActivity).SetCurrentStep(2);
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                        mSurveyNext.setEnabled(true);
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        super.onFail(code, message);
                        mSurveyNext.setEnabled(true);
                    }
                });
            }
        }
    }

    /**
     * Posts the selected check-item ids together with the order number, leaving checkItems out
     * when the string is empty. On success the host moves to step 2; on failure or error the next
     * button is re-enabled.
     */
    private void SaveSurveyCheckItemsServlet(String mInfo) {
        Map<String, String> map = new HashMap<>();
        //可选检测条目可选
        if (!TextUtils.isEmpty(mInfo)) {
            map.put("checkItems", mInfo);
        }
        map.put("orderNo",mOrderNo);
        HttpInfo.SaveSurveyCheckItemsServlet(this, mActivity, map, new BaseObserver<Void>(mActivity) {

            @Override
            protected void onHandleSuccess(Void bean, BaseResult data) {
                UiUtils.makeText(mActivity,"保存成功");
                ((SurveyDetainActivity) mActivity).SetCurrentStep(2);
            }

            @Override
            protected void onHandleError(Throwable e) {
                super.onHandleError(e);
                mSurveyNext.setEnabled(true);
            }

            @Override
            protected void onFail(String code, String message) {
                super.onFail(code, message);
                mSurveyNext.setEnabled(true);
            }
        });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof SurveySelectAdapter) {
            mSelectAdapter = (SurveySelectAdapter) adapter;
            SurveySelectBean item = mSelectAdapter.getItem(position);
            //拿到多选框状态 做判断
            if (item.isSinglerSelect()) {
                // Tapping a different single-select item clears the previously tapped one, so only
                // one stays selected. The tapped item itself is toggled once, below.
                if (onepre != -1 && onepre != position) {
                    SurveySelectBean prebean = (SurveySelectBean) mSelectAdapter.getItem(onepre);
                    prebean.setSelect(false);
                    mSelectAdapter.notifyItemChanged(onepre);
                }
            } else {
                //多选
                item.setSelect(!item.isSelect());
            }
            // onepre is updated on every tap, of either entry kind, so the next single-select tap
            // compares against the entry tapped last.
            onepre = position;
            if (item.isSinglerSelect()) {
                SurveySelectBean prebean = (SurveySelectBean) mSelectAdapter.getItem(onepre);
                // Here the tapped single-select entry is toggled: it becomes selected if it was
                // not, and tapping it again deselects it.
                prebean.setSelect(item.isSelect() ? false : true);
            }
            mSelectAdapter.notifyItemChanged(position);
        } else {
            mMadapter = (SurveyImageAdapter) adapter;
            DetectBean item = mMadapter.getItem(position);
            // Stores the tapped index so that the later gallery result knows which cell to fill.
            this.position = position;
            switch (view.getId()) {
                case R.id.photo_click:
                    //没有照片时弹出相机/相册选择框
                    if(TextUtils.isEmpty(item.url)){
                        ActionSheet.createBuilder(mActivity, getChildFragmentManager())
                                .setCancelButtonTitle("取消")
                                .setOtherButtonTitles("相机", "相册")
                                .setCancelableOnTouchOutside(true)
                                .setListener(this).show();
                    }
                    break;
                case R.id.delet_click:
                    // The local file is deleted before the url is cleared, unless it is an
                    // original gallery picture. Optional cells are
                    // removed from the grid, while required cells stay as empty slots.
                    if (!TextUtils.isEmpty(item.url) && !mOriginalPaths.contains(item.url)) {
                        FileUtil.deleteFile(item.url);
                    }
                    item.url = "";
                    item.longitude = 0;
                    item.latitude = 0;
                    if(mOther_id == item.Upload_position){
                        //如果时其它照片  item   删除
                        mMadapter.remove(position);
                    }else{
                        mMadapter.notifyItemChanged(position);
                    }
                    break;
            }
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: only the first picked media is used, and only when it is an image. It is
        // compressed on an io thread and handled on the main thread, and the cell to fill comes
        // from position.
        if (requestCode == 106 && resultCode == Activity.RESULT_OK) {
            List<BaseMedia> medias = Boxing.getResult(data);
            if(medias == null || medias.size() <= 0){
                return;
            }
            BaseMedia media = medias.get(0);
            if(media instanceof ImageMedia){
                mPath = media.getPath();
                new Compressor(mActivity).compressToFileAsFlowable(new File(mPath)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        // Same filling and append steps as mListener.onSuccess, applied to the
                        // cell at position.
                        DetectBean bean = mMadapter.getItem(position);
                        bean.url = file.getAbsolutePath();
                        double mLatitude = mPreferencesManager.get("latitude", 0.0d);
                        double mLongitude = mPreferencesManager.get("longitude", 0.0d);
                        bean.orderNo = mOrderNo;
                        if(mLatitude!=0.0 && mLongitude!=0.0){
                            bean.latitude = mLatitude;
                            bean.longitude = mLongitude;
                        }
                        bean.name = (mOrderNo + "_" + bean.Upload_position + "_" + mLongitude + "_" + mLatitude);
                        mMadapter.notifyItemChanged(position);

                        List<DetectBean> images = mMadapter.getData();
                        boolean IsChoose = false;
                        for (int i = 0; i < images.size(); i++) {
                            //如果拍照中有一张图片为空
                            if(TextUtils.isEmpty(images.get(i).url)){
                                IsChoose = true;
                            }
                        }
                        if(!IsChoose){
                            DetectBean addphoto = new DetectBean();
                            addphoto.str = "其他照片";
                            addphoto.info = "其他照片";
                            addphoto.Upload_position = mOther_id;
                            addphoto.icon = "";
                            mMadapter.addData(addphoto);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        // Falls back to the uncompressed gallery file, as mListener.onError does,
                        // and records it so that a later delete keeps it.
                        DetectBean bean = mMadapter.getItem(position);
                        bean.url = mPath;
                        mOriginalPaths.add(mPath);
                        double mLatitude = mPreferencesManager.get("latitude", 0.0d);
                        double mLongitude = mPreferencesManager.get("longitude", 0.0d);
                        bean.orderNo = mOrderNo;
                        if(mLatitude!=0.0 && mLongitude!=0.0){
                            bean.latitude = mLatitude;
                            bean.longitude = mLongitude;
                        }
                        bean.name = (mOrderNo + "_" + bean.Upload_position + "_" + mLongitude + "_" + mLatitude);
                        mMadapter.notifyItemChanged(position);

                        List<DetectBean> images = mMadapter.getData();
                        boolean IsChoose = false;
                        for (int i = 0; i < images.size(); i++) {
                            //如果拍照中有一张图片为空
                            if(TextUtils.isEmpty(images.get(i).url)){
                                IsChoose = true;
                            }
                        }
                        if(!IsChoose){
                            DetectBean addphoto = new DetectBean();
                            addphoto.str = "其他照片";
                            addphoto.info = "其他照片";
                            addphoto.Upload_position = mOther_id;
                            addphoto.icon = "";
                            mMadapter.addData(addphoto);
                        }
                    }
                });
            }

        }else if (requestCode == 102 && resultCode == 100) {
            //拍照返回
            if(null == data)return;
            // The images extra must be present, since its size is read without a null check.
            ArrayList<TakePhotoImageBean> images = (ArrayList<TakePhotoImageBean>) data.getSerializableExtra("images");
            List<DetectBean> result = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                DetectBean res = new DetectBean();
                res.url = images.get(i).url;
                res.str = images.get(i).text;
                res.info = images.get(i).info;
                res.Upload_position = images.get(i).type;
                double mLatitude = mPreferencesManager.get("latitude", 0.0d);
                double mLongitude = mPreferencesManager.get("longitude", 0.0d);
                res.orderNo = mOrderNo;
                if (mLatitude != 0.0 && mLongitude != 0.0) {
                    res.latitude = mLatitude;
                    res.longitude = mLongitude;
                }
                res.name = (mOrderNo + "_" + res.Upload_position + "_" + mLongitude + "_" + mLatitude);
                result.add(res);
            }
            if (mMadapter != null) {
                mMadapter.setNewData(result);
            }
        }
    }


    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index 0 is the camera button and index 1 the gallery button, in the order they were
        // given to the action sheet.
        switch (index) {
            case 0:
                //拍照  跳转到拍照界面
                List<DetectBean> data = mMadapter.getData();
                ArrayList<TakePhotoImageBean> list = new ArrayList<>();
                for (DetectBean bean : data) {
                    TakePhotoImageBean takePhotoImageBean = new TakePhotoImageBean(bean.str, bean.url);
                    takePhotoImageBean.info = bean.info;
                    takePhotoImageBean.NetIcon = bean.icon;
                    takePhotoImageBean.type = bean.Upload_position;
                    list.add(takePhotoImageBean);
                }
                Intent intent = new Intent(mActivity, TakePhotoActivity.class);
                intent.putExtra("images", list);
                intent.putExtra("count", 100);
                // Sends the optional-cell id and the same label that this fragment uses for
                // appended cells; the result comes back under request code 102.
                intent.putExtra("other_id", mOther_id);
                intent.putExtra("info", "其他照片");
                startActivityForResult(intent,102);
                break;
            case 1:
                //相册
                BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                        .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image)//图片占位图
                        .withAlbumPlaceHolderRes(R.drawable.ic_boxing_default_image);//相册占位图
                // Starts a single-image gallery picker from this fragment with request code 106,
                // so the result arrives in this fragment's onActivityResult.
                Boxing.of(singleCropImgConfig).withIntent(mActivity, BoxingActivity.class).start(this, 106);
                break;
        }
    }

}
