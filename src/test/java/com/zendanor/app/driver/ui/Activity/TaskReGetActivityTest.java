package com.zendanor.app.driver.ui.Activity;

import com.zendanor.app.driver.AppDriver;
import com.zendanor.app.driver.OtherPhone;
import com.zendanor.app.driver.StandIn;
import com.zendanor.app.driver.ui.Fragment.SignInFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J30: from the task's menu the driver gives the order back with a reason; it returns to the pool. */
@RunWith(RobolectricTestRunner.class)
public class TaskReGetActivityTest {
    @Rule
    public StandIn server = new StandIn();
    private final AppDriver d = new AppDriver();

    @Test
    public void reassignmentGivesTheOrderBackToThePool() throws Exception {
        String order = "ZD202405010002";
        OtherPhone phone = new OtherPhone(server).take(order, true);
        SignInFragmentTest.openTask(d);
        d.until(TaskDetailActivity.class);
        d.menu("task_reget");
        d.until(TaskReGetActivity.class);
        d.click("choose_re_get_serason");
        d.clickText("确定");
        assertEquals("无法按时到达现场", d.text("choose_re_get_serason"));
        d.click("task_reget_next");
        d.until(HomeActivity.class);
        assertEquals("改派成功", d.toast());
        d.until(() -> SignInFragmentTest.inTask(d) == 0);
        assertTrue(phone.call("FindCasesServlet").contains(order));
        assertTrue(phone.call("GetOrderInfoServlet", "orderNo", order).contains("订单已失效"));
    }
}
