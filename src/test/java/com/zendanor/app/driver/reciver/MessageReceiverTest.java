package com.zendanor.app.driver.reciver;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.zendanor.app.driver.AppDriver;
import com.zendanor.app.driver.StandIn;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.service.NotificationService;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.ui.Activity.HomeActivity;
import com.zendanor.app.driver.ui.Activity.MyWalletNowActivity;
import com.zendanor.app.driver.ui.Activity.TaskDetailActivity;
import com.zendanor.app.driver.ui.dialog.CashGrabDialog;
import com.zendanor.app.driver.ui.dialog.HasNewVersionDialog;
import com.zendanor.app.driver.ui.dialog.KunJinDialog;
import com.zendanor.app.driver.ui.dialog.PayInfoDialog;
import com.zendanor.app.driver.ui.dialog.ReceverTaskDialog;
import com.zendanor.app.driver.ui.dialog.RedBagMoneyDialog;
import com.zendanor.app.driver.ui.dialog.RepairNowDialog;
import com.zendanor.app.driver.ui.dialog.SurveyDialog;
import com.zendanor.app.driver.ui.dialog.TaskToRedTaskDialog;
import com.zendanor.app.driver.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pushes through the push stand-in to reciver/MessageReceiver and on to Home (J14), and their notification (J44). */
@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {
    @Rule
    public StandIn server = new StandIn();

    private final AppDriver driver = new AppDriver();
    private final Application context = RuntimeEnvironment.getApplication();

    private void home() {
        driver.login("13800000001", "123456");
        driver.until(() -> driver.dialog() instanceof HasNewVersionDialog);
        driver.click("ok");
    }

    private String post(String path, String token, String... form) {
        try {
            return server.post(path, token, form);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A dispatcher offers an order and the server pushes NEW_CASE for it. */
    private String newCase(String... offer) {
        String orderNo = new JsonParser().parse(post("admin/offer", null, offer)).getAsJsonObject().get("orderNo").getAsString();
        driver.push("{\"content\":\"您有新的订单,请查看\",\"custom\":{\"type\":\"NEW_CASE\",\"id\":\"" + orderNo + "\",\"messageId\":\"m" + orderNo + "\"}}");
        return orderNo;
    }

    @Test
    public void aPushedNewOrderIsShownNotifiedAndTakenFromItsDialog() {
        home();
        String orderNo = newCase("serviceTypeId", "1", "receiveType", "1");
        driver.until(() -> driver.dialog() instanceof ReceverTaskDialog);

        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()
                .stream().filter(n -> "您有新的订单,请查看".equals(n.extras.getString(Notification.EXTRA_TEXT))).findFirst().get();
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("one_road_click", tap.getAction());
        assertNotNull("the pushed message rides along", tap.getParcelableExtra("messagey"));
        assertEquals("one_road_delete", shadowOf(notification.deleteIntent).getSavedIntent().getAction());
        try {
            notification.contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        driver.settle();
        assertNotNull("a tap is reported back through NotificationService", driver.service(NotificationService.class));
        driver.until(() -> server.requests.stream().anyMatch(r -> r.url().encodedPath().equals("/SaveMessageAcceptTimeServlet")));

        driver.click("dialog_meet_car");
        assertEquals(orderNo, driver.until(TaskDetailActivity.class).getIntent().getStringExtra("orderNo"));
        String token = app.getDaoSession().getLoginBeanDao().loadAll().get(0).getToken();
        String order = post("GetOrderInfoServlet", token, "orderNo", orderNo);
        assertEquals("the server gave it to this driver", "2",
                new JsonParser().parse(order).getAsJsonObject().getAsJsonObject("item").get("orderStatus").getAsString());
    }

    @Test
    public void aNewOrderOpensTheDialogOfItsKind() {
        home();
        newCase("serviceTypeId", "2");
        driver.until(() -> driver.dialog() instanceof RepairNowDialog);
        newCase("serviceTypeId", "4");
        driver.until(() -> driver.dialog() instanceof KunJinDialog);
        newCase("serviceTypeId", "3");
        driver.until(() -> driver.dialog() instanceof SurveyDialog);
        newCase("serviceTypeId", "4", "estimateBalanceAmount", "150");
        driver.until(() -> driver.dialog() instanceof CashGrabDialog);
    }

    @Test
    public void theOtherPushesShowTheirDialogsAndSetTheTaskState() {
        home();
        driver.push("{\"content\":\"红包任务\",\"custom\":{\"type\":\"CASE_RED_BAGS\",\"content\":\"完成关联任务可得红包\",\"content2\":\"30分钟内有效\"}}");
        assertTrue(driver.dialog() instanceof TaskToRedTaskDialog);
        assertEquals("完成关联任务可得红包", driver.text("content"));

        driver.push("{\"content\":\"红包到账\",\"custom\":{\"type\":\"PAY_RED_BAGS\",\"content\":\"红包50元已到账\"}}");
        assertTrue(driver.dialog() instanceof RedBagMoneyDialog);
        driver.click("look_info");
        driver.until(MyWalletNowActivity.class);
        driver.back();
        driver.until(HomeActivity.class);

        driver.push("{\"content\":\"在线支付\",\"custom\":{\"type\":\"PAY_ONLINE\",\"orderNo\":\"ZD202405010001\",\"customerName\":\"王先生\","
                + "\"caseAddress\":\"上海市黄浦区人民大道200号\",\"remark1\":\"客户已在线支付\",\"remark2\":\"\"}}");
        assertTrue(driver.dialog() instanceof PayInfoDialog);

        driver.push("{\"content\":\"\",\"custom\":{\"type\":\"STATUS_INTASK\"}}");
        assertEquals(true, SPUtils.getParam(context, "task_status", false));
        driver.push("{\"content\":\"\",\"custom\":{\"type\":\"STATUS_IDLE\"}}");
        assertEquals(false, SPUtils.getParam(context, "task_status", true));

        context.stopService(new Intent(context, UploadGpsByTimeService.class));
        driver.settle();
        driver.push("{\"content\":\"\",\"custom\":{\"type\":\"HEARTBEAT\"}}");
        assertNotNull("the heartbeat restarts the GPS service", driver.service(UploadGpsByTimeService.class));
    }
}
