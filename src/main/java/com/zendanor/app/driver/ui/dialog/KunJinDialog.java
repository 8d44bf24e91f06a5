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
 * Offers a case to the driver. Refusing, accepting or taking the task each checks the order status
 * on the server first. Accepting or taking also gets one location fix and grabs the order. `bean`
 * must be non-null because every handler reads it.
 */
public class KunJinDialog extends Dialog {
    @BindView(R.id.repair_img_type)
    ImageView mRepairImgType;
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

    private FindCasesServletBean bean;
    private AppCompatActivity context;
    private BDLocation mLatestLocation;
    private Unbinder mBind;
    @BindView(R.id.get_task)
    TextView mGetTask;
    private PreferencesTools mPreferencesManager;

    /**
     * The dialog does not close on an outside touch, but the back key still cancels it.
     */
    public KunJinDialog(@NonNull AppCompatActivity context, FindCasesServletBean bean) {
        super(context, R.style.alert_dialog);
        setCanceledOnTouchOutside(false);
        this.context=context;
        this.bean=bean;
    }
    /**
     * Dialog.onCreate runs once per instance, while onStop unbinds on every dismissal, and a
     * second unbind throws. So do not show an instance again after dismissing it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kun_jin_dialog_layout);
        mBind = ButterKnife.bind(this);
        mPreferencesManager = new PreferencesTools(context);
        double end_lat = bean.getLatitude();
        double end_long = bean.getLongitude();
        // A coordinate of exactly 0.0 counts as missing. In that case no field is filled and the
        // layout defaults stay.
        if (end_lat != 0.0 && end_long != 0.0)
        {
            LatLng latLng = new LatLng(end_lat, end_long);
            // Reuses a fix already held and only asks BaiduGpsUtils when none is held yet.
            if (mLatestLocation ==  null)
                mLatestLocation = BaiduGpsUtils.getLatestLocation(context);
            if (mLatestLocation != null)
            {
                LatLng myLatLng = new LatLng(mLatestLocation.getLatitude(), mLatestLocation.getLongitude());
                double distance = DistanceUtil.getDistance(myLatLng, latLng);
                // At 100 m or more, shows km with one decimal. 1234 m gives round(12.34) = 12,
                // then 1.2 km; 150 m gives round(1.5) = 2, then 0.2 km.
                if ( distance >= 100 )
                {
                    distance = Math.round(distance / 100) / 10.0;
                    mLookForDiatance.setText(distance + "km");
                }else {
                    // `distance` stays a double, so 57.6 m shows as "58.0m".
                    distance = Math.round(distance);
                    mLookForDiatance.setText(distance + "m");
                }
            }
            else {
                // With no device fix, shows a zero distance rather than leaving the layout
                // default.
                mLookForDiatance.setText("0.0m");
            }
            // Receive type "2" shows only the take-task button. Any other value, including empty,
            // keeps refuse and accept.
            if (!TextUtils.isEmpty(bean.getReceiveType()) && bean.getReceiveType().equals("2") ){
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

    /**
     * Called on every dismiss. It also stops a pending one-shot fix, so no grab request is sent
     * after the dialog closes.
     */
    @Override
    protected void onStop() {
        if (mBind!=null)
            mBind.unbind();
        if (mLocationClient!=null){
            mLocationClient.stop();
        }
        super.onStop();
    }

    @OnClick({R.id.dialog_refuse, R.id.dialog_meet_car ,R.id.look_for_cancle ,R.id.get_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_refuse:
                // Dismisses before the request. The success callback reads only `bean` and
                // `context`, never the views that onStop has just unbound.
                dismiss();
                Map<String, String> refuse = new HashMap<>();
                refuse.put("orderNo", bean.getOrderNo());
                HttpInfo.CheckOrderStatusServlet(context, refuse, new BaseObserver<Void>(context) {
                    @Override
                    protected void onHandleSuccess(Void result, BaseResult data) {
                        // The refuse screen opens only for receive type "1"; for other types the
                        // refusal ends here.
                        if (bean.getReceiveType().equals("1")){
                            Intent Intent1=new Intent(context, ReFuseActivity.class);
                            Intent1.putExtra("orderNo",bean.getOrderNo());
                            Intent1.putExtra("caseNo", bean.getCaseNo());
                            context.startActivity(Intent1);
                        }

                    }
                });

                break;
            case R.id.dialog_meet_car:
                Map<String, String> map = new HashMap<>();
                map.put("orderNo", bean.getOrderNo());
                // The dialog stays open until the grab succeeds. That success path is what
                // dismisses it.
                HttpInfo.CheckOrderStatusServlet(context, map, new BaseObserver<Void>(context) {
                    @Override
                    protected void onHandleSuccess(Void result, BaseResult data) {
                        if (KunJinDialog.this.isShowing()) {
                            initGps();
                        }
                    }
                });
                break;
            case  R.id.look_for_cancle:
                dismiss();
                break;
            // The take-task button follows the same path as accept: check the status, then get a
            // fix, then grab.
            case  R.id.get_task:
                Map<String, String> gettask = new HashMap<>();
                gettask.put("orderNo", bean.getOrderNo());
                HttpInfo.CheckOrderStatusServlet(context, gettask, new BaseObserver<Void>(context) {
                    @Override
                    protected void onHandleSuccess(Void result, BaseResult data) {
                        if (KunJinDialog.this.isShowing()) {
                            initGps();
                        }
                    }
                });
                break;
        }
    }
    private LocationClient mLocationClient;
    private GpsLocationAndUpLoadListener mLocationListener = new GpsLocationAndUpLoadListener();

    /**
     * Stops any earlier client first, so repeated taps never leave two clients delivering fixes.
     * The same listener instance is registered on each new client.
     */
    private void initGps() {
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        mLocationClient = new LocationClient(context);
        mLocationClient.registerLocationListener(mLocationListener);
        LocationClientOption option = new LocationClientOption();
        // bd09ll keeps the fix in the coordinate system used by the other Baidu map calls here.
        option.setCoorType("bd09ll");
        option.setIsNeedLocationPoiList(false);
        option.setNeedDeviceDirect(false);
        option.setOpenGps(true);
        option.setIsNeedAltitude(false);
        option.setIsNeedAddress(false);
        option.setServiceName("示例节点定位");
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // A scan span of 0 asks for a single fix instead of periodic updates.
        option.setScanSpan(0);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    private class GpsLocationAndUpLoadListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                // Stops and unregisters on the first non-null fix, so GetOrderServce runs at most
                // once per start.
                mLocationClient.stop();
                mLocationClient.unRegisterLocationListener(mLocationListener);
                boolean valid = location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE;
                GetOrderServce(valid ? location : null);
            }
        }
    }

    /**
     * Sends the grab request with a fixed promised arrival time of "45". Coordinates come from the
     * fix, or else from the saved preferences; they are left out when either saved value is 0.
     */
    private void GetOrderServce(BDLocation location) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", bean.getOrderNo());
        map.put("promisedArrivalTime", "45");
        if (location != null){
            map.put("longitude", "" + location.getLongitude());
            map.put("latitude", "" + location.getLatitude());
        }else {
            double latitude = mPreferencesManager.get("latitude", 0.000000);
            double longitude = mPreferencesManager.get("longitude",  0.000000);
            if(latitude != 0.000000 && longitude != 0.000000) {
                map.put("longitude", "" + longitude);
                map.put("latitude", "" + latitude);
            }
        }
        HttpInfo.GrabOrderServlet(context, map, new BaseObserver<Void>(context) {
            @SuppressLint("CheckResult")
            @Override
            protected void onHandleSuccess(Void aVoid, BaseResult data) {
                // On success: start the timed audio upload, set the task_status flag, close the
                // dialog, then open the task detail at its arrival step.
                AudioManagerUpLoadByTime.getInstance(context).StartRecord();
                SPUtils.setParam(context, "task_status",true);
                dismiss();
                Intent mIntent = new Intent(context,TaskDetailActivity.class);
                mIntent.putExtra("orderNo",bean.getOrderNo());
                mIntent.putExtra("caseNo", bean.getCaseNo());
                mIntent.putExtra("destina", bean.getDestination());
                mIntent.putExtra("servicetypeid", bean.getServiceTypeId());
                // The service id is passed as a String, so the receiver must read it with
                // getStringExtra.
                mIntent.putExtra("service"  , ""+bean.getServiceId());
                mIntent.putExtra("IsShow", "显示");
                mIntent.putExtra("step", "到达");
                context.startActivity(mIntent);
            }
        });
    }
}
