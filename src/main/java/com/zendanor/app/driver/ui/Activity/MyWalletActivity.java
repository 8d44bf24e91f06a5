/*
 * Shows the wallet screen: a header with the balance and withdrawal notes above a list of
 * transactions, plus a withdraw button. Each resume first makes sure the GPS upload service is
 * running, then starts two independent requests. One fills the header and stores the wallet
 * object, and the other fetches transactions since the last saved update time. The stored wallet
 * object controls both the withdrawal-info dialog and where the withdraw button leads. Until the
 * first header request succeeds, tapping either of them only requests the header again.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseListResult;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.bean.MyWalletBean;
import com.zendanor.app.driver.bean.MyWalletRedBean;
import com.zendanor.app.driver.data.TimeManager;
import com.zendanor.app.driver.http.BaseListObserver;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.ui.adapter.MyWalletAdapter;
import com.zendanor.app.driver.ui.dialog.MoneyDialog;
import com.zendanor.app.driver.utils.SPUtils;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.UiUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//我的钱包
public class MyWalletActivity extends UseBaseActivity {
    @BindView(R.id.mywallet_recy)
    RecyclerView mMywalletRecy;
    /**
     * Its header view is added in LayoutInitView, so the header is always item 0 of the adapter.
     */
    private MyWalletAdapter mWalletAdapter;
    //头部布局的一些View
    private TextView mWallet_head_info;
    private TextView mWallet_head_money;
    /**
     * Null until GetHeadData succeeds with a non-null bean, and replaced on each later success.
     */
    private MyWalletRedBean wallet;
    private TextView mWallet_head_dialog;
    /**
     * Built on the first tap and reused afterwards, so it keeps the description text it was built
     * with even if a later refresh changes it.
     */
    private MoneyDialog mMoneyDialog;
    @BindView(R.id.getmoney)
    Button mGetmoney;
    @BindView(R.id.getmoney_method)
    TextView mGetmoneyMethod;

    @Override
    protected void BeforeSetContentView() {
        //修改沉浸式状态栏
        transparencyBar(this);
        StatusBarLightMode(this);
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.drawer_my_wallet_layout;
    }

    @Override
    protected void LayoutInitView() {
        //设置状态栏
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            //android 6.0及以上 浅色状态栏，深色文字
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.write), 0);
        } else {
            //android 6.0以下 使用主色
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.origin_color), 0);
        }
        UseLeft();
        SetTitle("我的钱包");
        UseRightText("收支明细");
        mMywalletRecy.setLayoutManager(new LinearLayoutManager(this));
        mMywalletRecy.setHasFixedSize(true);
        mWalletAdapter = new MyWalletAdapter(null);
        // Passing the parent with attachToRoot false gives the header layout params from that
        // parent without adding it there, because the adapter adds it itself.
        View view = getLayoutInflater().inflate(R.layout.my_wallet_head_view_layout, (ViewGroup) mMywalletRecy.getParent(), false);
        mWallet_head_money = (TextView) view.findViewById(R.id.wallet_head_money);
        mWallet_head_info = (TextView) view.findViewById(R.id.wallet_head_info);
        mWallet_head_dialog = (TextView) view.findViewById(R.id.wallet_head_dialog);
        mWallet_head_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without wallet data the tap only starts a refresh, and the user must tap again
                // once it has loaded.
                if (wallet == null) {
                    GetHeadData();
                } else {
                    if (TextUtils.isEmpty(wallet.getDriverWithdrawDesc()))
                        return;
                    // If a dialog exists and is hidden, it is shown again. In any other case, a
                    // new dialog is built with the current description.
                    if (mMoneyDialog != null && !mMoneyDialog.isShowing()) {
                        mMoneyDialog.show();
                    } else {
                        mMoneyDialog = new MoneyDialog(MyWalletActivity.this, wallet.getDriverWithdrawDesc());
                        mMoneyDialog.show();
                    }
                }
            }
        });
        mWalletAdapter.addHeaderView(view);
        mMywalletRecy.setAdapter(mWalletAdapter);
    }

    @Override
    protected void DoRightTextClick() {
        //收支明细
        Intent intent = new Intent(this,TransactionsListActivity.class);
        startActivity(intent);
    }

    private void GetHeadData() {
        Map<String, String> map = new HashMap<>();
        // An empty stored id leaves userId out of the request entirely instead of sending an empty
        // value.
        String user_id = (String) SPUtils.getParam(this, "user_id", "");
        if (!TextUtils.isEmpty(user_id)) {
            map.put("userId", user_id);
        }
        HttpInfo.GetMyWalletServlet(this, map, new BaseObserver<MyWalletRedBean>(this) {
            @Override
            protected void onHandleSuccess(MyWalletRedBean bean, BaseResult data) {
                if (bean == null) {
                    UiUtils.makeText(MyWalletActivity.this, "数据获取失败");
                } else {
                    wallet = bean;
                    // The info line keeps its layout text when the description is empty.
                    if (!TextUtils.isEmpty(wallet.getDriverWithdrawDesc2()))
                        mWallet_head_info.setText(wallet.getDriverWithdrawDesc2());
                    // A null balance is shown as "0.0"; otherwise the balance object's toString is
                    // displayed as it is.
                    mWallet_head_money.setText(bean.getBalance() == null ? "0.0" : bean.getBalance().toString());
                }
            }
        });
    }


    @Override
    protected void onResume() {
        if (!isServiceRunning(this, "com.zendanor.app.driver.service.UploadGpsByTimeService")) {
            Intent commandService = new Intent(getApplicationContext(), UploadGpsByTimeService.class);
            startService(commandService);
        }
        super.onResume();
        // Both requests run on every resume and neither waits for the other, so the header and the
        // list can finish in either order.
        GetHeadData();
        GetData();
    }
    private void GetData() {
        GetMoneyData();
    }

    //获取钱包数据
    public void GetMoneyData() {
        Map<String, String> map = new HashMap<>();
        String user_id = (String) SPUtils.getParam(this, "user_id", "");
        // Sends the last saved update time for the "MyWallet" key, if there is one, so the server
        // can tell what has changed since the last fetch.
        String time = TimeManager.GetTime("MyWallet");
        if(!TextUtils.isEmpty(time)) {
            map.put("latestUpdateTime", time);
        }
        if(!TextUtils.isEmpty(user_id)) {
            map.put("userId", user_id);
        }
        HttpInfo.FindTransactionsServlet(this, map, new BaseListObserver<MyWalletBean>(this) {
            @Override
            protected void onHandleSuccess(List<MyWalletBean> beans, BaseListResult data) {
                // Saves the server's update time for the next request, then replaces the whole
                // list with the returned beans.
                TimeManager.SaveTime("MyWallet",data.getUpdateTime());
                mWalletAdapter.setNewData(beans);
            }
        });
    }

    @OnClick({R.id.getmoney, R.id.getmoney_method})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getmoney:
                // If wallet data has not loaded yet, the tap only requests it.
                if (wallet == null) {
                    GetHeadData();
                } else {
                    Intent intent = new Intent();
                    // With no account name on file, the driver goes to the binding screen,
                    // carrying any withdrawal account already stored. Once a name exists, the
                    // driver goes to ReflectActivity.
                    if (wallet.getAccountName() == null || wallet.getAccountName().equals("")) {
                        intent.setClass(this, TheBindingActivity.class);
                        String account = wallet.getWithdrawAccount();
                        String name = wallet.getAccountName();
                        if (!TextUtils.isEmpty(account)) {
                            intent.putExtra("account", account);
                        }
                        if (!TextUtils.isEmpty(name)) {
                            intent.putExtra("name", name);
                        }
                    } else {
                        intent.setClass(this, ReflectActivity.class);
                    }
                    startActivity(intent);
                }
                break;
        }
    }
}
