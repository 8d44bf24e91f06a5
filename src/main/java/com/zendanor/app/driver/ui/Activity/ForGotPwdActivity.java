/*
 * Password-reset screen with two steps. Sending a code validates the phone number, then asks the
 * server through HttpInfo.SendResetPasswordCode; only after the server succeeds does the 60-second
 * countdown on the send-code view start. Saving checks, in order, the phone, the code, and both
 * new passwords (each 6–16 characters and equal to the other), then calls HttpInfo.ResetPassword
 * and closes on success. Two check boxes switch each password field between masked and plain text.
 * mDownTime is created in LayoutInitView and cancelled in onDestroy, so a pending countdown does
 * not tick after the screen is gone.
 */
package com.zendanor.app.driver.ui.Activity;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.bean.ReStartPwdBean;
import com.zendanor.app.driver.bean.SendResetPasswordCodeBean;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.weight.SendCodeCountDownTime;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 重置密码页面
 */

public class ForGotPwdActivity extends UseBaseActivity {

    @BindView(R.id.chang_phone_number)
    EditText mChangPhoneNumber;
    @BindView(R.id.chang_code_number)
    EditText mChangCodeNumber;
    @BindView(R.id.chang_send_code)
    TextView mChangSendCode;
    @BindView(R.id.chang_one_pwd)
    EditText mChangOnePwd;
    @BindView(R.id.chang_two_pwd)
    EditText mChangTwoPwd;
    @BindView(R.id.chang_pwd_save)
    TextView mChangPwdSave;
    @BindView(R.id.new_pwd)
    CheckBox mNewPwd;
    @BindView(R.id.new_pwd2)
    CheckBox mNewPwd2;
    //验证码倒计时
    private SendCodeCountDownTime mDownTime;
    /**
     * Set on each click from the raw phone text and then passed to the request builders.
     */
    private String mPhone;

    @Override
    protected void BeforeSetContentView() {
        transparencyBar(this);
        StatusBarLightMode(this);
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.forgot_pwd_activity_layout;
    }

    @Override
    protected void LayoutInitView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.write), 0);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.origin_color), 0);
        }
        UseLeft();
        SetTitle("重置密码");
        // Counts down 60000 ms in 1000 ms steps on mChangSendCode; it is created here but started
        // only in GetChangeCode's success callback.
        mDownTime = new SendCodeCountDownTime(this, mChangSendCode, 60000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks do not update a view that belongs to a destroyed
        // activity.
        if (mDownTime != null) {
            mDownTime.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.call_phone,R.id.chang_send_code, R.id.chang_pwd_save})
    public void onViewClicked(View view) {
        // The send-code, save and call-phone views all reach this one handler, so the view id
        // picks the action.
        switch (view.getId()) {
            case R.id.call_phone:
                //拨打电话
                UiUtils.call(ForGotPwdActivity.this, "02100000000");
                break;
            case R.id.chang_send_code:
                //发送验证码
                mPhone = mChangPhoneNumber.getText().toString();
                if (TextUtils.isEmpty(mPhone)) {
                    UiUtils.makeText(ForGotPwdActivity.this, "请输入手机号");
                    return;
                }
                boolean flag = isPhone(mPhone);
                if (!flag) {
                    UiUtils.makeText(ForGotPwdActivity.this, "请输入正确的手机号");
                    return;
                }
                // The countdown is not started here, so a failed request leaves the send-code view
                // usable right away.
                GetChangeCode(mPhone);
                break;
            case R.id.chang_pwd_save:
                //确认重置密码
                mPhone = mChangPhoneNumber.getText().toString();
                if (TextUtils.isEmpty(mPhone)) {
                    UiUtils.makeText(ForGotPwdActivity.this, "请输入手机号");
                    return;
                }
                boolean flag2 = isPhone(mPhone);
                if (!flag2) {
                    UiUtils.makeText(ForGotPwdActivity.this, "请输入正确的手机号");
                    return;
                }
                // The code is trimmed, unlike the phone and passwords, so stray spaces around it
                // are dropped.
                String code = mChangCodeNumber.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    UiUtils.makeText(ForGotPwdActivity.this, "请输入手机验证码");
                    return;
                }
                String one_pwd = mChangOnePwd.getText().toString();
                String two_pwd = mChangTwoPwd.getText().toString();
                if (TextUtils.isEmpty(one_pwd) || TextUtils.isEmpty(two_pwd)) {
                    UiUtils.makeText(ForGotPwdActivity.this, "请输入新密码");
                    return;
                }
                // Lengths 6 through 16 are accepted: 5 or 17 characters stops here with the same
                // toast.
                if (one_pwd.length() < 6 || one_pwd.length() > 16) {
                    UiUtils.makeText(ForGotPwdActivity.this, "密码长度不能小于6位");
                    return;
                }
                if (two_pwd.length() < 6 || two_pwd.length() > 16) {
                    UiUtils.makeText(ForGotPwdActivity.this, "密码长度不能小于6位");
                    return;
                }
                // The equality check runs only after both lengths pass, so a too-short pair never
                // reaches this comparison.
                if (!one_pwd.equals(two_pwd)) {
                    UiUtils.makeText(ForGotPwdActivity.this, "输入的两次密码不一致");
                    return;
                }
                RestartPwd(code, one_pwd, mPhone);
                break;
        }
    }

    /**
     * When checked, the first password is shown as plain text; otherwise it is masked again.
     * Changing the transformation resets the cursor, so the code moves it back to the end.
     */
    @OnCheckedChanged(R.id.new_pwd)
    public void new_pwd(boolean chang) {
        if (chang) {
            mChangOnePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mChangOnePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        //切换后将EditText光标置于末尾
        mChangOnePwd.setSelection(mChangOnePwd.getText().toString().length());
    }

    /**
     * Same toggle as new_pwd, but for the confirmation field.
     */
    @OnCheckedChanged(R.id.new_pwd2)
    public void new_pwd2(boolean chang) {
        if (chang) {
            mChangTwoPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mChangTwoPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        //切换后将EditText光标置于末尾
        mChangTwoPwd.setSelection(mChangTwoPwd.getText().toString().length());
    }

    /**
     * 检测手机号
     */
    public static boolean isPhone(String inputText) {
        // Matches exactly 11 digits starting with 1 and then 3–9: "13812345678" passes,
        // "12812345678" fails on its second digit, and a 10-digit number fails on length. The
        // pattern is compiled again on every call.
        Pattern p = Pattern.compile("^(1[3-9])\\d{9}$");
        Matcher m = p.matcher(inputText);
        return m.matches();
    }

    /**
     * Sends the phone as "username"; the bean in the reply is not read, and only success matters
     * because it starts the countdown.
     */
    private void GetChangeCode(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("username", phone);
        HttpInfo.SendResetPasswordCode(ForGotPwdActivity.this, map, new BaseObserver<SendResetPasswordCodeBean>(ForGotPwdActivity.this) {
            @Override
            protected void onHandleSuccess(SendResetPasswordCodeBean sendResetPasswordCodeBean, BaseResult data) {
                mDownTime.start();
            }
        });
    }

    /**
     * 重置密码
     */
    private void RestartPwd(String code, String one_pwd, String phone) {
        // The server expects the new password, phone and code under the keys newPassword, username
        // and checkCode.
        HashMap<String, String> map = new HashMap<>();
        map.put("newPassword", one_pwd);
        map.put("username", phone);
        map.put("checkCode", code);
        // On success the screen shows a toast and finishes; other outcomes are left to
        // BaseObserver and the screen stays open.
        HttpInfo.ResetPassword(ForGotPwdActivity.this, map, new BaseObserver<ReStartPwdBean>(ForGotPwdActivity.this) {
            @Override
            protected void onHandleSuccess(ReStartPwdBean reStartPwdBean, BaseResult data) {
                UiUtils.makeText(ForGotPwdActivity.this, "重置密码成功");
                finish();
            }
        });
    }
}
