/*
 * Non-cancelable dialog showing a title and a download percentage on a NumberProgressBar whose
 * maximum is fixed at 100; callers push values through SetProgess once the dialog has been shown.
 */
package com.zendanor.app.driver.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.zendanor.app.driver.R;
import com.zendanor.app.driver.weight.NumberProgressBar;

public class DownloadDialog extends Dialog {

    private TextView mTitle;
    private NumberProgressBar mProgess;
    private String title;

    public DownloadDialog(@NonNull Context context, String title) {
        super(context, R.style.alert_dialog_new);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_apk_view);
        mTitle = (TextView) findViewById(R.id.title);
        // A null or empty title keeps the layout's own text.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        mProgess = (NumberProgressBar) findViewById(R.id.progess);
        mProgess.setMax(100);
    }

    /**
     * Calls before onCreate are dropped because the bar does not exist yet; a value of 45 shows as
     * 45 of 100.
     */
    public void SetProgess(int progress){
        if (mProgess!=null){
            mProgess.setProgress(progress);
        }
    }
}
