package com.zendanor.app.driver.data;

import com.zendanor.app.driver.app;
import com.zendanor.app.driver.bean.Announcement;
import com.zendanor.app.driver.bean.Order;
import com.zendanor.app.driver.bean.Voice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** What the data/ managers keep, find, replace and delete, on the app's own database. */
@RunWith(RobolectricTestRunner.class)
public class DataManagersTest {

    private static Order order(String orderNo, String status, String fileUploadStatus, int payStatus) {
        Order order = new Order();
        order.setOrderNo(orderNo);
        order.setId("id-" + orderNo);
        order.setOrderStatus(status);
        order.setFileUploadStatus(fileUploadStatus);
        order.setPayStatus(payStatus);
        return order;
    }

    @Test
    public void ordersAreSortedIntoInTaskAndFinishedAndReplacedByOrderNo() {
        // the managers' sessions share one open database
        assertSame(app.getDaoSession().getDatabase().getRawDatabase(), app.getDaoSession().getDatabase().getRawDatabase());
        OrderManager manager = new OrderManager();
        manager.SaveOrders(Arrays.asList(
                order("A", "2", "1", 3),   // heading to the car: in task
                order("B", "3", "0", 3),   // signed, photos missing: in task
                order("C", "3", "1", 3),   // signed and complete: finished
                order("D", "7", "0", 0))); // status 7 always counts as finished here
        assertEquals(Arrays.asList("B", "A"), orderNos(manager.GetOrder(0)));
        assertEquals(Arrays.asList("D", "C"), orderNos(manager.GetOrder(1)));

        Order again = order("B", "3", "1", 3);
        manager.SaveOrder(again);
        assertEquals(Arrays.asList("A"), orderNos(manager.GetOrder(0)));
        assertEquals(4, manager.GetFinishOrder(0).size() + manager.GetFinishOrder(1).size());

        Order gone = order("A", "2", "1", 3);
        gone.setDeleted(1);
        manager.SaveOrders(Arrays.asList(gone));
        assertTrue(manager.GetOrder(0).isEmpty());

        manager.DeteleOrderByOrderNo("C");
        assertNull(manager.GetOrderByOrderNo("C"));
        assertEquals("D", manager.GetOrder("D").getOrderNo());
    }

    @Test
    public void timesAndNoticesAreKeptOncePerKey() {
        assertNull(TimeManager.GetTime("CaseList"));
        TimeManager.SaveTime("CaseList", "2024-05-01 10:00:00");
        TimeManager.SaveTime("CaseList", "2024-05-01 11:00:00");
        TimeManager.SaveTime("InTask", "2024-05-01 09:00:00");
        assertEquals("2024-05-01 11:00:00", TimeManager.GetTime("CaseList"));
        assertEquals("2024-05-01 09:00:00", TimeManager.GetTime("InTask"));

        NoticeManager notices = new NoticeManager();
        assertNull(notices.GetNotice("n1"));
        Announcement first = new Announcement();
        first.setId("n1");
        first.setAnnouncementTitle("旧");
        notices.SaveNotice(first);
        Announcement replaced = new Announcement();
        replaced.setId("n1");
        replaced.setAnnouncementTitle("新");
        notices.SaveNotice(Arrays.asList(replaced));
        assertEquals("新", notices.GetNotice("n1").getAnnouncementTitle());
    }

    @Test
    public void gpsPointsAreCappedAndReturnedOldestFirst() {
        GpsManager gps = new GpsManager();
        for (int i = 0; i < 1450; i++) {
            GpsBean point = new GpsBean();
            point.setId("p" + i);
            point.setLongTime(10_000 - i);
            gps.SaveGps(point);
        }
        List<GpsBean> points = gps.FindGpsData();
        assertEquals(1445, points.size());
        assertEquals("p1444", points.get(0).getId());
        gps.DeteleGpsData();
        assertTrue(gps.FindGpsData().isEmpty());
    }

    @Test
    public void perOrderFilesAreKeptAndDeletedByOrder() {
        VoiceManger voices = new VoiceManger();
        Map<String, String> paths = new LinkedHashMap<>();
        paths.put("录音1", "/r/1.amr");
        paths.put("录音2", "/r/2.amr");
        Map<String, String> times = new LinkedHashMap<>();
        times.put("录音1", "12");
        voices.SaveVoiceMap(paths, times, "A");
        voices.SaveVoiceMap(paths, times, "B");
        List<Voice> saved = voices.GetVoices("A");
        assertEquals(2, saved.size());
        assertEquals("12", saved.get(0).getTime());
        voices.DeteleVoice("A");
        assertTrue(voices.GetVoices("A").isEmpty());
        assertEquals(2, voices.GetVoices("B").size());

        UpLoadImageByNowManger queue = new UpLoadImageByNowManger();
        queue.SaveImage(new UpLoadImageByNowBean("A_1_121_31", "/p/1.jpg", "A", 0));
        queue.SaveImage(new UpLoadImageByNowBean("A_1_121_31", "/p/1b.jpg", "A", 0));
        queue.SaveImage(new UpLoadImageByNowBean("A_2_121_31", "/p/2.jpg", "A", 1));
        assertEquals(2, queue.GetImages("A").size());
        queue.DeteleImage("A", "A_1_121_31");
        assertEquals("/p/2.jpg", queue.GetImages("A").get(0).url);
        queue.DeteleALLImage("A");
        assertTrue(queue.GetImages("A").isEmpty());

        CaseStatusManger statuses = new CaseStatusManger();
        statuses.SaveOrder(new CaseStatusBean("A", "3"));
        statuses.SaveOrder(new CaseStatusBean("A", "5"));
        assertEquals("5", statuses.GetOrder("A").getCaseStatus());
        statuses.DeteleOrder("A");
        assertNull(statuses.GetOrder("A"));
    }

    private static List<String> orderNos(List<Order> orders) {
        String[] numbers = new String[orders.size()];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = orders.get(i).getOrderNo();
        }
        return Arrays.asList(numbers);
    }
}
