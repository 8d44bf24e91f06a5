package com.zendanor.app.driver.ui.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendanor.app.driver.AppDriver;
import com.zendanor.app.driver.OtherPhone;
import com.zendanor.app.driver.StandIn;
import com.zendanor.app.driver.data.ImageManger;
import com.zendanor.app.driver.data.VoiceManger;
import com.zendanor.app.driver.ui.Activity.HomeActivity;
import com.zendanor.app.driver.ui.dialog.IosDialog;
import com.zendanor.app.driver.ui.dialog.ServiceFinishByNewDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J24: finishing the service in the sign-off step (签收) of a rescue order. */
@RunWith(RobolectricTestRunner.class)
public class SignInFragmentTest {
    @Rule
    public StandIn server = new StandIn();
    private final AppDriver d = new AppDriver();
    private OtherPhone phone;

    /** Logs in, confirms Home's announcements and shows the in-task list with its orders. */
    public static void openInTaskList(AppDriver d) {
        d.login("13800000001", "123456");
        d.until(() -> d.dialog() != null);
        while (d.dialog() != null) {
            d.clickText("确认");
        }
        d.clickText("任务中");
        d.until(() -> inTask(d) > 0);
    }

    /** Logs in and opens the order's next step from the in-task list (the one order there). */
    public static void openTask(AppDriver d) {
        openInTaskList(d);
        d.click("step_next");
    }

    public static int inTask(AppDriver d) {
        return ((BaseQuickAdapter) ((RecyclerView) d.view("home_in_task_recy")).getAdapter()).getData().size();
    }

    /** Fills the index-th photo slot with the phone's camera. */
    public static void shoot(AppDriver d, int slot) {
        d.click("photo_click", slot);
        d.clickText("相机");
        d.until(() -> d.view("photo_click", slot).findViewById(com.zendanor.app.driver.R.id.photo_show).isShown());
    }

    public static void record(AppDriver d) {
        d.click("sign_add_record").click("sign_add_record");
    }

    @Test
    public void platformOrderSendsPhotosAtOnceThenSignsAndSendsItsRecording() throws Exception {
        phone = new OtherPhone(server).take("ZD202405010002", true);
        openTask(d);
        d.until(() -> d.shown("photo_click").size() == 5);
        d.click("sign_in_next");
        assertEquals("请选取行驶证件照片照片", d.toast());
        for (int slot = 0; slot < 4; slot++) {
            shoot(d, slot);
        }
        // two 其他照片: the second goes in the slot the first one adds
        shoot(d, 4);
        shoot(d, 5);
        record(d);
        d.type("sign_input_content", "电瓶已搭电启动");
        d.click("sign_in_next");
        d.until(() -> d.dialog() instanceof IosDialog);
        d.clickText("否");
        d.until(() -> d.dialog() instanceof ServiceFinishByNewDialog);
        assertEquals("案件号:AN202405010002", d.text("case_id"));
        d.click("order_info");
        d.until(HomeActivity.class);

        String photos = phone.call("GetCheckOrderAllImageServlet", "orderNo", "ZD202405010002");
        for (int item = 201; item <= 204; item++) {
            assertTrue(photos, photos.contains("\"item_id\":" + item));
        }
        assertEquals(photos, 2, photos.split("\"item_id\":205").length - 1);
        String order = phone.call("GetOrderInfoServlet", "orderNo", "ZD202405010002");
        assertTrue(order, order.contains("\"orderStatus\":\"5\"") && order.contains("\"voiceUploadFlg\":1"));
        assertTrue(phone.call("GetWorkOrderServlet", "orderNo", "ZD202405010002").contains("电瓶已搭电启动"));
        d.until(() -> inTask(d) == 0);
    }

    @Test
    public void uploadLaterKeepsPhotosAndRecordingOnThePhoneUntilTheUploadStep() throws Exception {
        String order = "ZD202405010004";
        phone = new OtherPhone(server).take(order, true);
        openTask(d);
        d.until(() -> d.shown("photo_click").size() == 7);
        assertEquals("车  架  号:", d.text("custer_plantno_head"));
        for (int slot = 0; slot < 6; slot++) {
            shoot(d, slot);
        }
        record(d);
        d.click("sign_in_next");
        d.until(() -> d.dialog() instanceof IosDialog);
        d.clickText("否");
        d.until(() -> d.dialog() instanceof IosDialog && d.text("dialog_content").equals("上传图片和录音文件吗?"));
        d.clickText("稍后上传");
        d.until(HomeActivity.class);

        assertEquals(6, kept(order));
        assertEquals(1, new VoiceManger().GetVoices(order).size());
        assertTrue(new File(new VoiceManger().GetVoices(order).get(0).getPath()).exists());
        assertTrue(phone.call("GetCheckOrderAllImageServlet", "orderNo", order).contains("\"uploadAllImageItems\":[]"));
        d.until(() -> "上传资料".equals(d.text("step_next")));

        d.click("step_next");
        d.until(() -> d.shown("photo_click").size() == 7 && "上传资料".equals(d.text("sign_in_next")));
        d.click("sign_in_next");
        d.until(() -> d.dialog() instanceof ServiceFinishByNewDialog);
        d.click("order_info");
        d.until(HomeActivity.class);
        assertEquals(0, kept(order));
        assertTrue(new VoiceManger().GetVoices(order).isEmpty());
        String photos = phone.call("GetCheckOrderAllImageServlet", "orderNo", order);
        assertEquals(photos, 6, photos.split("\"imageurl\"").length - 1);
        assertTrue(phone.call("GetOrderInfoServlet", "orderNo", order).contains("\"orderStatus\":\"5\""));
        d.until(() -> inTask(d) == 0);
    }

    private static int kept(String order) {
        int photos = 0;
        for (com.zendanor.app.driver.bean.DetectBean bean : new ImageManger().GetImages(order)) {
            photos += bean.url != null && new File(bean.url).exists() ? 1 : 0;
        }
        return photos;
    }
}
