/*
 * Lazily builds one Retrofit ApiService. It uses OkHttp with 10-second connect and read timeouts
 * and Gson for JSON. The base URL is read from Constant once, when the instance is created, so a
 * later change to that property has no effect on this instance.
 */
package com.jalterel.loan.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求: Retrofit + Gson, 回调在主线程
 */
public class HttpManager {

    private static HttpManager instance;
    private final ApiService api;

    private HttpManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        api = new Retrofit.Builder()
                .baseUrl(Constant.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build()
                .create(ApiService.class);
    }

    /**
     * Synchronized so that concurrent first calls cannot build two clients.
     */
    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public ApiService getApi() {
        return api;
    }
}
