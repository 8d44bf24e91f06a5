package com.zendanor.app.driver.ui.Activity;

import android.webkit.WebView;

import com.zendanor.app.driver.AppDriver;
import com.zendanor.app.driver.OtherPhone;
import com.zendanor.app.driver.StandIn;
import com.zendanor.app.driver.ui.Fragment.SignInFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26: an order signed with an extra fee opens the settlement on its next visit; the customer pays online. */
@RunWith(RobolectricTestRunner.class)
public class PayCoformActivityTest {
    static final String ORDER = "ZD202405010001";
    @Rule
    public StandIn server = new StandIn();
    private final AppDriver d = new AppDriver();
    private OtherPhone phone;

    /** The order was signed with an extra fee and its photos kept for later: opening it shows the settlement. */
    static OtherPhone openSettlement(StandIn server, AppDriver d) throws Exception {
        OtherPhone phone = new OtherPhone(server).take(ORDER, true);
        phone.call("SaveWorkOrderServlet", "orderNo", ORDER, "isCustomerCost", "1");
        SignInFragmentTest.openTask(d);
        d.until(PayCoformActivity.class);
        d.until(() -> "200.0元".equals(d.text("last_money")));
        return phone;
    }

    @Test
    public void settlementOpensThePayPageAndThePaymentSettlesTheOrder() throws Exception {
        phone = openSettlement(server, d);
        assertEquals("8公里", d.text("about_moving"));
        d.click("pay_next");
        WebActivity web = d.until(WebActivity.class);
        String url = shadowOf((WebView) d.view("webview")).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/pay?orderNo=" + ORDER));
        assertTrue(phone.call("GetOrderInfoServlet", "orderNo", ORDER).contains("\"payStatus\":2"));

        // the customer pays on the page; its script posts the payment, then calls the app's bridge
        phone.get("pay/confirm?orderNo=" + ORDER);
        Object bridge = shadowOf((WebView) d.view("webview")).getJavascriptInterface("javascriptBridge");
        Method back = bridge.getClass().getMethod("PayStatusBack", int.class);
        back.setAccessible(true);
        back.invoke(bridge, 1);
        d.until(TaskDetailActivity.class);
        assertTrue(web.isFinishing());
        assertTrue(phone.call("GetOrderInfoServlet", "orderNo", ORDER).contains("\"payStatus\":3"));
    }

    @Test
    public void aPaymentAlreadySettledClosesTheSettlementWithoutThePayPage() throws Exception {
        phone = openSettlement(server, d);
        phone.get("admin/pay?orderNo=" + ORDER);
        d.click("pay_next");
        d.until(TaskDetailActivity.class);
        assertTrue(phone.call("GetOrderInfoServlet", "orderNo", ORDER).contains("\"payStatus\":3"));
    }
}
