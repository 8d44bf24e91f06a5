package com.zendanor.app.driver.ui.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zendanor.app.driver.AppDriver;
import com.zendanor.app.driver.R;
import com.zendanor.app.driver.StandIn;
import com.zendanor.app.driver.weight.photo.TakePhotoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J32: a survey order from the grab to its review, with a photo rejected and re-shot on the way. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SurveyDetainActivityTest {
    private static final String ORDER = "ZD202405010005";

    @Rule
    public StandIn server = new StandIn();

    private final AppDriver driver = new AppDriver();

    /** What a dispatcher reads or does on the stand-in's admin surface. */
    private String admin(String query) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + "/admin/" + query).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** On the survey's first step: confirms arrival with the code the customer got by SMS. */
    private void arrive() throws Exception {
        driver.click("survey_next");
        driver.until(() -> driver.dialog() != null && driver.dialog().findViewById(R.id.dialog_veri) != null);
        driver.type("dialog_veri", admin("code?orderNo=" + ORDER));
        driver.until(() -> driver.current().findViewById(R.id.survey_write_next) != null);
    }

    private void shootAll() {
        driver.click("photo_click").clickText("相机");
        driver.until(TakePhotoActivity.class);
        for (int i = 0; i < 4; i++) {
            driver.click("takephoto");
        }
        driver.click("finish");
    }

    @Test
    public void surveyOrderIsGrabbedArrivedCheckedPhotographedReshotAndReviewed() throws Exception {
        driver.login("13800000001", "123456");
        driver.click("ok");
        RecyclerView waiting = (RecyclerView) driver.view("home_wating_recy");
        waiting.scrollToPosition(waiting.getAdapter().getItemCount() - 1);
        driver.advance(100);
        View card = waiting.getChildAt(waiting.getChildCount() - 1);
        assertEquals("单号:AN202405010005", ((TextView) card.findViewById(R.id.order_time)).getText().toString());
        card.findViewById(R.id.bullet_car).performClick();
        driver.until(() -> driver.dialog() != null && driver.dialog().findViewById(R.id.ok) != null);
        driver.clickText("确定");
        driver.until(SurveyDetainActivity.class);
        driver.until(() -> !driver.text("survey_plant").isEmpty());

        arrive();
        driver.clickText("可正常行驶").clickText("前部受损").clickText("行驶证齐全").clickText("驾驶证齐全");
        driver.click("survey_write_next");
        driver.until(() -> driver.current().findViewById(R.id.car_recy) != null);
        shootAll();
        driver.click("survey_next");
        driver.until(SurveyOrderLookBackActivity.class);
        driver.until(() -> ((RecyclerView) driver.view("look_back_recy")).getAdapter().getItemCount() == 4);
        assertEquals("损失车辆: 沪F55555", driver.text("suvey_plant"));

        admin("review?orderNo=" + ORDER + "&itemId=303&result=2");
        driver.back();
        driver.swipe("viewpager");
        driver.until(() -> driver.current().findViewById(R.id.order_item_click) != null);
        driver.click("order_item_click");
        driver.until(() -> driver.current().findViewById(R.id.image_upload_recy) != null);
        driver.until(() -> ((RecyclerView) driver.view("image_upload_recy")).getAdapter().getItemCount() == 5);
        driver.advance(100);
        driver.click("survey_next");
        assertEquals("请选取受损部位照照片", driver.toast());
        ((RecyclerView) driver.view("image_upload_recy")).getChildAt(3).findViewById(R.id.image_content).performClick();
        driver.settle();
        driver.clickText("相机");
        driver.click("takephoto").click("finish");
        driver.click("survey_next");
        driver.until(SurveyOrderLookBackActivity.class);

        driver.back().click("persion").click("drawer_gongdan");
        driver.until(MyWorkOrderActivity.class);
        driver.until(() -> ((RecyclerView) driver.view("my_work_order_recy")).getAdapter().getItemCount() == 2);
        driver.advance(100);
        assertEquals("已结单", driver.text("order_step"));
        driver.clickText("案件号:AN202405010005");
        driver.until(SurveyOrderLookBackActivity.class);
    }

    @Test
    public void eachStepRefusesWhatItDoesNotAccept() throws Exception {
        driver.login("13800000001", "123456");
        driver.click("ok");
        driver.push("{\"content\":\"您有新的查勘单\",\"custom\":{\"type\":\"NEW_CASE\",\"id\":\"" + ORDER + "\"}}");
        driver.until(() -> driver.dialog() != null && driver.dialog().findViewById(R.id.get_task) != null);
        driver.click("get_task");
        driver.until(SurveyDetainActivity.class);
        driver.until(() -> !driver.text("survey_plant").isEmpty());
        arrive();

        driver.clickText("可正常行驶").clickText("前部受损").clickText("行驶证齐全");
        driver.click("survey_write_next");
        assertEquals("请勾选驾驶人", driver.toast());
        driver.clickText("驾驶证齐全").click("survey_write_next");
        driver.until(() -> driver.current().findViewById(R.id.car_recy) != null);
        driver.click("survey_next");
        assertEquals("请选取照片", driver.toast());
        driver.clickText("客户拒绝拍照").click("survey_next");
        driver.until(SurveyOrderLookBackActivity.class);
        driver.until(() -> ((RecyclerView) driver.view("look_back_recy")).getAdapter().getItemCount() == 5);

        driver.open(new Intent(RuntimeEnvironment.getApplication(), SurveyDetainActivity.class)
                .putExtra("orderNo", ORDER).putExtra("caseNo", "AN202405010005").putExtra("step", "已结单"));
        assertEquals("状态异常", driver.toast());
        assertTrue(driver.current() instanceof SurveyOrderLookBackActivity);
    }
}
