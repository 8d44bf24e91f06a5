package com.zendanor.app.driver.ui.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolylineOptions;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendanor.app.driver.AppDriver;
import com.zendanor.app.driver.OtherPhone;
import com.zendanor.app.driver.StandIn;
import com.zendanor.app.driver.app;
import com.zendanor.app.driver.bean.DetectBean;
import com.zendanor.app.driver.data.UpLoadImageByNowManger;
import com.zendanor.app.driver.ui.Fragment.SignInFragmentTest;
import com.zendanor.app.driver.ui.adapter.DetectAdapter;
import com.zendanor.app.driver.ui.dialog.CarPlantResultDialog;
import com.zendanor.app.driver.ui.dialog.CodeInputDialog;
import com.zendanor.app.driver.ui.dialog.ComFirDistinaDialog;
import com.zendanor.app.driver.ui.dialog.IosDialog;
import com.zendanor.app.driver.ui.dialog.IsArriverDialog;
import com.zendanor.app.driver.ui.dialog.ServiceFinishDialog;
import com.zendanor.app.driver.ui.dialog.SuggestDialog;
import com.zendanor.app.driver.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A rescue order from Home's in-task tab through TaskDetailActivity's steps (J17-J23). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TaskDetailActivityTest {
    @Rule
    public StandIn server = new StandIn();

    private final AppDriver d = new AppDriver();
    private OtherPhone phone;

    /** A tow order, with these fields, that the dispatcher hands to the seed driver. */
    private String order(String fields) throws IOException {
        phone = new OtherPhone(server);
        String offer = phone.get("admin/offer?serviceTypeId=1&receiveType=1&username=13800000001&taken=1&" + fields);
        return new JsonParser().parse(offer).getAsJsonObject().get("orderNo").getAsString();
    }

    /** Such an order that the driver has promised to reach: he is on his way to the car. */
    private String promised(String fields) throws IOException {
        String orderNo = order(fields);
        phone.call("GrabOrderServlet", "orderNo", orderNo);
        return orderNo;
    }

    /** Opens the order from Home's in-task tab; the driver allowed the location the login screen asked for. */
    private void open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SignInFragmentTest.openTask(d);
        d.until(TaskDetailActivity.class);
    }

    /** The order as the server holds it. */
    private JsonObject state(String orderNo) {
        try {
            return new JsonParser().parse(phone.get("admin/order?orderNo=" + orderNo)).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** One field of each entry of an array of the order, as JSON. */
    private String all(String orderNo, String array, String field) {
        JsonArray out = new JsonArray();
        for (JsonElement e : state(orderNo).getAsJsonArray(array)) {
            out.add(e.getAsJsonObject().get(field));
        }
        return out.toString();
    }

    private boolean routeOn(String map) {
        return ((MapView) d.view(map)).getMap().getOverlays().stream().anyMatch(o -> o instanceof PolylineOptions);
    }

    @Test
    public void anOrderOpensWithItsRouteAndIsPromisedAChosenTime() throws IOException {
        String orderNo = order("");
        open();
        d.until(() -> !d.shown("order_no_phone").isEmpty() && routeOn("baidu_map"));
        assertEquals("王先生", d.text("task_detail_name"));
        assertEquals("上海市黄浦区人民大道200号", d.text("aid_to_content"));

        d.click("order_no_phone");
        d.until(ChooseTimeActivity.class);
        d.click("next");
        assertEquals("请选择到达时间", d.toast());
        d.clickText("30分钟内");
        d.click("next");
        d.until(TaskDetailActivity.class);
        d.until(() -> !d.shown("arriver_at_next").isEmpty());
        JsonObject order = state(orderNo);
        assertEquals("3", order.get("caseStatus").getAsString());
        long promised = java.sql.Timestamp.valueOf(order.get("promisedArrivalTime").getAsString()).getTime();
        assertTrue(Math.abs(promised - System.currentTimeMillis() - 30 * 60000) < 120000);
    }

    @Test
    public void navigationToTheCarIsLoggedAndSurveyOrdersNeedAMapApp() throws IOException {
        String orderNo = promised("");
        open();
        d.until(() -> !d.shown("go_here").isEmpty());
        d.click("go_here");
        d.until(CarNaviActivity.class);
        d.back();
        d.until(TaskDetailActivity.class);
        // both are sent on their own, so they may arrive in either order
        d.until(() -> state(orderNo).getAsJsonArray("log").size() == 2);
        String caseNo = state(orderNo).get("caseNo").getAsString();
        String log = all(orderNo, "log", "text");
        assertTrue(log, log.contains("\"案件号:" + caseNo + ",进入导航\"") && log.contains("\"案件号:" + caseNo + ",退出导航\""));

        // a survey order: the driver would pick one of his map apps, and this phone has none
        String survey = new JsonParser().parse(phone.get("admin/offer?serviceTypeId=3")).getAsJsonObject().get("orderNo").getAsString();
        phone.call("GrabOrderServlet", "orderNo", survey);
        d.back();
        d.until(() -> d.current() instanceof HomeActivity && SignInFragmentTest.inTask(d) == 2);
        d.click("step_next", 0);
        d.until(SurveyDetainActivity.class);
        d.until(() -> !d.shown("survey_location").isEmpty());
        d.click("survey_location");
        assertEquals("请安装三方地图", d.toast());
    }

    @Test
    public void theCustomerIsCalledThroughThePrivacyNumberFromTheDriversOwnPhone() throws IOException {
        String orderNo = promised("secretPhoneFlg=1");
        open();
        d.until(() -> !d.shown("task_detail_tell_phone").isEmpty() && !d.text("task_detail_name").isEmpty());
        d.click("task_detail_tell_phone");
        assertEquals("13800000001", d.text("input_phone"));
        d.type("input_phone", "").click("call");
        assertEquals("请输入电话号码", d.toast());
        d.type("input_phone", "12800000001").click("call");
        assertEquals("请输入正确的电话号码", d.toast());
        int dialled = d.outside.size();
        d.type("input_phone", "13700000007").click("call");
        d.until(() -> d.outside.size() > dialled && !all(orderNo, "calls", "phoneNumber").equals("[]"));
        // the stand-in's privacy number is the customer's own number
        assertEquals("tel:13900000001", d.outside.get(dialled).getData().toString());
        assertEquals("[\"13700000007->13900000001\"]", all(orderNo, "log", "text"));
        assertEquals("[\"13900000001\"]", all(orderNo, "calls", "phoneNumber"));
    }

    @Test
    public void arrivalIsConfirmedWithTheCodeTheCustomerReceived() throws IOException {
        String orderNo = promised("");
        open();
        d.until(() -> !d.shown("arriver_at_next").isEmpty());
        d.click("arriver_at_next");
        d.until(() -> d.dialog() instanceof CodeInputDialog);
        ((CodeInputDialog) d.dialog()).onComplete("");
        assertEquals("请输入验证码", d.toast());
        assertEquals("3", state(orderNo).get("caseStatus").getAsString());

        d.type("dialog_veri", phone.get("admin/code?orderNo=" + orderNo));
        d.until(() -> !d.shown("detect_next").isEmpty());
        assertEquals("5", state(orderNo).get("caseStatus").getAsString());
    }

    @Test
    public void platformInspectionPhotosAreUploadedUnderTheirItemAtOnce() throws IOException {
        String orderNo = promised("uniwayFalg=1&hidePhoneFlg=1");
        open();
        d.until(() -> !d.shown("arriver_at_next").isEmpty());
        // at the car (the order's point is in BD-09, the phone reports WGS-84)
        d.place(31.2264, 121.4626, "上海市黄浦区人民大道200号");
        d.advance(1500);
        d.click("arriver_at_next");
        d.until(PlantRecognitionActivity.class);
        d.click("camera_content");
        d.until(() -> d.dialog() instanceof CarPlantResultDialog);
        d.click("ok");
        d.until(() -> d.dialog() instanceof CodeInputDialog);
        d.type("dialog_veri", phone.get("admin/code?orderNo=" + orderNo));
        d.until(TaskDetailActivity.class);

        // the plate photo fills the first item and is uploaded at once
        d.until(() -> !d.shown("detect_next").isEmpty() && all(orderNo, "images", "itemId").equals("[101]"));
        assertEquals("139****0001", d.text("custer_phone"));
        d.click("detect_next");
        assertEquals("请选取车辆正面照照片", d.toast());

        SignInFragmentTest.shoot(d, 1);
        d.until(() -> all(orderNo, "images", "itemId").equals("[101,102]"));
        List<DetectBean> items = ((DetectAdapter) ((RecyclerView) d.view("detect_recy")).getAdapter()).getData();
        // the watermarked copy took the place of the compressed one
        assertFalse(items.get(1).url, items.get(1).url.contains("/images/"));
        assertTrue(items.get(1).name.startsWith(orderNo + "_102_"));

        d.click("detect_add_record");
        assertEquals("结束录音", d.text("detect_add_record"));
        d.click("detect_add_record");
        assertEquals("a voice note", 1, d.shown("voice_name").size());
    }

    @Test
    public void aRecommendedShopTheDriverPicksBecomesTheDestination() throws IOException {
        String orderNo = order("isRecommend=1");
        phone.take(orderNo, false);
        // the first photo from the phone's album
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/licence.jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        open();
        d.until(() -> d.shown("photo_click").size() == 5);
        d.click("photo_click", 0);
        d.clickText("相册");
        ViewGroup album = (ViewGroup) ((ViewGroup) d.until(BoxingActivity.class).findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) album.getChildAt(1)).getChildAt(0).performClick();
        d.until(() -> d.shown("photo_show").size() == 1);
        for (int slot = 1; slot < 4; slot++) {
            SignInFragmentTest.shoot(d, slot);
        }
        d.click("detect_next");
        d.until(() -> d.dialog() instanceof SuggestDialog);
        d.clickText("示例汽修黄浦店");
        d.until(ChangDestinaTionActivity.class);
        d.until(() -> d.dialog() instanceof ComFirDistinaDialog);
        assertEquals("上海市黄浦区西藏南路100号", d.text("address"));
        d.click("yes");
        d.until(TaskDetailActivity.class);
        d.until(() -> !d.shown("sign_in_next").isEmpty());
        JsonObject order = state(orderNo);
        assertEquals("上海市黄浦区西藏南路100号", order.get("destination").getAsString());
        assertEquals("6", order.get("caseStatus").getAsString());
        assertEquals("[\"step1\"]", all(orderNo, "log", "kind"));
    }

    @Test
    public void anEmptyDestinationIsRefusedAndAChosenSuggestionIsSaved() throws IOException {
        String orderNo = promised("");
        open();
        d.back();
        d.until(HomeActivity.class);
        d.click("chang", 0);
        d.until(ChangDestinaTionActivity.class);
        d.until(() -> d.dialog() instanceof IsArriverDialog);
        assertEquals("上海市静安区共和新路1000号", d.text("address"));
        d.click("no");
        d.type("chang_destina_input", "").click("chang_next");
        assertEquals("请选择目的地", d.toast());

        AutoCompleteTextView input = (AutoCompleteTextView) d.type("chang_destina_input", "上海虹桥站").view("chang_destina_input");
        d.until(() -> input.getAdapter().getCount() == 1);
        input.getOnItemClickListener().onItemClick(null, null, 0, 0);
        d.until(() -> routeOn("mapview"));
        d.click("chang_next");
        d.until(HomeActivity.class);
        assertEquals("确认目的地成功", d.toast());
        assertEquals("上海虹桥站", state(orderNo).get("destination").getAsString());
        d.until(() -> all(orderNo, "log", "kind").contains("\"step1\""));
    }

    @Test
    public void aPhotoTheServerRejectedIsShotAgainAfterAFirstTimeGuide() throws IOException {
        String orderNo = order("uniwayFalg=1&isSkip=0");
        phone.take(orderNo, false);
        for (int item = 101; item <= 106; item++) {
            phone.photo(orderNo, item);
        }
        phone.get("admin/review?orderNo=" + orderNo + "&itemId=102&result=2");
        open();
        d.until(() -> !d.shown("detect_next").isEmpty());
        d.click("detect_next");
        d.until(() -> d.dialog() instanceof IosDialog);
        assertEquals("有照片未通过,请先去补传后再操作", d.text("dialog_content"));
        d.clickText("去修改");
        d.until(() -> d.shown("image_content").size() == 1);
        assertEquals("照片不清晰，请重新拍摄", d.text("photo_res"));
        d.run(600);
        d.clickText("点击照片可重新拍摄未通过的照片");
        d.clickText("无法补拍时,可点击此处跳过");
        assertEquals(false, SPUtils.getParam(app.GetContextInApp(), "IsSend", true));

        String rejected = all(orderNo, "images", "url");
        d.click("image_content");
        d.clickText("相机");
        // nothing left to shoot again: on to the destination
        d.until(ChangDestinaTionActivity.class);
        assertEquals("[0,0,0,0,0,0]", all(orderNo, "images", "checkResult"));
        assertNotEquals(rejected, all(orderNo, "images", "url"));
    }

    @Test
    public void aPhotoThatCannotBeUploadedIsQueuedAndSentAtDropOff() throws IOException {
        String orderNo = order("uniwayFalg=1");
        phone.take(orderNo, false);
        open();
        d.until(() -> d.shown("photo_click").size() == 7);
        ConnectivityManager network = (ConnectivityManager) app.GetContextInApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo signal = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        d.click("photo_click", 0);
        d.clickText("相机");
        d.until(() -> !new UpLoadImageByNowManger().GetImages(orderNo).isEmpty());
        assertEquals("请连接网络", d.toast());
        assertTrue(new UpLoadImageByNowManger().GetImages(orderNo).get(0).name.startsWith(orderNo + "_101_"));
        assertEquals("[]", all(orderNo, "images", "itemId"));

        // the signal is back when the order is signed off at the destination, which sends what is queued
        shadowOf(network).setActiveNetworkInfo(signal);
        d.open(new Intent(app.GetContextInApp(), DestinationConfirmationActivity.class).putExtra("orderNo", orderNo).putExtra("isupdata", 1));
        d.until(() -> d.dialog() instanceof IsArriverDialog);
        d.clickText("是");
        d.until(() -> d.dialog() instanceof ServiceFinishDialog);
        d.click("order_info");
        d.until(() -> d.dialog() instanceof IosDialog);
        d.clickText("否");
        d.until(() -> "图片上传成功".equals(d.toast()));
        assertEquals("[101]", all(orderNo, "images", "itemId"));
        assertTrue(new UpLoadImageByNowManger().GetImages(orderNo).isEmpty());
    }
}
