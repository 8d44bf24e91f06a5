package com.zendanor.app.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendanor.app.driver.R;

/**
 * Asks for a payment method and reports it as an int code; the dialog closes after any choice.
 */
public class MethodOfPaymentDialog extends Dialog implements View.OnClickListener{
    private TextView mPay_zhifubao;
    private TextView mPay_weixin;
    private TextView mPay_wait;
    private ImageView mPay_close;
    private ClickTypeByPay listener;
    /**
     * Optional. With no listener set, a choice only closes the dialog.
     */
    public void setClickTypeListener(ClickTypeByPay listener) {
        this.listener = listener;
    }
    public interface ClickTypeByPay{
        void TypePay(int type);
    }

    public MethodOfPaymentDialog(@NonNull Context context) {
        super(context,R.style.alert_dialog);
        // Neither an outside touch nor the back key closes it, so a button is the only way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
    @Override
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.method_pay_dialog_layout);
        mPay_close = findViewById(R.id.pay_close);
        mPay_zhifubao = findViewById(R.id.pay_zhifubao);
        mPay_weixin = findViewById(R.id.pay_weixin);
        mPay_wait = findViewById(R.id.pay_wait);
        mPay_close.setOnClickListener(this);
        mPay_zhifubao.setOnClickListener(this);
        mPay_weixin.setOnClickListener(this);
        mPay_wait.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Close reports nothing. The listener is not called, unlike the three payment buttons.
            case R.id.pay_close:
                dismiss();
                break;
            // Codes depend on the button: pay_zhifubao gives 1, pay_weixin gives 2 and pay_wait
            // gives 3. The listener runs before dismiss.
            case R.id.pay_zhifubao:
                if(listener!=null){
                    listener.TypePay(1);
                }
                dismiss();
                break;
            case R.id.pay_weixin:
                if(listener!=null){
                    listener.TypePay(2);
                }
                dismiss();
                break;
            case R.id.pay_wait:
                if(listener!=null){
                    listener.TypePay(3);
                }
                dismiss();
                break;
        }
    }
}
