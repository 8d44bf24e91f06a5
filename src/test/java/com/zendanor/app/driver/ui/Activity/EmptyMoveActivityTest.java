package com.zendanor.app.driver.ui.Activity;

import com.zendanor.app.driver.AppDriver;
import com.zendanor.app.driver.OtherPhone;
import com.zendanor.app.driver.StandIn;
import com.zendanor.app.driver.ui.Fragment.SignInFragmentTest;
import com.zendanor.app.driver.weight.photo.TakePhotoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J29: from the in-task list the driver reports an empty run with its reason and photos. */
@RunWith(RobolectricTestRunner.class)
public class EmptyMoveActivityTest {
    @Rule
    public StandIn server = new StandIn();
    private final AppDriver d = new AppDriver();

    @Test
    public void anEmptyRunNeedsAReasonAndAPhotoThenEndsTheOrder() throws Exception {
        String order = "ZD202405010002";
        OtherPhone phone = new OtherPhone(server).take(order, false);
        SignInFragmentTest.openInTaskList(d);
        d.click("empty_move", 0);
        d.until(EmptyMoveActivity.class);
        d.click("task_empty_move_next");
        assertEquals("请填写空驶情况", d.toast());
        d.type("empty_input", "客户车辆已自行离开");
        d.click("task_empty_move_next");
        assertEquals("请选取空驶照片", d.toast());

        d.click("empty_imag", 0);
        d.clickText("相机");
        d.until(TakePhotoActivity.class);
        d.click("takephoto");
        d.run(500);
        d.click("finish");
        d.until(EmptyMoveActivity.class);
        d.click("task_empty_move_next");
        d.until(HomeActivity.class);
        assertEquals("上传空驶照片成功", d.toast());
        String info = phone.call("GetOrderInfoServlet", "orderNo", order);
        assertTrue(info, info.contains("\"orderStatus\":\"12\"") && info.contains("客户车辆已自行离开"));
        assertTrue(phone.call("GetCheckOrderAllImageServlet", "orderNo", order).contains("\"imageurl\""));
        d.until(() -> SignInFragmentTest.inTask(d) == 0);
    }
}
