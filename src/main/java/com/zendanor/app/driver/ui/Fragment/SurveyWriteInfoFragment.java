/*
 * Fragment step of a survey in which the user ticks check items for an order and may record voice
 * notes. LoadData reads the order info held by the host SurveyDetainActivity and fills up to five
 * selection lists, tagging each item with a type from 1 to 5 so that onItemChildClick knows which
 * list, and which last-tapped position, to update. Finished recordings arrive through onStop, are
 * kept in two maps keyed by file name, and are shown as rows that can be played or deleted.
 * Pressing next uploads any notes first. Once every upload has succeeded, it checks the required
 * groups, posts the chosen ids with the order number and moves the host to step 2.
 */
package com.zendanor.app.driver.ui.Fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendanor.app.driver.Constant.PermissionHelper;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseFragment;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.bean.SurveyOrderInfoBean;
import com.zendanor.app.driver.bean.SurveySelectBean;
import com.zendanor.app.driver.bean.Voice;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.ui.Activity.SurveyDetainActivity;
import com.zendanor.app.driver.ui.adapter.SurveySelectAdapter;
import com.zendanor.app.driver.utils.FileUtil;
import com.zendanor.app.driver.utils.TimeUtils;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.utils.WeiboDialogUtils;
import com.zendanor.app.driver.weight.auto.MediaHelper;
import com.zendanor.app.driver.weight.auto.RecordManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves as the child-click listener of all five adapters and as the recorder's status listener,
 * so both item taps and finished recordings are handled in this class.
 */
public class SurveyWriteInfoFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, RecordManager.OnAudioStatusUpdateListener {
    @BindView(R.id.sing_select)
    RecyclerView mSingSelect;
    @BindView(R.id.more_select)
    RecyclerView mMoreSelect;
    @BindView(R.id.car_more_select)
    RecyclerView mCarMoreSelect;
    @BindView(R.id.driver_more_select)
    RecyclerView mDriverMoreSelect;
    @BindView(R.id.cd_more_select)
    RecyclerView mCdMoreSelect;
    @BindView(R.id.one_text)
    TextView mOneText;
    @BindView(R.id.two_text)
    TextView mTwoText;
    @BindView(R.id.three_text)
    TextView mThreeText;
    @BindView(R.id.forth_text)
    TextView mForth_text;
    @BindView(R.id.detect_add_record)
    AppCompatButton mDetectAddRecord;
    @BindView(R.id.detect_record_content)
    LinearLayout mDetectRecordContent;
    @BindView(R.id.survey_write_next)
    TextView mSurveyWriteNext;
    /**
     * One adapter per list. LoadData fills them, and SaveSurveyCheckItemsServlet reads their
     * selection state back when saving.
     */
    private SurveySelectAdapter mSingSelectAdapter;
    private SurveySelectAdapter mMoreSelectAdapter;
    private SurveySelectAdapter mCarMoreSelectAdapter;
    private SurveySelectAdapter mDriverMoreSelectAdapter;
    private SurveySelectAdapter mCdSelectAdapter;
    /**
     * Order info taken from the host activity in LoadData.
     */
    private SurveyOrderInfoBean bean;
    private PermissionHelper mHelper;
    /**
     * Required flags of the check-item groups. A value of 1 makes SaveSurveyCheckItemsServlet
     * refuse to save while that group has no pick. mOne covers both lists of group one, and mForth
     * stays 0 when the order has no fourth group.
     */
    private int mOne;
    private int mTwo;
    private int mThree;
    private int mForth;
    /**
     * Read from the fragment arguments and sent with every voice upload and with the save.
     */
    private String mOrderNo;
    /**
     * Last tapped position in each list, with -1 meaning nothing tapped yet. onItemChildClick
     * reads it to clear the previous pick of a single-choice list.
     */
    private int onepre = -1;
    private int twopre = -1;
    private int threepre = -1;
    private int forthpre = -1;
    private int fiverthpre;
    /**
     * Created on the first tap of the record button and reused after that. FinishHandler is called
     * on it once a save succeeds.
     */
    private RecordManager mRecordManager;
    /**
     * Set by the permission callbacks. While it is false, the record button requests permission
     * again instead of recording.
     */
    private boolean iscan;
    private String mCaseNo;
    // 语音Map
    private Map<String, String> VoiceMap = new HashMap<>();
    // 时间Map
    private Map<String, String> TimeMap = new HashMap<>();
    /**
     * Created on the first playback and shared by every note row.
     */
    private MediaHelper mMediaHelper;

    /**
     * Overwritten on each pass of SaveVoices. Each request receives the value read for its own
     * note at that moment.
     */
    private String mTime;

    @Override
    protected void LoadData() {
        // The host activity owns the order info, and the cast ties this fragment to
        // SurveyDetainActivity.
        SurveyDetainActivity activity = (SurveyDetainActivity) mActivity;
        bean = activity.mSurveyOrderInfoBean;
        // Without order info there is nothing to fill, so the host skips straight to step 2.
        if (bean == null) {
            activity.SetCurrentStep(2);
            return;
        }

        // The first three groups are read by fixed index, so the list must hold at least three
        // entries. A fourth group is optional and is checked further down.
        List<SurveyOrderInfoBean.CheckItemsBean> items = bean.getCheckItems();
        // Group one feeds two lists. Its rLis entries become single-choice items of type 1, and
        // its cLis entries become multi-choice items of type 2. Its required flag applies to both
        // lists.
        SurveyOrderInfoBean.CheckItemsBean checkItemsBean = items.get(0);
        mOne = checkItemsBean.getIs_required();
        mOneText.setText(checkItemsBean.getItem_type_name());
        List<SurveyOrderInfoBean.CheckItemsBean.CLisBean> rLis = checkItemsBean.getRLis();
        List<SurveySelectBean> mSingSelectList = new ArrayList<>();
        for (SurveyOrderInfoBean.CheckItemsBean.CLisBean mRLisBean : rLis) {
            SurveySelectBean Singbean = new SurveySelectBean();
            Singbean.setSinglerSelect(true);
            Singbean.setName(mRLisBean.getItem_type_name());
            // The type tells onItemChildClick which list and which adapter the tapped item belongs
            // to.
            Singbean.setType(1);
            Singbean.setContent(mRLisBean.getItem_name());
            Singbean.setId(mRLisBean.getId());
            mSingSelectList.add(Singbean);
        }
        mSingSelectAdapter.setNewData(mSingSelectList);

        List<SurveyOrderInfoBean.CheckItemsBean.CLisBean> cLis = checkItemsBean.getCLis();
        List<SurveySelectBean> mMoreSelectList = new ArrayList<>();

        for (SurveyOrderInfoBean.CheckItemsBean.CLisBean mRLisBean : cLis) {
            SurveySelectBean Singbean = new SurveySelectBean();
            Singbean.setSinglerSelect(false);
            Singbean.setName(mRLisBean.getItem_type_name());
            Singbean.setType(2);
            Singbean.setContent(mRLisBean.getItem_name());
            Singbean.setId(mRLisBean.getId());
            mMoreSelectList.add(Singbean);
        }
        mMoreSelectAdapter.setNewData(mMoreSelectList);


        // Group two becomes multi-choice items of type 3. Unlike groups one and four, no header
        // text is set for it here.
        SurveyOrderInfoBean.CheckItemsBean carlistBean = items.get(1);
        mTwo = carlistBean.getIs_required();
        List<SurveyOrderInfoBean.CheckItemsBean.CLisBean> cCarLis = carlistBean.getCLis();
        List<SurveySelectBean> mCarMoreSelectList = new ArrayList<>();

        for (SurveyOrderInfoBean.CheckItemsBean.CLisBean mRLisBean : cCarLis) {
            SurveySelectBean Singbean = new SurveySelectBean();
            Singbean.setSinglerSelect(false);
            Singbean.setName(mRLisBean.getItem_type_name());
            Singbean.setType(3);
            Singbean.setContent(mRLisBean.getItem_name());
            Singbean.setId(mRLisBean.getId());
            mCarMoreSelectList.add(Singbean);
        }
        mCarMoreSelectAdapter.setNewData(mCarMoreSelectList);

        // Group three becomes multi-choice items of type 4. LayoutInitView lays these out one per
        // row, not in a grid.
        SurveyOrderInfoBean.CheckItemsBean driverlistBean = items.get(2);
        mThree = driverlistBean.getIs_required();

        List<SurveyOrderInfoBean.CheckItemsBean.CLisBean> cdriverLis = driverlistBean.getCLis();
        List<SurveySelectBean> mDriverMoreSelectList = new ArrayList<>();
        for (SurveyOrderInfoBean.CheckItemsBean.CLisBean mRLisBean : cdriverLis) {
            SurveySelectBean Singbean = new SurveySelectBean();
            Singbean.setSinglerSelect(false);
            Singbean.setName(mRLisBean.getItem_type_name());
            Singbean.setType(4);
            Singbean.setContent(mRLisBean.getItem_name());
            Singbean.setId(mRLisBean.getId());
            mDriverMoreSelectList.add(Singbean);
        }
        mDriverMoreSelectAdapter.setNewData(mDriverMoreSelectList);

        // The fourth group is optional. Without it, the header is hidden, its adapter gets no data
        // and mForth stays 0, so the save does not demand a pick there.
        if (items != null && items.size() > 3) {
            SurveyOrderInfoBean.CheckItemsBean CdItemsBean = items.get(3);
            mForth = CdItemsBean.getIs_required();
            mForth_text.setText(CdItemsBean.getItem_type_name());
            List<SurveyOrderInfoBean.CheckItemsBean.CLisBean> cdrLis = CdItemsBean.getCLis();
            List<SurveySelectBean> mCdSelectList = new ArrayList<>();
            for (SurveyOrderInfoBean.CheckItemsBean.CLisBean mRLisBean : cdrLis) {
                SurveySelectBean Singbean = new SurveySelectBean();
                Singbean.setSinglerSelect(false);
                Singbean.setName(mRLisBean.getItem_type_name());
                Singbean.setType(5);
                Singbean.setContent(mRLisBean.getItem_name());
                Singbean.setId(mRLisBean.getId());
                mCdSelectList.add(Singbean);
            }
            mCdSelectAdapter.setNewData(mCdSelectList);
        }else {
            mForth_text.setVisibility(View.GONE);
        }


    }

    @Override
    protected void LayoutInitView(View view) {
        // Arguments are required, with the order number under "orderNo". The case number is read
        // as well.
        Bundle bundle = getArguments();
        mOrderNo = bundle.getString("orderNo");
        mCaseNo = bundle.getString("caseNo");
        mSingSelect.setHasFixedSize(true);
        // Three columns per row. LoadData later calls setNewData on these adapters, so they must
        // be created before it runs.
        mSingSelect.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mSingSelectAdapter = new SurveySelectAdapter(null);
        mSingSelectAdapter.setOnItemChildClickListener(this);
        mSingSelect.setAdapter(mSingSelectAdapter);
        mMoreSelect.setHasFixedSize(true);
        mMoreSelect.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mMoreSelectAdapter = new SurveySelectAdapter(null);
        mMoreSelectAdapter.setOnItemChildClickListener(this);
        mMoreSelect.setAdapter(mMoreSelectAdapter);

        mCarMoreSelect.setHasFixedSize(true);
        mCarMoreSelect.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mCarMoreSelectAdapter = new SurveySelectAdapter(null);
        mCarMoreSelectAdapter.setOnItemChildClickListener(this);
        mCarMoreSelect.setAdapter(mCarMoreSelectAdapter);

        mDriverMoreSelect.setHasFixedSize(true);
        // The driver list is the only one laid out as a vertical list instead of a grid.
        mDriverMoreSelect.setLayoutManager(new LinearLayoutManager(mActivity));
        mDriverMoreSelectAdapter = new SurveySelectAdapter(null);
        mDriverMoreSelectAdapter.setOnItemChildClickListener(this);
        mDriverMoreSelect.setAdapter(mDriverMoreSelectAdapter);

        mCdMoreSelect.setHasFixedSize(true);
        mCdMoreSelect.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mCdSelectAdapter = new SurveySelectAdapter(null);
        mCdSelectAdapter.setOnItemChildClickListener(this);
        mCdMoreSelect.setAdapter(mCdSelectAdapter);

        // Permission is requested as soon as the view is built. The answer reaches the helper's
        // listener through onRequestPermissionsResult.
        mHelper = new PermissionHelper(this);
        CheckPermiss();
    }

    /**
     * Requests audio recording and storage write together. The listener stores the outcome in
     * iscan, and a denial also shows a toast.
     */
    private void CheckPermiss() {
        mHelper.requestPermissions("请授予[录音]，[读写]权限，否则无法录音",
                new PermissionHelper.PermissionListener() {

                    @Override
                    public void doAfterGrand(String... permission) {
                        iscan = true;
                    }

                    @Override
                    public void doAfterDenied(String... permission) {
                        iscan = false;
                        UiUtils.makeText(mActivity, "请授权,否则无法录音");
                    }
                }, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.survey_write_info_layout_fragment;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the helper call doAfterGrand or doAfterDenied. Without this
        // call, iscan would not change after the system dialog.
        mHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @OnClick({R.id.detect_add_record, R.id.survey_write_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.detect_add_record:
                // Without permission the tap only requests it again, and the user has to tap once
                // more after granting.
                if (!iscan) {
                    CheckPermiss();
                    return;
                }

                if (mRecordManager == null) {
                    mRecordManager = new RecordManager(mActivity);
                    mRecordManager.setOnAudioStatusUpdateListener(this);
                }

                // The button label holds the recording state: its text decides whether this tap
                // starts or stops the recorder.
                if ("开始录音".equals(mDetectAddRecord.getText())) {
                    mRecordManager.startRecord();
                    mDetectAddRecord.setText("结束录音");
                    // Next stays disabled while recording. A note only enters VoiceMap when the
                    // recorder reports it through onStop, so pressing next mid-recording would
                    // leave that note out.
                    mSurveyWriteNext.setEnabled(false);
                } else {
                    mRecordManager.stopRecord();
                    mDetectAddRecord.setText("开始录音");
                    mSurveyWriteNext.setEnabled(true);
                }
                break;
            case R.id.survey_write_next:
                // With notes pending, the save runs from the upload callback after all of them
                // succeed. Otherwise it runs at once.
                if (!VoiceMap.isEmpty()) {
                    SaveVoices(VoiceMap);
                } else {
                    SaveSurveyCheckItemsServlet();
                }

                break;
        }
    }

    /**
     * Uploads every note and tags each with "index/total". For three notes that gives "1/3", "2/3"
     * and "3/3". The reply echoes this as voiceKey. Once every upload has succeeded, the dialog
     * closes and the check items are saved.
     */
    private void SaveVoices(Map<String, String> voiceMap) {
        final int size = voiceMap.size();
        // A one-element array lets the anonymous observers share and increase one counter. The
        // success that brings it to size triggers the save.
        final int[] done = {0};
        int temp = 1;
        // HashMap iteration order is not recording order, so the index/total numbers follow the
        // map's order, not the order the notes were made.
        Iterator<Map.Entry<String, String>> iter = voiceMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String val = entry.getValue();
            // The time stored when this note finished recording is looked up by the same file-name
            // key as the path.
            mTime = TimeMap.get(key);
            String newposition = temp + "/" + size;
            HttpInfo.UploadOrderVoiceServlet(mActivity, val, mOrderNo, mTime, newposition, new BaseObserver<Voice>(mActivity) {
                @Override
                protected void onHandleSuccess(Voice voice, BaseResult data) {
                    done[0]++;
                    // Only the success callback counts. If any upload does not succeed, the
                    // counter never reaches size and no save is started from here.
                    if (done[0] == size) {
                        WeiboDialogUtils.closeDialog();
                        SaveSurveyCheckItemsServlet();
                    }
                }
            });
            temp++;
        }

    }

    private void SaveSurveyCheckItemsServlet() {
        // flag starts true and turns false at the first selected item of a group, so if it is
        // still true after the scan, a required group has no pick. str ends as the name of the
        // last item scanned and is used in the toast.
        boolean flag = true;
        String str = "";
        StringBuilder builder = new StringBuilder();
        // Group one is required across both of its lists. Each list needs its own pick, they are
        // checked in order, and the first empty one stops the save with a toast.
        if (mOne == 1) {
            List<SurveySelectBean> one = mSingSelectAdapter.getData();
            for (SurveySelectBean item : one) {
                str = item.getName();
                if (item.isSelect()) {
                    flag = false;
                    builder.append(item.getId());
                    builder.append(",");
                }
            }
            if (flag) {
                UiUtils.makeText(mActivity, "请勾选" + str);
                return;
            }
            List<SurveySelectBean> two = mMoreSelectAdapter.getData();
            flag = true;
            for (SurveySelectBean item : two) {
                str = item.getName();
                if (item.isSelect()) {
                    flag = false;
                    builder.append(item.getId());
                    builder.append(",");
                }
            }
            if (flag) {
                UiUtils.makeText(mActivity, "请勾选" + str);
                return;
            }


        } else {
            // Optional group: selected ids are still collected, only without the check.
            List<SurveySelectBean> one = mSingSelectAdapter.getData();
            for (SurveySelectBean item : one) {
                if (item.isSelect()) {
                    builder.append(item.getId());
                    builder.append(",");
                }
            }
            List<SurveySelectBean> two = mMoreSelectAdapter.getData();
            for (SurveySelectBean item : two) {
                if (item.isSelect()) {
                    builder.append(item.getId());
                    builder.append(",");
                }
            }
        }
        // The same pattern for the car list. Ids keep accumulating in one builder, in list order
        // and then item order.
        if (mTwo == 1) {
            List<SurveySelectBean> three = mCarMoreSelectAdapter.getData();
            flag = true;
            for (SurveySelectBean item : three) {
                str = item.getName();
                if (item.isSelect()) {
                    flag = false;
                    builder.append(item.getId());
                    builder.append(",");
                }
            }
            if (flag) {
                UiUtils.makeText(mActivity, "请勾选" + str);
                return;
            }

        } else {
            List<SurveySelectBean> three = mCarMoreSelectAdapter.getData();
            for (SurveySelectBean item : three) {
                if (item.isSelect()) {
                    builder.append(item.getId());
                    builder.append(",");
                }
            }
        }
        // The driver list follows the same required or optional pattern.
        if (mThree == 1) {
            List<SurveySelectBean> forth = mDriverMoreSelectAdapter.getData();

            flag = true;
            for (SurveySelectBean item : forth) {
                str = item.getName();
                if (item.isSelect()) {
                    flag = false;
                    builder.append(item.getId());
                    builder.append(",");
                }
            }
            if (flag) {
                UiUtils.makeText(mActivity, "请勾选" + str);
                return;
            }
        } else {
            List<SurveySelectBean> forth = mDriverMoreSelectAdapter.getData();
            for (SurveySelectBean item : forth) {
                if (item.isSelect()) {
                    builder.append(item.getId());
                    builder.append(",");
                }
            }
        }
        // mForth is 0 when the order has no fourth group, so this takes the optional path over an
        // empty list.
        if (mForth == 1) {
            List<SurveySelectBean> forth = mCdSelectAdapter.getData();

            flag = true;
            for (SurveySelectBean item : forth) {
                str = item.getName();
                if (item.isSelect()) {
                    flag = false;
                    builder.append(item.getId());
                    builder.append(",");
                }
            }
            if (flag) {
                UiUtils.makeText(mActivity, "请勾选" + str);
                return;
            }
        }else {
            List<SurveySelectBean> forth = mCdSelectAdapter.getData();
            for (SurveySelectBean item : forth) {
                if (item.isSelect()) {
                    builder.append(item.getId());
                    builder.append(",");
                }
            }
        }
        // Every id was followed by a comma, so the last character is dropped. For example, ids 3,
        // 7 and 12 give "3,7,12," and then "3,7,12". With no picks the builder is empty and is
        // left alone.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        String mInfo = builder.toString();


        Map<String, String> map = new HashMap<>();
        // With nothing selected, the checkItems key is left out entirely. orderNo is always sent.
        if (!TextUtils.isEmpty(mInfo)) {
            map.put("checkItems", mInfo);
        }
        map.put("orderNo", mOrderNo);
        HttpInfo.SaveSurveyCheckItemsServlet(this, mActivity, map, new BaseObserver<Void>(mActivity) {
            @Override
            protected void onHandleSuccess(Void bean, BaseResult data) {
                UiUtils.makeText(mActivity, "保存成功");
                // The recorder exists only if the record button was used during this fragment's
                // life.
                if (mRecordManager != null) {
                    mRecordManager.FinishHandler();
                }
                ((SurveyDetainActivity) mActivity).SetCurrentStep(2);
            }
        });
    }

    /**
     * Called by the recorder with the path of a finished recording. The file name becomes the key
     * of both maps and the row label, which is how play and delete find the entry again. The time
     * is taken when the recording is reported.
     */
    @Override
    public void onStop(String filePath) {
        File file = new File(filePath);
        VoiceMap.put(file.getName(), filePath);
        TimeMap.put(file.getName(), TimeUtils.getCurrentTimeInString());
        AddAudioVoiceMethod(file.getName());
    }

    private void AddAudioVoiceMethod(String targetFileName) {
        // Inflated without attaching, so that it can be inserted at a chosen index below.
        final View detect_record = LayoutInflater.from(mActivity).inflate(R.layout.detect_fragment_detect_add_record_item_layout, mDetectRecordContent, false);
        // The child count is read before insertion. The row goes at count - 1, just above the
        // container's current last child, so that child stays at the bottom. With an empty
        // container the index is -1, which addView treats as appending.
        int count = mDetectRecordContent.getChildCount();
        final ImageView detele_record = (ImageView) detect_record.findViewById(R.id.detele_record);
        final TextView voice_name = (TextView) detect_record.findViewById(R.id.voice_name);
        // The label is the file name, the key both click handlers use to look up the path.
        if (!TextUtils.isEmpty(targetFileName)) {
            voice_name.setText(targetFileName);
        }
        voice_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = voice_name.getText().toString();
                String path = VoiceMap.get(name);
                // Created on the first playback and reused for every row after that.
                if (mMediaHelper == null) {
                    mMediaHelper = new MediaHelper();
                }
                mMediaHelper.playSound(mActivity, path);
            }
        });

        detele_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = voice_name.getText().toString();
                String path = VoiceMap.get(name);
                // Removing the entry from both maps keeps the note out of the next upload. The
                // file on disk and the row are removed as well.
                VoiceMap.remove(name);
                TimeMap.remove(name);
                FileUtil.deleteFile(path);
                mDetectRecordContent.removeView(detect_record);
            }

        });
        mDetectRecordContent.addView(detect_record, count - 1);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Each item carries the type set in LoadData, so this one listener serves all five lists.
        SurveySelectBean item = (SurveySelectBean) adapter.getItem(position);

        switch (item.getType()) {
            case 1:
                mSingSelectAdapter = (SurveySelectAdapter) adapter;
                // In LoadData only type 1 items are built single-choice, so this branch gives the
                // list its one-pick behaviour. Items of types 2 to 5 are built multi-choice and
                // take the plain toggle in the else branch.
                if (item.isSinglerSelect()) {
                    // A tap on another position than the last one clears that one and refreshes
                    // its row. The tapped item itself is toggled once, below.
                    if (onepre == -1) {
                        // nothing tapped before, nothing to clear
                    } else {
                        if (onepre != position) {
                            SurveySelectBean prebean = mSingSelectAdapter.getItem(onepre);
                            prebean.setSelect(false);
                            mSingSelectAdapter.notifyItemChanged(onepre);
                        }
                    }
                } else {
                    // A multi-choice item simply flips.
                    item.setSelect(!item.isSelect());

                }
                onepre = position;
                // Example: tapping position 2 first selects it. Tapping 0 then clears 2 and
                // selects 0. Tapping 0 again clears nothing and only flips it off, so a pick can
                // be undone.
                if (item.isSinglerSelect()) {
                    SurveySelectBean prebean = mSingSelectAdapter.getItem(onepre);
                    prebean.setSelect(item.isSelect() ? false : true);
                }
                mSingSelectAdapter.notifyItemChanged(position);
                break;
            case 2:
                // Type 2 is the multi-choice list of group one. LoadData builds its items
                // multi-choice, so for them the toggle in the else branch is what runs.
                mMoreSelectAdapter = (SurveySelectAdapter) adapter;
                if (item.isSinglerSelect()) {
                    if (twopre == -1) {
                        item.setSelect(!item.isSelect());
                    } else {
                        if (twopre != position) {
                            SurveySelectBean prebean = mMoreSelectAdapter.getItem(twopre);
                            prebean.setSelect(false);
                            mMoreSelectAdapter.notifyItemChanged(twopre);
                        }
                    }
                } else {
                    item.setSelect(!item.isSelect());
                }
                twopre = position;
                if (item.isSinglerSelect()) {
                    SurveySelectBean prebean = mSingSelectAdapter.getItem(onepre);
                    prebean.setSelect(item.isSelect() ? false : true);
                }
                mMoreSelectAdapter.notifyItemChanged(position);
                break;
            case 3:
                // Type 3 is the car list, handled like type 2, with its last position kept in
                // threepre.
                mCarMoreSelectAdapter = (SurveySelectAdapter) adapter;
                if (item.isSinglerSelect()) {
                    if (threepre == -1) {
                        item.setSelect(!item.isSelect());
                    } else {
                        if (threepre != position) {
                            SurveySelectBean prebean = mCarMoreSelectAdapter.getItem(threepre);
                            prebean.setSelect(false);
                            mCarMoreSelectAdapter.notifyItemChanged(threepre);
                        }
                    }
                } else {
                    item.setSelect(!item.isSelect());
                }
                threepre = position;
                if (item.isSinglerSelect()) {
                    SurveySelectBean prebean = mSingSelectAdapter.getItem(onepre);
                    prebean.setSelect(item.isSelect() ? false : true);
                }
                mCarMoreSelectAdapter.notifyItemChanged(position);
                break;
            case 4:
                // Type 4 is the driver list, handled like type 2, with its last position kept in
                // forthpre.
                mDriverMoreSelectAdapter = (SurveySelectAdapter) adapter;

                if (item.isSinglerSelect()) {
                    if (forthpre == -1) {
                        item.setSelect(!item.isSelect());
                    } else {
                        if (forthpre != position) {
                            SurveySelectBean prebean = mDriverMoreSelectAdapter.getItem(forthpre);
                            prebean.setSelect(false);
                            mDriverMoreSelectAdapter.notifyItemChanged(forthpre);
                        }
                    }
                } else {
                    item.setSelect(!item.isSelect());
                }
                forthpre = position;
                if (item.isSinglerSelect()) {
                    SurveySelectBean prebean = mSingSelectAdapter.getItem(onepre);
                    prebean.setSelect(item.isSelect() ? false : true);
                }

                mDriverMoreSelectAdapter.notifyItemChanged(position);
                break;
            case 5:
                // Type 5 is the optional fourth group, filled only when the order has four groups
                // and otherwise handled like type 2.
                mCdSelectAdapter = (SurveySelectAdapter) adapter;

                if (item.isSinglerSelect()) {
                    if (fiverthpre == -1) {
                        item.setSelect(!item.isSelect());
                    } else {
                        if (fiverthpre != position) {
                            SurveySelectBean prebean = mCdSelectAdapter.getItem(fiverthpre);
                            prebean.setSelect(false);
                            mCdSelectAdapter.notifyItemChanged(fiverthpre);
                        }
                    }
                } else {
                    item.setSelect(!item.isSelect());
                }
                fiverthpre = position;
                if (item.isSinglerSelect()) {
                    SurveySelectBean prebean = mSingSelectAdapter.getItem(onepre);
                    prebean.setSelect(item.isSelect() ? false : true);
                }

                mCdSelectAdapter.notifyItemChanged(position);
                break;
        }

    }

}
