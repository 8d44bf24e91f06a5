package com.zendanor.app.driver.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zendanor.app.driver.R;

/**
 * 红包任务说明: shows the red-bag rules text (SP redBagsConten) until the driver closes it.
 */
public class RedBagDialog extends Dialog implements View.OnClickListener {
    private String content;

    public RedBagDialog(@NonNull Activity context, String content) {
        super(context, R.style.alert_dialog);
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_bag_dialog_layout);
        TextView tvContent = (TextView) findViewById(R.id.content);
        tvContent.setText(content);
        findViewById(R.id.close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
