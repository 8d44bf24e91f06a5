package com.zendanor.app.driver.ui.Fragment;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseFragment;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.bean.DetectBean;
import com.zendanor.app.driver.bean.GetCheckOrderImageBean;
import com.zendanor.app.driver.bean.Voice;
import com.zendanor.app.driver.data.ImageManger;
import com.zendanor.app.driver.data.VoiceManger;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.ui.Activity.DestinationConfirmationActivity;
import com.zendanor.app.driver.ui.Activity.TaskDetailActivity;
import com.zendanor.app.driver.ui.adapter.DetectAdapter;
import com.zendanor.app.driver.ui.dialog.CallPhoneBottomDialog;
import com.zendanor.app.driver.ui.dialog.IosDialog;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.utils.WeiboDialogUtils;
import com.zendanor.app.driver.weight.ActionSheet;
import com.zendanor.app.driver.weight.auto.RecordManager;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sign-in step of a task: checks the captured photos, uploads photos and recordings, asks whether
 * extra fees were charged, and closes or moves on. Its own cancel and comfirm serve as the
 * IosDialog listener; the fee prompts below use separate inline listeners.
 */
public class SignInFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, CallPhoneBottomDialog.ResultListener, IosDialog.ClickListener, ActionSheet.ActionSheetListener, RecordManager.OnAudioStatusUpdateListener {
    @BindView(R.id.sign_input_content)
    EditText mSign_input_content;
    private String mOrderNo;
    private String mCaseNo;
    private DetectAdapter mMadapter;
    private ImageManger mImageManger;
    private VoiceManger mVoiceManger;
    /**
     * Recording name to file path; TimeMap uses the same names as keys for each recording's time.
     */
    private Map<String, String> VoiceMap = new HashMap<>();
    private Map<String, String> TimeMap = new HashMap<>();
    /**
     * Upload key (see comfirm) to image url; rebuilt on each comfirm.
     */
    private Map<String, String> photos = new HashMap<>();
    private LocationClient mLocationClient;
    private boolean flag;
    private String step;
    private String mAddress = "";
    // 1 if extra fees were charged for the current job, otherwise 0
    private int temp = 0;
    private String mServiceid;
    private String mServicetypeid;
    private GpsLocationAndUpLoadListener mLocationListener = new GpsLocationAndUpLoadListener();
    private GpsLocationAndUpLoadListener2 mLocationListener2 = new GpsLocationAndUpLoadListener2();
    /**
     * Set just before local images are cleared in the error and failure paths.
     */
    private boolean CanDel = false;
    /**
     * Set just before recordings are uploaded from the next button.
     */
    private boolean CanDelAud = false;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_in_next:
                if (flag) {
                    List<DetectBean> images = mMadapter.getData();
                    for (int i = 0; i < images.size(); i++) {
                        // The first required item with no photo stops the click and names that
                        // item.
                        if (!StringUtil.isEmpty(images.get(i).is_required)&&"1".equals(images.get(i).is_required)&&TextUtils.isEmpty(images.get(i).url)){
                            UiUtils.makeText(mActivity, "请选取" + images.get(i).str + "照片");
                            return;
                        }
                    }
                    // For this step only recordings are sent, and only when some exist. With an
                    // empty VoiceMap the click has no effect past validation.
                    if ("上传资料".equals(step)) {
                        if (!VoiceMap.isEmpty()) {
                            CanDelAud = true;
                            SaveVoices(VoiceMap);
                        }
                    } else {
                        HashMap<String,String> map=new HashMap<>();
                        map.put("orderNo",mOrderNo);
                        HttpInfo.GetCheckOrderImageServlet(SignInFragment.this, mActivity, map, new BaseObserver<GetCheckOrderImageBean>(mActivity) {
                            @Override
                            protected void onHandleSuccess(GetCheckOrderImageBean bean, BaseResult data) {
                                if (bean!=null){
                                    List<GetCheckOrderImageBean.UploadImageItemsBean> beans=bean.getUploadImageItems();
                                    TaskDetailActivity activity= (TaskDetailActivity) mActivity;
                                    // A non-empty list from the server means images are still
                                    // outstanding. Recordings are kept locally and the activity is
                                    // moved to step "5".
                                    if (beans!=null&&beans.size()>0){
                                        // The stored recordings for this order are cleared before
                                        // the current maps are saved, so the saved copy matches
                                        // memory.
                                        mVoiceManger.DeteleVoice(mOrderNo);
                                        mVoiceManger.SaveVoiceMap(VoiceMap,TimeMap,mOrderNo);
                                        activity.AuditingSetCurrentStep("5");
                                    }else {
                                        String info = mSign_input_content.getText().toString().trim();
                                        // Service id "2" or service type "11" skips the fee prompt
                                        // and goes straight to destination confirmation. The error
                                        // and failure paths below check only the service id.
                                        if ("2".equals(mServiceid)||"11".equals(mServicetypeid)){
                                            // The step is saved without waiting for the result;
                                            // the activity finishes right after.
                                            SaveStep(mOrderNo, info);
                                            mVoiceManger.DeteleVoice(mOrderNo);
                                            mVoiceManger.SaveVoiceMap(VoiceMap,TimeMap,mOrderNo);
                                            Intent intent = new Intent(mActivity, DestinationConfirmationActivity.class);
                                            intent.putExtra("remark", info);
                                            intent.putExtra("orderNo", mOrderNo);
                                            // Passed as 1 on every route to destination
                                            // confirmation from this fragment.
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

                            @Override
                            protected void onHandleError(Throwable e) {
                                super.onHandleError(e);
                                String info = mSign_input_content.getText().toString().trim();
                                if ("2".equals(mServiceid)){
                                    // Unlike the success path, local images for the order are also
                                    // cleared here before moving on.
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

    private void SaveStep(String orderNo, String info) {
        HashMap<String, String> map = new HashMap<>();
        // Every step saved from this fragment is sent as type "2" along with the remark.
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
     * Saves the current photos and recordings locally for this order, then closes without
     * uploading.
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
     * Every item except the one labelled "其他照片" must have a photo. This is a different rule from
     * the next button, which only enforces items whose is_required is "1".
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
        for (int i = 0; i < beans.size(); i++) {
            if (!TextUtils.isEmpty(beans.get(i).url)) {
                // The key is orderNo_position_longitude_latitude, with a 1-based adapter position.
                // For order "A1", third item, longitude 116.3 and latitude 39.9, the key is
                // "A1_3_116.3_39.9". Skipped items still use up a position, so the indexes can
                // have gaps.
                photos.put(mOrderNo + "_" + (i + 1) + "_" + beans.get(i).longitude + "_" + beans.get(i).latitude, beans.get(i).url);
            }
        }
        if (!photos.isEmpty()) {
            // This loading dialog is closed in SaveImages only when there are no recordings to
            // upload.
            WeiboDialogUtils.createLoadingDialog(mActivity, "上传中...");
            SaveImages(photos);
        } else {
            // With no photos, the recordings are reloaded from local storage. The in-memory maps
            // are replaced only when something is stored; otherwise the current maps are kept.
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

    private void SaveImages(Map<String, String> photos) {
        // The last argument is 0 for the step named by the literal, and 1 for any other step.
        HttpInfo.UploadOrderChecklistImagesServlet(this, mActivity, photos, mOrderNo,"上传资料".equals(step)?0:1, new BaseObserver<String>(mActivity) {
            @Override
            protected void onHandleSuccess(String s, BaseResult data) {
                // Local images are dropped only after a successful upload. Recordings follow if
                // any; otherwise the dialog closes and the finish data is fetched.
                mImageManger.DeteleImage(mOrderNo);
                if (!VoiceMap.isEmpty()) {
                    SaveVoices(VoiceMap);
                } else {
                    WeiboDialogUtils.closeDialog();
                    UiUtils.makeText(mActivity, "图片上传成功");
                    GetServiceFinishData();
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                // On error the adapter's current images are written back locally, so they survive
                // for a later attempt.
                List<DetectBean> beans = mMadapter.getData();
                mImageManger.DeteleImage(mOrderNo);
                mImageManger.SaveImage(beans);
            }
        });
    }

    /**
     * One-shot listener: it stops the client and unregisters itself on the first non-null fix.
     * mAddress is overwritten only by a non-empty address, so it keeps its earlier value
     * otherwise.
     */
    private class GpsLocationAndUpLoadListener2 extends BDAbstractLocationListener{

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location!=null){
                mLocationClient.stop();
                mLocationClient.unRegisterLocationListener(mLocationListener2);

                if(!StringUtil.isEmpty(location.getAddress().address))
                {
                    mAddress = location.getAddress().address;
                }
            }
        }
    }

    /**
     * One-shot listener. The fee flag sent is whatever temp holds when the fix arrives.
     */
    private class GpsLocationAndUpLoadListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                mLocationClient.stop();
                mLocationClient.unRegisterLocationListener(mLocationListener);
                SaveWorkOrderServlet(location, temp);
            }
        }
    }

}
