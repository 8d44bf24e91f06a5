package com.zendanor.app.driver;

import com.zendanor.app.driver.http.HttpApi;
import com.zendanor.app.driver.http.HttpInter;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;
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

    @Override
    protected void before() throws Throwable {
        server = StandInServer.start(0);
        HttpInter inter = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.port() + "/")
                .client(new OkHttpClient())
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
}
