package com.zendanor.app.driver.ui.Fragment;
import android.text.TextUtils;
import android.view.View;
import butterknife.OnClick;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.base.BaseFragment;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.bean.CallPhoneBean;
import com.zendanor.app.driver.bean.DetectBean;
import com.zendanor.app.driver.data.ImageManger;
import com.zendanor.app.driver.http.BaseNoNoticeObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.ui.Activity.TaskDetailActivity;
import com.zendanor.app.driver.ui.adapter.DetectAdapter;
import com.zendanor.app.driver.ui.dialog.CallPhoneBottomDialog;
import com.zendanor.app.driver.ui.dialog.IosDialog;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.TimeUtils;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.weight.ActionSheet;
import com.zendanor.app.driver.weight.auto.RecordManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment for an order's photo checklist. The photo slots are driven by DetectAdapter, cached
 * photos come from ImageManger, and mOrderNo keys both the cache lookup and the call record.
 */
public class SignInFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, CallPhoneBottomDialog.ResultListener, IosDialog.ClickListener, ActionSheet.ActionSheetListener, RecordManager.OnAudioStatusUpdateListener {

    private DetectAdapter mMadapter;
    private ImageManger mImageManger;
    private String mOrderNo;

    /**
     * Calls the customer. It either goes through CallPhoneBottomDialog or dials directly and
     * uploads a one-entry call record.
     */
    @OnClick(R.id.tellphone)
    public void tellphone() {
        // The host must be a TaskDetailActivity, or this cast throws ClassCastException.
        TaskDetailActivity activity = (TaskDetailActivity) mActivity;
        if (activity.mSecretPhone == 1) {
            //mSecretPhone 为 1 时通过呼叫框拨打，否则直接拨打
            String driver_phone = (String) SPUtils.getParam(mActivity, "driver_phone", "");
            // Only this branch checks the phone. With an empty mPhone nothing is shown and no
            // record is sent.
            if (!TextUtils.isEmpty(activity.mPhone)) {
                CallPhoneBottomDialog dialog = new CallPhoneBottomDialog(mActivity, activity.mPhone, driver_phone, mOrderNo);
                dialog.SetResultListener(this);
                dialog.show();
            }
        } else {
            //直接呼叫并上传拨号记录
            UiUtils.call(mActivity, activity.mPhone);
            List<CallPhoneBean> beanList = new ArrayList<>();
            CallPhoneBean data = new CallPhoneBean();
            data.setPhoneNumber(activity.mPhone);
            // The time is taken after the dial call, when the record is built.
            data.setTime(TimeUtils.getCurrentTimeInString());
            data.setOrderNo(mOrderNo);
            beanList.add(data);
            Gson gson = app.GetContextGson();
            // The body is a JSON array, even though it always holds one record here.
            String json = gson.toJson(beanList);
            HashMap<String, String> map = new HashMap<>();
            map.put("jsonArray", json);
            // Nothing is done on success, and no other outcome is handled here.
            HttpInfo.UploadCallRecordsServlet(mActivity, map, new BaseNoNoticeObserver<Void>(mActivity) {
                @Override
                protected void onHandleSuccess(Void data, BaseResult baseResult) {
                    //上传成功
                }
            });

        }

    }

    /**
     * Fills the adapter with six photo slots for the order. Slot order is fixed: licence, before,
     * body and plate, process, finished, other. The merge below depends on these str labels being
     * identical in every ServiceId case.
     */
    private void LuXiuData(TaskDetailActivity activity) {
        List<DetectBean> signList = mImageManger.GetImages(mOrderNo);
        // Cached photos win. Defaults are only built when the cache returns null or an empty list.
        if (signList == null || signList.size() == 0) {
            // All cases use the same six str labels. "4" and "5" change only the info hints of
            // some slots, and "1" matches the default.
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
                // Tyre change: slots 3 and 4 get tyre-specific hints. The str labels stay
                // unchanged so that cached beans still match them.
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
                // Jump start: slots 1, 3 and 4 get jump-start-specific hints.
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
                // These defaults use the generic hints whatever the ServiceId. A partially cached
                // order therefore shows the generic hints, not the tyre or jump-start ones.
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
                // Each cached bean goes to the slot matching its str. A bean whose str matches no
                // label is dropped. If two beans share a label, the later one wins. A bean with a
                // null str makes the string switch throw NullPointerException.
                for (DetectBean bean : signList) {
                    switch (bean.str) {
                        case "行驶证件照片":
                            // Removing and then inserting at the same index keeps the list at
                            // exactly six. Inserting without the remove would shift the later
                            // slots.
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
     * Same scheme as LuXiuData, but with seven slots. Slot order is fixed: licence, scene, stuck,
     * body and plate, process, freed, other. The merge relies on every ServiceId case using these
     * seven str labels in this order.
     */
    private void KunJingData(TaskDetailActivity activity) {
        List<DetectBean> signList = mImageManger.GetImages(mOrderNo);
        // Defaults are only built when the cache returns null or an empty list.
        if (signList == null || signList.size() == 0) {
            // "10" and "8" change the hints of slots 4 and 5. "22" matches the default.
            switch (activity.ServiceId) {
                // Towing variant: process and freed slots carry towing and exit hints.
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
                // Lifting variant: the process slot carries a lifting hint.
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
                // Generic hints are used here whatever the ServiceId. The "10" and "8" hints only
                // appear when nothing is cached.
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
                // A bean whose str matches none of the seven labels is dropped. For a duplicate
                // label the last one wins. A null str throws NullPointerException in the switch.
                for (DetectBean bean : signList) {
                    switch (bean.str) {
                        case "行驶证件照片":
                            // Removing before inserting keeps seven entries and leaves later
                            // indices where the cases expect them.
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

}
