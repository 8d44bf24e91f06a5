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
import com.zendanor.app.driver.ui.Activity.TaskDetailActivity;
import com.zendanor.app.driver.utils.TimeUtils;
import com.zendanor.app.driver.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Bottom dialog summarising a finished service. Neither an outside touch nor the back key closes
 * it, so closing is up to the ClickListener.
 */
public class ServiceFinishByNewDialog extends Dialog {

    @BindView(R.id.case_id)
    TextView mCaseId;
    @BindView(R.id.cust_name)
    TextView mCustName;
    @BindView(R.id.car_number)
    TextView mCarNumber;
    @BindView(R.id.case_use_time)
    TextView mCaseUseTime;
    @BindView(R.id.case_use_distance)
    TextView mCaseUseDistance;
    private Unbinder mBind;
    private Activity context;
    private GetWorkOrderBean bean;
    private ClickListener listener;

    public ServiceFinishByNewDialog(@NonNull Activity context, GetWorkOrderBean bean) {
        super(context, R.style.ios_bottom_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.context = context;
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_finish_by_new_dialog_layout_view);
        mBind = ButterKnife.bind(this);
        if (!TextUtils.isEmpty(bean.getCaseNo())) {
            mCaseId.setText("案件号:" + bean.getCaseNo());
        }
        // The context must be a TaskDetailActivity; any other Activity makes this cast throw
        // ClassCastException.
        TaskDetailActivity activity = (TaskDetailActivity) context;
        if (activity.mHidePhoneFlg == 1) {
            if (!TextUtils.isEmpty(bean.getCustomerName())) {
                // With mHidePhoneFlg 1, every run of 11 digits keeps its first 3 and last 4:
                // 12345678901 becomes 123****8901. Shorter numbers stay unmasked. Without a name,
                // the phone is not shown either.
                mCustName.setText("客户:" + bean.getCustomerName() + " " + (TextUtils.isEmpty(bean.getCustomerPhone()) ? "" : bean.getCustomerPhone().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")));
            }
        } else {
            if (!TextUtils.isEmpty(bean.getCustomerName())) {
                mCustName.setText("客户:" + bean.getCustomerName() + " " + (TextUtils.isEmpty(bean.getCustomerPhone()) ? "" : bean.getCustomerPhone()));
            }
        }

        if (!TextUtils.isEmpty(bean.getCustomerPlateNo())) {
            mCarNumber.setText("车牌:" + bean.getCustomerPlateNo());
        }
        // The order time is read as seconds. A null or non-numeric value throws in parseLong, and
        // the catch leaves the line at its layout text.
        try {
            long mTime = Long.parseLong(bean.getOrderTime());
            String time = "实际服务耗时:" + FormatTime(mTime);
            SpannableString spannableString = new SpannableString(time);
            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.origin_color));
            // 7 is the length of the "实际服务耗时:" prefix, so only the duration is coloured.
            spannableString.setSpan(span, 7, time.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mCaseUseTime.setText(spannableString);
        } catch (Exception e) {

        }
        if (!TextUtils.isEmpty(bean.getActualDrive())) {
            mCaseUseDistance.setText("实际服务公里数:" + bean.getActualDrive() + "km");
        }
    }

    /**
     * Turns seconds into hh:mm:ss, each part padded to two digits: 3725 gives "01:02:05". Hours
     * are not capped, so 360000 gives "100:00:00".
     */
    private String FormatTime(long time) {
        String hh = "";
        if (time / 3600 > 9) {
            hh = time / 3600 + "";
        } else {
            hh = "0" + time / 3600;
        }
        String mm;
        if (time % 3600 / 60 > 9) {
            mm = time % 3600 / 60 + "";
        } else {
            mm = "0" + time % 3600 / 60;
        }
        String ss;
        if (time % 3600 % 60 > 9) {
            ss = time % 3600 % 60 + "";
        } else {
            ss = "0" + time % 3600 % 60;
        }
        return hh + ":" + mm + ":" + ss;
    }

    @OnClick({R.id.cust_name, R.id.order_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cust_name:
                if (bean != null) {
                    // Tapping the customer line dials the number and uploads a one-entry call
                    // record with number, current time and order number. The upload's success
                    // callback does nothing.
                    if (!TextUtils.isEmpty(bean.getCustomerPhone())) {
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
                            protected void onHandleSuccess(Void aVoid, BaseResult data) {

                            }
                        });
                    }
                }
                break;
            case R.id.order_info:
                // order_info only notifies the listener; the dialog stays open unless the listener
                // closes it.
                if (listener != null) {
                    listener.comfirm(this);
                }
                break;
        }
    }

    public interface ClickListener {
        void comfirm(Dialog dialog);
    }

    /**
     * 点击事件
     *
     * @param listener
     */
    public void SetClickListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onStop() {
        if (mBind != null) {
            mBind.unbind();
        }
        super.onStop();
    }
}
