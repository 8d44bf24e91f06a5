/*
 * Bottom-sheet dialog that lets a driver request a masked number for calling the other party of an
 * order. The phone field is prefilled with the driver's own number and switches between editable
 * and locked, either from the change-number link or from the keyboard's Done action. Both paths
 * toggle the shared flag. Pressing Call validates the field and sends both numbers plus the order
 * number to the server. Every server outcome closes the keyboard, dismisses the dialog and passes
 * the result to the listener registered through SetResultListener.
 */
package com.zendanor.app.driver.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.http.BaseNoNoticeObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.utils.UiUtils;

import java.util.HashMap;

/**
 * @Description: 选择打电话
 */

public class CallPhoneBottomDialog extends Dialog implements View.OnClickListener, TextView.OnEditorActionListener {
    private Activity context;
    /**
     * Number of the party to be reached; it is sent as toPhoneNo.
     */
    private String mPhone;
    private String orderNo;
    private EditText mInput_phone;
    /**
     * Initial text of the input field; whatever is in the field when Call is pressed is sent
     * instead.
     */
    private String driver_phone;
    /**
     * Starts false, so the first toggle makes the field editable and the next one locks it again.
     */
    private boolean flag;

    /**
     * Optional; when it is null the server result is dropped after the dialog closes.
     */
    private ResultListener listener;
    public CallPhoneBottomDialog(@NonNull Activity context,String phone,String driver_phone,String orderNo) {
        super(context, R.style.ios_bottom_dialog);
        this.mPhone = phone;
        this.context = context;
        this.driver_phone = driver_phone;
        this.orderNo = orderNo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_phone_bottom_layout_view);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        //得到当前对话框的Window
        Window window = getWindow();
        //设置窗口显示在底部
        window.setGravity(Gravity.BOTTOM);
        //获取窗口属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置宽度为填充全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置高度为自适应
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口属性
        window.setAttributes(lp);
        mInput_phone = (EditText) findViewById(R.id.input_phone);
        mInput_phone.setText(driver_phone);
        mInput_phone.setOnEditorActionListener(this);
        TextView chang_phone = (TextView) findViewById(R.id.chang_phone);
        TextView cancel = (TextView) findViewById(R.id.cancel);
        TextView call = (TextView) findViewById(R.id.call);
        cancel.setOnClickListener(this);
        call.setOnClickListener(this);
        chang_phone.setOnClickListener(this);
    }

    /**
     * Done works like the change-number link: each press flips between editing, with the cursor at
     * the end and the keyboard shown, and locked with the keyboard hidden.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {

        if (actionID == EditorInfo.IME_ACTION_DONE) {
            flag=!flag;
            mInput_phone.setEnabled(flag );
            if(flag){
                String content = mInput_phone.getText().toString();
                mInput_phone.setSelection(content.length());
                UiUtils.showSoftInput(context);
            } else {
                UiUtils.closeKeybord(mInput_phone, context);
            }
        }
        // Returning false leaves the editor's default Done handling in place.
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.chang_phone:
                flag=!flag;
                mInput_phone.setEnabled(flag );
                if(flag){
                    String content = mInput_phone.getText().toString();
                    mInput_phone.setSelection(content.length());
                    UiUtils.showSoftInput(context);
                } else {
                    UiUtils.closeKeybord(mInput_phone, context);
                }
                break;
            case R.id.cancel:
                UiUtils.closeKeybord(mInput_phone, context);
                dismiss();
                break;
            case R.id.call:
                String edit_phone = mInput_phone.getText().toString();
                if (TextUtils.isEmpty(edit_phone)) {
                    UiUtils.makeText(context, "请输入电话号码");
                    return;
                }
                // The whole input must match: a 1, then 3, 4, 5, 7, 8 or 9, then nine more digits,
                // 11 digits in all. For example 13912345678 passes, while 12345678901 fails on its
                // second digit and a 10-digit number fails on length.
                String s = "[1][345789]\\d{9}";
                if (edit_phone.matches(s)) {
                    GetCallNumber(mPhone, edit_phone);
                } else {
                    UiUtils.makeText(context, "请输入正确的电话号码");
                }
                break;
        }
    }

    /**
     * The second parameter shadows the field of the same name and holds the edited input, which
     * becomes fromPhoneNo.
     */
    private void GetCallNumber(final String phone, String driver_phone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("fromPhoneNo", driver_phone);
        params.put("toPhoneNo", phone);
        params.put("orderNo", orderNo);
        HttpInfo.getSecretNo(context, params, new BaseNoNoticeObserver<String>(context) {
            @Override
            protected void onFail(String code, String errorMessage) {
                UiUtils.closeKeybord(mInput_phone, CallPhoneBottomDialog.this.context);
                CallPhoneBottomDialog.this.dismiss();
                if(listener!=null){
                    // Failure and error both report an empty string, so a listener must read "" as
                    // no masked number received.
                    listener.result("");
                }
            }

            @Override
            protected void onHandleSuccess(String stringBaseResult, BaseResult result) {
                UiUtils.closeKeybord(mInput_phone, CallPhoneBottomDialog.this.context);
                CallPhoneBottomDialog.this.dismiss();
                if(listener!=null){
                    // On success the listener receives the masked number returned by the server.
                    listener.result(stringBaseResult);
                }
            }

            @Override
            protected void onHandleError(Throwable T) {
                UiUtils.closeKeybord(mInput_phone, CallPhoneBottomDialog.this.context);
                CallPhoneBottomDialog.this.dismiss();
                if(listener!=null){
                    listener.result("");
                }
            }
        });
    }

   public interface ResultListener{
        void result(String  secretNo);
    }

    /**
     * 设置电话回调监听
     */
    public void SetResultListener(ResultListener listener){
        this.listener = listener;
    }

}
