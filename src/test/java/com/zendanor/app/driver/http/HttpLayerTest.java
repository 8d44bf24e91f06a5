package com.zendanor.app.driver.http;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.zendanor.app.driver.StandIn;
import com.zendanor.app.driver.base.BaseResult;
import com.zendanor.app.driver.bean.LoginBean;
import com.zendanor.app.driver.reciver.ReLoginBean;
import com.zendanor.app.driver.reciver.RxBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** HttpInfo with the real observers against the stand-in server: the envelope's three outcomes. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {
    @Rule
    public StandIn server = new StandIn();

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final List<String> outcome = new ArrayList<>();

    private void login(String password) {
        Map<String, String> map = new HashMap<>();
        map.put("username", "13800000001");
        map.put("password", password);
        map.put("deviceNumberXG", "test-device");
        HttpInfo.Login(activity, map, new BaseObserverWithNoLoading<LoginBean>(activity) {
            @Override
            protected void onHandleSuccess(LoginBean loginBean, BaseResult data) {
                outcome.add("ok " + loginBean.getDriverName() + " " + (loginBean.getToken() != null));
            }

            @Override
            protected void onFail(String code, String msg) {
                outcome.add(code);
            }
        });
        waitForOutcome();
    }

    @Test
    public void successAndFailureCodeReachTheObserver() {
        login("123456");
        assertEquals("ok 张师傅 true", outcome.remove(0));

        login("wrong");
        assertEquals(1, outcome.size());
        assertTrue(outcome.get(0).startsWith("E"));
        assertNotNull("the server's message is shown", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExpiredTokenPostsRelogin() {
        List<ReLoginBean> relogins = new ArrayList<>();
        RxBus.getInstance().toObservable(ReLoginBean.class).subscribe(relogins::add);
        Map<String, String> map = new HashMap<>();
        map.put("deviceNumberXG", "test-device");
        // no login row: the token header is empty, which the server answers as an invalid token
        HttpInfo.GetUserInfoServlet(activity, map, new BaseObserver<LoginBean>(activity) {
            @Override
            protected void onHandleSuccess(LoginBean loginBean, BaseResult data) {
                outcome.add("ok");
            }

            @Override
            protected void onFail(String code, String msg) {
                outcome.add(code);
            }
        });
        waitForOutcome();
        assertEquals("E003002", outcome.get(0));
        assertEquals("RELOGIN", relogins.get(0).relogin);
        assertEquals("登录已过期,请重新登录", ShadowToast.getTextOfLatestToast());
    }

    private void waitForOutcome() {
        long end = System.currentTimeMillis() + 10_000;
        while (outcome.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
