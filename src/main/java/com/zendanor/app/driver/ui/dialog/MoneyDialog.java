package com.zendanor.app.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendanor.app.driver.R;

/**
 * Shows a withdrawal description with a close button.
 */
public class MoneyDialog extends Dialog {

    private String desc;

    public MoneyDialog(@NonNull Context context, String driverWithdrawDesc) {
        super(context, R.style.alert_dialog_new);
        // An outside touch does nothing, but the back key still cancels.
        setCanceledOnTouchOutside(false);
        desc=driverWithdrawDesc;


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_item_layout);
        ImageView close = (ImageView) findViewById(R.id.close);
        android.widget.TextView wallet_info = (TextView) findViewById(R.id.wallet_info);
        if (!TextUtils.isEmpty(desc)) {
            // Turns the two-character sequence backslash-n into real line breaks. A null or empty
            // description keeps the layout text.
            wallet_info.setText(desc.replace("\\n", "\n"));
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    dismiss();
            }
        });
    }
}
