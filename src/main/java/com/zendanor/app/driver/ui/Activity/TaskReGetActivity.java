/*
 * Lets a driver hand an order back for reassignment. It reads the order and case numbers from the
 * launching intent, shows the case number, and offers six fixed reasons in a one-column wheel
 * picker. Confirming a reason in the picker writes it into the reason text view. The next button
 * reads that text back as its only source for the chosen reason. A non-empty reason is sent with
 * the order number to the reassignment request; on success the screen reports result code 140 to
 * its caller and closes. Each resume also starts the background GPS upload service when it is not
 * already running.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskReGetActivity extends UseBaseActivity {
    @BindView(R.id.choose_re_get_serason)
    TextView mChooseReGetSerason;
    @BindView(R.id.task_reget_next)
    Button mTaskRegetNext;
    private List<String> mOptions1Items;
    private OptionsPickerView pvOptions;
    @BindView(R.id.chang_order_number)
    TextView mChangOrderNumber;
    private String mOrderNo;
    private String mCaseNo;

    @Override
    protected void onResume() {
        // The service lookup uses the class name as a string, so this string must be kept in step
        // with UploadGpsByTimeService's package and name.
        boolean isbackService = isServiceRunning(this, "com.zendanor.app.driver.service.UploadGpsByTimeService");
        if (!isbackService) {
            Intent commandService = new Intent(getApplicationContext(), UploadGpsByTimeService.class);
            startService(commandService);
        }
        super.onResume();
    }

    @Override
    protected void BeforeSetContentView() {
        transparencyBar(this);
        StatusBarLightMode(this);
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.task_re_get_activity_layout;
    }

    @Override
    protected void LayoutInitView() {
        // On API 23 and up, where SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists, the layout extends under
        // a light-mode status bar coloured with R.color.write. Older versions lack that flag and
        // use R.color.origin_color instead.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.write), 0);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.origin_color), 0);
        }

        UseLeft();
        SetTitle("任务改派");
        Intent intent = getIntent();
        mOrderNo = intent.getStringExtra("orderNo");
        mCaseNo = intent.getStringExtra("caseNo");
        mChangOrderNumber.setText("案件号:" + mCaseNo);
        // The order of this list fixes each reason's index, which the picker callback uses to look
        // the text back up.
        mOptions1Items = new ArrayList();
        mOptions1Items.add("无法按时到达现场");
        mOptions1Items.add("施救车型不符");
        mOptions1Items.add("无施救能力");
        mOptions1Items.add("服务变更");
        mOptions1Items.add("区域禁行");
        mOptions1Items.add("其他");
        //pvOptions选择器初始化
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Only one column is set, so options1 alone indexes mOptions1Items; for example,
                // index 5 yields the last entry added above.
                String tx = mOptions1Items.get(options1);
                mChooseReGetSerason.setText(tx);
            }
        })
                .setTitleText("")
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setSelectOptions(0)//默认选中项
                .setDividerColor(Color.WHITE)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setLineSpacingMultiplier(1.6f)
                .setTitleBgColor(ContextCompat.getColor(this, R.color.font_color))
                .setBgColor(ContextCompat.getColor(this, R.color.write))
                .setSubmitColor(ContextCompat.getColor(this, R.color.font_color))
                .setTitleBgColor(ContextCompat.getColor(this, R.color.line_color))
                .setCancelColor(ContextCompat.getColor(this, R.color.font_color))
                .isCenterLabel(false)
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .build();

        // Binds the reasons to the picker's single column. Selection starts at index 0, but the
        // text view stays unchanged until the user confirms a choice.
        pvOptions.setPicker(mOptions1Items);//添加数据源

    }

    @OnClick({R.id.choose_re_get_serason, R.id.task_reget_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_re_get_serason:
                pvOptions.show();
                break;
            case R.id.task_reget_next:
                // The reason comes from the text view rather than a stored field, so whatever the
                // view displays is sent. trim() makes whitespace-only text count as empty.
                String str = mChooseReGetSerason.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    UiUtils.makeText(this, "请选择改派原因");
                } else {
                    TaskReBack(str);
                }
                break;
        }
    }

    private void TaskReBack(String str) {
        Map<String, String> restingMap = new HashMap<>();
        // mOrderNo is null when the launching intent had no orderNo extra; HashMap stores a null
        // value without complaint.
        restingMap.put("orderNo", mOrderNo);
        restingMap.put("reason", str);
        HttpInfo.ReassignOrderServlet(this, restingMap, new BaseObserver<Void>(this) {
            @Override
            protected void onHandleSuccess(Void bean, BaseResult data) {
                UiUtils.makeText(TaskReGetActivity.this, "改派成功");
                // The caller receives result code 140 in onActivityResult only if it started this
                // screen for a result.
                TaskReGetActivity.this.setResult(140);
                TaskReGetActivity.this.finish();
            }
        });
    }
}
