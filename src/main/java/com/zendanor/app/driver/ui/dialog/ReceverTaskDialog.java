/*
 * Shows an incoming order in a dialog and lets the driver accept, grab, refuse or close it.
 * onCreate picks one of two layouts from the order's red-bag flag and binds the views. It then
 * fills them from the passed bean, or from a GetCaseInfoServlet call keyed by the id when no bean
 * was passed. Either way the order ends up in databean, which every action handler needs.
 * Accepting or grabbing first checks the order status, then takes one location fix through a Baidu
 * LocationClient and sends GrabOrderServlet with that fix or the saved coordinates; success opens
 * TaskDetailActivity. Both action buttons are disabled while a request runs and are re-enabled
 * when a request errors.
 */
package com.zendanor.app.driver.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.zendanor.app.driver.ui.Activity.ReFuseActivity;
import com.zendanor.app.driver.ui.Activity.TaskDetailActivity;
import com.zendanor.app.driver.ui.popu.CustomPopWindow;
import com.zendanor.app.driver.utils.BaiduGpsUtils;
import com.zendanor.app.driver.utils.PreferencesTools;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.weight.auto.AudioManagerUpLoadByTime;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：接单dialog
 */

public class ReceverTaskDialog extends Dialog implements View.OnClickListener {

    private Intent mIntent;
    private TextView mDialog_meet_car, mDialog_hastask_item_to_distina;
    private ImageView mDialog_hastask_cancle;
    private PreferencesTools mPreferencesManager;

    private TextView mDialog_choose_diestina, mDialog_hastask_diatance, mDialog_hastask_help_type, mDialog_hastask_item_from, mDialog_hastask_item_from_distina,
            mDialog_hastask_item_to, mDialog_hastask_car_type, mDialog_refuse;

    private AppCompatActivity context;
    private TextView mGetTsk;
    /**
     * Order number, used by GetData only when no bean was passed to the constructor.
     */
    private String id;
    /**
     * Red-bag popup text, read from stored settings on first use and then reused for the life of
     * the dialog.
     */
    private String mRed;
    /**
     * Built lazily by ShowPopuwind and reused, so that repeated taps toggle the same popup.
     */
    private CustomPopWindow mCustomPopWindow;
    /**
     * Created anew by each initGps call, and stopped either on cancel or after the first location
     * callback.
     */
    private LocationClient mLocationClient;
    /**
     * Last known position from BaiduGpsUtils, fetched at most once and used only for the distances
     * shown, never for the grab request.
     */
    private BDLocation mLatestLocation;
    /**
     * One listener instance is kept so that the same object can be registered and later
     * unregistered from the client.
     */
    private GpsLocationAndUpLoadListener mLocationListener = new GpsLocationAndUpLoadListener();
    /**
     * bean is the order passed in and may be null; databean is the order actually shown and acted
     * on, copied from bean or set from the fetched result. The click handlers do nothing while
     * databean is null.
     */
    private FindCasesServletBean databean, bean;

    /**
     * Touches outside the dialog do not close it, so it normally closes through the dismiss()
     * calls in the handlers.
     */
    public ReceverTaskDialog(@NonNull AppCompatActivity context, String id, FindCasesServletBean bean) {
        super(context, R.style.alert_dialog);
        this.setCanceledOnTouchOutside(false);
        this.context = context;
        this.id = id;
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //红包的订单
        if (bean != null && 1 == bean.getRedBagsFlg()) {
            // Red-bag orders use a layout without a destination text view. Only the pickup
            // distance, fault, address and car are filled here, and the destination distance keeps
            // the "--km" set in initRedView.
            setContentView(R.layout.recever_task_red_bag_dialog_layout);
            mPreferencesManager = new PreferencesTools(context);
            initRedView();
            if (bean == null) {
                GetData(id);
            } else {
                databean = bean;
                double end_lat = bean.getLatitude();
                double end_long = bean.getLongitude();
                // Both order coordinates must be non-zero. Otherwise none of the text fields and
                // none of the button switches below are set, and the layout's own texts remain.
                if (!(end_lat == 0 || end_long == 0)) {
                    LatLng latLng = new LatLng(end_lat, end_long);
                    if (mLatestLocation == null) {
                        mLatestLocation = BaiduGpsUtils.getLatestLocation(context);
                    }
                    //获取位置
                    if (mLatestLocation != null) {
                        LatLng p1 = new LatLng(mLatestLocation.getLatitude(), mLatestLocation.getLongitude());
                        double distance1 = DistanceUtil.getDistance(p1, latLng);
                        // Distances of 100 m or more are shown in km with one decimal: 1234 m
                        // gives round(12.34) = 12, then 1.2 km, and 150 m gives 0.2 km. Below 100
                        // m the value is rounded to whole metres but stays a double, so 42.6 m
                        // shows as "43.0m".
                        if (distance1 >= 100) {
                            distance1 = Math.round(distance1 / 100.0) / 10.0;
                            mDialog_hastask_diatance.setText(distance1 + "km");
                            mDialog_hastask_item_from.setText(distance1 + "km");
                        } else {
                            distance1 = Math.round(distance1);
                            mDialog_hastask_diatance.setText(distance1 + "m");
                            mDialog_hastask_item_from.setText(distance1 + "m");
                        }
                    } else {
                        //0.0m
                        mDialog_hastask_diatance.setText("0.0m");
                        mDialog_hastask_item_from.setText("0.0m");
                    }
                    mDialog_hastask_help_type.setText(bean.getServiceContent());////故障类型
                    mDialog_hastask_item_from_distina.setText(bean.getHelpAddress());////地址
                    // A missing colour or type becomes an empty string, so an order with neither
                    // shows a single space.
                    mDialog_hastask_car_type.setText((TextUtils.isEmpty(bean.getCustomerCarColor()) ? "" : bean.getCustomerCarColor()) + " " + (TextUtils.isEmpty(bean.getCustomerCarType()) ? "" : bean.getCustomerCarType()));
                    //1或0为自动接单  2为抢单
                    if (!TextUtils.isEmpty(bean.getReceiveType()) && bean.getReceiveType().equals("2")) {
                        // Receive type "2" leaves only the grab button visible; any other value
                        // keeps the accept and refuse buttons.
                        mGetTsk.setVisibility(View.VISIBLE);
                        mDialog_meet_car.setVisibility(View.GONE);
                        mDialog_refuse.setVisibility(View.GONE);
                    }
                }
            }

        } else {
            // Normal layout: the same fill as the red-bag branch, plus the destination text and
            // the pickup-to-destination distance.
            setContentView(R.layout.recever_task_dialog_layout);
            mPreferencesManager = new PreferencesTools(context);
            initView();
            if (bean == null) {
                GetData(id);
            } else {
                databean = bean;
                double end_lat = bean.getLatitude();
                double end_long = bean.getLongitude();
                if (!(end_lat == 0 || end_long == 0)) {
                    LatLng latLng = new LatLng(end_lat, end_long);
                    if (mLatestLocation == null) {
                        mLatestLocation = BaiduGpsUtils.getLatestLocation(context);
                    }
                    //获取位置
                    if (mLatestLocation != null) {
                        LatLng p1 = new LatLng(mLatestLocation.getLatitude(), mLatestLocation.getLongitude());
                        double distance1 = DistanceUtil.getDistance(p1, latLng);
                        if (distance1 >= 100) {
                            distance1 = Math.round(distance1 / 100.0) / 10.0;
                            mDialog_hastask_diatance.setText(distance1 + "km");
                            mDialog_hastask_item_from.setText(distance1 + "km");
                        } else {
                            distance1 = Math.round(distance1);
                            mDialog_hastask_diatance.setText(distance1 + "m");
                            mDialog_hastask_item_from.setText(distance1 + "m");
                        }
                        // The destination distance is measured from the pickup point, not from the
                        // driver. It is only computed when the driver's location is known;
                        // otherwise the destination distance text is left as the layout has it.
                        double des_item_lat = bean.getDestLatitude();
                        double des_item_long = bean.getDestLongitude();
                        if (!(des_item_lat == 0 || des_item_long == 0)) {
                            LatLng desclng = new LatLng(des_item_lat, des_item_long);
                            double descDis = DistanceUtil.getDistance(latLng, desclng);
                            // A zero distance is treated as unknown and shown as "--km"; other
                            // values use the same km/m formatting as the pickup distance.
                            if (descDis == 0) {
                                mDialog_hastask_item_to.setText("--km");
                            } else if (descDis >= 100) {
                                descDis = Math.round(descDis / 100.0) / 10.0;
                                mDialog_hastask_item_to.setText(descDis + "km");
                            } else {
                                descDis = Math.round(descDis);
                                mDialog_hastask_item_to.setText(descDis + "m");
                            }
                        } else {
                            mDialog_hastask_item_to.setText("--km");
                        }
                    } else {
                        //0.0m
                        mDialog_hastask_diatance.setText("0.0m");
                        mDialog_hastask_item_from.setText("0.0m");
                    }
                    mDialog_hastask_help_type.setText(bean.getServiceContent());////故障类型
                    mDialog_hastask_item_from_distina.setText(bean.getHelpAddress());////地址
                    if (!TextUtils.isEmpty(bean.getDestination())) {
                        mDialog_hastask_item_to_distina.setText(bean.getDestination());
                    } else {
                        // With no destination text, the distance is forced to "--km" even if one
                        // was computed above.
                        mDialog_hastask_item_to_distina.setText("无目的地");
                        mDialog_hastask_item_to.setText("--km");
                    }
                    mDialog_hastask_car_type.setText((TextUtils.isEmpty(bean.getCustomerCarColor()) ? "" : bean.getCustomerCarColor()) + " " + (TextUtils.isEmpty(bean.getCustomerCarType()) ? "" : bean.getCustomerCarType()));
                    //1或0为自动接单  2为抢单
                    if (!TextUtils.isEmpty(bean.getReceiveType()) && bean.getReceiveType().equals("2")) {
                        mGetTsk.setVisibility(View.VISIBLE);
                        mDialog_meet_car.setVisibility(View.GONE);
                        mDialog_refuse.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * Binds the normal layout's views and relabels the two address headings from bean. When bean
     * is null, the pickup heading keeps the layout's text, while the destination heading always
     * gets one of the two labels.
     */
    private void initView() {
        mDialog_hastask_cancle = (ImageView) findViewById(R.id.dialog_hastask_cancle);
        mDialog_hastask_diatance = (TextView) findViewById(R.id.dialog_hastask_diatance);
        mDialog_hastask_help_type = (TextView) findViewById(R.id.dialog_hastask_help_type);
        mDialog_hastask_item_from = (TextView) findViewById(R.id.dialog_hastask_item_from);
        mDialog_hastask_item_from_distina = (TextView) findViewById(R.id.dialog_hastask_item_from_distina);
        mDialog_hastask_item_to = (TextView) findViewById(R.id.dialog_hastask_item_to);
        mDialog_hastask_item_to_distina = (TextView) findViewById(R.id.dialog_hastask_item_to_distina);
        mDialog_hastask_car_type = (TextView) findViewById(R.id.dialog_hastask_car_type);
        mDialog_meet_car = (TextView) findViewById(R.id.dialog_meet_car);
        mDialog_refuse = (TextView) findViewById(R.id.dialog_refuse);
        mGetTsk = (TextView) findViewById(R.id.get_task);
        TextView help_address_head = (TextView) findViewById(R.id.help_address_head);
        TextView case_destina_type = (TextView) findViewById(R.id.case_destina_type);

        // A channel id of "721" takes precedence over service type "11" for the pickup heading.
        if (bean != null && "721".equals(bean.getChannelId())) {
            help_address_head.setText("驳运起始地");
        } else if (bean != null && "11".equals(bean.getServiceTypeId())) {
            help_address_head.setText("装车点");
        }

        // Service type "11" also changes the destination heading; every other case, including a
        // null bean, uses the default label.
        if (bean != null && "11".equals(bean.getServiceTypeId())) {
            case_destina_type.setText("卸车点");
        } else {
            case_destina_type.setText("目的地");
        }


        mDialog_meet_car.setOnClickListener(this);
        mDialog_refuse.setOnClickListener(this);
        mGetTsk.setOnClickListener(this);
        mDialog_hastask_cancle.setOnClickListener(this);
    }

    /**
     * Binds the red-bag layout, which also has the destination-choice view that opens the red-bag
     * text popup. This method reads bean directly, so it is only called when bean is non-null, and
     * mDialog_hastask_item_to_distina stays unassigned.
     */
    private void initRedView() {
        mDialog_hastask_cancle = (ImageView) findViewById(R.id.dialog_hastask_cancle);
        mDialog_hastask_diatance = (TextView) findViewById(R.id.dialog_hastask_diatance);
        mDialog_hastask_help_type = (TextView) findViewById(R.id.dialog_hastask_help_type);
        mDialog_hastask_item_from = (TextView) findViewById(R.id.dialog_hastask_item_from);
        mDialog_hastask_item_from_distina = (TextView) findViewById(R.id.dialog_hastask_item_from_distina);
        mDialog_hastask_item_to = (TextView) findViewById(R.id.dialog_hastask_item_to);
        mDialog_hastask_item_to.setText("--km");
        mDialog_choose_diestina = (TextView) findViewById(R.id.dialog_choose_diestina);
        mDialog_hastask_car_type = (TextView) findViewById(R.id.dialog_hastask_car_type);
        mDialog_meet_car = (TextView) findViewById(R.id.dialog_meet_car);
        mDialog_refuse = (TextView) findViewById(R.id.dialog_refuse);
        mGetTsk = (TextView) findViewById(R.id.get_task);

        if ("721".equals(bean.getChannelId())) {
            TextView help_address_head = (TextView) findViewById(R.id.help_address_head);
            help_address_head.setText("驳运起始地");
        }

        mDialog_meet_car.setOnClickListener(this);
        mDialog_refuse.setOnClickListener(this);
        mGetTsk.setOnClickListener(this);
        mDialog_hastask_cancle.setOnClickListener(this);
        mDialog_choose_diestina.setOnClickListener(this);
    }


    /**
     * Fetches the order by number and fills the views much as onCreate does. It differs in three
     * ways: no destination distance is computed, the car colour and type are joined without empty
     * checks, and the destination text is set only when that view exists.
     */
    private void GetData(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", id);
        HttpInfo.GetCaseInfoServlet(context, map, new BaseObserver<FindCasesServletBean>(context) {
            @Override
            protected void onHandleSuccess(FindCasesServletBean bean, BaseResult data) {
                // Setting databean here is what lets the action buttons work when the dialog was
                // opened with only an id.
                databean = bean;
                double end_lat = bean.getLatitude();
                double end_long = bean.getLongitude();
                if (!(end_lat == 0 || end_long == 0)) {
                    LatLng latLng = new LatLng(end_lat, end_long);
                    if (mLatestLocation == null) {
                        mLatestLocation = BaiduGpsUtils.getLatestLocation(context);
                    }
                    //获取位置
                    if (mLatestLocation != null) {
                        LatLng p1 = new LatLng(mLatestLocation.getLatitude(), mLatestLocation.getLongitude());
                        double distance1 = DistanceUtil.getDistance(p1, latLng);
                        if (distance1 >= 100) {
                            distance1 = Math.round(distance1 / 100.0) / 10.0;
                            mDialog_hastask_diatance.setText(distance1 + "km");
                            mDialog_hastask_item_from.setText(distance1 + "km");
                        } else {
                            distance1 = Math.round(distance1);
                            mDialog_hastask_diatance.setText(distance1 + "m");
                            mDialog_hastask_item_from.setText(distance1 + "m");
                        }
                    } else {
                        //0.0m
                        mDialog_hastask_diatance.setText("0.0m");
                        mDialog_hastask_item_from.setText("0.0m");
                    }
                    mDialog_hastask_help_type.setText(bean.getServiceContent());////故障类型
                    mDialog_hastask_item_from_distina.setText(bean.getHelpAddress());////地址
                    // The red-bag layout has no destination text view, so the destination is
                    // skipped when that view is absent.
                    if (mDialog_hastask_item_to_distina != null) {
                        mDialog_hastask_item_to_distina.setText(bean.getDestination());
                    }
                    mDialog_hastask_car_type.setText(bean.getCustomerCarColor() + " " + bean.getCustomerCarType());
                    //1或0为自动接单  2为抢单
                    if (!TextUtils.isEmpty(bean.getReceiveType()) && !bean.getReceiveType().equals("1")) {
                        if (bean.getReceiveType().equals("2")) {
                            //抢单逻辑
                            mGetTsk.setVisibility(View.VISIBLE);
                            mDialog_meet_car.setVisibility(View.GONE);
                            mDialog_refuse.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_hastask_cancle:
                // Stops and detaches any pending location request before closing, so the listener
                // is removed from the client.
                if (mLocationClient != null) {
                    mLocationClient.stop();
                    mLocationClient.unRegisterLocationListener(mLocationListener);
                }
                dismiss();
                break;
            // Accepting and grabbing follow the same path: a status check, then initGps, whose
            // location callback leads to GetOrderServce.
            case R.id.dialog_meet_car:
                if (databean == null) break;
                Map<String, String> map = new HashMap<>();
                map.put("orderNo", databean.getOrderNo());
                // Both action buttons are disabled to block repeated taps. A request error
                // re-enables them, while a failure reply from the server closes the dialog.
                mGetTsk.setEnabled(false);
                mDialog_meet_car.setEnabled(false);
                HttpInfo.CheckOrderStatusServlet(context, map, new BaseObserver<Void>(context) {
                    @Override
                    protected void onHandleSuccess(Void bean, BaseResult data) {
                        // The location request is skipped if the dialog was closed while the
                        // status check was running.
                        if (ReceverTaskDialog.this.isShowing()) {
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
            // Refusing runs the same status check. On success the dialog closes, and
            // ReFuseActivity opens with the order and case numbers only when the receive type is
            // "1".
            case R.id.dialog_refuse:
                if (databean == null) break;
                Map<String, String> refuse = new HashMap<>();
                refuse.put("orderNo", databean.getOrderNo());
                // The refuse button itself is not disabled here; only the grab and accept buttons
                // are.
                mGetTsk.setEnabled(false);
                mDialog_meet_car.setEnabled(false);
                HttpInfo.CheckOrderStatusServlet(context, refuse, new BaseObserver<Void>(context) {
                    @Override
                    protected void onHandleSuccess(Void aVoid, BaseResult data) {
                        dismiss();
                        if ("1".equals(databean.getReceiveType())) {
                            mIntent = new Intent(context, ReFuseActivity.class);
                            mIntent.putExtra("orderNo", databean.getOrderNo());
                            mIntent.putExtra("caseNo", databean.getCaseNo());
                            context.startActivity(mIntent);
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
            case R.id.get_task:
                if (databean == null) break;
                //网络请求判断订单的状态
                mGetTsk.setEnabled(false);
                mDialog_meet_car.setEnabled(false);
                //检查当前订单状态是否可以抢
                Map<String, String> gettask = new HashMap<>();
                gettask.put("orderNo", databean.getOrderNo());
                HttpInfo.CheckOrderStatusServlet(context, gettask, new BaseObserver<Void>(context) {
                    @Override
                    protected void onHandleSuccess(Void bean, BaseResult data) {
                        //获取当前经纬度
                        if (ReceverTaskDialog.this.isShowing()) {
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
            // Only the red-bag layout sets a click listener on this view, so this case cannot be
            // reached from the normal layout.
            case R.id.dialog_choose_diestina:
                ShowPopuwind();
                break;
        }
    }

    /**
     * Toggles a popup showing the stored red-bag text below the destination-choice view; nothing
     * is shown when no text is stored.
     */
    private void ShowPopuwind() {
        if (mRed == null) {
            // Read only while mRed is still null; after that the cached value is used, and later
            // changes to the setting are not picked up.
            mRed = (String) SPUtils.getParam(context, "redBagsConten", "");
        }
        if (!TextUtils.isEmpty(mRed)) {
            // The popup is built once, 220dp wide with wrapping height, dismissable by an outside
            // touch, and without dimming the background.
            if (mCustomPopWindow == null) {
                View view = LayoutInflater.from(context).inflate(R.layout.recever_task_red_content_layout, null);
                TextView text_content = view.findViewById(R.id.text_content);
                text_content.setText(mRed);
                CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(context);
                mCustomPopWindow =
                        builder.enableOutsideTouchableDissmiss(true)
                                .setOutsideTouchable(true)
                                .setView(view)
                                .setFocusable(true)
                                .size(UiUtils.dip2px(context, 220), ViewGroup.LayoutParams.WRAP_CONTENT)
                                .enableBackgroundDark(false)//弹出popWindow时，背景是否变暗
                                .setClippingEnable(true)
                                .setTouchable(true)
                                .create();
            }
            final PopupWindow popupWindow = mCustomPopWindow.getPopupWindow();
            // Tapping the view again closes an open popup instead of opening it a second time.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                // Anchored below the destination-choice view and shifted 58dp to the left.
                mCustomPopWindow.showAsDropDown(mDialog_choose_diestina, -UiUtils.dip2px(context, 58), 0, Gravity.LEFT);
            }
        }
    }


    /**
     * Requests a single high-accuracy fix in bd09ll coordinates with GPS enabled and no address or
     * POI data. Any earlier client is stopped and replaced first, so only the newest client is
     * started.
     */
    private void initGps() {
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        mLocationClient = new LocationClient(context);
        //注册监听函数
        mLocationClient.registerLocationListener(mLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedLocationPoiList(false);
        option.setNeedDeviceDirect(false);
        option.setOpenGps(true);
        option.setIsNeedAltitude(false);
        option.setIsNeedAddress(false);
        option.setServiceName("星途节点定位");
        //高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //只定位一次
        option.setScanSpan(0);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Receives the fix started by initGps and turns it into exactly one grab request per callback.
     */
    private class GpsLocationAndUpLoadListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null location is ignored. A failed fix has Double.MIN_VALUE coordinates, and the
            // saved position is sent instead.
            if (bdLocation != null) {
                // The client is stopped and the listener is removed on the first callback, so one
                // initGps call leads to at most one grab request.
                mLocationClient.stop();
                mLocationClient.unRegisterLocationListener(mLocationListener);
                boolean valid = bdLocation.getLatitude() != Double.MIN_VALUE && bdLocation.getLongitude() != Double.MIN_VALUE;
                GetOrderServce(valid ? bdLocation : null);
            }
        }
    }

    /**
     * Sends the grab request with a promised arrival time of 45 and the best available position.
     * It depends on databean, which the click handlers check before starting this path.
     */
    private void GetOrderServce(BDLocation bdLocation) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", databean.getOrderNo());
        map.put("promisedArrivalTime", 45 + "");

        if (bdLocation != null) {
            map.put("longitude", bdLocation.getLongitude() + "");
            map.put("latitude", bdLocation.getLatitude() + "");
        } else {
            // Fallback: coordinates saved in preferences under "latitude" and "longitude", sent
            // only when both are non-zero; otherwise the request carries no position at all.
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
                // On success, AudioManagerUpLoadByTime's StartRecord is called, task_status is
                // stored as true, the dialog closes, and TaskDetailActivity opens. The activity
                // receives the order and case numbers, the service type and service id, the
                // customer phone and plate, the destination, and fixed display and step texts.
                AudioManagerUpLoadByTime.getInstance(context).StartRecord();
                SPUtils.setParam(context, "task_status", true);
                dismiss();
                Intent mIntent = new Intent(context, TaskDetailActivity.class);//接单
                mIntent.putExtra("orderNo", databean.getOrderNo());
                mIntent.putExtra("caseNo", databean.getCaseNo());
                mIntent.putExtra("servicetypeid", databean.getServiceTypeId());
                mIntent.putExtra("service", databean.getServiceId() + "");
                mIntent.putExtra("phone", databean.getCustomerPhone());
                mIntent.putExtra("plantNo", databean.getCustomerPlateNo());
                mIntent.putExtra("destina", databean.getDestination());
                mIntent.putExtra("IsShow", "显示");
                mIntent.putExtra("step", "到达");
                context.startActivity(mIntent);
            }

            @Override
            protected void onFail(String code, String message) {
                super.onFail(code, message);
                // Unlike the status checks, a failure reply here keeps the dialog open and
                // re-enables both buttons, so the driver can try again.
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
