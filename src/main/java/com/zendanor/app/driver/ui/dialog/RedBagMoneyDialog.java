package com.zendanor.app.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendanor.app.driver.R;

public class RedBagMoneyDialog extends Dialog implements View.OnClickListener {
    private String content;
    private ClickListener listener;

    public RedBagMoneyDialog(@NonNull Context context,String content) {
        super(context, R.style.alert_dialog);
        this.content=content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_bag_money_dialog_layout_view);
        TextView Tvcontent = (TextView) findViewById(R.id.content);
        TextView look_info = (TextView) findViewById(R.id.look_info);
        ImageView close = (ImageView) findViewById(R.id.close);
        // Null or empty content keeps the layout's own text.
        if(!TextUtils.isEmpty(content)){
            Tvcontent.setText(content);
        }
        look_info.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        look_info.getPaint().setAntiAlias(true);
        look_info.setOnClickListener(this);
        close.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                this.dismiss();
                break;
            case R.id.look_info:
                // Without a listener, tapping the link does nothing and the dialog stays open; the
                // listener decides whether to dismiss.
                if (listener != null) {
                    listener.ClickView(this);
                }
                break;

        }
    }

    public interface ClickListener {
        void ClickView(Dialog dialog);
    }
    public void SetClickListener(ClickListener listener) {
        this.listener = listener;
    }
}
