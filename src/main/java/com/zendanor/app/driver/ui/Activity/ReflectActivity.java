/*
 * Lets a driver request a withdrawal from their wallet balance. Each resume makes sure the GPS
 * upload service is running, then reloads the wallet data from the server into the screen and
 * keeps it in wallet. Both buttons read that object, and they fetch it again while it is still
 * null. The withdraw button checks the typed amount against the stored balance, the minimum and
 * the bound account before SaveGetMoney submits it. A success dialog then calls back into BackHome
 * or BackMoney to close the screen, and the change-account button passes the current account and
 * name to ChangeBindingActivity.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.bean.MyWalletRedBean;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.ui.dialog.IosDialog;
import com.zendanor.app.driver.ui.dialog.SuccessfulWithdrawalDialog;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.UiUtils;
import com.zendanor.app.driver.weight.MoneyValueFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现申请
 */
public class ReflectActivity extends UseBaseActivity implements SuccessfulWithdrawalDialog.ClickListener {


    @BindView(R.id.choose_zifubao)
    RelativeLayout mChooseZifubao;
    @BindView(R.id.get_money)
    Button mGetMoney;
    @BindView(R.id.reflect_acount)
    TextView mReflectAcount;
    @BindView(R.id.reflect_money_input)
    EditText mReflectMoneyInput;
    @BindView(R.id.reflect_can_have)
    TextView mReflectCanHave;
    @BindView(R.id.reflect_info)
    TextView mReflectInfo;

    //提现成功弹窗
    private SuccessfulWithdrawalDialog mWithdrawalDialog;
    //数据对象
    private MyWalletRedBean wallet;

    @Override
    protected void BeforeSetContentView() {
        transparencyBar(this);
        StatusBarLightMode(this);
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.my_wallet_reflect_layout;
    }

    @Override
    protected void LayoutInitView() {
        // On API 23 and above the layout draws under the status bar, which is white with dark
        // icons. Older versions cannot switch the icon color, so the bar takes the origin color
        // instead.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.write),0);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.origin_color),0);
        }
        UseLeft();
        SetTitle("提现");
        // The amount field takes its input through MoneyValueFilter, and onViewClicked later
        // parses whatever text that filter lets through.
        mReflectMoneyInput.setFilters(new InputFilter[]{new MoneyValueFilter()});
    }

    @Override
    protected void onResume() {
        // The GPS upload service is started here if it is not already running, so it comes back
        // whenever this screen returns to the front.
        if (!isServiceRunning(this, "com.zendanor.app.driver.service.UploadGpsByTimeService") ) {
            Intent commandService = new Intent(getApplicationContext(), UploadGpsByTimeService.class);
            startService(commandService);
        }
        super.onResume();
        // Reloading on every resume, and not only at creation, picks up an account changed in
        // ChangeBindingActivity when the user comes back.
        GetHeadData();
    }

    private void GetHeadData() {
        Map<String, String> map = new HashMap<>();
        // The user id is read from stored preferences with an empty default; when it is empty, the
        // request goes out without a userId entry.
        String user_id = (String) SPUtils.getParam(this, "user_id", "");
        if (!TextUtils.isEmpty(user_id)) {
            map.put("userId", user_id);
        }
        HttpInfo.GetMyWalletServlet(this, map, new BaseObserver<MyWalletRedBean>(this) {

            @Override
            protected void onHandleSuccess(MyWalletRedBean bean, BaseResult data) {
                // A null bean leaves wallet as it was, so if it was never loaded the buttons keep
                // retrying the fetch.
                if (bean == null) {
                    UiUtils.makeText(ReflectActivity.this, "数据获取失败");
                } else {
                    wallet = bean;
                    mReflectAcount.setText(bean.getWithdrawAccount());
                    // A null balance is shown as 0 between the label prefix and the unit.
                    mReflectCanHave.setText("可提现金额" +
                                    (bean.getBalance() == null ? 0 : bean.getBalance()) + "元"
                    );
                    if (!TextUtils.isEmpty(bean.getDriverWithdrawDesc()))
                        mReflectInfo.setText(bean.getDriverWithdrawDesc().replace("\\n", "\n"));

                    // The values 0 and 2 are handled the same way: the button shows the withdrawal
                    // date description, takes the disabled colors and stops taking clicks, and a
                    // tip dialog shows tipDesc. Any other value leaves the button untouched.
                    if (wallet.getIsOpen() == 0) {
                        mGetMoney.setText(wallet.getDriverWithdrawDateDesc());
                        mGetMoney.setBackgroundColor(ContextCompat.getColor(ReflectActivity.this, R.color.has_car_font_item_colors));
                        mGetMoney.setTextColor(ContextCompat.getColor(ReflectActivity.this, R.color.write));
                        mGetMoney.setEnabled(false);
                        String tipDesc = wallet.getTipDesc();
                        IosDialog iosDialog = new IosDialog(ReflectActivity.this, "温馨提示", tipDesc,
                                "", "知道了", true);
                        iosDialog.show();
                    }
                    if (wallet.getIsOpen() == 2) {
                        mGetMoney.setText(wallet.getDriverWithdrawDateDesc());
                        mGetMoney.setBackgroundColor(ContextCompat.getColor(ReflectActivity.this, R.color.has_car_font_item_colors));
                        mGetMoney.setTextColor(ContextCompat.getColor(ReflectActivity.this, R.color.write));
                        mGetMoney.setEnabled(false);
                        String tipDesc = wallet.getTipDesc();
                        IosDialog iosDialog = new IosDialog(ReflectActivity.this, "温馨提示", tipDesc,
                                "", "知道了", true);
                        iosDialog.show();
                    }

                }
            }
        });
    }

    @OnClick({R.id.get_money, R.id.choose_zifubao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //确认提现
            case R.id.get_money:
                // Until the first fetch succeeds, a click only retries the fetch and submits
                // nothing.
                if (wallet == null) {
                    GetHeadData();
                } else {
                    String money = mReflectMoneyInput.getText().toString().trim();
                    if (TextUtils.isEmpty(money)) {
                        UiUtils.makeText(ReflectActivity.this, "请输入提现金额");
                    } else {
                        // The checks run in order, and the first one that fails stops with a
                        // toast. With a balance of 50 and a minimum of 10, an input of 60 fails
                        // the balance check and 5 fails the minimum. An input of 20 goes through
                        // if an account is bound.
                        double money_ = Double.parseDouble(money);
                        if (money_ <= 0) {
                            UiUtils.makeText(ReflectActivity.this, "请填写正确的提现金额");
                        } else {
                            // A null balance counts as 0, so every positive amount is then
                            // refused.
                            if (money_ > (wallet.getBalance() == null ? 0 : wallet.getBalance())) {
                                UiUtils.makeText(ReflectActivity.this, "您的提现金额大于账户余额");
                            } else {
                                // A null minimum counts as 0, which makes this check always pass
                                // because the amount is already above 0.
                                double minAmount=0;
                                if(wallet.getWithdrawMinAmount()!=null)
                                    minAmount=wallet.getWithdrawMinAmount();
                                if(money_<minAmount){
                                    UiUtils.makeText(ReflectActivity.this, "最低提现金额为"+minAmount+"元");
                                }else {
                                    if (TextUtils.isEmpty(wallet.getWithdrawAccount())) {
                                        UiUtils.makeText(ReflectActivity.this, "请先绑定支付宝账号");
                                    } else {
                                        SaveGetMoney(wallet.getWithdrawAccount(), wallet.getAccountName(), money_);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            //更换账号
            case R.id.choose_zifubao:
                // The intent carries account and name only when they are non-empty, so
                // ChangeBindingActivity gets no extras for an unbound account.
                if (wallet == null) {
                    GetHeadData();
                } else {
                    String account = wallet.getWithdrawAccount();
                    String name = wallet.getAccountName();
                    Intent intent = new Intent(ReflectActivity.this, ChangeBindingActivity.class);
                    if (!TextUtils.isEmpty(account))
                        intent.putExtra("account", account);
                    if (!TextUtils.isEmpty(name))
                        intent.putExtra("name", name);
                    startActivity(intent);
                }
                break;
        }

    }

    //确认提现
    private void SaveGetMoney(String withdrawAccount, String accountName, double money_) {
        // Sends one withdrawal request with the amount, the account and the name taken from
        // wallet, and a fixed channel value. String.valueOf turns an amount of 20 into "20.0".
        Map<String, String> map = new HashMap<>();
        String user_id = (String) SPUtils.getParam(this, "user_id", "");
        if (!TextUtils.isEmpty(user_id)) {
            map.put("userId", user_id);
        }
        map.put("amount", String.valueOf(money_));
        map.put("account", withdrawAccount);
        map.put("name", accountName);
        map.put("channel", "alipay");

        HttpInfo.ApplyWithdrawServlet(this, map, new BaseObserver<Void>(this) {

            @Override
            protected void onHandleSuccess(Void bean, BaseResult data) {
                // If a success dialog is already on screen it is shown again rather than stacking
                // a second one. Otherwise a new dialog is built with this activity as its click
                // listener.
                if (mWithdrawalDialog != null && mWithdrawalDialog.isShowing()) {
                    mWithdrawalDialog.show();
                } else {
                    mWithdrawalDialog = new SuccessfulWithdrawalDialog(ReflectActivity.this);
                    mWithdrawalDialog.SetClickListener(ReflectActivity.this);
                    mWithdrawalDialog.show();
                }
            }
        });
    }


    @Override
    public void BackHome() {
        // Closes this screen and also removes MyWalletNowActivity through RemoveActivity. It then
        // drops the dialog reference so that a later success builds a new dialog.
        finish();
        RemoveActivity(MyWalletNowActivity.class);
        mWithdrawalDialog = null;
    }

    @Override
    public void BackMoney() {
        // Closes only this screen and drops the dialog reference.
        finish();
        mWithdrawalDialog = null;
    }
}
