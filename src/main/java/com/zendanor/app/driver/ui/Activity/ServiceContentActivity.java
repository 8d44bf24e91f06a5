/*
 * Lets a driver choose one of their selectable cars, tick the service contents offered for it and
 * save the ticked set. Once the layout is ready it loads the car list into the spinner and
 * preselects the car stored in the login data. Each spinner selection loads that car's service
 * contents into a three-column grid. Tapping a grid cell flips the item's checked flag, which is
 * the state the save button reads. Saving sends the checked ids as a comma-separated string
 * together with the selected plate, and closes the screen on success.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseListResult;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.bean.LoginBean;
import com.zendanor.app.driver.bean.ServiceContentBean;
import com.zendanor.app.driver.bean.ServiceContentCarBean;
import com.zendanor.app.driver.http.BaseListObserver;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.ui.adapter.ServiceContentAdapter;
import com.zendanor.app.driver.ui.adapter.SpinnerAdapter;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务内容
 */
public class ServiceContentActivity extends UseBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.service_spinner)
    Spinner mServiceSpinner;
    @BindView(R.id.service_list)
    RecyclerView mServiceList;
    @BindView(R.id.service_save)
    Button mServiceSave;

    //列表的适配器
    private ServiceContentAdapter mAdapter;

    @Override
    protected void BeforeSetContentView() {
        transparencyBar(this);
        StatusBarLightMode(this);
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.service_content_activity_layout;
    }


    @Override
    protected void onResume() {
        // Restarts the GPS upload service whenever this screen resumes and finds it stopped.
        if (!isServiceRunning(this, "com.zendanor.app.driver.service.UploadGpsByTimeService") ) {
            Intent commandService = new Intent(getApplicationContext(), UploadGpsByTimeService.class);
            startService(commandService);
        }
        super.onResume();
    }

    @Override
    protected void LayoutInitView() {
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.write),0);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.origin_color),0);
        }
        if (Build.VERSION.SDK_INT > 20) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        UseLeft();
        SetTitle("服务内容");
        mServiceList.setHasFixedSize(true);
        mServiceList.setLayoutManager(new GridLayoutManager(ServiceContentActivity.this, 3));
        // The adapter starts with no data; rows appear only once a plate is selected and
        // ContentByPlateNo returns.
        mAdapter = new ServiceContentAdapter(null);
        mAdapter.setOnItemClickListener(this);
        mServiceList.setAdapter(mAdapter);

        GetServiceContentData();
    }

    private void GetServiceContentData() {
        HttpInfo.FindSelectableCarListServlet(this, null, new BaseListObserver<ServiceContentCarBean>(this) {

            @Override
            protected void onHandleSuccess(List<ServiceContentCarBean> beans, BaseListResult data) {
                // An empty car list leaves the spinner without an adapter or a listener, so the
                // save button then reports that no car is chosen.
                if (!beans.isEmpty()) {
                    List<String> list = new ArrayList<>();
                    for (ServiceContentCarBean bean : beans) {
                        list.add(bean.getPlateNo());
                    }
                    SpinnerAdapter adapter = new SpinnerAdapter(ServiceContentActivity.this, list);
                    mServiceSpinner.setAdapter(adapter);
                    LoginBean loginBean = HttpInfo.GetLoginData();
                    if (loginBean != null) {
                        String plateNo = loginBean.getUserCar();
                        // The loop does not stop at the first match, so if two cars share the
                        // login plate the later index wins. With no match, the spinner keeps its
                        // default first position.
                        for (int i = 0; i < beans.size(); i++) {
                            if (beans.get(i).getPlateNo().equals(plateNo)) {
                                mServiceSpinner.setSelection(i);
                            }
                        }
                    }

                    // The listener is attached after the preselection. The spinner reports its
                    // current selection after layout, and that call triggers the first
                    // service-content load.
                    mServiceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The plate is read back from the spinner item text rather than from
                            // the car bean, so ContentByPlateNo queries by the displayed plate
                            // number.
                            String value = parent.getItemAtPosition(position).toString();
                            ContentByPlateNo(value);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }
            }
        });
    }

    private void ContentByPlateNo(String value) {
        Map<String, String> map = new HashMap<>();
        map.put("plateNo", value);
        HttpInfo.FindCarServiceContentsServlet(this, map, new BaseListObserver<ServiceContentBean>(this) {
            @Override
            protected void onHandleSuccess(List<ServiceContentBean> beans, BaseListResult data) {
                // setNewData replaces the grid contents, so ticks made for the previous car are
                // discarded along with their beans.
                mAdapter.setNewData(beans);
            }
        });
    }

    @OnClick(R.id.service_save)
    public void onViewClicked() {

        // getSelectedItem is null when the spinner has no adapter or no items, as happens after an
        // empty car list.
        Object selectedItem = mServiceSpinner.getSelectedItem();
        if (selectedItem == null) {
            UiUtils.makeText(ServiceContentActivity.this, "请选择车辆");
        } else {
            String plateNo = mServiceSpinner.getSelectedItem().toString();
            if (TextUtils.isEmpty(plateNo)) {
                UiUtils.makeText(ServiceContentActivity.this, "请选择车辆");
            } else {
                // Only beans flagged through onItemClick are collected, and an empty selection is
                // still sent to be saved.
                List<ServiceContentBean> list = new ArrayList<>();
                List<ServiceContentBean> contentBeanList = mAdapter.getData();
                for (ServiceContentBean bean : contentBeanList) {
                    if (bean.isChecked()) {
                        list.add(bean);
                    }
                }
                SaveServiceContent(plateNo, list);
            }
        }
    }

    //保存已选择的服务内容
    private void SaveServiceContent(String plateNo, List<ServiceContentBean> list) {
        Map<String, String> map = new HashMap<>();
        StringBuilder builder = new StringBuilder();
        // Joins the ids with commas and no trailing separator. For example, ids 3, 7 and 9 become
        // "3,7,9", and an empty list gives an empty string.
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i).getId());
            if (i != list.size() - 1) {
                builder.append(",");
            }
        }
        map.put("serviceContentIds", builder.toString());
        map.put("plateNo", plateNo);
        HttpInfo.SaveCarServiceContentsServlet(ServiceContentActivity.this, map, new BaseObserver<Void>(ServiceContentActivity.this) {

            @Override
            protected void onHandleSuccess(Void bean, BaseResult data) {
                UiUtils.makeText(ServiceContentActivity.this, "保存成功");
                // The screen closes only after the server confirms the save; on failure it stays
                // open with the ticks intact.
                finish();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ServiceContentAdapter adapterItem = (ServiceContentAdapter) adapter;
        ServiceContentBean item = adapterItem.getItem(position);
        // The clicked cell's check icon and label are updated directly, and the bean's flag is
        // flipped as well, so the saved state matches what is shown. Both branches reset the label
        // to the service name.
        ImageView service_check = view.findViewById(R.id.service_check);
        TextView service_font = view.findViewById(R.id.service_font);
        boolean checked = item.isChecked();
        if (checked) {
            item.setChecked(false);
            service_check.setSelected(false);
            service_font.setSelected(false);
            service_font.setText(item.getServiceName());
        } else {
            item.setChecked(true);
            service_check.setSelected(true);
            service_font.setSelected(true);
            service_font.setText(item.getServiceName());
        }
    }
}
