/*
 * Shows the end-of-service summary for a work order in a bottom dialog that cannot be cancelled.
 * onCreate fills case number, customer, plate, service time and distance from the
 * GetWorkOrderBean, masking the customer phone when the host activity asks for it. A tap on the
 * customer line places a call, either directly or through a CallPhoneBottomDialog that reports
 * back to result(), and the call is uploaded as a one-entry call record. The close icon finishes
 * the host activity, and the order-info view hands the dialog to the registered ClickListener;
 * bindings made in onCreate are released in onStop.
 */
package com.zendanor.app.driver.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.bean.CallPhoneBean;
import com.zendanor.app.driver.bean.GetWorkOrderBean;
import com.zendanor.app.driver.http.BaseNoNoticeObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.ui.Activity.DestinationConfirmationActivity;
import com.zendanor.app.driver.ui.Activity.TaskDetailActivity;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.TimeUtils;
import com.zendanor.app.driver.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServiceFinishDialog extends Dialog implements CallPhoneBottomDialog.ResultListener {
    @BindView(R.id.searvice_finsh_close)
    ImageView mSearviceFinshClose;//关闭弹窗按钮
    @BindView(R.id.case_id)
    TextView mCaseId;//案件Tv
    @BindView(R.id.cust_name)
    TextView mCustName;//客户名
    @BindView(R.id.car_number)
    TextView mCarNumber;//车牌
    @BindView(R.id.case_use_time)
    TextView mCaseUseTime;//案件使用时长
    @BindView(R.id.case_use_distance)
    TextView mCaseUseDistance;//案件使用里程

    @BindView(R.id.order_info)
    TextView mOrderInfo;//作业单详情
    /**
     * The host activity, whose concrete type selects the phone-masking and secret-call rules and
     * which the close button finishes.
     */
    private Activity context;


    private Unbinder mBind;
    private GetWorkOrderBean bean;
    private ClickListener listener;
    /**
     * Any other value leaves both views at the visibility set in the layout.
     */
    private int type;//为1时显示作业单详情并隐藏关闭按钮

    public ServiceFinishDialog(@NonNull Activity context, GetWorkOrderBean bean, int type) {
        super(context, R.style.ios_bottom_dialog);
        // These two calls stop back presses and outside taps from dismissing the dialog, so it
        // only leaves through its own buttons or the listener.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.context = context;
        this.bean = bean;
        this.type = type;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_finish_dialog_layout);

        // Binding must follow setContentView, since the binder finds views in the window's decor
        // view.
        mBind = ButterKnife.bind(this);
        if (1 == type) {
            mOrderInfo.setVisibility(View.VISIBLE);
            mSearviceFinshClose.setVisibility(View.GONE);
        }
        // Only TaskDetailActivity and DestinationConfirmationActivity hosts set the customer line;
        // for any other host it keeps its layout text.
        if (context instanceof TaskDetailActivity) {
            TaskDetailActivity activity = (TaskDetailActivity) context;
            if (activity.mHidePhoneFlg == 1) {
                if (!TextUtils.isEmpty(bean.getCustomerName())) {
                    // With hiding on, the middle four digits of an 11-digit run are masked, so
                    // 12345678901 becomes 123****8901, and a phone with no such run is shown
                    // unchanged. An empty customer name means nothing is written, so the phone is
                    // not shown either.
                    mCustName.setText("客户:" + bean.getCustomerName() + " " + (TextUtils.isEmpty(bean.getCustomerPhone()) ?
                            "" : bean.getCustomerPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")));
                }
            } else {
                if (!TextUtils.isEmpty(bean.getCustomerName())) {
                    mCustName.setText("客户:" + bean.getCustomerName() + " " + (TextUtils.isEmpty(bean.getCustomerPhone()) ? "" : bean.getCustomerPhone()));
                }
            }
        } else if (context instanceof DestinationConfirmationActivity) {
            DestinationConfirmationActivity activity = (DestinationConfirmationActivity) context;
            if (activity.mHidePhoneFlg == 1) {
                if (!TextUtils.isEmpty(bean.getCustomerName())) {
                    mCustName.setText("客户:" + bean.getCustomerName() + " " + (TextUtils.isEmpty(bean.getCustomerPhone()) ?
                            "" : bean.getCustomerPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")));
                }
            } else {
                if (!TextUtils.isEmpty(bean.getCustomerName())) {
                    mCustName.setText("客户:" + bean.getCustomerName() + " " + (TextUtils.isEmpty(bean.getCustomerPhone()) ? "" : bean.getCustomerPhone()));
                }
            }
        }
        if (!TextUtils.isEmpty(bean.getCaseNo())) {
            mCaseId.setText("案件号:" + bean.getCaseNo());
        }
        if (!TextUtils.isEmpty(bean.getCustomerPlateNo())) {
            mCarNumber.setText("车牌:" + bean.getCustomerPlateNo());
        }
        try {
            // The order time is treated as seconds by FormatTime. A null or non-numeric value
            // throws and is swallowed below, leaving the time line at its layout text.
            long mTime = Long.parseLong(bean.getOrderTime());
            String time = "实际服务耗时:" + FormatTime(mTime);
            SpannableString spannableString = new SpannableString(time);
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.origin_color));

            // Index 7 is the length of the fixed label, so only the formatted time after it gets
            // the highlight color.
            spannableString.setSpan(span, 7, time.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            mCaseUseTime.setText(spannableString);
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(bean.getActualDrive())) {
            mCaseUseDistance.setText("实际服务公里数:" + bean.getActualDrive() + "km");
        }

    }

    /**
     * Splits seconds into hours, minutes and seconds and pads each value below 10 with a zero, so
     * 3725 gives 01:02:05. Hours are not capped, so 360000 gives 100:00:00.
     */
    private String FormatTime(long time) {
        String hh, mm;
        if (time / 3600 > 9) {
            hh = time / 3600 + "";

        } else {
            hh = "0" + time / 3600;
        }
        if (time % 3600 / 60 > 9) {
            mm = time % 3600 / 60 + "";
        } else {
            mm = "0" + time % 3600 / 60;
        }
        return hh + ":" + mm + ":" + (time % 3600 % 60 > 9 ? time % 3600 % 60 + "" : "0" + time % 3600 % 60);
    }

    @Override
    protected void onStop() {
        // After unbinding, the bound view fields are null and must not be used.
        if (mBind != null) {
            mBind.unbind();
        }
        super.onStop();
    }

    @Override
    public void result(String number) {
        String phone = "";
        if (bean != null) {
            phone = bean.getCustomerPhone();
        }
        if (!TextUtils.isEmpty(number)) {//拨打返回的号码
            UiUtils.call(context, number);
        } else if (!TextUtils.isEmpty(phone)) {//拨打电话
            UiUtils.call(context, phone);
        }

        // The uploaded record holds the customer phone rather than the returned number, and is
        // sent only when that phone is known.
        if (!TextUtils.isEmpty(phone) && bean != null) {
            List<CallPhoneBean> beanList = new ArrayList<>();
            // This local shadows the bean field, hence this.bean for the order number below.
            CallPhoneBean bean = new CallPhoneBean();
            bean.setPhoneNumber(phone);
            bean.setTime(TimeUtils.getCurrentTimeInString());
            bean.setOrderNo(this.bean.getOrderNo());
            beanList.add(bean);
            Gson gson = app.GetContextGson();
            String json = gson.toJson(beanList);
            HashMap<String, String> map = new HashMap<>();
            // The records go as a JSON array string under the jsonArray key.
            map.put("jsonArray", json);

            // The success handler does nothing with the reply.
            HttpInfo.UploadCallRecordsServlet(context, map, new BaseNoNoticeObserver<Void>(context) {
                @Override
                protected void onHandleSuccess(Void bean, BaseResult data) {

                }
            });
        }
    }

    @OnClick({R.id.searvice_finsh_close, R.id.order_info, R.id.cust_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cust_name://客户电话
                // An mSecretPhone of 1 routes the call through CallPhoneBottomDialog. It gets the
                // customer phone, the driver phone saved under driver_phone (empty if unset) and
                // the order number, and this dialog listens for its result, so dialing and the
                // record happen in result().
                if (context instanceof TaskDetailActivity) {//判断是否隐藏客户电话
                    TaskDetailActivity activity = (TaskDetailActivity) context;
                    if (activity.mSecretPhone == 1) {
                        String driver_phone = (String) SPUtils.getParam(context,
                                "driver_phone", "");
                        if (bean != null && !TextUtils.isEmpty(bean.getCustomerPhone())) {
                            CallPhoneBottomDialog dialog = new CallPhoneBottomDialog(context,
                                    bean.getCustomerPhone(), driver_phone, bean.getOrderNo());
                            dialog.SetResultListener(this);
                            dialog.show();
                        }
                    } else if (bean != null && !TextUtils.isEmpty(bean.getCustomerPhone())) {
                        // Otherwise the customer is dialed at once and the same one-entry call
                        // record that result() builds is uploaded. Without a customer phone
                        // nothing happens.
                        UiUtils.call(context, bean.getCustomerPhone());

                        List<CallPhoneBean> beanList = new ArrayList<>();
                        CallPhoneBean data = new CallPhoneBean();
                        data.setPhoneNumber(bean.getCustomerPhone());
                        data.setTime(TimeUtils.getCurrentTimeInString());
                        data.setOrderNo(bean.getOrderNo());
                        beanList.add(data);
                        Gson gson = app.GetContextGson();
                        String json = gson.toJson(beanList);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("jsonArray", json);

                        HttpInfo.UploadCallRecordsServlet(context, map, new BaseNoNoticeObserver<Void>(context) {
                            @Override
                            protected void onHandleSuccess(Void bean, BaseResult data) {

                            }
                        });
                    }

                } else if (context instanceof DestinationConfirmationActivity) {
                    // Same rules as the TaskDetailActivity branch, read from this host's own
                    // flags.
                    DestinationConfirmationActivity activity = (DestinationConfirmationActivity) context;
                    if (activity.mSecretPhone == 1) {
                        String driver_phone = (String) SPUtils.getParam(context,
                                "driver_phone", "");
                        if (bean != null && !TextUtils.isEmpty(bean.getCustomerPhone())) {
                            CallPhoneBottomDialog dialog = new CallPhoneBottomDialog(context,
                                    bean.getCustomerPhone(), driver_phone, bean.getOrderNo());
                            dialog.SetResultListener(this);
                            dialog.show();
                        }
                    } else if (bean != null && !TextUtils.isEmpty(bean.getCustomerPhone())) {
                        UiUtils.call(context, bean.getCustomerPhone());
                        List<CallPhoneBean> beanList = new ArrayList<>();
                        CallPhoneBean data = new CallPhoneBean();
                        data.setPhoneNumber(bean.getCustomerPhone());
                        data.setTime(TimeUtils.getCurrentTimeInString());
                        data.setOrderNo(bean.getOrderNo());
                        beanList.add(data);
                        Gson gson = app.GetContextGson();
                        String json = gson.toJson(beanList);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("jsonArray", json);

                        HttpInfo.UploadCallRecordsServlet(context, map, new BaseNoNoticeObserver<Void>(context) {
                            @Override
                            protected void onHandleSuccess(Void bean, BaseResult data) {

                            }
                        });
                    }
                }
                break;
            case R.id.searvice_finsh_close://关闭订单结算界面
                // Finishes the host activity itself rather than only dismissing the dialog.
                context.finish();
                break;

            case R.id.order_info://确定按钮

                // The dialog is not dismissed here; closing it is left to the listener, and with
                // no listener set the tap does nothing.
                if (listener != null)
                    listener.comfirm(this);
                break;
        }
    }

    /**
     * Must be set before the order-info view is tapped for that tap to have any effect.
     */
    public void SetClickListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the dialog on order-info taps so the caller can dismiss it and carry on.
     */
    public interface ClickListener {
        void comfirm(Dialog dialog);
    }
}
