package com.zendanor.app.driver;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The seed driver 13800000001 on another phone, talking plain HTTP to the stand-in server: it puts
 * an order where a test starts (taken, arrived, inspected, signed), and reads what the server holds.
 * get("admin/...") is the dispatcher's side (StandInServer's admin surface).
 */
public class OtherPhone {
    private final OkHttpClient client = new OkHttpClient();
    private final String base;
    private String token;

    public OtherPhone(StandIn server) {
        base = "http://127.0.0.1:" + server.port() + "/";
    }

    /** Posts a form to an API path (pairs of name, value) with this phone's token; returns the answer. */
    public String call(String path, String... form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        return send(path, body.build());
    }

    /** GETs another path of the stand-in: its admin surface (admin/...) or the customer's pay page (pay/...). */
    public String get(String pathAndQuery) throws IOException {
        return send(new Request.Builder().url(base + pathAndQuery).build());
    }

    /** Takes the order and arrives at the car; with inspected, also saves the checklist (the sign-off step is next). */
    public OtherPhone take(String orderNo, boolean inspected) throws IOException {
        call("UpdateWorkStatusServlet", "status", "2");
        call("GrabOrderServlet", "orderNo", orderNo);
        call("SendAutocodeArrivedServlet", "orderNo", orderNo);
        call("UpdateOrderStatusArrivedServlet", "orderNo", orderNo, "autoCode", get("admin/code?orderNo=" + orderNo));
        if (inspected) {
            call("SaveCarChecklistServlet", "orderNo", orderNo);
        }
        return this;
    }

    /** Uploads one photo for a slot (item id) of the order, as the app names it. */
    public String photo(String orderNo, int itemId) throws IOException {
        return send("UploadOrderChecklistImagesServlet", new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("orderNo", orderNo)
                .addFormDataPart("images", orderNo + "_" + itemId + "_121.47_31.23.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[64]))
                .build());
    }

    private String send(String path, RequestBody body) throws IOException {
        if (token == null && !path.equals("LoginServlet")) {
            token = call("LoginServlet", "username", "13800000001", "password", "123456").replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        }
        Request.Builder request = new Request.Builder().url(base + path).post(body);
        return send(token == null ? request.build() : request.header("token", token).build());
    }

    private String send(Request request) throws IOException {
        try (okhttp3.Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }
}
