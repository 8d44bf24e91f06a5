package com.zendanor.app.driver.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.zendanor.app.driver.ui.Activity.SurveyDetainActivity;
import com.zendanor.app.driver.ui.Activity.TaskDetailActivity;
import com.zendanor.app.driver.utils.BaiduGpsUtils;
import com.zendanor.app.driver.utils.PreferencesTools;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.SpanUtils;
import com.zendanor.app.driver.weight.auto.AudioManagerUpLoadByTime;

import java.util.HashMap;
import java.util.Map;

/**
 * Popup for a cash-settled order. Grabbing runs as a status check, then one location fix, then the
 * grab request, then the task screen opens.
 */
public class CashGrabDialog extends Dialog implements View.OnClickListener {

    private TextView mDialog_hastask_diatance;
    private TextView mDialog_hastask_help_type;
    private TextView mDialog_hastask_item_from;
    private TextView mDialog_choose_diestina;
    private TextView mDialog_hastask_item_from_distina;
    private ImageView mDialog_hastask_cancle;
    private AppCompatActivity mContext;
    private FindCasesServletBean bean;
    private TextView mGetTsk;
    private String id;
    private TextView mDialog_hastask_item_to;
    private FindCasesServletBean databean;
    private TextView mDialog_hastask_car_type;
    private TextView mDialog_money_info;
    private RelativeLayout destina_layout;
    private LinearLayout dialog_view;
    private ImageView line;

    /**
     * The bean may be null. In that case the order number in id is used to load it. Touching
     * outside does not close the dialog.
     */
    public CashGrabDialog(@NonNull AppCompatActivity context, String id, FindCasesServletBean bean) {
        super(context, R.style.alert_dialog);
        setCanceledOnTouchOutside(false);
        this.bean = bean;
        mContext = context;
        this.id = id;
        mPreferencesManager = new PreferencesTools(mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cash_grab_view);
        mPreferencesManager = new PreferencesTools(mContext);

        mDialog_hastask_cancle = (ImageView) findViewById(R.id.dialog_hastask_cancle);
       destina_layout= (RelativeLayout) findViewById(R.id.destina_layout);
        dialog_view= (LinearLayout) findViewById(R.id.dialog_view);
        line= (ImageView) findViewById(R.id.line);
        mDialog_hastask_diatance = (TextView) findViewById(R.id.dialog_hastask_diatance);
        mDialog_hastask_help_type = (TextView) findViewById(R.id.dialog_hastask_help_type);
        mDialog_hastask_item_from = (TextView) findViewById(R.id.dialog_hastask_item_from);
        mDialog_hastask_item_from_distina = (TextView) findViewById(R.id.dialog_hastask_item_from_distina);
        mDialog_hastask_item_to = (TextView) findViewById(R.id.dialog_hastask_item_to);

        mDialog_choose_diestina = (TextView) findViewById(R.id.dialog_choose_diestina);
        mDialog_hastask_car_type = (TextView) findViewById(R.id.dialog_hastask_car_type);
        mDialog_money_info = (TextView) findViewById(R.id.dialog_money_info);
        mGetTsk = (TextView) findViewById(R.id.get_task);
        // Channel 721 only relabels the address heading. The address field itself is filled the
        // same way.
        if (bean != null && "721".equals(bean.getChannelId())) {
            TextView help_address_head = (TextView) findViewById(R.id.help_address_head);
            help_address_head.setText("驳运起始地");
        }
        mGetTsk.setOnClickListener(this);
        mDialog_hastask_cancle.setOnClickListener(this);

        // With no bean, the dialog opens empty and fills itself once the order lookup by id
        // succeeds. Until then databean is null.
        if (bean == null) {
            GetData(id);
        } else {
            databean = bean;
            double end_lat = bean.getLatitude();
            double end_long = bean.getLongitude();
            // A zero latitude or longitude counts as no pickup position. In that case the whole
            // block is skipped, so no distance, service, address, car or amount text is filled in
            // at all.
            if (end_lat != 0 && end_long != 0) {
                LatLng latLng = new LatLng(end_lat, end_long);
                // The last known location is read once and cached in the field for later distance
                // calculations.
                if (mLatestLocation == null) {
                    mLatestLocation = BaiduGpsUtils.getLatestLocation(mContext);
                }
                if (mLatestLocation != null) {
                    LatLng p1 = new LatLng(mLatestLocation.getLatitude(), mLatestLocation.getLongitude());
                    double distance = DistanceUtil.getDistance(p1, latLng);
                    if (distance >= 100) {
                        // Rounds to one decimal kilometre through whole hundreds of metres, for
                        // example 1234 m becomes round(12.34) = 12, then 12 / 10.0 = 1.2, shown as
                        // "1.2km". Values from 100 m upward take this branch.
                        distance = Math.round(distance / 100) / 10.0;
                        mDialog_hastask_diatance.setText(distance + "km");
                        mDialog_hastask_item_from.setText(distance + "km");
                    } else {
                        // Math.round returns a long that is widened back to double, so a 57.4 m
                        // distance is shown as "57.0m", not "57m".
                        distance = Math.round(distance);
                        mDialog_hastask_diatance.setText(distance + "m");
                        mDialog_hastask_item_from.setText(distance + "m");
                    }
                } else {
                    // Without any known location, both driver distance fields show "0.0m".
                    mDialog_hastask_diatance.setText("0.0m");
                    mDialog_hastask_item_from.setText("0.0m");
                }
                double des_lat = bean.getDestLatitude();
                double des_lon= bean.getDestLongitude();

                if (des_lat != 0 && des_lon != 0) {
                  LatLng des_latin=new LatLng(des_lat,des_lon);
                    // This second distance runs from the pickup point to the destination, not from
                    // the driver, so it does not depend on a known current location.
                    double distance2 = DistanceUtil.getDistance(latLng, des_latin);
                    if (distance2 >= 100) {
                        distance2 = Math.round(distance2 / 100) / 10.0;
                        mDialog_hastask_item_to.setText(distance2 + "km");
                    } else {
                        distance2 = Math.round(distance2);
                        mDialog_hastask_item_to.setText(distance2 + "m");
                    }
                } else {
                    mDialog_hastask_item_to.setText("--km");
                }
                mDialog_hastask_help_type.setText(bean.getServiceContent());
                mDialog_hastask_item_from_distina.setText(bean.getHelpAddress());
        // Types 3, 2, 10 and 4 have no destination. They hide the destination row and divider and
        // switch to the red background. Every other type shows the destination, or "暂无目的地" when it
        // is empty.
        if("3".equals(bean.getServiceTypeId())){
            line.setVisibility(View.GONE);
            destina_layout.setVisibility(View.GONE);
            // View.setBackground exists only from API 16, so older devices keep the layout's
            // default background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                dialog_view.setBackground(ContextCompat.getDrawable(mContext,R.drawable.home_popup_red));
            }
        }else if("2".equals(bean.getServiceTypeId())||"10".equals(bean.getServiceTypeId())){
            line.setVisibility(View.GONE);
            destina_layout.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                dialog_view.setBackground(ContextCompat.getDrawable(mContext,R.drawable.home_popup_red));
            }
        }else if("4".equals(bean.getServiceTypeId())){
            line.setVisibility(View.GONE);
            destina_layout.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                dialog_view.setBackground(ContextCompat.getDrawable(mContext,R.drawable.home_popup_red));
            }
        }else{
            mDialog_choose_diestina.setText(TextUtils.isEmpty(bean.getDestination()) ? "暂无目的地" : bean.getDestination());
        }


               // Shows the estimated cash amount in a larger 26 size between two 16 size labels,
               // all in the same bold colour.
               SpannableStringBuilder builder = new SpanUtils()
                        .append("此单现金结算  ")
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.origin_money_color))
                        .setFontSize(16, true)
                        .setBold()
                        .append(
                                bean.getEstimateBalanceAmount())
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.origin_money_color))
                        .setFontSize(26, true)
                        .setBold()
                        .append("元")
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.origin_money_color))
                        .setFontSize(16, true)
                        .setBold()
                        .create();
                mDialog_money_info.setText(builder);
                /**
                 *  车型
                 */
                mDialog_hastask_car_type.setText(
                        (TextUtils.isEmpty(bean.getCustomerCarColor()) ? "" : bean.getCustomerCarColor()) + " " +
                                (TextUtils.isEmpty(bean.getCustomerCarType()) ? "" : bean.getCustomerCarType())
                );

            }
        }


    }
    /**
     * Fills the views the same way as onCreate does for a passed-in bean, but only after the
     * lookup succeeds. On failure, databean stays null.
     */
    private void GetData(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", id);
        HttpInfo.GetCaseInfoServlet(mContext, map, new BaseObserver<FindCasesServletBean>(mContext) {
            @Override
            protected void onHandleSuccess(FindCasesServletBean bean, BaseResult data) {
                databean = bean;
                double end_lat = bean.getLatitude();
                double end_long = bean.getLongitude();
                if (end_lat != 0 && end_long != 0) {
                    LatLng latLng = new LatLng(end_lat, end_long);
                    if (mLatestLocation == null) {
                        mLatestLocation = BaiduGpsUtils.getLatestLocation(mContext);
                    }
                    if (mLatestLocation != null) {
                        LatLng p1 = new LatLng(mLatestLocation.getLatitude(), mLatestLocation.getLongitude());
                        double distance = DistanceUtil.getDistance(p1, latLng);
                        if (distance >= 100) {
                            distance = Math.round(distance / 100) / 10.0;
                            mDialog_hastask_diatance.setText(distance + "km");
                            mDialog_hastask_item_from.setText(distance + "km");
                        } else {
                            distance = Math.round(distance);
                            mDialog_hastask_diatance.setText(distance + "m");
                            mDialog_hastask_item_from.setText(distance + "m");
                        }
                    } else {
                        mDialog_hastask_diatance.setText("0.0m");
                        mDialog_hastask_item_from.setText("0.0m");
                    }
                    double des_lat = bean.getDestLatitude();
                    double des_lon= bean.getDestLongitude();
                    if (des_lat != 0 && des_lon != 0) {
                        LatLng des_latin=new LatLng(des_lat,des_lon);
                        double distance2 = DistanceUtil.getDistance(latLng, des_latin);
                        if (distance2 >= 100) {
                            distance2 = Math.round(distance2 / 100) / 10.0;
                            mDialog_hastask_item_to.setText(distance2 + "km");
                        } else {
                            distance2 = Math.round(distance2);
                            mDialog_hastask_item_to.setText(distance2 + "m");
                        }
                    } else {
                        mDialog_hastask_item_to.setText("--km");
                    }
                    mDialog_hastask_help_type.setText(bean.getServiceContent());
                    mDialog_hastask_item_from_distina.setText(bean.getHelpAddress());
                    /**
                     * 车型
                     */
                    mDialog_hastask_car_type.setText(bean.getCustomerCarColor() + " " + bean.getCustomerCarType());
                    if("3".equals(bean.getServiceTypeId())){
                        line.setVisibility(View.GONE);
                        destina_layout.setVisibility(View.GONE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            dialog_view.setBackground(ContextCompat.getDrawable(mContext,R.drawable.home_popup_red));
                        }
                    }else if("2".equals(bean.getServiceTypeId())||"10".equals(bean.getServiceTypeId())){
                        line.setVisibility(View.GONE);
                        destina_layout.setVisibility(View.GONE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            dialog_view.setBackground(ContextCompat.getDrawable(mContext,R.drawable.home_popup_red));
                        }
                    }else if("4".equals(bean.getServiceTypeId())){
                        line.setVisibility(View.GONE);
                        destina_layout.setVisibility(View.GONE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            dialog_view.setBackground(ContextCompat.getDrawable(mContext,R.drawable.home_popup_red));
                        }
                    }else{
                        /**
                         * 目的地
                         */
                        mDialog_choose_diestina.setText(TextUtils.isEmpty(bean.getDestination()) ? "暂无目的地" : bean.getDestination());
                    }


                    SpannableStringBuilder builder = new SpanUtils()
                            .append("此单现金结算  ")
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.origin_money_color))
                            .setFontSize(16, true)
                            .setBold()
                            .append(
                                    bean.getEstimateBalanceAmount())
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.origin_money_color))
                            .setFontSize(26, true)
                            .setBold()
                            .append("元")
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.origin_money_color))
                            .setFontSize(16, true)
                            .setBold()
                            .create();
                    mDialog_money_info.setText(builder);
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_hastask_cancle:
                if (mLocationClient != null) {
                    mLocationClient.stop();
                    mLocationClient.unRegisterLocationListener(mLocationListener);
                }
                dismiss();
                break;
            case R.id.get_task:
                Map<String, String> map = new HashMap<>();
                // Reads databean, which is set in onCreate when a bean was passed in, or later
                // when GetData succeeds.
                map.put("orderNo", databean.getOrderNo());
                // The button stays disabled through the status check, the location fix and the
                // grab request. Only the error and failure callbacks turn it back on. A rejected
                // status check closes the dialog instead.
                mGetTsk.setEnabled(false);
                mGetTsk.setEnabled(false);
                HttpInfo.CheckOrderStatusServlet(mContext, map, new BaseObserver<Void>(mContext) {
                    @Override
                    protected void onHandleError(Throwable e) {
                        super.onHandleError(e);
                        mGetTsk.setEnabled(true);

                    }

                    @Override
                    protected void onHandleSuccess(Void bean, BaseResult data) {
                        // The order is still open, so a fresh position is fetched first. The grab
                        // request goes out from the location listener, not from here.
                        if (CashGrabDialog.this.isShowing()) {
                            initGps();
                        }
                    }

                    @Override
                    protected void onFail(String code, String message) {
                        super.onFail(code, message);
                        dismiss();
                    }
                });
                break;
        }
    }
    /**
     * One listener instance is kept in a field so the same object can later be unregistered.
     */
    private GpsLocationAndUpLoadListener mLocationListener = new GpsLocationAndUpLoadListener();
    private LocationClient mLocationClient;
    private PreferencesTools mPreferencesManager;
    private BDLocation mLatestLocation;

    /**
     * Any earlier client is stopped first so that repeated grab attempts never leave two clients
     * both delivering locations and both sending a grab.
     */
    private void initGps() {
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        mLocationClient = new LocationClient(mContext);
        mLocationClient.registerLocationListener(mLocationListener);
        LocationClientOption locationOption = new LocationClientOption();
        // bd09ll is the Baidu coordinate system, the same one the LatLng and DistanceUtil
        // distances in this dialog work with. The coordinates sent with the grab are in this
        // system.
        locationOption.setCoorType("bd09ll");
        locationOption.setIsNeedLocationPoiList(false);
        locationOption.setNeedDeviceDirect(false);
        locationOption.setOpenGps(true);
        locationOption.setIsNeedAltitude(false);
        locationOption.setIsNeedAddress(false);
        locationOption.setServiceName("示例节点定位");
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // A scan span of 0 asks the Baidu client for a single fix rather than periodic updates.
        // The listener also stops the client after the first result.
        locationOption.setScanSpan(0);
        mLocationClient.setLocOption(locationOption);
        mLocationClient.start();
    }

    private class GpsLocationAndUpLoadListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Stopping and unregistering on the first non-null fix makes sure the grab request is
            // sent only once per start of the client.
            if (bdLocation != null) {
                mLocationClient.stop();
                mLocationClient.unRegisterLocationListener(mLocationListener);
                boolean valid = bdLocation.getLatitude() != Double.MIN_VALUE && bdLocation.getLongitude() != Double.MIN_VALUE;
                GetOrderServce(valid ? bdLocation : null);
            }
        }
    }

    /**
     * promisedArrivalTime is always sent as the fixed string "45".
     */
    private void GetOrderServce(BDLocation bdLocation) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo",databean.getOrderNo());
        map.put("promisedArrivalTime", "45");
        // A live fix is preferred. Without one, the stored coordinates are used, and if either
        // stored value is zero, no position is sent at all.
        if (bdLocation != null) {
            map.put("longitude", bdLocation.getLongitude() + "");
            map.put("latitude", bdLocation.getLatitude() + "");
        } else {
            double latitude = mPreferencesManager.get("latitude", 0d);
            double longitude = mPreferencesManager.get("longitude", 0d);
            if (latitude != 0 && longitude != 0) {
                map.put("longitude", longitude + "");
                map.put("latitude", latitude + "");
            }
        }
        HttpInfo.GrabOrderServlet(mContext, map, new BaseObserver<Void>(mContext) {
            @SuppressLint("CheckResult")
            @Override
            protected void onHandleSuccess(Void aVoid, BaseResult data) {
                // After a successful grab, recording is started and task_status is stored as true.
                // The dialog is closed before the next screen opens. mContext is the hosting
                // activity, so it can still start that screen after the dismiss.
                AudioManagerUpLoadByTime.getInstance(mContext).StartRecord();
                SPUtils.setParam(mContext, "task_status", true);
                dismiss();
                Intent mIntent;
                // Service type 3 opens the survey screen at step "接单成功". Types 2, 10, 4 and all
                // others open the task detail screen at step "到达". Only the last branch also
                // passes the customer phone and plate.
                if("3".equals(databean.getServiceTypeId())){
                    mIntent = new Intent(mContext, SurveyDetainActivity.class);
                    mIntent.putExtra("orderNo",databean.getOrderNo());
                    mIntent.putExtra("caseNo", databean.getCaseNo());
                    mIntent.putExtra("step","接单成功");

                }else if(databean!=null&&("2".equals(databean.getServiceTypeId())||"10".equals(databean.getServiceTypeId()))){
                    mIntent = new Intent(mContext, TaskDetailActivity.class);
                    mIntent.putExtra("orderNo",databean.getOrderNo());
                    mIntent.putExtra("caseNo", databean.getCaseNo());
                    mIntent.putExtra("destina", databean.getDestination());
                    mIntent.putExtra("servicetypeid", databean.getServiceTypeId());
                    mIntent.putExtra("service", databean.getServiceId() + "");
                    mIntent.putExtra("IsShow","显示");
                    mIntent.putExtra("step","到达");
                }else if("4".equals(databean.getServiceTypeId())){
                    mIntent = new Intent(mContext, TaskDetailActivity.class);
                    mIntent.putExtra("orderNo",databean.getOrderNo());
                    mIntent.putExtra("caseNo", databean.getCaseNo());
                    mIntent.putExtra("destina", databean.getDestination());
                    mIntent.putExtra("servicetypeid", databean.getServiceTypeId());
                    mIntent.putExtra("service", databean.getServiceId() + "");
                    mIntent.putExtra("IsShow","显示");
                    mIntent.putExtra("step","到达");
                }else{
                    mIntent = new Intent(mContext, TaskDetailActivity.class);
                    mIntent.putExtra("orderNo",databean.getOrderNo());
                    mIntent.putExtra("caseNo", databean.getCaseNo());
                    mIntent.putExtra("servicetypeid", databean.getServiceTypeId());
                    mIntent.putExtra("service", databean.getServiceId() + "");
                    mIntent.putExtra("phone", databean.getCustomerPhone());
                    mIntent.putExtra("plantNo", databean.getCustomerPlateNo());
                    mIntent.putExtra("destina", databean.getDestination());
                    mIntent.putExtra("IsShow","显示");
                    mIntent.putExtra("step","到达");
                }
                mContext.startActivity(mIntent);
            }
            @Override
            protected void onFail(String code, String message) {
                super.onFail(code, message);
                mGetTsk.setEnabled(true);

            }

            @Override
            protected void onHandleError(Throwable e) {
                super.onHandleError(e);
                mGetTsk.setEnabled(true);
            }
        });
    }
}
