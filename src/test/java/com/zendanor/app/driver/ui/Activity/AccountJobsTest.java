package com.zendanor.app.driver.ui.Activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import com.zendanor.app.driver.AppDriver;
import com.zendanor.app.driver.EndingProcess;
import com.zendanor.app.driver.StandIn;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The launch and account jobs (J1–J7), driven from the screen the user starts on, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Rule
    public StandIn server = new StandIn();

    private final Application context = RuntimeEnvironment.getApplication();
    private final AppDriver driver = new AppDriver().place(31.2304, 121.4737);

    private Object sp(String key) {
        return SPUtils.getParam(context, key, "");
    }

    /** Starts the app from its launcher and lets the splash's 3 s pass. */
    private void start(boolean again) {
        if (again) {
            driver.restart();
        } else {
            driver.launch();
        }
        driver.advance(3000);
    }

    private void until(String toast) {
        driver.until(() -> toast.equals(driver.toast()));
    }

    private void openSettings() {
        driver.click("persion").click("drawer_setting").current(SettingActivity.class);
    }

    @Test
    public void firstStartShowsTheWelcomePagerThenLogin() {
        // left during the splash: nothing opens after it
        driver.launch();
        driver.back().advance(3000);
        assertNull(driver.current());

        start(true);
        driver.current(WelActivity.class);
        assertFalse(driver.view("start_using").isShown());
        driver.swipe("wel_viewpager").swipe("wel_viewpager").click("start_using");
        driver.current(loginActivity.class);
        start(true);
        driver.current(loginActivity.class);
    }

    @Test
    public void savedTokenStartOpensHomeOrActivation() {
        driver.login("13800000001", "123456");
        start(true);
        driver.until(HomeActivity.class);
        // a driver not yet activated on this phone: the token start sends him to activation
        driver.open(new Intent(context, loginActivity.class));
        driver.type("input_name", "13800000002").type("input_pwd", "888888").click("next").until(ActivateActivity.class);
        start(true);
        driver.until(ActivateActivity.class);
        assertEquals("司机姓名:李师傅", driver.text("driver_name"));
    }

    @Test
    public void loginWithAccountAndPasswordOpensHome() {
        driver.login("13800000001", "123456");
        assertEquals("13800000001", sp("Name"));
        assertEquals("123456", sp("Pwd"));
        assertFalse(((String) sp("token")).isEmpty());
        assertEquals(Boolean.TRUE, SPUtils.getParam(context, "work_status", false));
    }

    @Test
    public void loginChecksTheFieldsAndTheServerAnswer() {
        driver.open(new Intent(context, loginActivity.class));
        driver.click("next");
        assertEquals("请输入账号", driver.toast());
        driver.type("input_name", "13800000001").click("next");
        assertEquals("请输入密码", driver.toast());
        driver.type("input_pwd", "000000").click("next");
        until("用户名或密码错误");
        driver.current(loginActivity.class);
    }

    @Test
    public void loginAsksForGpsAndTheLocationPermission() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        driver.open(new Intent(context, loginActivity.class));
        assertEquals("系统检测到未开启GPS定位服务", driver.text("dialog_content"));
        driver.clickText("前往设置");
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, driver.outside.remove(0).getAction());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        loginActivity login = (loginActivity) driver.open(new Intent(context, loginActivity.class));
        assertEquals(100, shadowOf(login).getLastRequestedPermission().requestCode);
        login.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        driver.settle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, driver.outside.get(driver.outside.size() - 1).getAction());
    }

    @Test
    public void newAccountIsActivatedWithAPhotoThenChangesItsPassword() throws Exception {
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        ImageIO.write(new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB), "jpg", new File(dcim, "me.jpg"));
        driver.open(new Intent(context, loginActivity.class));
        driver.type("input_name", "13800000002").type("input_pwd", "888888").click("next").until(ActivateActivity.class);
        driver.click("choose_photo").clickText("me.jpg").clickText("确定(1/1)").click("activate_next");
        driver.until(ChangPwdActivity.class);
        assertTrue(app.getDaoSession().getLoginBeanDao().loadAll().get(0).getUserPic().endsWith("-avatar1002-me.jpg"));
        driver.type("orign_pwd", "888888").type("now_pwd", "666666").type("now_pwd2", "666666").click("chang_pwd_save");
        driver.until(HomeActivity.class);
        assertEquals("13800000002", sp("Name"));
        assertEquals("666666", sp("Pwd"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedCode() throws Exception {
        driver.open(new Intent(context, loginActivity.class));
        driver.click("forgot_pwd").type("chang_phone_number", "13800000001").click("chang_send_code");
        driver.until(() -> !driver.view("chang_send_code").isEnabled());
        assertEquals("60秒后重新获取", driver.text("chang_send_code"));
        String code = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + server.port() + "/admin/code?username=13800000001").build())
                .execute().body().string().trim();
        driver.type("chang_code_number", code).type("chang_one_pwd", "654321").type("chang_two_pwd", "654321");
        driver.click("chang_pwd_save").until(loginActivity.class);
        assertEquals("重置密码成功", driver.toast());
        driver.type("input_name", "13800000001").type("input_pwd", "654321").click("next").until(HomeActivity.class);
    }

    @Test
    public void resetFormChecksPhoneCodeAndPasswords() {
        driver.open(new Intent(context, ForGotPwdActivity.class));
        driver.click("chang_send_code");
        assertEquals("请输入手机号", driver.toast());
        driver.type("chang_phone_number", "12912345678").click("chang_send_code");
        assertEquals("请输入正确的手机号", driver.toast());
        driver.type("chang_phone_number", "13800000001").click("chang_pwd_save");
        assertEquals("请输入手机验证码", driver.toast());
        driver.type("chang_code_number", "123456").click("chang_pwd_save");
        assertEquals("请输入新密码", driver.toast());
        driver.type("chang_one_pwd", "12345").type("chang_two_pwd", "12345").click("chang_pwd_save");
        assertEquals("密码长度不能小于6位", driver.toast());
        driver.type("chang_one_pwd", "123456").type("chang_two_pwd", "654321").click("chang_pwd_save");
        assertEquals("输入的两次密码不一致", driver.toast());
        driver.type("chang_two_pwd", "123456").click("chang_pwd_save");
        until("验证码错误");
        driver.current(ForGotPwdActivity.class);
    }

    @Test
    public void passwordIsChangedFromSettings() {
        driver.login("13800000001", "123456");
        openSettings();
        driver.click("chang_pwd").type("orign_pwd", "123456").type("now_pwd", "654321").type("now_pwd2", "654321");
        driver.click("chang_pwd_save").until(SettingActivity.class);
        assertEquals("密码修改成功", driver.toast());
        driver.click("chang_pwd").type("orign_pwd", "123456").type("now_pwd", "111111").type("now_pwd2", "111111");
        driver.click("chang_pwd_save");
        until("原密码错误");
    }

    @Test
    public void changeFormChecksLengthsAndRepeat() {
        driver.open(new Intent(context, ChangPwdActivity.class));
        driver.type("orign_pwd", "12345").click("chang_pwd_save");
        assertEquals("密码长度不能小于6位", driver.toast());
        driver.type("orign_pwd", "123456").type("now_pwd", "12345678901234567").click("chang_pwd_save");
        assertEquals("新密码长度不能小于6位", driver.toast());
        driver.type("now_pwd", "654321").type("now_pwd2", "6543").click("chang_pwd_save");
        assertEquals("重复新密码长度不能小于6位", driver.toast());
        driver.type("now_pwd2", "654322").click("chang_pwd_save");
        assertEquals("两次输入密码不一致", driver.toast());
    }

    @Test
    public void logoutFromSettingsEndsTheSession() {
        driver.login("13800000001", "123456");
        openSettings();
        driver.click("login_out").clickText("退出").until(loginActivity.class);
        assertEquals("退出成功", driver.toast());
        assertEquals("", sp("Pwd"));
        assertTrue(app.getDaoSession().getLoginBeanDao().loadAll().isEmpty());
        assertNull(driver.service(UploadGpsByTimeService.class));
        // the saved token is kept, but the session is gone: the next start ends on the login screen
        start(true);
        driver.until(loginActivity.class);
    }

    @Test
    public void logoutPushStopsGpsAndKillsTheProcess() {
        driver.login("13800000001", "123456");
        assertNotNull(driver.service(UploadGpsByTimeService.class));
        try {
            driver.push("{\"content\":\"您的账号已在其他设备登录\",\"custom\":{\"type\":\"LOGOUT\"}}");
            fail("the app went on");
        } catch (EndingProcess.Ended expected) {
            driver.settle();
        }
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertNull(driver.service(UploadGpsByTimeService.class));
    }
}
