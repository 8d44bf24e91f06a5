/*
 * Binds a payout account for the user. It shows the account holder name, taken from the "name"
 * extra or else from the stored "driver_name", and prefills the account box from the "account"
 * extra. Tapping next sends the account, name, channel "alipay" and the stored user id to
 * HttpInfo.BindAccountServlet. A successful reply closes the screen. Each resume starts
 * UploadGpsByTimeService when it is not running.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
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

public class ChangeBindingActivity extends UseBaseActivity {

    @BindView(R.id.binding_input)
    EditText mBindingInput;

    @BindView(R.id.zhifubao_name)
    TextView mZhifubaoName;

    /**
     * Holds the bare name without the label text; this is the value sent as "name".
     */
    private String mName;//支付宝账号名称

    @Override
    protected void onResume() {
        // Same running check as the password screen: the class name string must match the service
        // class exactly.
        if (!isServiceRunning(ChangeBindingActivity.this, "com.zendanor.app.driver.service.UploadGpsByTimeService")) {
            Intent commandService = new Intent(getApplicationContext(), UploadGpsByTimeService.class);
            startService(commandService);
        }
        super.onResume();
    }

    @Override
    protected void BeforeSetContentView() {
        transparencyBar(this);
        StatusBarLightMode(ChangeBindingActivity.this);
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.the_binding_activity_layout;
    }

    @Override
    protected void LayoutInitView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(ChangeBindingActivity.this, ContextCompat.getColor(this, R.color.write), 0);
        } else {
            StatusBarUtil.setColor(ChangeBindingActivity.this, ContextCompat.getColor(this, R.color.origin_color), 0);
        }
        UseLeft();
        SetTitle("提现绑定");
        Intent intent = getIntent();
        mName = intent.getStringExtra("name");
        String account = intent.getStringExtra("account");
        // When the extra is missing or empty, the stored driver_name is used instead. That value
        // can itself be empty, which onViewClicked then rejects.
        if (!TextUtils.isEmpty(mName)) {
            mZhifubaoName.setText("支付宝账号名称  :  " + mName);
        } else {
            mName = (String) SPUtils.getParam(this, "driver_name", "");
            mZhifubaoName.setText("支付宝账号名称  :  " + mName);
        }
        if (!TextUtils.isEmpty(account)) {
            // The cursor goes after the prefilled account, so typing continues at its end.
            mBindingInput.setText(account);
            mBindingInput.setSelection(account.length());
        }
    }

    @OnClick(R.id.zhifubao_binding_next)
    public void onViewClicked() {
        // The account is taken as typed without trimming. Only a truly empty box triggers the
        // message below.
        String account = mBindingInput.getText().toString();
        if (TextUtils.isEmpty(account)) {
            UiUtils.makeText(this, "请输入支付宝账号");
            return;
        }
        // the label shows a prefix, so send the bare account name
        String accountName = mName;
        if (TextUtils.isEmpty(accountName)) {
            UiUtils.makeText(this, "请输入支付宝账号名称");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("name", accountName);
        map.put("channel", "alipay");
        // userId is added only when a non-empty id is stored.
        String user_id = (String) SPUtils.getParam(this, "user_id", "");
        if (!TextUtils.isEmpty(user_id)) {
            map.put("userId", user_id);
        }

        // The reply carries no body (Void); reaching onHandleSuccess is the only signal the
        // callback acts on.
        HttpInfo.BindAccountServlet(this, map, new BaseObserver<Void>(this) {
            @Override
            protected void onHandleSuccess(Void bean, BaseResult data) {
                UiUtils.makeText(ChangeBindingActivity.this, "绑定成功");
                finish();
            }
        });
    }


}
