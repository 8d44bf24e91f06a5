/*
 * Shows the settlement screen for one order and runs its payment flow. LayoutInitView reads the
 * order and case numbers from the launching intent and calls GetData, which fills the screen from
 * the payment-info request and keeps the actual drive value. Tapping the pay button posts that
 * value, an optional remark and the last stored coordinates to SavePaymentInfoServlet. On success
 * GetPayUrl asks for payment info: if nothing is owed, GetOrderInfo stores the refreshed order and
 * closes the screen; otherwise a WebActivity opens at the payment URL and this screen finishes.
 * onResume starts the GPS upload service whenever it is not already running.
 */
package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendanor.app.driver.R;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.base.UseBaseActivity;
import com.zendanor.app.driver.bean.Order;
import com.zendanor.app.driver.bean.PayInfoBean;
import com.zendanor.app.driver.bean.PaymentInfoBean;
import com.zendanor.app.driver.data.OrderManager;
import com.zendanor.app.driver.http.BaseObserver;
import com.zendanor.app.driver.http.HttpInfo;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.utils.PreferencesTools;
import com.zendanor.app.driver.utils.StatusBarUtil;
import com.zendanor.app.driver.utils.UiUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class PayCoformActivity extends UseBaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.order_number)
    TextView mOrderNumber;
    @BindView(R.id.custrom_from)
    TextView mCustromFrom;
    @BindView(R.id.last_money)
    TextView mLastMoney;
    @BindView(R.id.about_moving)
    TextView mAboutMoving;
    @BindView(R.id.other_info_input)
    EditText mOtherInfoInput;
    @BindView(R.id.pay_next)
    TextView mPayNext;

    @BindView(R.id.info_text)
    TextView mInfoText;
    /**
     * Set once from the intent in LayoutInitView and sent as the "orderNo" parameter of every
     * request here; mCaseNo is only displayed and forwarded to the added-services screen.
     */
    private String mOrderNo;
    private String mCaseNo;
    /**
     * Stays null until GetData succeeds, then is sent back unchanged as "actualDrive" when the
     * user confirms payment.
     */
    private String mActualDrive;
    private OrderManager mOrderManager;
    private PreferencesTools mPreferencesManager;

    @Override
    protected void BeforeSetContentView() {
        transparencyBar(this);
        StatusBarLightMode(this);
    }

    @Override
    protected boolean isUseDefalut() {
        return false;
    }

    @Override
    protected int UseSelfLayout() {
        return R.layout.pay_money_coform_activity_view;
    }

    @Override
    protected int GetLayoutId() {
        return R.layout.pay_money_coform_activity_view;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pay_menu, menu);
        return true;
    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {
        // The only handled item opens added services; every path still returns the superclass
        // result.
        switch (item.getItemId()) {
            // 增值服务
            case R.id.other_service:
                // Without both numbers the added-services screen has nothing to load, so the tap
                // falls through to the default handling.
                if (TextUtils.isEmpty(mOrderNo) || TextUtils.isEmpty(mCaseNo)) {
                    return super.onOptionsItemSelected(item);
                }
                Intent mIntent = new Intent(PayCoformActivity.this, AdditionalServicesActivity.class);
                mIntent.putExtra("orderNo", mOrderNo);
                mIntent.putExtra("caseNo", mCaseNo);
                startActivity(mIntent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean onPrepareOptionsPanel(View view, Menu menu) {
        // Overflow menus hide item icons by default; the hidden setter on MenuBuilder is called by
        // reflection so icons appear. The exact-class check skips other menu types, and any
        // reflection failure is swallowed, which leaves the menu without icons.
        if (menu != null) {
            if (menu.getClass() == MenuBuilder.class) {
                try {
                    Method m = menu.getClass().getDeclaredMethod(
                            "setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                }
            }
        }
        return super.onPrepareOptionsPanel(view, menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the hardware menu key consumes it, so the key never reaches the
        // default handler that would open the options panel.
        return keyCode == KeyEvent.KEYCODE_MENU || super.onKeyDown(keyCode, event);
    }


    @Override
    protected void LayoutInitView() {

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.status_color), 0);

        // The toolbar becomes the action bar so pay_menu is inflated into it; its built-in title
        // is hidden because SetTitle supplies the title text.
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
        }
        SetTitle("结算");
        Intent intent = getIntent();
        // The extras must be read before GetData, which sends mOrderNo as the request parameter.
        mOrderNo = intent.getStringExtra("orderNo");
        mCaseNo = intent.getStringExtra("caseNo");
        mOrderNumber.setText(mCaseNo);
        mPreferencesManager = new PreferencesTools(this);
        mOrderManager = new OrderManager();
        GetData();
    }


    private String mPayNotice = "1.在服务任务进行中，若产生相关的收费项目，须在此页面完成支付流程\n" +
            "2.若在产生费用后没有进行支付结算流程，将无法使用APP进行正常的业务流程\n" +
            "3.如有不明处，请拨打客服电话：021-55501234";

    private void ShowView(PaymentInfoBean bean) {
        // Only "\n" is passed to replace, so the notice is shown as written.
        mInfoText.setText(mPayNotice.replace("\\n", "\n"));
        mActualDrive = bean.getActualDrive();
        mCustromFrom.setText(bean.getCustomerSource());
        // Any amount equal to zero is shown as "0", whatever its stored scale, so a zero total
        // reads "0元"; other amounts use their own toString.
        String s = bean.getAmount().doubleValue() == 0 ? "0" : bean.getAmount().toString();
        mLastMoney.setText(s + "元");
        mAboutMoving.setText(bean.getExpectedDrive() + "公里");
    }

    private void GetData() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        HttpInfo.GetPaymentInfoServlet(this, map, new BaseObserver<PaymentInfoBean>(this) {
            @Override
            protected void onHandleSuccess(PaymentInfoBean bean, BaseResult data) {
                // A successful response with no payload leaves the fields empty and shows a toast
                // instead.
                if (bean != null) {
                    ShowView(bean);
                } else {
                    UiUtils.makeText(PayCoformActivity.this, "很抱歉，订单信息获取失败！");
                }
            }
        });
    }


    @OnClick(R.id.pay_next)
    public void onViewClicked() {
        final String info = mOtherInfoInput.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        map.put("actualDrive", mActualDrive);
        // The remark is sent only when the user typed something; an empty box leaves the key out.
        if (!TextUtils.isEmpty(info)) {
            map.put("remark", info);
        }

        // Coordinates come from preferences with 0.0 as the missing default; both are sent only
        // when both are non-zero, so latitude 31.2 with longitude 0.0 sends neither.
        double latitude = mPreferencesManager.get("latitude", 0.0);
        double longitude = mPreferencesManager.get("longitude", 0.0);
        if (latitude != 0.0 && longitude != 0.0) {
            map.put("longitude", longitude + "");
            map.put("latitude", latitude + "");
        }
        // The payment URL is requested only after the save succeeds, so the pay step always
        // reflects the submitted drive value and remark.
        HttpInfo.SavePaymentInfoServlet(this, map, new BaseObserver<Void>(this) {
            @Override
            protected void onHandleSuccess(Void bean, BaseResult data) {
                GetPayUrl();
            }
        });
    }

    private void GetPayUrl() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        HttpInfo.GetPayInfoServlet(this, map, new BaseObserver<PayInfoBean>(this) {
            @Override
            protected void onHandleSuccess(PayInfoBean item, BaseResult data) {
                if (item == null) {
                    UiUtils.makeText(PayCoformActivity.this, "很抱歉，支付信息获取失败！");
                    return;
                }
                // A status of 1 or no payment due skips the web page and only refreshes the local
                // order.
                if ((item.getStatus() == 1) || (!item.isNeedPay())) {
                    GetOrderInfo();
                    return;
                }
                // The web page gets the order number and is allowed to go back; this screen
                // finishes so returning from payment does not show the settlement again.
                Intent intent = new Intent(PayCoformActivity.this, WebActivity.class);
                intent.putExtra("title", "支付");
                intent.putExtra("url", item.getPayUrl());
                intent.putExtra("iscanback", true);
                intent.putExtra("orderNo", mOrderNo);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        // The check runs on every resume so that returning to this screen restarts GPS uploads if
        // the service stopped.
        if (!isServiceRunning(this, "com.zendanor.app.driver.service.UploadGpsByTimeService")) {
            Intent commandService = new Intent(getApplicationContext(), UploadGpsByTimeService.class);
            startService(commandService);
        }
        super.onResume();
    }


    private void GetOrderInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", mOrderNo);
        HttpInfo.GetOrderInfoServlet(this, map, new BaseObserver<Order>(this) {
            @Override
            protected void onHandleSuccess(Order order, BaseResult data) {
                // The refreshed order is saved and the screen closes only when the response
                // carries an item; otherwise the screen stays open.
                if (data.getItem() != null) {
                    mOrderManager.SaveOrder(order);
                    finish();
                }
            }
        });
    }
}
