package com.zendanor.app.driver.ui.Fragment;

import android.content.Context;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.zendanor.app.driver.AppDriver;
import com.zendanor.app.driver.StandIn;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.bean.FindCasesServletBean;
import com.zendanor.app.driver.bean.Order;
import com.zendanor.app.driver.ui.Activity.HomeActivity;
import com.zendanor.app.driver.ui.Activity.ReFuseActivity;
import com.zendanor.app.driver.ui.Activity.TaskDetailActivity;
import com.zendanor.app.driver.ui.dialog.HasNewVersionDialog;
import com.zendanor.app.driver.ui.dialog.IosDialog;
import com.zendanor.app.driver.ui.dialog.RedBagDialog;

import okhttp3.FormBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The two Home lists (J12, J16) and taking or refusing an order from them (J13, J15). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class WaitingListFragmentTest {
    private static final String JUMP_START = "ZD202405010002";

    @Rule
    public StandIn server = new StandIn();

    private final AppDriver driver = new AppDriver();

    /** Logs in, waits for the five waiting orders and closes the announcements. */
    private void home() {
        driver.login("13800000001", "123456");
        driver.until(() -> waiting().size() == 5 && driver.dialog() instanceof HasNewVersionDialog);
        driver.click("ok");
    }

    private List<String> waiting() {
        return orderNos("home_wating_recy").stream().map(o -> ((FindCasesServletBean) o).getOrderNo()).collect(Collectors.toList());
    }

    private List<?> orderNos(String list) {
        RecyclerView view = (RecyclerView) driver.view(list);
        return view.getVisibility() == View.VISIBLE && view.getAdapter() != null ? ((BaseQuickAdapter<?, ?>) view.getAdapter()).getData() : Collections.emptyList();
    }

    private String post(String path, String token, String... form) {
        try {
            return server.post(path, token, form);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theWaitingListShowsDistancesAndTheRedBagText() {
        home();
        assertEquals("ZD202405010001", waiting().get(0));
        assertEquals("to the car", "1.1km", driver.text("case_distance"));
        assertEquals("on to the destination", "3.6km", driver.text("case_destina_info"));

        driver.click("case_choose_destina");
        assertTrue(driver.dialog() instanceof RedBagDialog);
        assertEquals("完成红包任务后，奖励将发放到钱包", driver.text("content"));
    }

    @Test
    public void aGrabbedOrderLeavesTheListOpensItsDetailAndIsInTask() {
        home();
        // the phone has lost its fix since: the grab sends the position saved before
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        driver.click("bullet_car");
        driver.until(() -> driver.dialog() instanceof IosDialog);
        assertEquals("您确定要接单吗?", driver.text("dialog_content"));
        driver.click("ok");
        TaskDetailActivity detail = driver.until(TaskDetailActivity.class);
        assertEquals(JUMP_START, detail.getIntent().getStringExtra("orderNo"));
        FormBody grab = (FormBody) server.requests.stream()
                .filter(r -> r.url().encodedPath().equals("/GrabOrderServlet")).findFirst().get().body();
        List<String> fields = new ArrayList<>();
        for (int i = 0; i < grab.size(); i++) {
            fields.add(grab.name(i) + "=" + grab.value(i));
        }
        assertTrue(fields.toString(), fields.stream().anyMatch(f -> f.startsWith("latitude=31.23"))
                && fields.stream().anyMatch(f -> f.startsWith("longitude=121.4")));

        driver.back();
        HomeActivity home = driver.until(HomeActivity.class);
        driver.until(() -> waiting().size() == 4);
        assertFalse(waiting().contains(JUMP_START));
        driver.until(() -> "1".equals(driver.text("today_jiedan")));
        driver.swipe("viewpager");
        driver.until(() -> orderNos("home_in_task_recy").size() == 1);
        assertEquals(JUMP_START, ((Order) orderNos("home_in_task_recy").get(0)).getOrderNo());
        assertEquals("到达", driver.text("step_next"));
    }

    @Test
    public void anOrderPastArrivalOpensAtItsStep() {
        home();
        String token = app.getDaoSession().getLoginBeanDao().loadAll().get(0).getToken();
        post("GrabOrderServlet", token, "orderNo", JUMP_START);
        post("UpdateOrderStatusArrivedServlet", token, "orderNo", JUMP_START);
        driver.swipe("viewpager");
        driver.until(() -> orderNos("home_in_task_recy").size() == 1);
        assertEquals("检测", driver.text("step_next"));

        driver.click("step_next");
        assertEquals("检测", driver.until(TaskDetailActivity.class).getIntent().getStringExtra("step"));
    }

    @Test
    public void anOrderGoneBeforeItIsTakenIsDroppedFromTheList() {
        home();
        // another driver takes it first
        String other = new JsonParser().parse(post("LoginServlet", null, "username", "13800000002", "password", "888888"))
                .getAsJsonObject().getAsJsonObject("item").get("token").getAsString();
        post("GrabOrderServlet", other, "orderNo", JUMP_START);

        driver.click("bullet_car");
        driver.until(() -> waiting().size() == 4);
        assertFalse(waiting().contains(JUMP_START));
        assertEquals("订单已失效", driver.toast());
        assertFalse("no confirm dialog", driver.dialog() instanceof IosDialog);
    }

    @Test
    public void anAssignedOrderIsRefusedOnlyWithAReason() {
        home();
        driver.click("refuse");
        driver.until(ReFuseActivity.class);
        assertEquals("案件号:AN202405010001", driver.text("refuse_order_number"));
        driver.click("refuse_next");
        assertEquals("请选择拒单原因", driver.toast());
        driver.until(ReFuseActivity.class);

        driver.click("choose_re_get_serason");
        driver.clickText("确定");
        assertEquals("无法按时到达现场", driver.text("choose_re_get_serason"));
        driver.click("refuse_next");
        driver.until(HomeActivity.class);
        assertEquals("拒单成功", driver.toast());
        driver.until(() -> waiting().size() == 4);
        assertFalse(waiting().contains("ZD202405010001"));
    }
}
