/*
 * Lets a driver pick extra services for one order and save them. LoadData fetches the available
 * services for the intent's order number into the adapter. Item taps toggle a checked flag kept on
 * each service's bean. The save button turns the checked beans into a comma-separated id list and
 * sends it with the order number. The screen closes when the server has no services to offer or
 * when saving succeeds, and while it is shown, onResume starts the GPS upload service if it is not
 * running.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseListResult;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.bean.OtherServiceListBean;
import com.zendanor.app.driver.http.BaseListObserver;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.ui.adapter.OtherServiceAdapter;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.UiUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdditionalServicesActivity extends UseBaseActivity implements BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.other_recy)
    RecyclerView mOtherRecy;
    private OtherServiceAdapter mOtherServiceAdapter;
    private String mOrderNo;
    private String mCaseNo;

    private Intent mIntent;

    @Override
    protected void onResume() {
        //判断服务是否启动
        if (!isServiceRunning(this, "com.zendanor.app.driver.service.UploadGpsByTimeService")) {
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
        return R.layout.additional_services_layout;
    }

    @Override
    protected void LayoutInitView() {
        //设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.write), 0);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.origin_color), 0);
        }
        //开启硬件加速
        if (Build.VERSION.SDK_INT > 20) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        UseLeft();

        SetTitle("附加服务");
        Intent intent = getIntent();
        // orderNo keys both the load and the save; a missing extra puts null into both requests.
        mOrderNo = intent.getStringExtra("orderNo");
        mCaseNo = intent.getStringExtra("caseNo");

        mOtherRecy.setHasFixedSize(true);
        mOtherRecy.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; LoadData fills it once the request succeeds.
        mOtherServiceAdapter = new OtherServiceAdapter(null);
        mOtherServiceAdapter.setOnItemClickListener(this);
        mOtherRecy.setAdapter(mOtherServiceAdapter);

        LoadData();
    }

    private void LoadData() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);

        HttpInfo.FindAdditionalServicesServlet(AdditionalServicesActivity.this, map, new BaseListObserver<OtherServiceListBean>(AdditionalServicesActivity.this) {
            @Override
            protected void onHandleSuccess(List<OtherServiceListBean> list, BaseListResult data) {

                // With no services there is nothing to choose, so the server's message is shown
                // and the screen closes.
                if (list.isEmpty()) {
                    UiUtils.makeText(AdditionalServicesActivity.this, data.getMessage());
                    finish();
                } else {
                    mOtherServiceAdapter.setNewData(list);
                }
            }
        });
    }

    /**
     * The checked state is stored on the bean as well as the view so that onViewClicked can read
     * it from the adapter data.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OtherServiceAdapter madapter = (OtherServiceAdapter) adapter;
        OtherServiceListBean item = madapter.getItem(position);
        // Looks the checkbox up inside the tapped row so the visible box matches the flag.
        CheckBox other_check = view.findViewById(R.id.other_check);

        if (item.isChecked()) {
            other_check.setChecked(false);
            item.setChecked(false);
        } else {
            other_check.setChecked(true);
            item.setChecked(true);
        }

    }

    @OnClick(R.id.other_save)
    public void onViewClicked() {
        // Counts checked services, not ids written: a service with count 3 adds 1 here but three
        // ids.
        int count = 0;
        List<OtherServiceListBean> data = mOtherServiceAdapter.getData();
        if (!data.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (OtherServiceListBean bean : data) {

                if (bean.isChecked()) {
                    count++;

                    // Each unit of a service repeats its id. For example, id 5 with count 3 and id
                    // 7 with count 1, both checked, build "5,5,5,7,". A count of 0 or 1 still
                    // writes the id once.
                    if (bean.getCount() > 1) {
                        for (int i = 0; i < bean.getCount(); i++) {
                            builder.append(bean.getId()).append(",");
                        }
                    } else {
                        builder.append(bean.getId()).append(",");
                    }
                }

            }

            // With nothing checked, no request is sent and the screen stays open.
            if (count == 0) {
                UiUtils.makeText(AdditionalServicesActivity.this, "请选择附加项目");
            } else {
                //去除最后一个,
                if (builder.length() > 0) builder.deleteCharAt(builder.length() - 1);

                // After trimming, the example above becomes "5,5,5,7".
                String mInfo = builder.toString();
                Map<String, String> map = new HashMap<>();
                // The ids key is added only when the list is non-empty; orderNo is always put.
                if (!TextUtils.isEmpty(mInfo)) {
                    map.put("additionalServiceIds", mInfo);
                }
                map.put("orderNo", mOrderNo);

                HttpInfo.SaveAdditionalServicesServlet(AdditionalServicesActivity.this, map, new BaseObserver<Void>(AdditionalServicesActivity.this) {
                    @Override
                    protected void onHandleSuccess(Void aVoid, BaseResult data) {
                        UiUtils.makeText(AdditionalServicesActivity.this, "附加项目添加成功");
                        // This success callback is the only place the save closes the screen.
                        finish();

                    }
                });
            }

        } else {
            // Reached when the adapter holds no data, for example before the load has filled it.
            UiUtils.makeText(AdditionalServicesActivity.this, "附加项目添加失败");
        }

    }
}
