package com.zendanor.app.driver.ui.Fragment;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseFragment;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.bean.DetectBean;
import com.zendanor.app.driver.bean.GetWorkOrderBean;
import com.zendanor.app.driver.bean.Order;
import com.zendanor.app.driver.bean.PayInfoBean;
import com.zendanor.app.driver.bean.SurveyOrderInfoBean;
import com.zendanor.app.driver.bean.Voice;
import com.zendanor.app.driver.data.ImageManger;
import com.zendanor.app.driver.data.OrderManager;
import com.zendanor.app.driver.data.UpLoadImageByNowBean;
import com.zendanor.app.driver.data.UpLoadImageByNowManger;
import com.zendanor.app.driver.data.VoiceManger;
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
import com.zendanor.app.driver.utils.PreferencesTools;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.utils.WeiboDialogUtils;
import com.zendanor.app.driver.weight.ActionSheet;
import com.zendanor.app.driver.weight.auto.RecordManager;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SignInFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, CallPhoneBottomDialog.ResultListener, IosDialog.ClickListener, ActionSheet.ActionSheetListener, RecordManager.OnAudioStatusUpdateListener {
    @BindView(R.id.sign_input_content)
    EditText mSign_input_content;
    private boolean flag;
    private UpLoadImageByNowManger mByNowManger;
    private PreferencesTools mPreferencesManager;
    private String mServicetypeid;
    private int position;
    private DetectAdapter mMadapter;
    private String mOrderNo;
    private String mCaseNo;
    private String mServiceid;
    private OrderManager mOrderManager;
    private ImageManger mImageManger;
    private VoiceManger mVoiceManger;
    private String step;
    private Map<String, String> VoiceMap = new HashMap<>();
    private Map<String, String> TimeMap = new HashMap<>();
    private Map<String, String> photos = new HashMap<>();
    private int temp = 0;
    private LocationClient mLocationClient;
    private String mTime;
    private boolean CanDel = false;
    private boolean CanDelAud = false;


    private void UploadImageByNow(final String name, final String path, final String orderNo, final int position) {
        HttpInfo.UploadImageByNow(mActivity, name, path, orderNo, 1, position, new ImageUploadObserver<String>(mActivity,name,path,position,orderNo) {
            @Override
            protected void onFail(String code, String message,String name, String path, int position, String orderNo) {
                UpLoadImageByNowBean bean = new UpLoadImageByNowBean();
                // A failed upload is kept in mByNowManger with its position stored one higher than
                // the index passed in; error and fail paths must save the same fields.
                bean.position = position + 1;
                bean.name = name;
                bean.orderNo = orderNo;
                bean.url = path;
                mByNowManger.SaveImage(bean);
            }

            // A successful upload leaves nothing to record.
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
    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        // Nulled after stopping so a later initGps starts from a fresh client and no reference
        // outlives the fragment.
        mLocationClient = null;
        super.onDestroy();
    }


    private void GetPayData() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);

        HttpInfo.GetOrderInfoServlet(this, mActivity, map, new BaseObserver<Order>(mActivity) {
            @Override
            protected void onHandleSuccess(Order order, BaseResult data) {
                if (data.getItem() != null) {
                    mOrderManager.SaveOrder(order);
                    // Pay status 1 opens the confirmation screen and 2 fetches payment details;
                    // any other status does nothing beyond caching the order.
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

    private void GetPayInfo(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", id);

        HttpInfo.GetPayInfoServlet(this, mActivity, map, new BaseObserver<PayInfoBean>(mActivity) {
            @Override
            protected void onHandleSuccess(PayInfoBean bean, BaseResult data) {
                // A settled or unneeded payment re-reads the order, which branches on its pay
                // status again, so these two requests can repeat until the status leaves 2.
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

    private void SaveWorkOrderServlet(BDLocation location, int isChoose) {
        String info = mSign_input_content.getText().toString().trim();
        WeiboDialogUtils.createLoadingDialog(mActivity, "加载中...");
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        if (!TextUtils.isEmpty(info)) {
            map.put("remark", info);
        }
        // isChoose is 0 or 1, taken from the extra-fee dialog answer kept in temp.
        map.put("isCustomerCost", "" + isChoose);
        if (location != null) {
            map.put("longitude", "" + location.getLongitude());
            map.put("latitude", "" + location.getLatitude());
            map.put("locationTime", location.getTime());
        } else {
            // Fall back to the last stored location
            double latitude = mPreferencesManager.get("latitude", 0.0);
            double longitude = mPreferencesManager.get("longitude", 0.0);
            long time=mPreferencesManager.get("location_time",0L);
            // A stored 0.0 for either coordinate counts as no saved location, so the time is left
            // out as well.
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
                if (flag) {
                    // Local images and the cached order are deleted before the voice upload
                    // starts; the voices themselves are deleted only when the last one reports
                    // done.
                    CanDel = true;
                    mImageManger.DeteleImage(mOrderNo);
                    mOrderManager.DeteleOrderByOrderNo(mOrderNo);
                    // With no recordings the finish step runs at once; otherwise the last voice
                    // callback calls it.
                    if (!VoiceMap.isEmpty()) {
                        CanDelAud = true;
                        SaveVoices(VoiceMap);
                    } else {
                        GetServiceFinishData();
                    }
                } else {
                    ((TaskDetailActivity) mActivity).SetStep(4);
                    IosDialog iosDialog = new IosDialog(mActivity, "提示", "上传图片和录音文件吗?", "如果选择稍后上传,当前案件订单则不属于完美单。", "稍后上传", "立即上传", false, false);
                    iosDialog.SetClickListener(SignInFragment.this);
                    iosDialog.show();
                }

            }
        });

    }

    /**
     * Each recording is sent with a 1-based "index/total" label, e.g. three entries give "1/3",
     * "2/3", "3/3". HashMap order decides which file gets which index.
     */
    private void SaveVoices(Map<String, String> voiceMap) {
        int size = voiceMap.size();
        Iterator<Map.Entry<String, String>> iter = voiceMap.entrySet().iterator();
        int temp = 1;
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String val = entry.getValue();
            // TimeMap uses the same keys as VoiceMap; a missing key sends a null time.
            mTime = TimeMap.get(key);
            // The label is built per iteration, so each upload carries its own value even though
            // mTime is overwritten.
            String newposition = temp + "/" + size;

            HttpInfo.UploadOrderVoiceServlet(mActivity, val, mOrderNo, mTime, newposition, new BaseObserver<Voice>(mActivity) {
                @Override
                protected void onHandleSuccess(Voice voice, BaseResult data) {
                    if (!TextUtils.isEmpty(voice.getVoiceKey())) {
                        // Key has the form "current/total"; equal parts mean the last voice is done
                        String[] split1 = voice.getVoiceKey().split("/");
                        // split1[1] assumes the returned key contains a "/".
                        String one = split1[0];
                        String two = split1[1];
                        // Completion is detected from the returned key, not by counting responses,
                        // so the finish step can run before earlier uploads answer.
                        if (one.equals(two)) {
                            WeiboDialogUtils.closeDialog();
                            mVoiceManger.DeteleVoice(mOrderNo);
                            UiUtils.makeText(mActivity, "录音上传成功");
                            WeiboDialogUtils.closeDialog();
                            GetServiceFinishData();
                        }
                    }
                }
            });
            temp++;
        }
    }

    /**
     * Every outcome ends the activity except cancelling the red-packet dialog, which leaves it
     * open.
     */
    private void GetServiceFinishData() {
        final Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        HttpInfo.GetWorkOrderServlet(this, mActivity, map, new BaseObserver<GetWorkOrderBean>(mActivity) {

            @Override
            protected void onHandleSuccess(GetWorkOrderBean bean, BaseResult data) {
                // Only a red-packet flag of 1 shows the dialog; a null bean finishes straight
                // away.
                if (null != bean && 1 == bean.getRedBagsFlg()) {
                    IosDialog iosDialog = new IosDialog(mActivity, "提示", "当客户车辆修理完成后将会发放红包现金至钱包中~", "取消", "确定", true, false);
                    iosDialog.SetClickListener(new IosDialog.ClickListener() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void comfirm() {
                            mActivity.finish();
                        }
                    });
                    iosDialog.show();
                } else {
                    mActivity.finish();
                }
            }

            @Override
            protected void onHandleError(Throwable e) {
                super.onHandleError(e);
                mActivity.finish();
            }
        });
    }

    /**
     * Same upload and completion check as SaveVoices, but it stops after deleting local voices and
     * never runs the finish step.
     */
    private void SaveVoicesToAud(Map<String, String> voiceMap) {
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

    private void ReGetSurveyInfoData() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);

        HttpInfo.GetSurveyOrderInfoServlet(this, mActivity, map, new BaseObserver<SurveyOrderInfoBean>(mActivity) {
            @Override
            protected void onHandleSuccess(SurveyOrderInfoBean bean, BaseResult data) {
                // Only status step "5" moves the activity to the next step; other values are
                // ignored.
                if (bean != null && "5".equals(bean.getStatusStep())) {
                    TaskDetailActivity activity = (TaskDetailActivity) mActivity;
                    activity.AuditingSetCurrentStep(bean.getStatusStep());
                }
            }
        });
    }

    private void OriginMethod() {
        // In the upload step every entry except "其他照片" must have an image before anything is sent.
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
            for (int i = 0; i < beans.size(); i++) {
                if (!TextUtils.isEmpty(beans.get(i).url)) {
                    // Key format is orderNo_index_longitude_latitude with a 1-based index, e.g.
                    // order "A1", second photo gives "A1_2_<lon>_<lat>". Entries without a url are
                    // skipped, so indices can have gaps.
                    photos.put(mOrderNo + "_" + (i + 1) + "_" + beans.get(i).longitude + "_" + beans.get(i).latitude, beans.get(i).url);

                }
            }
            // Empty only when the list is empty or holds just optional entries without images.
            if (!photos.isEmpty()) {
                WeiboDialogUtils.createLoadingDialog(mActivity, "上传中...");

                SaveImages(photos);
            }else{
                UiUtils.makeText(mActivity,"请选择照片");
            }

        } else {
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
            // Service id "2" replaces this order's local images and voices, hands the remark and
            // phone settings to destination confirmation, and closes this screen.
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
                    // "否" stores 0 and "是" stores 1 in temp before location is requested.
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

    private void initGps() {
        // Stopping and dropping any earlier client keeps a single listener active when the dialog
        // is answered again.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        mLocationClient = new LocationClient(context);
        mLocationClient.registerLocationListener(mLocationListener);
        LocationClientOption option = new LocationClientOption();
        // bd09ll returns coordinates in Baidu's BD-09 system, so uploaded longitude and latitude
        // are in that system.
        option.setCoorType("bd09ll");
        option.setIsNeedLocationPoiList(false);
        option.setNeedDeviceDirect(false);
        option.setOpenGps(true);
        option.setIsNeedAltitude(false);
        option.setIsNeedAddress(false);
        option.setServiceName("示例节点定位");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // A scan span of 0 asks for a single fix rather than periodic updates.
        option.setScanSpan(0);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    private GpsLocationAndUpLoadListener mLocationListener = new GpsLocationAndUpLoadListener();
}
