/*
 * Lets the user pick a promised arrival time of 15, 30 or 45 and then take the order. Tapping a
 * row highlights it, clears the previous highlight and records its position. Tapping next turns
 * the position back into the time string and sends it to HttpInfo.GrabOrderServlet, along with the
 * order number and the stored coordinates when present. On success, a survey order shows
 * SurveySucessDialog. Any other order stores an active task flag, posts on RxBus and returns the
 * time with result code 102. Leaving by back or the left icon returns 102 with time "-1".
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.reciver.RxBus;
import com.zendanor.app.driver.service.GpsRxBusBean;
import com.zendanor.app.driver.ui.adapter.ChooseTimeAdapter;
import com.zendanor.app.driver.ui.dialog.SurveySucessDialog;
import com.zendanor.app.driver.utils.PreferencesTools;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseTimeActivity extends UseBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.choose_time_recy)
    RecyclerView mChooseTimeRecy;

    @BindView(R.id.next)
    TextView mNext;

    private ChooseTimeAdapter mChooseTimeAdapter;

    private Intent mIntent;

    private PreferencesTools mPreferencesManager;

    //旧数据
    private TextView mOld_choose_time_text;

    private ImageView mOld_choose_time_imag;

    /**
     * Row highlighted before the current tap, -1 until the first tap. onItemClick uses it to reset
     * that row.
     */
    private int old_position = -1;

    //新数据
    private TextView mChoose_time_text;

    private ImageView mChoose_time_imag;

    /**
     * Selected row, -1 while nothing is chosen. onViewClicked refuses to send until it holds a row
     * position.
     */
    private int currect_position = -1;

    private String mOrderNo;

    private String mCaseNo;

    private String mSurvey;//是否为踏勘

    @Override
    protected void BeforeSetContentView() {
        transparencyBar(this);
        StatusBarLightMode(ChooseTimeActivity.this);
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.choose_time_layout;
    }

    @Override
    protected void LayoutInitView() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(ChooseTimeActivity.this, ContextCompat.getColor(this, R.color.write), 0);
        } else {
            StatusBarUtil.setColor(ChooseTimeActivity.this, ContextCompat.getColor(this, R.color.origin_color), 0);
        }

        UseLeft();
        SetTitle("承诺到达时间");

        mPreferencesManager = new PreferencesTools(this);

        mChooseTimeRecy.setLayoutManager(new LinearLayoutManager(this));
        // A fixed size fits because the list is built once here and never changes.
        mChooseTimeRecy.setHasFixedSize(true);

        // The row order must match the switch in onViewClicked, which maps positions 0, 1 and 2
        // back to these same strings.
        List<String> TimeList = new ArrayList<>();
        TimeList.add("15");
        TimeList.add("30");
        TimeList.add("45");
        mChooseTimeAdapter = new ChooseTimeAdapter(TimeList);
        mChooseTimeAdapter.setOnItemClickListener(this);
        mChooseTimeRecy.setAdapter(mChooseTimeAdapter);

        Intent intent = getIntent();
        mOrderNo = intent.getStringExtra("OrderNo");
        mCaseNo = intent.getStringExtra("CaseNo");
        mSurvey = intent.getStringExtra("survey");
    }

    @OnClick(R.id.next)
    public void onViewClicked() {
        if (currect_position == -1) {
            UiUtils.makeText(this, "请选择到达时间");
            return;
        }
        String time = "";
        // Example: tapping the second row sets currect_position to 1, so "30" is sent. A position
        // without a case would leave time as the empty string.
        switch (currect_position) {
            case 0:
                time = "15";
                break;
            case 1:
                time = "30";
                break;
            case 2:
                time = "45";
                break;
        }

        GetOrderServce(time);
    }

    private void GetOrderServce(final String time) {

        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        map.put("promisedArrivalTime", time);
        //存入经纬度
        double latitude = mPreferencesManager.get("latitude", 0.0);
        double longitude = mPreferencesManager.get("longitude", 0.0);
        // A zero in either coordinate counts as no stored location, and then both keys are left
        // out of the request.
        if (latitude != 0.0 && longitude != 0.0) {
            map.put("longitude", "" + longitude);
            map.put("latitude", "" + latitude);
        }

        HttpInfo.GrabOrderServlet(this, map, new BaseObserver<Void>(this) {
            @Override
            protected void onHandleSuccess(Void aVoid, BaseResult data) {
                // The survey path neither sets a result nor calls finish here; it only shows the
                // dialog with the order and case numbers.
                if (!TextUtils.isEmpty(mSurvey)) {
                    SurveySucessDialog surveySucessDialog = new SurveySucessDialog(ChooseTimeActivity.this, mOrderNo, mCaseNo);
                    surveySucessDialog.show();
                } else {

                    //如果抢单的话则存入本地状态为有任务状态
                    SPUtils.setParam(ChooseTimeActivity.this, "task_status", true);
                    // The RxBus event is posted only on this non-survey path, after task_status
                    // has been stored as true.
                    RxBus.getInstance().post(new GpsRxBusBean(2));

                    mIntent = new Intent();
                    mIntent.putExtra("time", time);
                    // Result code 102 is also used by the two cancel paths below. The two outcomes
                    // differ only in the time extra: one of the three time strings here, "-1"
                    // there.
                    setResult(102, mIntent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void DoLeftIconClick() {
        // Cancel through the toolbar icon reports time "-1" with code 102 and closes the screen.
        mIntent = new Intent();
        mIntent.putExtra("time", "-1");
        setResult(102, mIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The cancel result is set before super.onBackPressed finishes the screen, because a
        // result set after finishing would not reach the caller.
        mIntent = new Intent();
        mIntent.putExtra("time", "-1");
        setResult(102, mIntent);
        super.onBackPressed();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        currect_position = position;
        ChooseTimeAdapter chooseTimeAdapter = (ChooseTimeAdapter) adapter;
        // The old row is reset only when a different row was chosen before. Tapping the same row
        // again just reapplies the highlight.
        if ((old_position != -1) && (old_position != position)) {

            // getViewByPosition looks up the old row's views through the RecyclerView by adapter
            // position.
            mOld_choose_time_text = (TextView) chooseTimeAdapter.getViewByPosition(mChooseTimeRecy, old_position, R.id.choose_time_text);
            mOld_choose_time_imag = (ImageView) chooseTimeAdapter.getViewByPosition(mChooseTimeRecy, old_position, R.id.choose_time_imag);

            mOld_choose_time_text.setTextColor(ContextCompat.getColor(this, R.color.font_color));
            mOld_choose_time_imag.setVisibility(View.INVISIBLE);
        }

        // The tapped row's views come straight from the clicked item view.
        mChoose_time_text = (TextView) view.findViewById(R.id.choose_time_text);
        mChoose_time_imag = (ImageView) view.findViewById(R.id.choose_time_imag);

        mChoose_time_text.setTextColor(ContextCompat.getColor(this, R.color.origin_color));
        mChoose_time_imag.setVisibility(View.VISIBLE);

        // Stored last, so the next tap knows which row to reset.
        old_position = position;

    }
}
