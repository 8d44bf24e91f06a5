/*
 * Modal result dialog with a title, a message, and cancel and confirm buttons whose labels can be
 * replaced. The message is shown as styled text: its last character is drawn as a call icon, and
 * its last 12 characters form a link that dials a fixed number. SetContent rebuilds the same
 * styling for new text. A tap on any button dismisses the dialog, and cancel or confirm is then
 * forwarded to the ClickListener registered with SetClickListener.
 */
package com.zendanor.app.driver.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendanor.app.driver.R;
import com.zendanor.app.driver.utils.UiUtils;

/**
 * @Description: 自定义弹出框
 */

public class CarPlantResultDialog extends Dialog implements View.OnClickListener {
    private Activity context;
    private String title;
    private String content;
    private String mOk;
    private String mCancel;
    private ClickListener listener;
    /**
     * Kept as a field so SetContent can replace the message after onCreate.
     */
    private TextView mDialog_content;

    public CarPlantResultDialog(@NonNull Activity context, String title, String content,String mCancel,String mOk) {
        super(context, R.style.alert_dialog_new);
        this.content = content;
        this.title = title;
        this.context = context;
        this.mOk = mOk;
        this.mCancel = mCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_plant_result_dialog_view);
        TextView dialog_title = (TextView) findViewById(R.id.dialog_title);
        mDialog_content = (TextView) findViewById(R.id.dialog_content);
        TextView cancel = (TextView) findViewById(R.id.cancel);
        TextView ok = (TextView) findViewById(R.id.ok);
        RelativeLayout re_scan_car = (RelativeLayout) findViewById(R.id.re_scan_car);
        dialog_title.setText(title);
        // An empty or null label keeps the text defined in the layout.
        if (!TextUtils.isEmpty(mCancel)) {
            cancel.setText(mCancel);
        }
        if (!TextUtils.isEmpty(mOk)) {
            ok.setText(mOk);
        }
        // A space is appended after the content. The spans below are measured from
        // content.length(), so the space stays outside both of them.
        SpannableString spannableStringBuilder = new SpannableString(content + " ");//占位
        ImageSpan imgSpan = new ImageSpan(context, R.drawable.popover_call,ImageSpan.ALIGN_BASELINE);
        // The icon replaces the last character of content; for a 20-character message it covers
        // index 19.
        spannableStringBuilder.setSpan(imgSpan,content.length() - 1, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view1) {
                UiUtils.call(context,"02100000000");
            }

            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // The link covers the last 12 characters of content, indices 8 to 20 for a 20-character
        // message. Content shorter than 12 characters gives a negative start and makes setSpan
        // throw.
        spannableStringBuilder.setSpan(clickableSpan1,content.length() - 12, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mDialog_content.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView would draw the ClickableSpan but not send taps
        // to it.
        mDialog_content.setMovementMethod(LinkMovementMethod.getInstance());
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
        re_scan_car.setOnClickListener(this);
    }

    /**
     * 设置内容
     */
    public void SetContent(String plant) {
        if (mDialog_content != null) {
            SpannableString spannableStringBuilder = new SpannableString(plant);
            ImageSpan imgSpan = new ImageSpan(context, R.drawable.popover_call,ImageSpan.ALIGN_BASELINE);
            spannableStringBuilder.setSpan(imgSpan,plant.length() - 1, plant.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View view1) {
                    UiUtils.call(context,"02100000000");
                }

                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            spannableStringBuilder.setSpan(clickableSpan1,plant.length() - 12, plant.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mDialog_content.setText(spannableStringBuilder);
            mDialog_content.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Tries to look the view up when SetContent is called while the field is still null;
            // if the lookup also returns null, the text is not applied at all.
            mDialog_content = (TextView) findViewById(R.id.dialog_content);
            if (mDialog_content != null) {
                SpannableString spannableStringBuilder = new SpannableString(plant);
                ImageSpan imgSpan = new ImageSpan(context, R.drawable.popover_call,ImageSpan.ALIGN_BASELINE);
                spannableStringBuilder.setSpan(imgSpan,plant.length() - 1, plant.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ClickableSpan clickableSpan1 = new ClickableSpan() {
                    @Override
                    public void onClick(View view1) {
                        UiUtils.call(context,"02100000000");
                    }

                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Only this branch colors the link text; the other two paths keep the
                        // default link color and only remove the underline.
                        ds.setColor(ContextCompat.getColor(context, R.color.blue_round_bg_color));
                        ds.setUnderlineText(false);
                    }
                };
                spannableStringBuilder.setSpan(clickableSpan1,plant.length() - 12, plant.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mDialog_content.setText(spannableStringBuilder);
                mDialog_content.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dismissal comes first, so the dialog is already closing when the listener runs; the
        // second dismiss in the re_scan_car case therefore changes nothing further.
        dismiss();
        switch (view.getId()) {
            case R.id.cancel:
                if (listener != null) {
                    listener.cancel();
                }
                break;
            case R.id.ok:
                if (listener != null) {
                    listener.comfirm();
                }
                break;
            case R.id.re_scan_car:
                dismiss();
                break;
        }
    }



    public interface ClickListener {
        void cancel();
        void comfirm();
    }

    /**
     * Optional; without a listener, cancel and confirm only close the dialog.
     */
    public void SetClickListener(ClickListener listener){
        this.listener=listener;
    }

}
