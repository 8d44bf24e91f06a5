/*
 * Shows case details from a push message (order number, customer, address and two remark lines)
 * and closes only through the next button. Each label gets text only when its field is non-empty,
 * so empty fields keep whatever the layout defines. Back presses and outside touches do not close
 * it.
 */
package com.zendanor.app.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zendanor.app.driver.R;
import com.zendanor.app.driver.bean.PushCustomContentBean;

public class PayInfoDialog extends Dialog implements View.OnClickListener{

    private PushCustomContentBean bean;
    public PayInfoDialog(@NonNull Context context, PushCustomContentBean bean) {
        super(context, R.style.alert_dialog_new);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_info_content_layout);

        TextView case_number = (TextView) findViewById(R.id.case_number);
        TextView case_name = (TextView) findViewById(R.id.case_name);
        TextView case_address = (TextView) findViewById(R.id.case_address);
        TextView case_status = (TextView) findViewById(R.id.case_status);
        TextView case_info = (TextView) findViewById(R.id.case_info);
        TextView next = (TextView) findViewById(R.id.next);

        // Each field is checked on its own, so a bean with only an order number fills just that
        // label and leaves the other four as laid out.
        if (!TextUtils.isEmpty(bean.getOrderNo())){
            case_number .setText("案件号: "+bean.getOrderNo());
        }

        if (!TextUtils.isEmpty(bean.getCustomerName())){
            case_name.setText("客　户: "+bean.getCustomerName());
        }

        if (!TextUtils.isEmpty(bean.getCaseAddress())){
            case_address.setText("地　址: "+bean.getCaseAddress());
        }

        // The remark lines are shown without a prefix, unlike the three labelled fields above.
        if (!TextUtils.isEmpty(bean.getRemark1())){
            case_status.setText(bean.getRemark1());
        }

        if (!TextUtils.isEmpty(bean.getRemark2())){
            case_info.setText(bean.getRemark2());
        }

        next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
