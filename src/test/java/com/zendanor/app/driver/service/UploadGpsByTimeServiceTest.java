package com.zendanor.app.driver.service;

import android.app.Application;

import com.google.gson.JsonParser;
import com.zendanor.app.driver.AppDriver;
import com.zendanor.app.driver.StandIn;
import com.zendanor.app.driver.data.GpsBean;
import com.zendanor.app.driver.data.GpsManager;
import com.zendanor.app.driver.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.FormBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The background GPS report (J43): fixes are kept as rows, sent in batches of 200 and deleted once sent. */
@RunWith(RobolectricTestRunner.class)
public class UploadGpsByTimeServiceTest {
    @Rule
    public StandIn server = new StandIn();

    private final AppDriver driver = new AppDriver();
    private final Application context = RuntimeEnvironment.getApplication();

    /** The number of fixes in each upload the server received. */
    private List<Integer> batches() {
        return server.requests.stream().filter(r -> r.url().encodedPath().equals("/UploadGpsServlet"))
                .map(r -> new JsonParser().parse(((FormBody) r.body()).value(0)).getAsJsonArray().size())
                .collect(Collectors.toList());
    }

    private static GpsBean fix(String id) {
        GpsBean fix = new GpsBean();
        fix.setId(id);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime("2024-05-01 10:00:00");
        return fix;
    }

    @Test
    public void fixesAreKeptAsRowsSentInBatchesAndDeletedOnceSent() {
        // the seed's rates, as Home stores them; with none stored the service reschedules itself at once
        String[] rates = {"idleGpsObtainRate", "10000", "idleGpsUploadRate", "60000", "taskingGpsObtainRate", "5000",
                "taskingGpsUploadRate", "30000", "offlineGpsObtainRate", "60000", "offlineGpsUploadRate", "300000"};
        for (int i = 0; i < rates.length; i += 2) {
            SPUtils.setParam(context, rates[i], Integer.parseInt(rates[i + 1]));
        }
        driver.login("13800000001", "123456");
        GpsManager rows = new GpsManager();
        driver.run(1500);
        driver.until(() -> batches().size() == 1 && rows.FindGpsData().isEmpty());
        assertEquals("the first fix is sent at once", 1, (int) batches().get(0));

        for (int i = 0; i < 450; i++) {
            rows.SaveGps(fix("fix" + i));
        }
        driver.advance(60000);
        driver.until(() -> batches().size() == 4 && rows.FindGpsData().isEmpty());
        // sent side by side, so they may arrive in any order
        List<Integer> sent = batches().subList(1, 4).stream().sorted().collect(Collectors.toList());
        assertEquals(Arrays.asList(200, 200), sent.subList(1, 3));
        assertTrue(sent.get(0) >= 50);

        // the batches' answers schedule one next cycle between them, not one each
        rows.SaveGps(fix("next"));
        driver.advance(60000);
        driver.until(() -> batches().size() >= 5 && rows.FindGpsData().isEmpty());
        driver.run(1500);
        assertEquals(5, batches().size());

        // a fix saved while a cycle's upload is on its way stays for the next cycle
        rows.SaveGps(fix("sent"));
        driver.advance(60000);
        GpsBean late = fix("late");
        late.setLongTime(System.currentTimeMillis() + 1);
        rows.SaveGps(late);
        driver.until(() -> rows.FindGpsData().stream().noneMatch(f -> "sent".equals(f.getId())));
        assertTrue(rows.FindGpsData().stream().anyMatch(f -> "late".equals(f.getId())));
    }
}
