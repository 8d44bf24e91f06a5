package com.zendanor.app.driver;

import com.zendanor.app.driver.http.HttpApi;
import com.zendanor.app.driver.http.HttpInter;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.server.StandInServer;

/**
 * The stand-in server, started in this JVM for each test on a free port from its seed data, and
 * stopped after it. The app's one HttpInter (HttpApi) is pointed at that port for the test, in
 * place of the base_url setting, so that runs never share a server.
 */
public class StandIn extends ExternalResource {
    private StandInServer server;
    /** The app's requests to the server, in the order sent. */
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    /** An endpoint whose next answer times out after the server has acted on the request. */
    public volatile String lose;

    @Override
    protected void before() throws Throwable {
        server = StandInServer.start(0);
        HttpInter inter = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.port() + "/")
                .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                    requests.add(chain.request());
                    Response response = chain.proceed(chain.request());
                    if (lose != null && chain.request().url().encodedPath().endsWith(lose)) {
                        lose = null;
                        response.close();
                        throw new SocketTimeoutException("timeout");
                    }
                    return response;
                }).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HttpInter.class);
        Field field = HttpApi.class.getDeclaredField("sHttpInter");
        field.setAccessible(true);
        field.set(null, inter);
    }

    @Override
    protected void after() {
        server.stop();
    }

    public int port() {
        return server.port();
    }

    /** POSTs a form as another phone (with that driver's token, or null) or a dispatcher (admin/...) would; returns the body. */
    public String post(String path, String token, String... form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request.Builder request = new Request.Builder().url("http://127.0.0.1:" + port() + "/" + path).post(body.build());
        if (token != null) {
            request.header("token", token);
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }
}
