package com.zendanor.app.driver.ui.Activity;

import android.widget.TextView;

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

/** J31: a photo of a signed platform order is rejected; the driver shoots it again from the in-task list. */
@RunWith(RobolectricTestRunner.class)
public class PatchPhotosActivityTest {
    @Rule
    public StandIn server = new StandIn();
    private final AppDriver d = new AppDriver();

    @Test
    public void theRejectedPhotoIsShotAgainAndTheOrderCloses() throws Exception {
        String order = "ZD202405010002";
        OtherPhone phone = new OtherPhone(server).take(order, true);
        for (int item = 201; item <= 204; item++) {
            phone.photo(order, item);
        }
        phone.call("SaveWorkOrderServlet", "orderNo", order, "isCustomerCost", "0");
        phone.get("admin/review?orderNo=" + order + "&itemId=202&result=2&reason=" + "修前照不清晰");
        SignInFragmentTest.openTask(d);
        d.until(PatchPhotosActivity.class);
        d.until(() -> d.shown("image_content").size() == 4);
        assertEquals("修前照不清晰", ((TextView) d.view("photo_res", 0)).getText().toString());

        d.click("image_content", 1);
        d.clickText("相机");
        d.until(HomeActivity.class);
        String info = phone.call("GetOrderInfoServlet", "orderNo", order);
        assertTrue(info, info.contains("\"orderStatus\":\"5\"") && info.contains("\"fileUploadStatus\":\"1\""));
        assertTrue(phone.call("GetCheckOrderAllImageServlet", "orderNo", order).contains("\"check_result_name\":\"待审核\""));
        d.until(() -> SignInFragmentTest.inTask(d) == 0);
    }
}
