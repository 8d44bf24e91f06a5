/*
 * Shows a modal dialog with two text lines, content and info, given at construction, and closes it
 * when either the close image or the get_task view is clicked.
 */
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

public class TaskToRedTaskDialog extends Dialog implements View.OnClickListener {
    private String content;
    private String info;

    /**
     * Touches outside the dialog do not close it; since setCancelable is not called, the back key
     * still does.
     */
    public TaskToRedTaskDialog(@NonNull Context context, String content, String info) {
        super(context, R.style.alert_dialog);
        setCanceledOnTouchOutside(false);
        this.content = content;
        this.info = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_to_red_task_dialog_layout_view);
        ImageView dialog_hastask_cancle = (ImageView) findViewById(R.id.dialog_hastask_cancle);
        TextView content_text = (TextView) findViewById(R.id.content);
        TextView infot_text = (TextView) findViewById(R.id.info);
        TextView get_task = (TextView) findViewById(R.id.get_task);
        // An empty or null string leaves whatever text the layout gives that view.
        if (!TextUtils.isEmpty(content)) {
            content_text.setText(content);
        }
        if (!TextUtils.isEmpty(info)) {
            infot_text.setText(info);
        }

        dialog_hastask_cancle.setOnClickListener(this);
        get_task.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
 }
