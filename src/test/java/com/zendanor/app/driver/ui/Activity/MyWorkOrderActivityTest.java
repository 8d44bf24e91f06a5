package com.zendanor.app.driver.ui.Activity;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.zendanor.app.driver.AppDriver;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.StandIn;
import com.zendanor.app.driver.weight.photo.ImageLookForActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;

/** J33: the work-order history from the drawer, a case review with its photos, and photos added later. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MyWorkOrderActivityTest {
    @Rule
    public StandIn server = new StandIn();

    private final AppDriver driver = new AppDriver();

    private int count(String listId) {
        return ((RecyclerView) driver.view(listId)).getAdapter().getItemCount();
    }

    private void openHistory() {
        driver.click("ok").click("persion").click("drawer_gongdan");
        driver.until(MyWorkOrderActivity.class);
    }

    @Test
    public void historyShowsTheCaseReviewAndTakesUpToTenMorePhotos() throws Exception {
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        for (int i = 0; i < 12; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(camera, "IMG_" + i + ".jpg"))) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i});
            }
        }
        driver.login("13800000001", "123456");
        openHistory();
        driver.until(() -> count("my_work_order_recy") == 1);
        driver.advance(100);
        driver.clickText("案件号:AN202404300009");
        driver.until(LookBackOrderInfoActivity.class);
        driver.until(() -> count("image_recy") == 2);
        assertEquals("车型:日产天籁", driver.text("car_type"));
        assertEquals("目的地:上海市杨浦区黄兴路200号", driver.text("order_address"));
        driver.advance(100);
        ((RecyclerView) driver.view("image_recy")).getChildAt(1).performClick();
        driver.settle();
        assertEquals("2/2", driver.current(ImageLookForActivity.class).<android.widget.TextView>findViewById(R.id.text).getText().toString());
        driver.back();

        driver.click("next").click("empty_imag").clickText("相册");
        ViewGroup picker = (ViewGroup) ((ViewGroup) driver.current(BoxingActivity.class).findViewById(android.R.id.content)).getChildAt(0);
        driver.advance(100);
        for (int i = 0; i < 10; i++) {
            ((GridView) picker.getChildAt(1)).getChildAt(i).performClick();
        }
        driver.clickText("确定(10/10)");
        driver.until(() -> count("recy") == 11);
        RecyclerView cells = (RecyclerView) driver.view("recy");
        cells.scrollToPosition(10);
        driver.advance(100);
        cells.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.empty_imag).performClick();
        assertEquals("最多10张", driver.toast());
        driver.click("completed_task");
        driver.until(LookBackOrderInfoActivity.class);
        assertEquals("补传照片成功", driver.toast());
        driver.until(() -> count("image_recy") == 12);

        // two photos, the first deleted, then one more: the two left both reach the server
        driver.click("next");
        addPhoto(0, "确定(1/10)", 2);
        addPhoto(1, "确定(1/9)", 3);
        driver.click("empty_delete", 0);
        addPhoto(1, "确定(1/9)", 3);
        driver.click("completed_task");
        driver.until(LookBackOrderInfoActivity.class);
        driver.until(() -> count("image_recy") == 14);
    }

    /** Picks the album's first photo through the given cell, until the list has that many cells. */
    private void addPhoto(int cell, String confirm, int cells) {
        driver.click("empty_imag", cell).clickText("相册");
        ViewGroup picker = (ViewGroup) ((ViewGroup) driver.current(BoxingActivity.class).findViewById(android.R.id.content)).getChildAt(0);
        driver.advance(100);
        ((GridView) picker.getChildAt(1)).getChildAt(0).performClick();
        driver.clickText(confirm);
        driver.until(() -> count("recy") == cells);
    }

    @Test
    public void aDriverWithoutOrdersIsToldThereIsNoData() throws Exception {
        Request activate = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/ActivateAccountServlet")
                .post(new FormBody.Builder().add("username", "13800000002").add("password", "888888").build()).build();
        new OkHttpClient().newCall(activate).execute().close();
        driver.login("13800000002", "888888");
        openHistory();
        driver.until(() -> "暂无数据".equals(driver.toast()));
    }
}
