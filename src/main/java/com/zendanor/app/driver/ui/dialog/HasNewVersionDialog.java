/*
 * Confirmation dialog with a title, body text, an optional info line and one or two buttons. Its
 * several constructors store texts and flags for onCreate to apply. Escaped line breaks in the
 * content become real ones, and single-button mode hides the cancel button and its divider. Button
 * taps go to ClickListener together with this dialog, which does not dismiss itself, so the
 * listener must close it. SetContent, SetTitle and ShowSingle change the views after they have
 * been created.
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

public class HasNewVersionDialog extends Dialog implements View.OnClickListener {

    private String title;
    private String content;
    private String mOk;
    private String mCancel;
    private TextView mDialog_title;
    private TextView mDialog_content;
    private TextView mCancel1;
    private TextView mOk1;
    private boolean isSingle;
    private ImageView mDialog_line;
    private String mInfo;
    /**
     * Cancelable by the back key and by an outside touch; the button texts keep the layout
     * defaults.
     */
    public HasNewVersionDialog(@NonNull Context context, String title, String content) {
        super(context, R.style.alert_dialog_new);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.title = title;
        this.content = content;
    }
    public  HasNewVersionDialog(@NonNull Context context, String title, String content,String mCancel,String mOk,boolean isSingle) {
        super(context, R.style.alert_dialog_new);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.title = title;
        this.content = content;
        this.mOk=mOk;
        this.mCancel=mCancel;
        this.isSingle=isSingle;
    }
    public HasNewVersionDialog(@NonNull Context context, String title, String content,String info,String mCancel,String mOk,boolean isSingle) {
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
     * isFinis decides whether the back key or an outside touch may cancel; for example, false
     * keeps the dialog open until a button handler closes it.
     */
    public HasNewVersionDialog(@NonNull Context context, String title, String content, String mCancel, String mOk, boolean isSingle,boolean isFinis) {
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
     * Takes effect only after onCreate. The two-character sequence backslash-n becomes a line
     * break, so the text a\nb shows on two lines. A null str throws NullPointerException.
     */
    public void SetContent(String str){
        if (mDialog_content!=null){
            mDialog_content.setText(str.replace("\\n","\n"));
        }
    }

    public void SetTitle(String str){
        if (mDialog_title!=null){
            mDialog_title.setText(str.replace("\\n","\n"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.has_new_version_layout);
        mDialog_title = (TextView) findViewById(R.id.dialog_title);
        mDialog_content = (TextView) findViewById(R.id.dialog_content);
        TextView dialog_info = (TextView) findViewById(R.id.dialog_info);
        mCancel1 = (TextView) findViewById(R.id.cancel);
        mOk1 = (TextView) findViewById(R.id.ok);
        // The title is set as given here; only SetTitle converts escaped line breaks.
        mDialog_title.setText(title);
        if(!TextUtils.isEmpty(content)){
            mDialog_content.setText(content.replace("\\n","\n"));
        }
        if (!TextUtils.isEmpty(mInfo)){
            dialog_info.setVisibility(View.VISIBLE);
            dialog_info.setText(mInfo);
        }
        if(!TextUtils.isEmpty(mCancel)){
            mCancel1.setText(mCancel);
        }
        if(!TextUtils.isEmpty(mOk)){
            mOk1.setText(mOk);
        }
        // In single mode only ok gets this click handler, and the hidden cancel button stays
        // unwired.
        if (isSingle){
            mDialog_line = (ImageView) findViewById(R.id.dialog_line);
            mDialog_line.setVisibility(View.GONE);
            mCancel1.setVisibility(View.GONE);
            mOk1.setOnClickListener(this);
        }else {
            mCancel1.setOnClickListener(this);
            mOk1.setOnClickListener(this);
        }
    }

    /**
     * The divider is looked up only in onCreate's single-button branch, so in two-button mode it
     * is null here and only the cancel button is hidden.
     */
    public  void ShowSingle(){
        if (mDialog_line!=null){
            mDialog_line.setVisibility(View.GONE);
        }
        if (mCancel1!=null){
            mCancel1.setVisibility(View.GONE);
        }
    }

    /**
     * There is no dismiss here: the listener receives the dialog and decides whether to close it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel: {
                if (listener != null) {
                    listener.cancel(this);
                }
                break;
            }
            case R.id.ok: {
                if (listener != null) {
                    listener.comfirm(this);
                }
                break;
            }
        }
    }

    /**
     * 监听事件
     */
    private ClickListener listener;

    public void SetClickListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        void cancel(Dialog dialog);
        void comfirm(Dialog dialog);
    }
}
