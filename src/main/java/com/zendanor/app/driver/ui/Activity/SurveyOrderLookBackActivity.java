/*
 * Shows a read-only review of a finished survey case. It takes orderNo and caseNo from the intent
 * and shows the case number at once. It then fetches the survey order info to fill in the plate,
 * address, reporter, memo and the list of saved check items. Like the task screen, it restarts the
 * GPS upload service on resume if it is not running.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.bean.SurveyOrderInfoBean;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.ui.adapter.SurveyLookBackAdapter;
import com.zendanor.app.driver.utils.StatusBarUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurveyOrderLookBackActivity extends UseBaseActivity {

    @BindView(R.id.order_number)
    TextView mOrderNumber;
    @BindView(R.id.suvey_plant)
    TextView mSuveyPlant;
    @BindView(R.id.look_back_recy)
    RecyclerView mLookBackRecy;
    private String mOrderNo;
    private String mCaseNo;
    private SurveyLookBackAdapter mAdapter;
    @BindView(R.id.survey_address)
    TextView mSurveyAddress;
    @BindView(R.id.survey_info)
    TextView mSurveyInfo;
    @BindView(R.id.survey_content)
    TextView mSurveyContent;

    @Override
    protected void BeforeSetContentView() {
        transparencyBar(this);
        StatusBarLightMode(this);
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.survey_order_look_back_activity_layout;
    }

    @Override
    protected void LayoutInitView() {
        //>=23设置状态栏风格
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.write), 0);
        }else
        {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.origin_color), 0);
        }
        UseLeft();
        SetTitle("案件回顾");
        Intent intent = getIntent();
        mOrderNo = intent.getStringExtra("orderNo");
        mCaseNo = intent.getStringExtra("caseNo");
        // Set from the intent before any request, so the case number appears even if the fetch
        // fails.
        mOrderNumber.setText("案件号: " + mCaseNo);
        mLookBackRecy.setHasFixedSize(true);
        mLookBackRecy.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the list is filled only when the server returns a non-empty
        // check-item list, so a null or empty list leaves it blank.
        mAdapter = new SurveyLookBackAdapter(null);
        mLookBackRecy.setAdapter(mAdapter);
        GetDetailData();
    }

    private void GetDetailData() {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("orderNo", mOrderNo);
        HttpInfo.GetSurveyOrderInfoServlet(this, mHashMap, new BaseObserver<SurveyOrderInfoBean>(this) {
            @Override
            protected void onHandleSuccess(SurveyOrderInfoBean surveyOrderInfoBean, BaseResult baseResult) {
                if(surveyOrderInfoBean != null)
                {
                    mSuveyPlant.setText("损失车辆: "+surveyOrderInfoBean.getCustomerPlateNo());
                    mSurveyAddress.setText("查勘地点: "+surveyOrderInfoBean.getHelpAddress());
                    // Masks the middle four digits of each eleven-digit run in the phone, for
                    // example 13812345678 becomes 138****5678. An empty or null phone adds nothing
                    // after the name.
                    mSurveyInfo.setText("报案人信息: "+surveyOrderInfoBean.getCustomerName()+" "+(TextUtils.isEmpty(surveyOrderInfoBean.getCustomerPhone())?"": surveyOrderInfoBean.getCustomerPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")));
                    mSurveyContent.setText("出险情况: "+surveyOrderInfoBean.getMemo());
                    List<String> checkItems = surveyOrderInfoBean.getSaveCheckItems();
                    if(checkItems != null && checkItems.size() >0)
                    {
                        mAdapter.setNewData(checkItems);
                    }

                }
            }
        });
    }
    @Override
    protected void onResume() {
        // Matches the service by its full class name string, the same check as the task screen, so
        // both strings must follow any rename.
        if (!isServiceRunning(this, "com.zendanor.app.driver.service.UploadGpsByTimeService")) {
            Intent commandService = new Intent(getApplicationContext(), UploadGpsByTimeService.class);
            startService(commandService);
        }
        super.onResume();

    }

}
