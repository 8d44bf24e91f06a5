package com.zendanor.app.driver.http;

import com.zendanor.app.driver.R;
import com.zendanor.app.driver.app;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one HttpInter every request goes through. The server address is the string resource
 * base_url (res/values/config.xml).
 */
public class HttpApi {

    private static HttpInter sHttpInter;

    public static synchronized HttpInter getInstance() {
        if (sHttpInter == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(app.GetContextInApp().getString(R.string.base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            sHttpInter = retrofit.create(HttpInter.class);
        }
        return sHttpInter;
    }
}
