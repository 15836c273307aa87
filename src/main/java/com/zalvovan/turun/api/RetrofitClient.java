/*
 * Lazily builds one shared client. The first getInstance reads the root address, then builds one
 * OkHttpClient and two APIService proxies on it that differ only in how bodies are converted.
 * Later calls return the same two proxies.
 */
package com.zalvovan.turun.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalvovan.turun.utils.SPUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit clients for the server whose root address is stored under "baseUrlIp"; the address is
 * read once, when the first instance is made.
 */
public class RetrofitClient {
    private static final String DEFAULT_BASE_URL = "http://app-server.example/";
    /**
     * volatile so that a thread passing the unlocked check sees a fully built instance.
     */
    private static volatile RetrofitClient instance;

    private final APIService api;
    private final APIService api2;

    private RetrofitClient() {
        String baseUrl = SPUtils.getInstance().getString("baseUrlIp", DEFAULT_BASE_URL);
        // Retrofit rejects a base URL whose path lacks a trailing slash, so a path ending in /api
        // becomes /api/.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        // Lenient parsing accepts JSON that strict Gson would reject.
        Gson gson = new GsonBuilder().setLenient().create();
        // Retrofit uses the first converter that handles a type. Here Gson converts every body,
        // while api2 tries the scalars converter first, so String and primitive results get the
        // raw body.
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIService.class);
        // The String answers of lockerOk and payVending are parsed by their callers.
        api2 = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIService.class);
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                // Checked again under the lock so that two threads racing past the first check
                // build only one instance.
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public APIService getApi() {
        return api;
    }

    public APIService getApi2() {
        return api2;
    }
}
