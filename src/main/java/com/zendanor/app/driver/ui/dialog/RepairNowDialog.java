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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.zendanor.app.driver.ui.Activity.ReFuseActivity;
import com.zendanor.app.driver.ui.Activity.TaskDetailActivity;
import com.zendanor.app.driver.utils.BaiduGpsUtils;
import com.zendanor.app.driver.utils.PreferencesTools;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.weight.auto.AudioManagerUpLoadByTime;

import java.util.HashMap;
import java.util.Map;

/**
 * Offers one order to the driver: shows distance and case details, then lets the driver refuse
 * (dialog_refuse), accept (dialog_meet_car) or take (get_task) it. Accepting or taking runs in
 * three steps: order status check, one location fix, then the grab request.
 */
public class RepairNowDialog extends Dialog {
    @BindView(R.id.look_for_style)
    TextView mLookForStyle;
    @BindView(R.id.look_for_cancle)
    ImageView mLookForCancle;
    @BindView(R.id.look_for_diatance)
    TextView mLookForDiatance;
    @BindView(R.id.look_for_type)
    TextView mLookForType;
    @BindView(R.id.look_for_service_type)
    TextView mLookForServiceType;
    @BindView(R.id.look_for_service_address)
    TextView mLookForServiceAddress;
    @BindView(R.id.look_for_position)
    TextView mLookForPosition;
    @BindView(R.id.dialog_refuse)
    TextView mDialogRefuse;
    @BindView(R.id.dialog_meet_car)
    TextView mDialogMeetCar;
    @BindView(R.id.get_task)
    TextView mGetTask;
    private Unbinder mBind;
    private AppCompatActivity context;
    private FindCasesServletBean bean;
    private PreferencesTools mPreferencesManager;
    private LocationClient mLocationClient;
    private GpsLocationAndUpLoadListener mLocationListener = new GpsLocationAndUpLoadListener();
    private BDLocation mLatestLocation;

    public RepairNowDialog(@NonNull AppCompatActivity context, FindCasesServletBean bean) {
        super(context, R.style.alert_dialog);
        // Touching outside does not close it; the cancel icon, a finished request or the back key
        // do.
        setCanceledOnTouchOutside(false);
        this.context = context;
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repair_now_dialog_view);
        mBind = ButterKnife.bind(this);
        mPreferencesManager = new PreferencesTools(context);
        double end_lat = bean.getLatitude();
        double end_long = bean.getLongitude();
        // A coordinate of exactly 0 counts as missing; then distance, button visibility and all
        // case fields keep their layout defaults.
        if(end_lat != 0 && end_long != 0){
            //设置距离
            LatLng latLng = new LatLng(end_lat, end_long);
            //获取最后一次位置
            if (mLatestLocation == null) {
                mLatestLocation = BaiduGpsUtils.getLatestLocation(context);
            }
            if (mLatestLocation != null) {
                LatLng p1 = new LatLng(mLatestLocation.getLatitude(), mLatestLocation.getLongitude());
                double distance = DistanceUtil.getDistance(p1, latLng);
                // From 100 m up the distance is shown in km with one decimal: 1234 m gives
                // round(12.34) = 12, shown as "1.2km". Below 100 m it is whole metres, but
                // distance is a double, so the text reads like "57.0m".
                if (distance >= 100) {
                    distance = Math.round(distance / 100) / 10.0;
                    mLookForDiatance.setText(distance + "km");
                } else {
                    distance = Math.round(distance);
                    mLookForDiatance.setText(distance + "m");
                }
            }else{
                // Without any cached location the distance always reads "0.0m".
                mLookForDiatance.setText("0.0m");
            }
            // Receive type "2" offers only get_task; refuse and accept are hidden.
            if(!TextUtils.isEmpty(bean.getReceiveType()) && bean.getReceiveType().equals("2")){
                mGetTask.setVisibility(View.VISIBLE);
                mDialogRefuse.setVisibility(View.GONE);
                mDialogMeetCar.setVisibility(View.GONE);
            }
            mLookForType.setText(bean.getCaseDistrict());
            mLookForServiceAddress.setText("救援地址:"+bean.getHelpAddress());
            mLookForPosition.setText("车型:"+bean.getCustomerCarType());
            mLookForServiceType.setText("现场类型:"+bean.getAccidentContent());
        }

    }



    @Override
    protected void onStop() {
        // Unbinding nulls every bound view field. Stopping the client keeps a late fix from
        // sending the grab request.
        if (mBind != null) {
            mBind.unbind();
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onStop();
    }

    @OnClick({R.id.look_for_cancle, R.id.dialog_refuse, R.id.dialog_meet_car,R.id.get_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_task:
                // Both action buttons stay disabled while the request runs, so repeated taps send
                // no duplicate requests. A network error re-enables them; a server failure closes
                // the dialog.
                mGetTask.setEnabled(false);
                mDialogMeetCar.setEnabled(false);
                Map<String,String> gettask=new HashMap<>();
                gettask.put("orderNo",bean.getOrderNo());
                HttpInfo.CheckOrderStatusServlet(context, gettask, new BaseObserver<Void>(context) {
                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                        mGetTask.setEnabled(true);
                        mDialogMeetCar.setEnabled(true);
                    }

                    @Override
                    protected void onHandleSuccess(Void aVoid, BaseResult data) {
                        // The status check passed; the first location fix sends the grab request.
                        if (RepairNowDialog.this.isShowing()) {
                            initGps();
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        super.onFail(code, message);
                        RepairNowDialog.this.dismiss();
                    }
                });
                break;
            case R.id.look_for_cancle:
                this.dismiss();
                break;
            case R.id.dialog_refuse:
                //拒绝
                mGetTask.setEnabled(false);
                mDialogMeetCar.setEnabled(false);
                Map<String,String> refuse=new HashMap<>();
                refuse.put("orderNo",bean.getOrderNo());
                HttpInfo.CheckOrderStatusServlet(context, refuse, new BaseObserver<Void>(context) {
                    @Override
                    protected void onHandleSuccess(Void aVoid, BaseResult data) {
                        // Only receive type "1" opens ReFuseActivity with order and case number;
                        // any other type just closes the dialog.
                        RepairNowDialog.this.dismiss();
                        if("1".equals(bean.getReceiveType())){
                            Intent Intent=new Intent(context, ReFuseActivity.class);
                            Intent.putExtra("orderNo",bean.getOrderNo());
                            Intent.putExtra("caseNo",bean.getCaseNo());
                            context.startActivity(Intent);
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        super.onFail(code, message);
                        RepairNowDialog.this.dismiss();
                    }

                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                        mGetTask.setEnabled(true);
                        mDialogMeetCar.setEnabled(true);
                    }
                });
                break;
            case R.id.dialog_meet_car:
                //接单
                mGetTask.setEnabled(false);
                mDialogMeetCar.setEnabled(false);
                Map<String,String> map=new HashMap<>();
                map.put("orderNo",bean.getOrderNo());
                HttpInfo.CheckOrderStatusServlet(context, map, new BaseObserver<Void>(context) {
                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                        mGetTask.setEnabled(true);
                        mDialogMeetCar.setEnabled(true);
                    }

                    @Override
                    protected void onHandleSuccess(Void aVoid, BaseResult data) {
                        if (RepairNowDialog.this.isShowing()) {
                            initGps();
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        super.onFail(code, message);
                        RepairNowDialog.this.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Any earlier client is stopped and replaced, so only one pending fix can trigger the grab
     * request.
     */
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
        option.setServiceName("壹路通节点定位");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // A scan span of 0 asks for a single fix, not periodic updates.
        option.setScanSpan(0);
        mLocationClient.setLocOption(option);
        mLocationClient.start();

    }

    private class GpsLocationAndUpLoadListener extends BDAbstractLocationListener {
        @Override

        public void onReceiveLocation(BDLocation location) {

            // A null result sends nothing. The first non-null fix stops the client and unregisters
            // the listener before sending, so the grab request goes out once per fix.
            if (location != null) {
                mLocationClient.stop();
                mLocationClient.unRegisterLocationListener(mLocationListener);
                boolean valid = location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE;
                GetOrderServce(valid ? location : null);
            }
        }

    }
    /**
     * 接单
     */
    private void GetOrderServce(BDLocation location) {
        // The promised arrival time is always sent as "45".
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", bean.getOrderNo());
        map.put("promisedArrivalTime", "45");
        //获取当前位置
        if (location != null) {
            map.put("longitude", "" + location.getLongitude());
            map.put("latitude", "" + location.getLatitude());

        }else{
            // Without a fix, the last stored coordinates are used. A stored 0 means none, and then
            // no coordinates are sent.
            double latitude = mPreferencesManager.get("latitude", 0.00);
            double longitude = mPreferencesManager.get("longitude", 0.00);
            if (latitude != 0
                    && longitude != 0) {
                map.put("longitude", "" +longitude);
                map.put("latitude", "" + latitude);
            }

        }
        HttpInfo.GrabOrderServlet(context, map, new BaseObserver<Void>(context) {
            // Starts recording and sets task_status to true before closing. TaskDetailActivity
            // then opens with step "到达".
            @SuppressLint("CheckResult")
            @Override
            protected void onHandleSuccess(Void aVoid, BaseResult data) {
                //直接开启录音
                AudioManagerUpLoadByTime.getInstance(context).StartRecord();
                //改变当前服务状态
                SPUtils.setParam(context, "task_status", true);
                RepairNowDialog.this.dismiss();
                Intent mIntent = new Intent(context, TaskDetailActivity.class);
                mIntent.putExtra("orderNo", bean.getOrderNo());
                mIntent.putExtra("caseNo", bean.getCaseNo());
                mIntent.putExtra("destina", bean.getDestination());
                mIntent.putExtra("servicetypeid", bean.getServiceTypeId());
                mIntent.putExtra("service", "" + bean.getServiceId());
                mIntent.putExtra("IsShow", "显示");
                mIntent.putExtra("step", "到达");
                context.startActivity(mIntent);
            }

            @Override
            protected void onFail(String code, String message) {
                super.onFail(code, message);
                // Here failure re-enables the buttons and keeps the dialog open for a retry,
                // unlike the status check, which closes it.
                mGetTask.setEnabled(true);
                mDialogMeetCar.setEnabled(true);
            }

            @Override
            protected void onHandleError(Throwable e) {
                super.onHandleError(e);
                mGetTask.setEnabled(true);
                mDialogMeetCar.setEnabled(true);
            }
        });
    }
}
