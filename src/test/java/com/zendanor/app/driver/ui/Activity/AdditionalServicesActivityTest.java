package com.zendanor.app.driver.ui.Activity;

import com.zendanor.app.driver.AppDriver;
import com.zendanor.app.driver.OtherPhone;
import com.zendanor.app.driver.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J27: from the settlement's menu, additional services are added to the customer's bill. */
@RunWith(RobolectricTestRunner.class)
public class AdditionalServicesActivityTest {
    @Rule
    public StandIn server = new StandIn();
    private final AppDriver d = new AppDriver();

    @Test
    public void chosenServicesWithTheirCountAreAddedToTheBill() throws Exception {
        OtherPhone phone = PayCoformActivityTest.openSettlement(server, d);
        d.menu("other_service");
        d.until(AdditionalServicesActivity.class);
        d.until(() -> d.shown("other_check").size() == 4);
        d.click("other_save");
        assertEquals("请选择附加项目", d.toast());

        d.clickText("辅助轮");
        d.clickText("+");
        d.click("other_save");
        d.until(PayCoformActivity.class);
        assertEquals("附加项目添加成功", d.toast());
        String bill = phone.call("GetPaymentInfoServlet", "orderNo", PayCoformActivityTest.ORDER);
        assertTrue(bill, bill.contains("\"amount\":360.0"));
    }
}
