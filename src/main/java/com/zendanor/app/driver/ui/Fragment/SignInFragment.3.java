package com.zendanor.app.driver.ui.Fragment;
import android.view.View;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendanor.app.driver.base.BaseFragment;
import com.zendanor.app.driver.bean.DetectBean;
import com.zendanor.app.driver.bean.Voice;
import com.zendanor.app.driver.data.ImageManger;
import com.zendanor.app.driver.data.VoiceManger;
import com.zendanor.app.driver.ui.Activity.TaskDetailActivity;
import com.zendanor.app.driver.ui.adapter.DetectAdapter;
import com.zendanor.app.driver.ui.dialog.CallPhoneBottomDialog;
import com.zendanor.app.driver.ui.dialog.IosDialog;
import com.zendanor.app.driver.weight.ActionSheet;
import com.zendanor.app.driver.weight.auto.RecordManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment that shows the photo slots and voice notes for one order's sign-in. The photo list is
 * rebuilt each time from what ImageManger holds for mOrderNo.
 */
public class SignInFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, CallPhoneBottomDialog.ResultListener, IosDialog.ClickListener, ActionSheet.ActionSheetListener, RecordManager.OnAudioStatusUpdateListener {

    private DetectAdapter mMadapter;
    /**
     * Maps a voice name to its file path for the current order. It is filled in step with TimeMap,
     * so both maps hold the same keys.
     */
    private Map<String, String> VoiceMap = new HashMap<>();
    /**
     * Maps a voice name to the time value from Voice.getTime().
     */
    private Map<String, String> TimeMap = new HashMap<>();
    private ImageManger mImageManger;
    private VoiceManger mVoiceManger;
    /**
     * Key under which both ImageManger and VoiceManger look up this order's stored photos and
     * voices.
     */
    private String mOrderNo;
    /**
     * Compared with "上传资料" to choose between the upload view and the photo slot view.
     */
    private String step;

    //=======路修签到________________
    private void LuXiuSetView(TaskDetailActivity activity) {
        // In the "上传资料" step, LuXiuData builds the view and only the voices are reloaded. The
        // return skips all the photo slot code below.
        if ("上传资料".equals(step)) {
            LuXiuData(activity);

            List<Voice> voices = mVoiceManger.GetVoices(mOrderNo);
            // The maps are cleared only when the order has at least one voice, so an empty result
            // leaves earlier entries in place.
            if (!voices.isEmpty()) {
                VoiceMap.clear();
                TimeMap.clear();
                for (Voice voice : voices) {
                    VoiceMap.put(voice.getName(), voice.getPath());
                    TimeMap.put(voice.getName(), voice.getTime());
                    // Called after both map entries for this name exist, so it can look up path
                    // and time by name.
                    AddAudioVoiceMethod(voice.getName());
                }
            }
            return;

        } else {

            // A null or empty result means nothing is stored for this order yet, so default
            // placeholder slots are shown.
            List<DetectBean> images = mImageManger.GetImages(mOrderNo);

            if (images == null || images.size() == 0) {
                // Only the info prompt differs between services. Every branch builds the same six
                // str labels in the same order, and the fill loop below relies on that order. A
                // null ServiceId throws NullPointerException here, since Java cannot switch on a
                // null String.
                switch (activity.ServiceId) {
                    case "1":
                        // beans is declared here but is in scope for the whole switch. Cases "5"
                        // and default assign it again instead of declaring it, and must not read
                        // it first.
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
                // With six or more stored images, the list is shown exactly as stored, with no
                // slot matching or padding. With fewer, each stored image takes the place of the
                // placeholder whose str equals its own.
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
                    // Matching uses str only. An image whose str is not one of the six labels is
                    // dropped, and a later image with the same str replaces an earlier one. For
                    // example, stored "修前照" and "其他照片" fill slots 1 and 5, and the other four stay
                    // as placeholders.
                    for (DetectBean bean : images) {
                        switch (bean.str) {
                            case "行驶证件照片":
                                // Removing before inserting at the same index keeps the list at
                                // six entries, so the fixed indices used by later matches stay
                                // valid.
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

            // Voices are reloaded after the adapter data is set, on the same terms as in the
            // "上传资料" step.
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
        // Same flow as LuXiuSetView, but with seven slots instead of six; 现场照, 困境照 and 脱困照 take
        // the places of 修前照 and 修完照.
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

            if (images == null || images.size() == 0) {
                // Only the info prompt differs between services. Every branch builds the same
                // seven str labels in the same order, which the fill loop below depends on. A null
                // ServiceId throws NullPointerException here.
                switch (activity.ServiceId) {
                    case "8":
                        // beans is in scope for the whole switch, so cases "10" and default assign
                        // it again rather than declare it.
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
                // The threshold is seven here, matching the slot count. Six or more stored images
                // alone do not skip the filling.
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
                    // Same str-based matching as for six slots. For example, stored "困境照" and
                    // "脱困照" fill slots 2 and 5, and the other five stay as placeholders.
                    for (DetectBean bean : images) {
                        switch (bean.str) {
                            case "行驶证件照片":
                                // Each remove and add pair keeps the list at seven entries, so the
                                // fixed indices stay valid.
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
}
