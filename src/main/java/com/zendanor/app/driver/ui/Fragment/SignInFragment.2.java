package com.zendanor.app.driver.ui.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseFragment;
import com.zendanor.app.driver.bean.DetectBean;
import com.zendanor.app.driver.bean.Voice;
import com.zendanor.app.driver.data.ImageManger;
import com.zendanor.app.driver.data.VoiceManger;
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
 * Fragment that fills the photo grid and the recorded-voice list for one order. It listens for
 * clicks, adapter child clicks, dialog results, action-sheet picks and audio status updates.
 */
public class SignInFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, CallPhoneBottomDialog.ResultListener, IosDialog.ClickListener, ActionSheet.ActionSheetListener, RecordManager.OnAudioStatusUpdateListener{


    @BindView(R.id.sign_in_next)
    TextView mSign_in_next;

    @BindView(R.id.sign_input_content)
    EditText mSign_input_content;


    private ImageManger mImageManger;

    private DetectAdapter mMadapter;

    private VoiceManger mVoiceManger;

    /**
     * Keyed by voice name. Holds the stored file path for each voice and shares its keys with
     * TimeMap.
     */
    private Map<String,String> VoiceMap = new HashMap<>();

    /**
     * Keyed by voice name like VoiceMap, but holds the stored time value for each voice.
     */
    private Map<String,String> TimeMap = new HashMap<>();

    /**
     * Compared only against the literal "上传资料". Any other value, including null, takes the else
     * branch.
     */
    private String step;

    private String mOrderNo;


    /**
     * Shows the photo slots and voices saved for mOrderNo. Both branches load the same data. Only
     * the "上传资料" branch also relabels the next button and locks the text input.
     */
    private void MoveCarSetView() {
        List<DetectBean> strings;
        if ("上传资料".equals(step)){
            mSign_in_next.setText("上传资料");
            mSign_input_content.setEnabled(false);
            strings = mImageManger.GetImages(mOrderNo);
            // A null or empty result falls through to the seven blank slots below.
            if (strings != null && strings.size() != 0){
                // A partial set is spread over the seven fixed slots so each photo shows under its
                // own title. A set of seven or more is shown as stored, in its stored order, with
                // no matching by title.
                if (strings.size() < 7){
                    List<DetectBean> data = new ArrayList<>();
                    // Slot order is the contract for the index switch below. Title i here must
                    // equal the case that writes to index i, or saved photos land under the wrong
                    // heading.
                    for (int i = 0;i < 7;i++){
                        DetectBean detectBean = new DetectBean();
                        switch (i){
                            case 0:
                                detectBean.str = "行驶证件照片";
                                detectBean.info = "驾驶证及行驶证,证件文字要清晰";
                                break;
                            case 1:
                                detectBean.str = "车身车牌照";
                                detectBean.info = "车身车牌照";
                                break;
                            case 2:
                                detectBean.str = "背车照(含车牌)";
                                detectBean.info = "背车照(含车牌)";
                                break;
                            case 3:
                                detectBean.str = "救援地照";
                                detectBean.info = "救援地照";
                                break;
                            case 4:
                                detectBean.str = "目的地门头照";
                                detectBean.info = "目的地门头照";
                                break;
                            case 5:
                                detectBean.str = "卸车照(含车牌)";
                                detectBean.info = "卸车照(含车牌)";
                                break;
                            case 6:
                                detectBean.str = "其他照片";
                                detectBean.info = "其他照片";
                                break;
                            default:
                        }
                        data.add(detectBean);
                    }
                    // put each saved photo into the slot matching its title
                    for (DetectBean beans : strings){
                        // Removing and re-adding at the same index keeps the list at exactly seven
                        // entries in fixed order. If two saved photos share a title, the later one
                        // wins. Titles not listed fall to default and are not shown. Example:
                        // saved titles "救援地照" and "其他照片" fill indexes 3 and 6, and the other five
                        // slots stay blank placeholders.
                        switch (beans.str){
                            case "行驶证件照片":
                                data.remove(0);
                                data.add(0,beans);
                                break;
                            case "车身车牌照":
                                data.remove(1);
                                data.add(1,beans);
                                break;
                            case "背车照(含车牌)":
                                data.remove(2);
                                data.add(2,beans);
                                break;
                            case "救援地照":
                                data.remove(3);
                                data.add(3,beans);
                                break;
                            case "目的地门头照":
                                data.remove(4);
                                data.add(4,beans);
                                break;
                            case "卸车照(含车牌)":
                                data.remove(5);
                                data.add(5,beans);
                                break;
                            case "其他照片":
                                data.remove(6);
                                data.add(6,beans);
                                break;
                            default:
                        }
                    }


                    mMadapter.setNewData(data);
                }else {
                    mMadapter.setNewData(strings);
                }


            }else {
                // The blank set uses the same seven titles and order as the partial-set path, so
                // the grid looks the same before any photo is saved.
                strings = new ArrayList<>();
                for (int i = 0;i < 7;i++){
                    DetectBean detectBean = new DetectBean();
                    switch (i){
                        case 0:
                            detectBean.str = "行驶证件照片";
                            detectBean.info = "驾驶证及行驶证,证件文字要清晰";
                            break;
                        case 1:
                            detectBean.str = "车身车牌照";
                            detectBean.info = "车身车牌照";
                            break;
                        case 2:
                            detectBean.str = "背车照(含车牌)";
                            detectBean.info = "背车照(含车牌)";
                            break;
                        case 3:
                            detectBean.str = "救援地照";
                            detectBean.info = "救援地照";
                            break;
                        case 4:
                            detectBean.str = "目的地门头照";
                            detectBean.info = "目的地门头照";
                            break;
                        case 5:
                            detectBean.str = "卸车照(含车牌)";
                            detectBean.info = "卸车照(含车牌)";
                            break;
                        case 6:
                            detectBean.str = "其他照片";
                            detectBean.info = "其他照片";
                            break;
                        default:
                    }
                    strings.add(detectBean);
                }
                mMadapter.setNewData(strings);
            }
            // VoiceMap and TimeMap are cleared only when at least one voice comes back. An empty
            // list leaves the earlier entries in both maps.
            List<Voice> Voicestrings = mVoiceManger.GetVoices(mOrderNo);
           if (!Voicestrings.isEmpty()){
                VoiceMap.clear();
                TimeMap.clear();
                // Keys are voice names, so a repeated name keeps the last path and time.
                // AddAudioVoiceMethod is still called once per entry, including repeats.
                for (Voice Voicestrings1 : Voicestrings) {
                    VoiceMap.put(Voicestrings1.getName(), Voicestrings1.getPath());
                    TimeMap.put(Voicestrings1.getName(), Voicestrings1.getTime());
                    AddAudioVoiceMethod(Voicestrings1.getName());

                }

            }


        }else {
            // The same load as the "上传资料" branch, minus the button label and input lock. Changes
            // to slot titles or order must be made in both branches.
            strings = mImageManger.GetImages(mOrderNo);
            if (strings != null && strings.size() != 0){
                if (strings.size() < 7){
                    List<DetectBean> data = new ArrayList<>();
                    for (int i = 0;i < 7;i++){
                        DetectBean detectBean = new DetectBean();
                        switch (i){
                            case 0:
                                detectBean.str = "行驶证件照片";
                                detectBean.info = "驾驶证及行驶证,证件文字要清晰";
                                break;
                            case 1:
                                detectBean.str = "车身车牌照";
                                detectBean.info = "车身车牌照";
                                break;
                            case 2:
                                detectBean.str = "背车照(含车牌)";
                                detectBean.info = "背车照(含车牌)";
                                break;
                            case 3:
                                detectBean.str = "救援地照";
                                detectBean.info = "救援地照";
                                break;
                            case 4:
                                detectBean.str = "目的地门头照";
                                detectBean.info = "目的地门头照";
                                break;
                            case 5:
                                detectBean.str = "卸车照(含车牌)";
                                detectBean.info = "卸车照(含车牌)";
                                break;
                            case 6:
                                detectBean.str = "其他照片";
                                detectBean.info = "其他照片";
                                break;
                            default:
                        }
                        data.add(detectBean);
                    }
                    // put each saved photo into the slot matching its title
                    for (DetectBean beans : strings){
                        switch (beans.str){
                            case "行驶证件照片":
                                data.remove(0);
                                data.add(0,beans);
                                break;
                            case "车身车牌照":
                                data.remove(1);
                                data.add(1,beans);
                                break;
                            case "背车照(含车牌)":
                                data.remove(2);
                                data.add(2,beans);
                                break;
                            case "救援地照":
                                data.remove(3);
                                data.add(3,beans);
                                break;
                            case "目的地门头照":
                                data.remove(4);
                                data.add(4,beans);
                                break;
                            case "卸车照(含车牌)":
                                data.remove(5);
                                data.add(5,beans);
                                break;
                            case "其他照片":
                                data.remove(6);
                                data.add(6,beans);
                                break;
                            default:
                        }
                    }


                    mMadapter.setNewData(data);
                }else {
                    mMadapter.setNewData(strings);
                }


            }else {
                strings = new ArrayList<>();
                for (int i = 0;i < 7;i++){
                    DetectBean detectBean = new DetectBean();
                    switch (i){
                        case 0:
                            detectBean.str = "行驶证件照片";
                            detectBean.info = "驾驶证及行驶证,证件文字要清晰";
                            break;
                        case 1:
                            detectBean.str = "车身车牌照";
                            detectBean.info = "车身车牌照";
                            break;
                        case 2:
                            detectBean.str = "背车照(含车牌)";
                            detectBean.info = "背车照(含车牌)";
                            break;
                        case 3:
                            detectBean.str = "救援地照";
                            detectBean.info = "救援地照";
                            break;
                        case 4:
                            detectBean.str = "目的地门头照";
                            detectBean.info = "目的地门头照";
                            break;
                        case 5:
                            detectBean.str = "卸车照(含车牌)";
                            detectBean.info = "卸车照(含车牌)";
                            break;
                        case 6:
                            detectBean.str = "其他照片";
                            detectBean.info = "其他照片";
                            break;
                        default:
                    }
                    strings.add(detectBean);
                }
                mMadapter.setNewData(strings);
            }
            // The same voice reload as the first branch. The maps are reset only when the list is
            // non-empty.
            List<Voice> Voicestrings = mVoiceManger.GetVoices(mOrderNo);
            if (!Voicestrings.isEmpty()){
                VoiceMap.clear();
                TimeMap.clear();
                for (Voice Voicestrings1 : Voicestrings) {
                    VoiceMap.put(Voicestrings1.getName(), Voicestrings1.getPath());
                    TimeMap.put(Voicestrings1.getName(), Voicestrings1.getTime());
                    AddAudioVoiceMethod(Voicestrings1.getName());

                }

            }

        }

    }
}
