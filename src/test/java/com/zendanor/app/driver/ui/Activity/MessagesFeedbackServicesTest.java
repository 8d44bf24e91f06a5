package com.zendanor.app.driver.ui.Activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.zendanor.app.driver.AppDriver;
import com.zendanor.app.driver.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Messages, feedback, help and About, and a car's services (J38–J41), from Home as driver 13800000001. */
@RunWith(RobolectricTestRunner.class)
public class MessagesFeedbackServicesTest {
    @Rule
    public StandIn server = new StandIn();
    private final AppDriver driver = new AppDriver();

    private JsonObject kept() {
        return WalletTest.call(server, "/admin/driver?username=13800000001");
    }

    private String loadedUrl() {
        return shadowOf((WebView) driver.until(WebActivity.class).findViewById(com.zendanor.app.driver.R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void messagesAreReadAndMarkedReadOnTheServer() {
        driver.login("13800000001", "123456");
        driver.click("msg");
        driver.until(MsgActivity.class);
        driver.until(() -> "订单奖励到账".equals(driver.text("msg_title")));
        assertEquals("五一奖励活动", driver.text("banner_title"));

        driver.click("message");
        driver.until(MsgTypeActivity.class);
        driver.until(() -> kept().getAsJsonObject("_").getAsJsonArray("read").size() == 2);
        assertEquals("消息中心", driver.text("tv_title"));
        assertEquals(2, ((RecyclerView) driver.view("msg_detail_recy")).getAdapter().getItemCount());
        driver.back();

        driver.click("banner");
        driver.until(() -> "活动中心".equals(driver.text("tv_title")));
        driver.until(() -> ((RecyclerView) driver.view("msg_detail_recy")).getChildCount() == 2);
        ((RecyclerView) driver.view("msg_detail_recy")).getChildAt(0).performClick();
        driver.settle();
        assertEquals("http://127.0.0.1:" + server.port() + "/static/banner-may.png", loadedUrl());
    }

    @Test
    public void feedbackIsSentOnlyWithText() {
        driver.login("13800000001", "123456");
        driver.click("drawer_reply");
        driver.until(FeedBackActivity.class);
        driver.type("feed_back_input", "  ").click("feed_back_next");
        assertEquals("请填写您得意见与建议", driver.toast());

        driver.type("feed_back_input", "希望增加夜间模式").click("feed_back_next");
        driver.until(HomeActivity.class);
        assertEquals("反馈成功", driver.toast());
        assertEquals("希望增加夜间模式", kept().getAsJsonArray("feedback").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void helpAndAboutOpenTheirFixedPages() {
        driver.login("13800000001", "123456");
        driver.click("drawer_help");
        assertEquals("http://uat.example/wechatclient_test/static/help.html?version=", loadedUrl());
        driver.back();
        driver.until(HomeActivity.class);
        driver.click("drawer_setting");
        driver.until(SettingActivity.class);
        driver.click("about_us");
        assertEquals("http://uat.driverapp.example/wechatclient_test/static/about.html?version=", loadedUrl());
    }

    @Test
    public void aCarsServicesAreSaved() {
        driver.login("13800000001", "123456");
        driver.click("drawer_setting");
        driver.until(SettingActivity.class);
        driver.click("service_content");
        driver.until(ServiceContentActivity.class);
        driver.until(() -> ((RecyclerView) driver.view("service_list")).getChildCount() == 5);
        assertEquals("沪A12345", ((Spinner) driver.view("service_spinner")).getSelectedItem());

        driver.clickText("换胎");
        driver.click("service_save");
        driver.until(SettingActivity.class);
        assertEquals("保存成功", driver.toast());
        assertEquals("[2,5,6]", kept().getAsJsonObject("_").getAsJsonArray("cars").get(0).getAsJsonObject().get("services").toString());
    }

    @Test
    public void servicesAreNotSavedWithNoCarChosen() {
        driver.login("13800000001", "123456");
        driver.click("drawer_setting");
        driver.until(SettingActivity.class);
        // offline, the car list never arrives: no car to choose
        ConnectivityManager network = (ConnectivityManager) driver.current().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        driver.click("service_content");
        driver.until(ServiceContentActivity.class);
        assertEquals("请连接网络", driver.toast());
        driver.click("service_save");
        assertEquals("请选择车辆", driver.toast());
        driver.current(ServiceContentActivity.class);
    }
}
