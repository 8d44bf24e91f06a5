/*
 * Shows a verification-code entry dialog for an Activity. onCreate wires the code input and close
 * icon back to this class, starts a 60-second countdown on the send button, and opens the soft
 * keyboard after a short delay. A finished code goes to CompleteListener without dismissing the
 * dialog. Taps on the send button pick one of three CompleteListener callbacks by the button's
 * current text, then start the countdown again. The close icon dismisses the dialog and reports
 * through CloseListener.
 */
package com.zendanor.app.driver.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendanor.app.driver.R;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.weight.CountDownTimerUtils;
import com.zendanor.app.driver.weight.VerificationCodeInput;

import java.util.Timer;
import java.util.TimerTask;

public class CodeInputDialog extends Dialog implements View.OnClickListener, VerificationCodeInput.Listener {

    private ImageView mDialog_cancle;
    private VerificationCodeInput mDialog_veri;
    private TextView mInput_dialog_send;
    private CountDownTimerUtils mTimerUtils;
    /**
     * Activity kept for the UiUtils keyboard calls and for the countdown helper.
     */
    private Activity Context;

    /**
     * 监听事件
     */
    private CompleteListener listener;
    private CloseListener mCloseListener;

    public CodeInputDialog(@NonNull Activity context) {
        super(context, R.style.alert_dialog);
        // Touches outside do not cancel, but the back key still can, since a Dialog stays
        // cancelable by default; that path skips CloseListener.
        setCanceledOnTouchOutside(false);
        Context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_input_dialog_layout);
        mInput_dialog_send = (TextView) findViewById(R.id.input_dialog_send);
        mDialog_veri = (VerificationCodeInput) findViewById(R.id.dialog_veri);
        mDialog_cancle = (ImageView) findViewById(R.id.dialog_cancle);

        mDialog_cancle.setOnClickListener(this);
        mDialog_veri.setOnCompleteListener(this);
        //발송 코드
        mTimerUtils = new CountDownTimerUtils(Context, mInput_dialog_send, 60000, 1000);
        mTimerUtils.start();
        mInput_dialog_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible label picks the action: the resend-code text calls SendCode, the
                // voice-verification text calls SendPhoneCode, and any other text calls Callphone,
                // including a countdown value still showing.
                String context = mInput_dialog_send.getText().toString();
                if ("重新发送验证码".equals(context)) {
                    if (listener != null) {
                        listener.SendCode(mTimerUtils);
                    }
                } else if ("收不到短信？发送语音验证".equals(context)) {
                    if (listener != null) {
                        listener.SendPhoneCode(mTimerUtils);
                    }
                } else {
                    if (listener != null) {
                        listener.Callphone(mTimerUtils);
                    }
                }
                // Runs even when no listener is set, so every tap restarts the countdown.
                mTimerUtils.start();
            }
        });

        // One-shot timer: after 200 ms it asks for the soft keyboard, then cancels itself so its
        // thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                UiUtils.showSoftInput(Context);
                timer.cancel();
            }
        }, 200);
    }


    /**
     * Does nothing until onCreate has created the countdown.
     */
    public void Restart() {
        if (mTimerUtils != null) {
            mTimerUtils.restart();
        }
    }

    @Override
    public void onComplete(String content) {
        // Hides the keyboard and passes the code on; dismissing is left to the listener.
        UiUtils.closeKeybord(mInput_dialog_send, Context);
        if (listener != null) {
            listener.completeListener(content);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is registered with this handler, so any click here closes the
        // dialog.
        UiUtils.closeKeybord(mInput_dialog_send, Context);
        dismiss();
        if (mCloseListener != null) {
            mCloseListener.Closed();
        }
    }

    public void setCompleteListener(CompleteListener listener) {
        this.listener = listener;
    }

    public interface CompleteListener {
        void completeListener(String code);

        void SendCode(CountDownTimerUtils timer);

        void SendPhoneCode(CountDownTimerUtils timer);

        void Callphone(CountDownTimerUtils timer);
    }

    public void setCloseListener(CloseListener listener) {
        this.mCloseListener = listener;
    }

    public interface CloseListener {
        void Closed();
    }
}
