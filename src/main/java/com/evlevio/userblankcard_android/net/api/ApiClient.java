/*
 * Builds Retrofit service proxies for one base URL and OkHttp client, with Gson converting bodies
 * and RxJava call adapters so service methods can return Observables. The constructor stores both
 * values in static fields, so every ApiClient instance uses whichever pair was set last.
 */
package com.evlevio.userblankcard_android.net.api;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit;
    private static OkHttpClient client;
    private static String baseUrl;
    public ApiClient(String baseUrl, OkHttpClient client) {
        ApiClient.baseUrl = baseUrl;
        ApiClient.client = client;
    }


    /**
     * Builds a new Retrofit on each call from the current static values.
     */
    public <T> T createService(Class<T> clas) {
        if (baseUrl == null) {
            throw new RuntimeException("baseUrl is null!");
        }
        if (clas == null) {
            throw new RuntimeException("api Service is null!");
        }
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
       return retrofit.create(clas);
    }


}
