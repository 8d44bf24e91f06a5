/*
 * Shows a fixed notice layout in the alert_dialog style; touching outside does not close it, and
 * tapping the dialog_cancle image dismisses it through onClick. The adapter and the bean list
 * given to the constructor are stored but never bound to any view here.
 */
package com.zendanor.app.driver.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.zendanor.app.driver.R;
import com.zendanor.app.driver.bean.NoticeBean;
import com.zendanor.app.driver.ui.adapter.NoticeAdapter;

import java.util.List;

public class NoticeDialog extends Dialog implements View.OnClickListener{

    private NoticeAdapter mNoticeAdapter;
    private Activity context;
    private List<NoticeBean> beanList;
    private ImageView mCancle;

    public NoticeDialog(@NonNull Activity context,List<NoticeBean> beanList) {
        super(context, R.style.alert_dialog);
        this.context = context;
        this.beanList = beanList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.notice_dialog_layout);
        // Only the cancel image closes the dialog; the back key still cancels it because
        // setCancelable is left at its default.
        setCanceledOnTouchOutside(false);
        mCancle = (ImageView) findViewById(R.id.dialog_cancle);
        mCancle.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
