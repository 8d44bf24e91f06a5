package com.zendanor.app.driver.ui.Activity;

import com.zendanor.app.driver.AppDriver;
import com.zendanor.app.driver.OtherPhone;
import com.zendanor.app.driver.StandIn;
import com.zendanor.app.driver.data.ImageManger;
import com.zendanor.app.driver.data.VoiceManger;
import com.zendanor.app.driver.ui.Fragment.SignInFragmentTest;
import com.zendanor.app.driver.ui.dialog.IosDialog;
import com.zendanor.app.driver.ui.dialog.IsArriverDialog;
import com.zendanor.app.driver.ui.dialog.ServiceFinishDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J25: a tow order's sign-off goes on to the drop-off, where it is signed and its files are sent. */
@RunWith(RobolectricTestRunner.class)
public class DestinationConfirmationActivityTest {
    @Rule
    public StandIn server = new StandIn();
    private final AppDriver d = new AppDriver();

    @Test
    public void towOrderIsSignedAtTheDestinationAndUploadsItsKeptPhotosAndRecording() throws Exception {
        String order = "ZD202405010001";
        OtherPhone phone = new OtherPhone(server).take(order, true);
        SignInFragmentTest.openTask(d);
        d.until(() -> d.shown("photo_click").size() == 7);
        for (int slot = 0; slot < 5; slot++) {
            SignInFragmentTest.shoot(d, slot);
        }
        d.click("sign_in_next");
        assertEquals("请选择卸车照(含车牌)", d.toast());
        SignInFragmentTest.shoot(d, 5);
        SignInFragmentTest.record(d);
        d.type("sign_input_content", "车辆已送达");
        d.click("sign_in_next");

        d.until(() -> d.dialog() instanceof IsArriverDialog);
        assertEquals("上海市静安区共和新路1000号", d.text("address"));
        d.clickText("是");
        d.until(() -> d.dialog() instanceof ServiceFinishDialog);
        d.click("order_info");
        d.until(() -> d.dialog() instanceof IosDialog);
        d.clickText("否");
        d.until(() -> "签收成功".equals(d.toast()) && d.dialog() instanceof IosDialog);
        d.clickText("立即上传");
        d.until(HomeActivity.class);

        String photos = phone.call("GetCheckOrderAllImageServlet", "orderNo", order);
        assertEquals(photos, 6, photos.split("\"imageurl\"").length - 1);
        String info = phone.call("GetOrderInfoServlet", "orderNo", order);
        assertTrue(info, info.contains("\"orderStatus\":\"5\"") && info.contains("\"voiceUploadFlg\":1") && info.contains("\"payStatus\":3"));
        assertTrue(phone.call("GetWorkOrderServlet", "orderNo", order).contains("车辆已送达"));
        assertTrue(new ImageManger().GetImages(order).isEmpty());
        assertTrue(new VoiceManger().GetVoices(order).isEmpty());
        d.until(() -> SignInFragmentTest.inTask(d) == 0);
    }
}
