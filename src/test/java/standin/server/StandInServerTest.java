package standin.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The backend rules the app's jobs rest on, over HTTP against the stand-in server. */
public class StandInServerTest {
    private static final String ASSIGNED = "ZD202405010001", POOL = "ZD202405010002";
    private final OkHttpClient http = new OkHttpClient();
    private StandInServer server;
    private String base;

    @Before
    public void start() throws IOException {
        server = StandInServer.start(0);
        base = "http://127.0.0.1:" + server.port() + "/";
    }

    @After
    public void stop() {
        server.stop();
    }

    private String call(Request.Builder request) throws IOException {
        try (Response r = http.newCall(request.build()).execute()) {
            assertEquals(200, r.code());
            return r.body().string();
        }
    }

    private JsonObject post(String path, String token, String... form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request.Builder request = new Request.Builder().url(base + path).post(body.build());
        if (token != null) request.header("token", token);
        return new JsonParser().parse(call(request)).getAsJsonObject();
    }

    private JsonObject upload(String path, String token, String orderNo, String fileName) throws IOException {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("orderNo", orderNo)
                .addFormDataPart("images", fileName, RequestBody.create(null, new byte[]{1, 2, 3})).build();
        return new JsonParser().parse(call(new Request.Builder().url(base + path).header("token", token).post(body))).getAsJsonObject();
    }

    private String token(String user, String password) throws IOException {
        return post("LoginServlet", null, "username", user, "password", password).getAsJsonObject("item").get("token").getAsString();
    }

    private static String code(JsonObject answer) {
        return answer.get("code").getAsString();
    }

    private static String item(JsonObject answer, String key) {
        return answer.getAsJsonObject("item").get(key).getAsString();
    }

    @Test
    public void loginChecksPasswordAndActivation() throws IOException {
        JsonObject ok = post("LoginServlet", null, "username", "13800000001", "password", "123456", "deviceNumberXG", "d1");
        assertEquals("S000000", code(ok));
        assertEquals("1001", item(ok, "id"));
        assertEquals("用户名或密码错误", post("LoginServlet", null, "username", "13800000001", "password", "x").get("message").getAsString());

        JsonObject inactive = post("LoginServlet", null, "username", "13800000002", "password", "888888");
        assertEquals("E005003", code(inactive));
        assertEquals("13800000002", item(inactive, "driverPhone"));
        RequestBody activation = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("username", "13800000002")
                .addFormDataPart("password", "888888").addFormDataPart("userPic", "me.jpg", RequestBody.create(null, new byte[]{9})).build();
        JsonObject activated = new JsonParser().parse(call(new Request.Builder().url(base + "ActivateAccountServlet").post(activation))).getAsJsonObject();
        assertEquals("1", item(activated, "needModifyPassword"));
        assertTrue(item(activated, "userPic").startsWith(base + "files/"));
        String token = item(activated, "token");
        assertEquals("原密码错误", post("ModifyPasswordServlet", token, "password", "bad", "newPassword", "654321").get("message").getAsString());
        assertEquals("S000000", code(post("ModifyPasswordServlet", token, "password", "888888", "newPassword", "654321")));
        assertEquals("0", item(post("LoginServlet", null, "username", "13800000002", "password", "654321"), "needModifyPassword"));
    }

    @Test
    public void onlyOneDriverGetsAnOrder() throws IOException {
        String a = token("13800000001", "123456");
        String b = post("LoginServlet", null, "username", "13800000002", "password", "888888").getAsJsonObject("item").get("token").getAsString();
        assertEquals("E005004", code(post("GrabOrderServlet", a, "orderNo", "ZD000", "promisedArrivalTime", "45")));
        post("UpdateWorkStatusServlet", null, "status", "2"); // the pre-login header: applies to b, the last to log in
        assertTrue(post("FindCasesServlet", b, "latestUpdateTime", "").toString().contains(POOL));

        assertEquals("S000000", code(post("GrabOrderServlet", a, "orderNo", POOL, "promisedArrivalTime", "45")));
        assertEquals("S000000", code(post("GrabOrderServlet", a, "orderNo", POOL, "promisedArrivalTime", "45")));
        assertEquals("E005004", code(post("CheckOrderStatusServlet", b, "orderNo", POOL)));
        assertEquals("E005004", code(post("GrabOrderServlet", b, "orderNo", POOL, "promisedArrivalTime", "45")));
        assertFalse(post("FindCasesServlet", b).toString().contains(POOL));
        assertEquals("E005004", code(post("GetOrderInfoServlet", b, "orderNo", POOL)));
    }

    @Test
    public void orderRunsFromGrabToClose() throws IOException {
        String a = token("13800000001", "123456");
        assertEquals("S000000", code(post("GrabOrderServlet", a, "orderNo", ASSIGNED, "promisedArrivalTime", "45")));
        assertEquals("请输入验证码", post("UpdateOrderStatusArrivedServlet", a, "orderNo", ASSIGNED).get("message").getAsString());
        post("SendAutocodeArrivedServlet", a, "orderNo", ASSIGNED);
        String arrivalCode = call(new Request.Builder().url(base + "admin/code?orderNo=" + ASSIGNED));
        assertEquals("验证码错误", post("UpdateOrderStatusArrivedServlet", a, "orderNo", ASSIGNED, "autoCode", "x").get("message").getAsString());
        assertEquals("5", item(post("UpdateOrderStatusArrivedServlet", a, "orderNo", ASSIGNED, "autoCode", arrivalCode), "caseStatus"));
        JsonObject inTask = post("FindOrdersServlet", a).getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(ASSIGNED + " 2 5", inTask.get("orderNo").getAsString() + " " + inTask.get("orderStatus").getAsString() + " " + inTask.get("caseStatus").getAsString());
        assertEquals("6", item(post("SaveCarChecklistServlet", a, "orderNo", ASSIGNED), "caseStatus"));

        upload("UploadOrderChecklistImagesServlet", a, ASSIGNED, ASSIGNED + "_101_121.47_31.23.jpg");
        JsonObject rejected = new JsonParser().parse(call(new Request.Builder().url(base + "admin/review?result=2&orderNo=" + ASSIGNED))).getAsJsonObject();
        JsonObject toFix = post("GetCheckOrderImageServlet", a, "orderNo", ASSIGNED).getAsJsonObject("item");
        assertEquals(1, toFix.getAsJsonArray("uploadImageItems").size());
        upload("UpdateOrderImagesServlet", a, ASSIGNED, ASSIGNED + "_" + rejected.get("object_id").getAsString() + "_121.47_31.23.jpg");
        assertEquals(0, post("GetCheckOrderImageServlet", a, "orderNo", ASSIGNED).getAsJsonObject("item").getAsJsonArray("uploadImageItems").size());

        JsonObject signed = post("SaveWorkOrderServlet", a, "orderNo", ASSIGNED, "isCustomerCost", "1");
        assertEquals("3 1 1", item(signed, "orderStatus") + " " + item(signed, "payStatus") + " " + item(signed, "fileUploadStatus"));
        String since = signed.getAsJsonObject("item").get("updateTime").getAsString();
        post("SavePaymentInfoServlet", a, "orderNo", ASSIGNED, "actualDrive", "8");
        JsonObject pay = post("GetPayInfoServlet", a, "orderNo", ASSIGNED).getAsJsonObject("item");
        assertTrue(pay.get("needPay").getAsBoolean());
        assertTrue(call(new Request.Builder().url(pay.get("payUrl").getAsString())).contains("PayStatusBack(1)"));
        call(new Request.Builder().url(base + "pay/confirm?orderNo=" + ASSIGNED).post(new FormBody.Builder().build()));

        JsonObject closed = post("FindOrdersServlet", a, "latestUpdateTime", since).getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("5 3", closed.get("orderStatus").getAsString() + " " + closed.get("payStatus").getAsString());
        assertEquals(436.5, post("GetMyWalletServlet", a).getAsJsonObject("item").get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void withdrawalChecksAccountBalanceAndMinimum() throws IOException {
        String a = token("13800000001", "123456");
        assertEquals("请先绑定支付宝账号", post("ApplyWithdrawServlet", a, "amount", "100").get("message").getAsString());
        post("BindAccountServlet", a, "account", "zhang@example.com", "name", "张师傅", "channel", "alipay");
        assertEquals("您的提现金额大于账户余额", post("ApplyWithdrawServlet", a, "amount", "1000").get("message").getAsString());
        assertEquals("最低提现金额为10.00元", post("ApplyWithdrawServlet", a, "amount", "5").get("message").getAsString());
        assertEquals("S000000", code(post("ApplyWithdrawServlet", a, "amount", "100", "channel", "alipay")));
        assertEquals("S000000", code(post("ApplyWithdrawServlet", a, "amount", "100", "channel", "alipay"))); // the app's retry
        assertEquals(256.5, post("GetMyWalletServlet", a).getAsJsonObject("item").get("balance").getAsDouble(), 0.001);
        assertEquals(1, post("GetDriverWithdrawLogServlet", a, "currentPage", "1").getAsJsonArray("items").size());
    }

    @Test
    public void unknownOrLoggedOutTokenIsInvalid() throws IOException {
        assertEquals("E003002 无效token", code(post("UploadGpsServlet", "nope", "jsonArray", "[]")) + " "
                + post("UploadGpsServlet", "nope", "jsonArray", "[]").get("message").getAsString());
        String a = token("13800000001", "123456");
        assertEquals("S000000", code(post("GetUserInfoServlet", a, "deviceNumberXG", "d1")));
        post("LogoutServlet", a);
        assertEquals("E003002", code(post("GetUserInfoServlet", a, "deviceNumberXG", "d1")));
    }
}
