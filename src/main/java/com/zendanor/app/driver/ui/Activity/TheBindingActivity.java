/*
 * Binds a driver's Alipay withdrawal account. The holder name comes from the launching intent or,
 * failing that, from the stored driver_name preference, and any account passed in prefills the
 * input. Pressing next with a non-empty account opens a confirmation dialog, which is reused after
 * it is first created. The dialog's confirm callback checks the input again and posts the user id,
 * account, name and the fixed channel "alipay" to the bind request. A successful bind replaces
 * this screen with ReflectActivity.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.zendanor.app.driver.ui.dialog.IosDialog;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.UiUtils;

import java.util.HashMap;
import java.util.Map;

public class TheBindingActivity extends UseBaseActivity implements IosDialog.ClickListener {
    @BindView(R.id.zhifubao_name)
    TextView mzhifubao_name;
    @BindView(R.id.zhifubao_binding_next)
    Button mzhifubao_binding_next;
    @BindView(R.id.binding_input)
    EditText mBindingInput;
    private String mName;
    private String mStr;
    private IosDialog mIosDialog;

    @Override
    protected void onResume() {
        boolean isbackService = isServiceRunning(this, "com.zendanor.app.driver.service.UploadGpsByTimeService");
        if (!isbackService) {
            Intent commandService = new Intent(getApplicationContext(), UploadGpsByTimeService.class);
            startService(commandService);
        }
        super.onResume();
    }

    @Override
    protected void BeforeSetContentView() {
        transparencyBar(this);
        StatusBarLightMode(this);
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.the_binding_activity_layout;
    }

    @Override
    protected void LayoutInitView() {
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.write), 0);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.origin_color), 0);
        }
        UseLeft();
        SetTitle("提现绑定");
        Intent intent = getIntent();
        mName = intent.getStringExtra("name");
        String account = intent.getStringExtra("account");
        // The intent name wins; when it is null or empty, the stored driver_name is used,
        // defaulting to an empty string. mName keeps whichever value was shown, so the same value
        // is sent on bind.
        if (!TextUtils.isEmpty(mName)) {
            mzhifubao_name.setText("支付宝账号名称  :  " + mName);
        } else {
            mName = (String) SPUtils.getParam(this, "driver_name", "");
            mzhifubao_name.setText("支付宝账号名称  :  " + mName);
        }
        if (!TextUtils.isEmpty(account)) {
            mBindingInput.setText(account);
            // Puts the cursor after the prefilled text so typing continues at its end.
            mBindingInput.setSelection(account.length());
        }

    }

    @OnClick(R.id.zhifubao_binding_next)
    public void ZhiFuBao_Binding() {
        // Only presence is checked here; the account text is not otherwise validated before the
        // dialog opens.
        String trim = mBindingInput.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            UiUtils.makeText(this, "请填入支付宝账号");
        } else {
            // The dialog is built once with this activity as its listener and reused on later
            // presses.
            if (mIosDialog != null) {
                mIosDialog.show();
            } else {
                mIosDialog = new IosDialog(this, "温馨提示", "支付宝账号绑定成功后将无法修改,是否确认绑定");
                mIosDialog.SetClickListener(this);
                mIosDialog.show();
            }
        }
    }

    private void SavePayAcount(String account) {
        Map<String, String> psfiMap = new HashMap<>();
        // userId is left out of the request, not sent empty, when no id is stored.
        String id = (String) SPUtils.getParam(this, "user_id", "");
        if (!TextUtils.isEmpty(id)) {
            psfiMap.put("userId", id);
        }
        psfiMap.put("account", account);
        // mName can be an empty string when neither the intent nor the stored preference had a
        // name.
        psfiMap.put("name", mName);
        psfiMap.put("channel", "alipay");
        HttpInfo.BindAccountServlet(this, psfiMap, new BaseObserver<Void>(this) {
            @Override
            protected void onHandleSuccess(Void bean, BaseResult data) {
                Intent intent = new Intent(TheBindingActivity.this, ReflectActivity.class);
                // Calling finish() after startActivity removes this screen from the back stack, so
                // going back from ReflectActivity skips it.
                TheBindingActivity.this.startActivity(intent);
                TheBindingActivity.this.finish();
            }
        });
    }

    @Override
    public void cancel() {

    }

    @Override
    public void comfirm() {
        // The input is read again at confirm time, so the account sent is the current text, not
        // the text checked when the dialog opened.
        String trim = mBindingInput.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            UiUtils.makeText(this, "请填入支付宝账号");
        } else {
            SavePayAcount(trim);
        }
    }
}
