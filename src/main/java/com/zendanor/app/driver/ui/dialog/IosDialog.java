/*
 * Builds a simple alert-style dialog with a title, body, optional info line and one or two
 * buttons. The constructors store texts and flags that onCreate applies to the inflated layout.
 * Unlike the version-update dialog, a tap on either button dismisses first and then calls the
 * argument-free ClickListener methods. SetContent can replace the body text, looking the view up
 * itself when the field is still empty.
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

/**
 * <br> Description: 似乎iosDialog样式
 */

public class IosDialog extends Dialog implements View.OnClickListener {

    private IosDialog.ClickListener listener;
    private String title;
    private String content;
    private TextView mDialog_content;
    private String mOk;
    private String mCancel;
    private boolean isSingle;
    private String mInfo;
    /**
     * Cancelable by the back key and by an outside touch, with the layout's default button texts.
     */
    public IosDialog(@NonNull Context context, String title, String content) {
        super(context, R.style.alert_dialog_new);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.title = title;
        this.content = content;
    }
    public IosDialog(@NonNull Context context, String title, String content,String mCancel,String mOk,boolean isSingle) {
        super(context, R.style.alert_dialog_new);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.title = title;
        this.content = content;
        this.mOk=mOk;
        this.mCancel=mCancel;
        this.isSingle=isSingle;
    }

    public IosDialog(@NonNull Context context, String title, String content,String info,String mCancel,String mOk,boolean isSingle) {
        super(context, R.style.alert_dialog_new);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.title = title;
        this.content = content;
        this.mOk=mOk;
        this.mCancel=mCancel;
        this.isSingle=isSingle;
        this.mInfo=info;
    }

    /**
     * Sets cancelable to true and then overrides it with iscancle, so the final calls decide;
     * false leaves only the buttons able to close the dialog.
     */
    public IosDialog(@NonNull Context context, String title, String content,String info,String mCancel,String mOk,boolean isSingle,boolean iscancle) {
        super(context, R.style.alert_dialog_new);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.title = title;
        this.content = content;
        this.mOk=mOk;
        this.mCancel=mCancel;
        this.isSingle=isSingle;
        this.mInfo=info;
        setCancelable(iscancle);
        setCanceledOnTouchOutside(iscancle);
    }
    /**
     * Same as the six-argument constructor, except isFinis controls whether the back key or an
     * outside touch cancels.
     */
    public IosDialog(@NonNull Context context, String title, String content, String mCancel, String mOk, boolean isSingle,boolean isFinis) {
        super(context, R.style.alert_dialog_new);
        setCancelable(isFinis);
        setCanceledOnTouchOutside(isFinis);
        this.title = title;
        this.content = content;
        this.mOk=mOk;
        this.mCancel=mCancel;
        this.isSingle=isSingle;
    }

    /**
     * Sets the text as given, without the line-break conversion onCreate applies. If the view
     * field is still null it tries findViewById and silently skips when that finds nothing.
     */
    public void SetContent(String plant){
        if (mDialog_content!=null){
            mDialog_content.setText(plant);
        }else {
            mDialog_content= (TextView) findViewById(R.id.dialog_content);
            if (mDialog_content!=null){
                mDialog_content.setText(plant);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ios_dialog_view_layout);
        TextView dialog_title = (TextView) findViewById(R.id.dialog_title);
        mDialog_content = (TextView) findViewById(R.id.dialog_content);
        TextView dialog_info = (TextView) findViewById(R.id.dialog_info);
        TextView cancel = (TextView) findViewById(R.id.cancel);
        TextView ok = (TextView) findViewById(R.id.ok);
        dialog_title.setText(title);
        // The backslash-n sequence becomes a line break, so a body of x\ny shows on two lines;
        // null or empty content keeps the layout's text.
        if(!TextUtils.isEmpty(content)){
            mDialog_content.setText(content.replace("\\n","\n"));
        }
        // The info line is made visible only for non-empty info.
        if (!TextUtils.isEmpty(mInfo)){
            dialog_info.setVisibility(View.VISIBLE);
            dialog_info.setText(mInfo);
        }
        if(!TextUtils.isEmpty(mCancel)){
            cancel.setText(mCancel);
        }
        if(!TextUtils.isEmpty(mOk)){
            ok.setText(mOk);
        }
        // Single mode hides the divider and the cancel button and wires only ok.
        if (isSingle){
            ImageView dialog_line = (ImageView) findViewById(R.id.dialog_line);
            dialog_line.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            ok.setOnClickListener(this);
        }else {
            cancel.setOnClickListener(this);
            ok.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch closes the dialog even with no listener, and the listener
        // runs after the dialog is already closing.
        dismiss();
        switch (v.getId()){
            case R.id.cancel: {
                if (listener != null) {
                    listener.cancel();
                }
                break;
            }
            case R.id.ok: {
                if (listener != null) {
                    listener.comfirm();
                }
                break;
            }
        }
    }

    /**
     * 监听事件
     *
     * @param listener
     */

    public void SetClickListener(IosDialog.ClickListener listener) {
        // A null listener is allowed, and the buttons then only dismiss the dialog.
        this.listener = listener;
    }

    public interface ClickListener {
        void cancel();
        void comfirm();
    }
}
