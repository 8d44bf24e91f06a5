package com.zendanor.app.driver.ui.Activity;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.zendanor.app.driver.AppDriver;
import com.zendanor.app.driver.StandIn;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.ui.dialog.DownloadDialog;
import com.zendanor.app.driver.ui.dialog.HasNewVersionDialog;
import com.zendanor.app.driver.ui.dialog.IosDialog;
import com.zendanor.app.driver.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home (J8–J11): the config and profile, the duty switch, the update check and the announcements. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @Rule
    public StandIn server = new StandIn();

    private final AppDriver driver = new AppDriver();
    private final Application context = RuntimeEnvironment.getApplication();

    private String serverWorkStatus() {
        try {
            String token = app.getDaoSession().getLoginBeanDao().loadAll().get(0).getToken();
            String body = server.post("GetUserInfoServlet", token);
            return new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("item").get("userStatus").getAsString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The server offers a new version; this app may ask for installs; FileProvider forgets the last test's folders. */
    private void offer(String... version) throws IOException {
        server.post("admin/version", null, version);
        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(true);
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /** Package files the app handed to the installer. */
    private long installs() {
        return driver.outside.stream().filter(i -> "application/vnd.android.package-archive".equals(i.getType())).count();
    }

    private int waiting() {
        RecyclerView list = (RecyclerView) driver.view("home_wating_recy");
        return list.getVisibility() == View.VISIBLE && list.getAdapter() != null ? list.getAdapter().getItemCount() : 0;
    }

    @Test
    public void homeStoresTheConfigAndShowsTheDriverAndTheRewardLines() {
        driver.login("13800000001", "123456");
        driver.until(() -> ((ViewGroup) driver.view("home_vertical_text")).getChildCount() == 2);
        assertEquals("王师傅完成搭电订单，获得奖励50元", ((TextView) ((ViewGroup) driver.view("home_vertical_text")).getChildAt(1)).getText().toString());
        driver.until(() -> (int) SPUtils.getParam(context, "idleGpsUploadRate", 0) == 60000);
        assertEquals("完成红包任务后，奖励将发放到钱包", SPUtils.getParam(context, "redBagsConten", ""));
        assertNotNull("the GPS service runs", driver.service(UploadGpsByTimeService.class));
        assertEquals("张师傅", driver.text("drawer_user_name"));
        assertEquals("积分：120", driver.text("drawer_user_grade"));
        assertEquals("示例道路救援有限公司", driver.text("drawer_user_compang"));
    }

    @Test
    public void offDutyHidesTheListsUntilTheDriverIsBackOnDuty() {
        driver.login("13800000001", "123456");
        driver.until(() -> waiting() == 5);
        assertEquals("2", serverWorkStatus());

        driver.click("drawer_checkbox");
        driver.until(() -> driver.view("home_wating_recy").getVisibility() == View.GONE);
        assertEquals("1", serverWorkStatus());
        assertEquals(View.GONE, driver.view("home_in_task_recy").getVisibility());
        assertEquals(View.VISIBLE, driver.view("no_start_jieche").getVisibility());
        assertEquals(false, SPUtils.getParam(context, "work_status", true));
        driver.click("start_jiedan");
        // the drawer slides in as it is drawn
        DrawerLayout drawer = (DrawerLayout) driver.view("drawer_layout");
        driver.advance(1000);
        driver.current().getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        driver.settle();
        assertTrue("the start button opens the drawer", drawer.isDrawerOpen(Gravity.START));

        driver.click("drawer_checkbox");
        driver.until(() -> waiting() == 5);
        assertEquals("2", serverWorkStatus());
        assertEquals(View.GONE, driver.view("no_start_jieche").getVisibility());
    }

    @Test
    public void anOfferedUpdateIsDownloadedAndHandedToTheInstaller() throws IOException {
        offer("versionCode", "2");
        driver.login("13800000001", "123456");
        driver.until(() -> driver.dialog() instanceof HasNewVersionDialog);
        assertEquals("发现新版本", driver.text("dialog_title"));
        assertEquals("稍后升级", driver.text("cancel"));

        driver.click("ok");
        driver.until(() -> installs() == 1);
        assertTrue("the download dialog was shown", ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DownloadDialog));
    }

    @Test
    public void aForcedUpgradeCanOnlyBeAcceptedAndIsAskedForUntilInstalled() throws IOException {
        offer("versionCode", "2", "mustUpgrade", "true");
        driver.login("13800000001", "123456");
        driver.until(() -> driver.dialog() instanceof HasNewVersionDialog);
        assertEquals("no 稍后升级", View.GONE, driver.view("cancel").getVisibility());
        driver.dialog().onBackPressed();
        assertTrue("back does not close it", driver.dialog() instanceof HasNewVersionDialog);

        driver.click("ok");
        driver.until(() -> installs() == 1);
        // the driver leaves the installer without installing
        driver.away();
        assertTrue(driver.dialog() instanceof IosDialog);
        assertEquals("请安装最新的apk", driver.text("dialog_content"));
        driver.click("ok");
        assertEquals("the downloaded package goes to the installer again", 2, installs());
    }

    @Test
    public void aForcedUpgradeWhoseDownloadFailsIsOfferedAgain() throws IOException {
        offer("versionCode", "2", "mustUpgrade", "true", "apk", "missing.apk");
        driver.login("13800000001", "123456");
        driver.until(() -> driver.dialog() instanceof HasNewVersionDialog);
        driver.click("ok");
        driver.until(() -> "下载失败".equals(driver.toast()));
        assertTrue(driver.dialog() instanceof HasNewVersionDialog);
        assertEquals(0, installs());
    }

    @Test
    public void aOneTimeAnnouncementIsShownOnlyOnce() {
        driver.login("13800000001", "123456");
        driver.until(() -> driver.dialog() instanceof HasNewVersionDialog);
        assertEquals("平台公告", driver.text("dialog_title"));
        driver.click("cancel");
        assertEquals("安全提示", driver.text("dialog_title"));
        driver.click("ok");

        driver.login("13800000001", "123456");
        driver.until(() -> driver.dialog() instanceof HasNewVersionDialog);
        assertEquals("only the one shown every time", "安全提示", driver.text("dialog_title"));
        assertEquals(View.GONE, driver.view("cancel").getVisibility());
    }
}
