/*
 * Lets a user change their password. The screen has an original password box and two new password
 * boxes, each with a check box that shows or masks its text. On save, the trimmed inputs pass
 * local length and match checks, then go with the stored user id to
 * HttpInfo.ModifyPasswordServlet. A successful reply closes the screen. When the screen was opened
 * with type "1", it first stores the name extra, the new password and a work status flag through
 * SPUtils, removes ActivateActivity and opens HomeActivity. Each resume starts
 * UploadGpsByTimeService if it is not already running.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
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
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.UiUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangPwdActivity extends UseBaseActivity {

    @BindView(R.id.orign_pwd)
    EditText mOrignPwd;

    @BindView(R.id.now_pwd)
    EditText mNowPwd;

    @BindView(R.id.now_pwd2)
    EditText mNowPwd2;

    @BindView(R.id.chang_pwd_save)
    TextView mChangPwdSave;

    @BindView(R.id.isshow_pwd)
    CheckBox mIsshowPwd;

    @BindView(R.id.new_pwd)
    CheckBox mNewPwd;

    @BindView(R.id.new_pwd_repair)
    CheckBox mNewPwdRepair;

    /**
     * Only assigned on the type "1" success path, to open HomeActivity.
     */
    private Intent mIntent;

    /**
     * Value of the "type" extra, read in LayoutInitView. Only "1" adds the save-and-go-home step
     * after a successful change; any other value or null just closes the screen.
     */
    private String mType;

    @Override
    protected void onResume() {
        // The check goes by the service's fully qualified class name as a string, so this string
        // must follow the class if it is renamed or moved. The service is started before
        // super.onResume runs.
        if (!isServiceRunning(ChangPwdActivity.this, "com.zendanor.app.driver.service.UploadGpsByTimeService")) {
            Intent commandService = new Intent(getApplicationContext(), UploadGpsByTimeService.class);
            startService(commandService);
        }
        super.onResume();
    }

    @Override
    protected void BeforeSetContentView() {
        transparencyBar(this);
        StatusBarLightMode(ChangPwdActivity.this);
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.chang_pwd_activity_layout;
    }

    @OnCheckedChanged(R.id.isshow_pwd)
    public void isshow_pwd(boolean chang) {
        // Checked shows the original password as plain text and unchecked masks it again. The two
        // handlers below do the same for the new and repeated password boxes.
        if (chang) {
            mOrignPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mOrignPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Swapping the transformation method can move the cursor, so it is put back at the end of
        // the current text.
        mOrignPwd.setSelection(mOrignPwd.getText().toString().length());
    }

    @OnCheckedChanged(R.id.new_pwd)
    public void new_pwd(boolean chang) {
        if (chang) {
            mNowPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mNowPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mNowPwd.setSelection(mNowPwd.getText().toString().length());
    }

    @OnCheckedChanged(R.id.new_pwd_repair)
    public void new_pwd_repair(boolean chang) {
        if (chang) {
            mNowPwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mNowPwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mNowPwd2.setSelection(mNowPwd2.getText().toString().length());
    }

    @Override
    protected void LayoutInitView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(ChangPwdActivity.this, ContextCompat.getColor(this, R.color.write), 0);
        } else {
            StatusBarUtil.setColor(ChangPwdActivity.this, ContextCompat.getColor(this, R.color.origin_color), 0);
        }
        UseLeft();
        SetTitle("修改密码");
        mType = getIntent().getStringExtra("type");
    }

    @OnClick(R.id.chang_pwd_save)
    public void onViewClicked() {
        // Inputs are trimmed before checking, so "  abc123  " counts as six characters and is sent
        // as "abc123".
        String orign_pwd = mOrignPwd.getText().toString().trim();
        String now_pwd = mNowPwd.getText().toString().trim();
        String now_pwd2 = mNowPwd2.getText().toString().trim();
        // The && short-circuits. If the original password fails, the new ones are not checked, so
        // each tap shows at most one message.
        if (checkPassword(orign_pwd) && checkNewPassword(now_pwd, now_pwd2)) {
            SavePwdData(orign_pwd, now_pwd);
        }
    }

    /**
     * Accepts 6 to 16 characters inclusive. Anything outside that range shows one message through
     * UiUtils.makeText and returns false.
     */
    private boolean checkPassword(CharSequence password) {
        if (password.length() < 6 || password.length() > 16) {
            UiUtils.makeText(this, "密码长度不能小于6位");
            return false;
        }
        return true;
    }

    private boolean checkNewPassword(CharSequence newPassword, CharSequence repeatPassword) {
        if (newPassword.length() < 6 || newPassword.length() > 16) {
            UiUtils.makeText(this, "新密码长度不能小于6位");
            return false;
        }
        if (repeatPassword.length() < 6 || repeatPassword.length() > 16) {
            UiUtils.makeText(this, "重复新密码长度不能小于6位");
            return false;
        }
        // The comparison runs on String content. For example, "abc123" against "abc124" passes
        // both length checks and fails here.
        if (!newPassword.toString().equals(repeatPassword.toString())) {
            UiUtils.makeText(this, "两次输入密码不一致");
            return false;
        }
        return true;
    }

    private void SavePwdData(String orign_pwd, final String now_pwd) {
        Map<String, String> map = new HashMap<>();

        // The user id is read from SPUtils storage. When it is empty, the request carries only the
        // two passwords and no userId key.
        String user_id = (String) SPUtils.getParam(this, "user_id", "");
        if (!TextUtils.isEmpty(user_id)) {
            map.put("userId", user_id);
        }
        map.put("password", orign_pwd);
        map.put("newPassword", now_pwd);

        HttpInfo.ModifyPasswordServlet(this, map, new BaseObserver<Void>(this) {
            @Override
            protected void onHandleSuccess(Void bean, BaseResult data) {
                UiUtils.makeText(ChangPwdActivity.this, "密码修改成功");

                // now_pwd is final so this callback can store it. "1".equals also copes with a
                // null mType without throwing.
                if ("1".equals(mType)) {

                    Intent intent = getIntent();
                    String mName = intent.getStringExtra("name");
                    String mPwd = now_pwd;
                    SPUtils.setParam(ChangPwdActivity.this, "Name", mName);
                    SPUtils.setParam(ChangPwdActivity.this, "Pwd", mPwd);
                    SPUtils.setParam(ChangPwdActivity.this, "work_status", true);
                    RemoveActivity(ActivateActivity.class);
                    mIntent = new Intent(ChangPwdActivity.this, HomeActivity.class);
                    startActivity(mIntent);
                }
                // Runs on every success, after HomeActivity has been started in the type "1" case.
                finish();
            }
        });
    }

}
