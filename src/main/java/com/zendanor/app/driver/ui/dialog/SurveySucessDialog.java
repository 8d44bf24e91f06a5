package com.zendanor.app.driver.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zendanor.app.driver.R;
import com.zendanor.app.driver.reciver.RxBus;
import com.zendanor.app.driver.service.GpsRxBusBean;
import com.zendanor.app.driver.ui.Activity.SurveyDetainActivity;
import com.zendanor.app.driver.utils.SPUtils;

/**
 * @Description: 查勘接单成功
 * Shown after a survey order has been taken. Its button marks the driver as in a task and opens
 * the survey screen at its first step, closing the screen that showed the dialog.
 */
public class SurveySucessDialog extends Dialog implements View.OnClickListener {

    private Activity context;
    private String orderNo;
    private String caseNo;

    public SurveySucessDialog(@NonNull Activity context, String orderNo, String caseNo) {
        super(context, R.style.alert_dialog_new);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.context = context;
        this.orderNo = orderNo;
        this.caseNo = caseNo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.survey_sucess_dialog_layout);
        TextView start = (TextView) findViewById(R.id.survey_start);
        start.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        SPUtils.setParam(context, "task_status", true);
        RxBus.getInstance().post(new GpsRxBusBean(2));
        dismiss();
        Intent intent = new Intent(context, SurveyDetainActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("caseNo", caseNo);
        intent.putExtra("step", "接单成功");
        context.startActivity(intent);
        context.finish();
    }
}
