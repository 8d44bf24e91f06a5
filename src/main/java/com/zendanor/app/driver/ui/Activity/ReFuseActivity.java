/*
 * Lets the user refuse an order by choosing one reason from a fixed list of six shown in a wheel
 * picker. LayoutInitView styles the status bar, reads the order and case numbers from the intent,
 * and builds the picker, whose callback writes the chosen reason into the reason field. Tapping
 * the submit button sends that text with the order number to RefuseOrderServlet and closes the
 * screen on success. onResume restarts the GPS upload service whenever it is not running.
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

public class ReFuseActivity extends UseBaseActivity {

    @BindView(R.id.refuse_order_number)
    TextView mRefuseOrderNumber;
    @BindView(R.id.choose_re_get_serason)
    TextView mChooseReGetSerason;
    @BindView(R.id.refuse_next)
    Button mRefuseNext;
    /**
     * Reasons in picker order; the picker reports a position that is used as an index into this
     * list.
     */
    private List<String> mOptions1Items;
    private OptionsPickerView pvOptions;
    /**
     * Order number sent with the refusal; the case number is only shown on screen.
     */
    private String mOrderNo;
    private String mCaseNo;

    @Override
    protected void BeforeSetContentView() {
        transparencyBar(this);
        StatusBarLightMode(this);
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.activity_refuse_layout;
    }

    @Override
    protected void LayoutInitView() {
        // Dark status-bar icons are only available from API 23, so white is used there and a
        // colored bar on older versions keeps light icons readable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.write), 0);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.origin_color), 0);
        }
        UseLeft();

        SetTitle("拒单原因");

        Intent intent = getIntent();
        mOrderNo = intent.getStringExtra("orderNo");
        mCaseNo = intent.getStringExtra("caseNo");

        // The case number is shown with a fixed "案件号:" prefix.
        mRefuseOrderNumber.setText("案件号:" + mCaseNo);

        // List order fixes the picker rows and the index mapping in the callback; reordering
        // entries changes which text a given position yields.
        mOptions1Items = new ArrayList<>();
        mOptions1Items.add("无法按时到达现场");
        mOptions1Items.add("施救车型不符");
        mOptions1Items.add("无施救能力");
        mOptions1Items.add("服务变更");
        mOptions1Items.add("区域禁行");
        mOptions1Items.add("其他");


        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = mOptions1Items.get(options1);
                mChooseReGetSerason.setText(tx);
            }
        })
                .setTitleText("")
                .setContentTextSize(20)
                .setDividerColor(0xFFCCCCCC)
                .setSelectOptions(0)
                .setDividerColor(Color.WHITE)
                .setTextColorCenter(Color.BLACK)
                .setLineSpacingMultiplier(1.6f)
                .setTitleBgColor(ContextCompat.getColor(this, R.color.font_color))
                .setBgColor(ContextCompat.getColor(this, R.color.write))
                .setSubmitColor(ContextCompat.getColor(this, R.color.font_color))
                .setTitleBgColor(ContextCompat.getColor(this, R.color.line_color))
                .setCancelColor(ContextCompat.getColor(this, R.color.font_color))
                .isCenterLabel(false)
                .setBackgroundId(0x66000000)
                .build();

        // The picker shows one column built from the reason list.
        pvOptions.setPicker(mOptions1Items);
    }


    @OnClick({R.id.choose_re_get_serason, R.id.refuse_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_re_get_serason:
                // Opens the picker; the reason field changes only when the user confirms a row.
                pvOptions.show();
                break;
            case R.id.refuse_next:
                // The reason is whatever text the field holds, trimmed; blank text stops the
                // request and asks the user to choose.
                String value = mChooseReGetSerason.getText().toString().trim();
                if (TextUtils.isEmpty(value)) {
                    UiUtils.makeText(ReFuseActivity.this, "请选择拒单原因");
                    return;
                }
                RefuseOrder(value);
                break;
        }
    }

    /**
     * Posts the order number and reason text; the screen stays open on failure so the user can
     * retry.
     */
    private void RefuseOrder(String value) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        map.put("reason", value);
        HttpInfo.RefuseOrderServlet(this, map, new BaseObserver<Void>(this) {
            @Override
            protected void onHandleSuccess(Void bean, BaseResult data) {
                UiUtils.makeText(ReFuseActivity.this, "拒单成功");
                // Closing only after the server accepts the refusal keeps the screen open for
                // another attempt when the request fails.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        // Checked on each resume so GPS uploads restart if the service was stopped while the app
        // was away.
        if (!isServiceRunning(this, "com.zendanor.app.driver.service.UploadGpsByTimeService")) {
            Intent commandService = new Intent(getApplicationContext(), UploadGpsByTimeService.class);
            startService(commandService);
        }
        super.onResume();
    }
}
