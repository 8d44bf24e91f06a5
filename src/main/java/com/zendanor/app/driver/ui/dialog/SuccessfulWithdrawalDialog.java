/*
 * Shows a two-button dialog after a withdrawal. Each tap first dismisses the dialog and then, if a
 * ClickListener is set, calls BackHome or BackMoney depending on the view tapped.
 */
package com.zendanor.app.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zendanor.app.driver.R;

public class SuccessfulWithdrawalDialog extends Dialog implements View.OnClickListener{
    private ClickListener listener;//弹窗点击事件
    public SuccessfulWithdrawalDialog(@NonNull Context context) {
        super(context, R.style.alert_dialog_new);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.successfull_withdrawal_dialog_layout);

        // Both views come from the inflated layout, so they exist only after setContentView.
        TextView reflect_back_home= (TextView) findViewById(R.id.reflect_back_home);
        TextView reflect_bace_money= (TextView) findViewById(R.id.reflect_bace_money);

        reflect_back_home.setOnClickListener(this);
        reflect_bace_money.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the callback, so the listener does not need to close the dialog
        // itself.
        dismiss();
        switch (v.getId()){
            case R.id.reflect_back_home://返回首页
                if(listener!=null)listener.BackHome();
                break;
            case R.id.reflect_bace_money://再次提现
                if(listener!=null)listener.BackMoney();
                break;
        }
    }
    /**
     * Optional; without it, taps only dismiss the dialog.
     */
    public void SetClickListener(ClickListener listener){
        this.listener=listener;
    }
    public interface ClickListener{
        void BackHome();
        void BackMoney();
    }
}
