package com.zendanor.app.driver.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.bean.FindCasesServletBean;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.reciver.RxBus;
import com.zendanor.app.driver.service.GpsRxBusBean;
import com.zendanor.app.driver.ui.Activity.ReFuseActivity;
import com.zendanor.app.driver.ui.Activity.SurveyDetainActivity;
import com.zendanor.app.driver.utils.BaiduGpsUtils;
import com.zendanor.app.driver.utils.PreferencesTools;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.weight.auto.AudioManagerUpLoadByTime;

import java.util.HashMap;
import java.util.Map;

/**
 * 查勘单dialog: a pushed survey order (service type "3"). Accepting or grabbing checks the order
 * status, takes one location fix and grabs the order, then opens the survey screen at "接单成功".
 */
public class SurveyDialog extends Dialog implements View.OnClickListener {

    private AppCompatActivity context;
    private FindCasesServletBean bean;
    private PreferencesTools mPreferencesManager;
    private TextView mDialog_meet_car, mDialog_refuse, mGetTsk;
    private LocationClient mLocationClient;
    private GpsLocationAndUpLoadListener mLocationListener = new GpsLocationAndUpLoadListener();

    public SurveyDialog(@NonNull AppCompatActivity context, FindCasesServletBean bean) {
        super(context, R.style.alert_dialog);
        setCanceledOnTouchOutside(false);
        this.context = context;
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.survey_dialog_layout);
        mPreferencesManager = new PreferencesTools(context);
        ImageView dialog_hastask_cancle = (ImageView) findViewById(R.id.dialog_hastask_cancle);
        TextView dialog_hastask_diatance = (TextView) findViewById(R.id.dialog_hastask_diatance);
        TextView dialog_hastask_help_type = (TextView) findViewById(R.id.dialog_hastask_help_type);
        TextView dialog_hastask_item_from_distina = (TextView) findViewById(R.id.dialog_hastask_item_from_distina);
        TextView dialog_hastask_car_type = (TextView) findViewById(R.id.dialog_hastask_car_type);
        mDialog_meet_car = (TextView) findViewById(R.id.dialog_meet_car);
        mDialog_refuse = (TextView) findViewById(R.id.dialog_refuse);
        mGetTsk = (TextView) findViewById(R.id.get_task);

        //距离
        BDLocation latestLocation = BaiduGpsUtils.getLatestLocation(context);
        if (latestLocation != null && bean.getLatitude() != 0 && bean.getLongitude() != 0) {
            double distance = DistanceUtil.getDistance(new LatLng(latestLocation.getLatitude(), latestLocation.getLongitude()),
                    new LatLng(bean.getLatitude(), bean.getLongitude()));
            if (distance >= 100) {
                distance = Math.round(distance / 100.0) / 10.0;
                dialog_hastask_diatance.setText(distance + "km");
            } else {
                distance = Math.round(distance);
                dialog_hastask_diatance.setText(distance + "m");
            }
        } else {
            dialog_hastask_diatance.setText("0.0m");
        }
        dialog_hastask_help_type.setText(bean.getServiceContent());
        dialog_hastask_item_from_distina.setText(bean.getHelpAddress());
        dialog_hastask_car_type.setText((TextUtils.isEmpty(bean.getCustomerCarColor()) ? "" : bean.getCustomerCarColor()) + " " + (TextUtils.isEmpty(bean.getCustomerCarType()) ? "" : bean.getCustomerCarType()));
        //1或0为自动接单  2为抢单
        if ("2".equals(bean.getReceiveType())) {
            mGetTsk.setVisibility(View.VISIBLE);
            mDialog_meet_car.setVisibility(View.GONE);
            mDialog_refuse.setVisibility(View.GONE);
        }

        dialog_hastask_cancle.setOnClickListener(this);
        mDialog_meet_car.setOnClickListener(this);
        mDialog_refuse.setOnClickListener(this);
        mGetTsk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_hastask_cancle:
                if (mLocationClient != null) {
                    mLocationClient.stop();
                    mLocationClient.unRegisterLocationListener(mLocationListener);
                }
                dismiss();
                break;
            // Accept and grab: check the order status, then one location fix sends the grab.
            case R.id.dialog_meet_car:
            case R.id.get_task:
                mGetTsk.setEnabled(false);
                mDialog_meet_car.setEnabled(false);
                Map<String, String> map = new HashMap<>();
                map.put("orderNo", bean.getOrderNo());
                HttpInfo.CheckOrderStatusServlet(context, map, new BaseObserver<Void>(context) {
                    @Override
                    protected void onHandleSuccess(Void aVoid, BaseResult data) {
                        if (SurveyDialog.this.isShowing()) {
                            initGps();
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        super.onFail(code, message);
                        dismiss();
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                        mGetTsk.setEnabled(true);
                        mDialog_meet_car.setEnabled(true);
                    }
                });
                break;
            // Refuse: the refuse screen opens only for receive type "1".
            case R.id.dialog_refuse:
                mGetTsk.setEnabled(false);
                mDialog_meet_car.setEnabled(false);
                Map<String, String> refuse = new HashMap<>();
                refuse.put("orderNo", bean.getOrderNo());
                HttpInfo.CheckOrderStatusServlet(context, refuse, new BaseObserver<Void>(context) {
                    @Override
                    protected void onHandleSuccess(Void aVoid, BaseResult data) {
                        dismiss();
                        if ("1".equals(bean.getReceiveType())) {
                            Intent intent = new Intent(context, ReFuseActivity.class);
                            intent.putExtra("orderNo", bean.getOrderNo());
                            intent.putExtra("caseNo", bean.getCaseNo());
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        super.onFail(code, message);
                        dismiss();
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                        mGetTsk.setEnabled(true);
                        mDialog_meet_car.setEnabled(true);
                    }
                });
                break;
        }
    }

    private void initGps() {
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        mLocationClient = new LocationClient(context);
        mLocationClient.registerLocationListener(mLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedLocationPoiList(false);
        option.setNeedDeviceDirect(false);
        option.setOpenGps(true);
        option.setIsNeedAltitude(false);
        option.setIsNeedAddress(false);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //只定位一次
        option.setScanSpan(0);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    private class GpsLocationAndUpLoadListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                mLocationClient.stop();
                mLocationClient.unRegisterLocationListener(mLocationListener);
                boolean valid = bdLocation.getLatitude() != Double.MIN_VALUE && bdLocation.getLongitude() != Double.MIN_VALUE;
                GetOrderServce(valid ? bdLocation : null);
            }
        }
    }

    /**
     * 接单: the promised arrival time is always "45"; without a fix the stored position is sent.
     */
    private void GetOrderServce(BDLocation bdLocation) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", bean.getOrderNo());
        map.put("promisedArrivalTime", "45");
        if (bdLocation != null) {
            map.put("longitude", bdLocation.getLongitude() + "");
            map.put("latitude", bdLocation.getLatitude() + "");
        } else {
            double latitude = mPreferencesManager.get("latitude", 0.0);
            double longitude = mPreferencesManager.get("longitude", 0.0);
            if (latitude != 0.0 && longitude != 0.0) {
                map.put("longitude", longitude + "");
                map.put("latitude", latitude + "");
            }
        }
        HttpInfo.GrabOrderServlet(context, map, new BaseObserver<Void>(context) {
            @SuppressLint("CheckResult")
            @Override
            protected void onHandleSuccess(Void aVoid, BaseResult data) {
                AudioManagerUpLoadByTime.getInstance(context).StartRecord();
                SPUtils.setParam(context, "task_status", true);
                RxBus.getInstance().post(new GpsRxBusBean(2));
                dismiss();
                Intent intent = new Intent(context, SurveyDetainActivity.class);
                intent.putExtra("orderNo", bean.getOrderNo());
                intent.putExtra("caseNo", bean.getCaseNo());
                intent.putExtra("step", "接单成功");
                context.startActivity(intent);
            }

            @Override
            protected void onFail(String code, String message) {
                super.onFail(code, message);
                mGetTsk.setEnabled(true);
                mDialog_meet_car.setEnabled(true);
            }

            @Override
            protected void onHandleError(Throwable e) {
                super.onHandleError(e);
                mGetTsk.setEnabled(true);
                mDialog_meet_car.setEnabled(true);
            }
        });
    }
}
