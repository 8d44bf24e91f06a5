/*
 * Shows a modal two-button dialog, later and now, and forwards each click to an optional
 * ClickListener; neither the back key nor a touch outside can close it.
 */
package com.zendanor.app.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import com.zendanor.app.driver.R;

public class WifiDialog extends Dialog implements View.OnClickListener {
    private AppCompatButton mLatter;
    private AppCompatButton mNow;
    /**
     * Null until SetClickListener is called.
     */
    private ClickListener listener;

    public WifiDialog(@NonNull Context context) {
        super(context, R.style.alert_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_view_dialog_layout);
        mLatter = (AppCompatButton) findViewById(R.id.latter);
        mNow = (AppCompatButton) findViewById(R.id.now);
        mLatter.setOnClickListener(this);
        mNow.setOnClickListener(this);
    }

    /**
     * Never dismisses the dialog, so the listener's methods must close it; with no listener set,
     * clicks do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.latter:
                if (listener != null) {
                    listener.ClikLatter();
                }
                break;
            case R.id.now:
                if (listener != null) {
                    listener.ClikNow();
                }
                break;
        }
    }

    public interface ClickListener{
        void ClikLatter();
        void ClikNow();
    }

    /**
     * May be called before or after show, since the listener is read only at click time.
     */
    public void SetClickListener(ClickListener listener){
        this.listener = listener;
    }

}
