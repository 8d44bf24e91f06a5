package com.zendanor.app.driver.base;

import com.zendanor.app.driver.AppDriver;
import com.zendanor.app.driver.StandIn;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.service.UploadGpsByTimeService;
import com.zendanor.app.driver.ui.Activity.loginActivity;
import com.zendanor.app.driver.ui.dialog.HasNewVersionDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The expired session (J45): a request refused for its token ends at the login screen. */
@RunWith(RobolectricTestRunner.class)
public class UseBaseActivityTest {
    @Rule
    public StandIn server = new StandIn();

    private final AppDriver driver = new AppDriver();

    @Test
    public void anExpiredSessionEndsAtTheLoginScreen() throws Exception {
        driver.login("13800000001", "123456");
        driver.until(() -> driver.dialog() instanceof HasNewVersionDialog);
        driver.click("ok");
        // the server ends the session
        server.post("LogoutServlet", app.getDaoSession().getLoginBeanDao().loadAll().get(0).getToken());

        // back on Home, its lists reload with the old token
        driver.away();
        driver.until(loginActivity.class);
        assertEquals("登录已过期,请重新登录", driver.toast());
        assertTrue("the login is forgotten", app.getDaoSession().getLoginBeanDao().loadAll().isEmpty());
        assertNull("GPS reporting stops", driver.service(UploadGpsByTimeService.class));
    }
}
