package com.zendanor.app.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.bean.FindCasesServletBean;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.utils.BaiduGpsUtils;
import com.zendanor.app.driver.utils.UiUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads an order by number and shows its details. The accept button launches an external app by
 * package name.
 */
public class LookForDialog extends Dialog  implements View.OnClickListener{
    private TextView mLook_for_style;
    private TextView mLook_for_type;
    private TextView mLook_for_diatance;
    private ImageView mLook_for_cancle;
    private TextView mLook_for_service_type;
    private TextView mLook_for_detry;
    private TextView mLook_for_position;
    private TextView mDialog_refuse;
    private TextView mDialog_meet_car;
    private FindCasesServletBean databean;
    private AppCompatActivity context;
    /**
     * The order number, sent as "orderNo" when the case info is requested.
     */
    private String id;
    private BDLocation mLatestLocation;
    private TextView mGet_task;

    public LookForDialog(@NonNull AppCompatActivity context, String id) {
        super(context,  R.style.alert_dialog);
        this.context=context;
        this.id=id;
    }
    /**
     * Only cancel and accept get click listeners here.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.look_for_task_dialog_layout);
        mLook_for_style = findViewById(R.id.look_for_style);
        mLook_for_diatance = findViewById(R.id.look_for_diatance);
        mLook_for_type = findViewById(R.id.look_for_type);
        mLook_for_cancle = findViewById(R.id.look_for_cancle);
        mLook_for_service_type = findViewById(R.id.look_for_service_type);
        mLook_for_detry = findViewById(R.id.look_for_detry);
        mLook_for_position = findViewById(R.id.look_for_position);
        mDialog_meet_car = findViewById(R.id.dialog_meet_car);
        mDialog_refuse = findViewById(R.id.dialog_refuse);
        mGet_task = findViewById(R.id.get_task);
        mLook_for_cancle.setOnClickListener(this);
        mDialog_meet_car.setOnClickListener(this);
        // Loading is asynchronous. The views keep their layout defaults until the request
        // succeeds.
        GetData(id);
    }

    private void GetData(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", id);
        HttpInfo.GetCaseInfoServlet(context, map, new BaseObserver<FindCasesServletBean>(context) {
            @Override
            protected void onHandleSuccess(FindCasesServletBean bean, BaseResult data) {
                databean=bean;
                double end_lat = bean.getLatitude();
                double end_long = bean.getLongitude();
                // Coordinates of exactly 0.0 skip every field update, including the distance.
                if (end_lat != 0.0 && end_long != 0.0)
                {
                    LatLng latLng = new LatLng(end_lat, end_long);
                    if (mLatestLocation ==  null)
                    mLatestLocation = BaiduGpsUtils.getLatestLocation(context);
                    if (mLatestLocation != null)
                    {
                        LatLng myLatLng = new LatLng(mLatestLocation.getLatitude(), mLatestLocation.getLongitude());
                        double distance = DistanceUtil.getDistance(myLatLng, latLng);
                        // Same format as KunJinDialog: 1234 m shows as 1.2km, and 57.6 m shows as
                        // 58.0m.
                        if ( distance >= 100 )
                        {
                            distance = Math.round(distance / 100) / 10.0;
                            mLook_for_diatance.setText(distance + "km");
                        }else {
                            distance = Math.round(distance);
                            mLook_for_diatance.setText(distance + "m");
                        }
                    }
                    else {
                        mLook_for_diatance.setText("0.0m");
                    }
                    mLook_for_type.setText(bean.getCaseDistrict());
                    mLook_for_service_type.setText("服务类型:"+bean.getServiceContent());
                    mLook_for_detry.setText("车险情况:"+bean.getRemark());
                    // A null help address shows as empty text instead of "null".
                    mLook_for_position.setText("出险位置:"+(bean.getHelpAddress()==null? "":bean.getHelpAddress()));
                    if (!TextUtils.isEmpty(bean.getReceiveType()) ){
                        // Receive type "1" keeps the default buttons.
                        if (bean.getReceiveType().equals("1")){
                        }else if (bean.getReceiveType().equals("2")){
                            mGet_task.setVisibility(View.VISIBLE);
                            mDialog_meet_car.setVisibility(View.GONE);
                            mDialog_refuse.setVisibility(View.GONE);
                        }
                    }

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.look_for_cancle:
                dismiss();
                break;
            case R.id.dialog_meet_car:
                // The dialog is dismissed whether or not the app launch succeeds.
                StartOtherApp(context,"com.tencent.wework");
                dismiss();
                break;
        }
    }
    /**
     * Launches the package's launcher activity. getLaunchIntentForPackage returns null when the
     * package is absent or has no launcher, and then a prompt is shown instead.
     */
    public void StartOtherApp(Context activity, String name) {
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent();
        intent = packageManager.getLaunchIntentForPackage(name);
        if (intent != null) {
            activity.startActivity(intent);
        } else {
            UiUtils.makeText(context,"请安装企业微信");
        }
    }

}
