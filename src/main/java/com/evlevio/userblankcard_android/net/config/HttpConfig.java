/*
 * Collects a base URL and three switches through chainable setters, and build() turns them into an
 * OkHttpClient wrapped in an ApiClient. The copy constructor lets HttpManager hand out a fresh
 * copy of one app-wide set for each call, so changing a copy leaves the shared set as it was. The
 * context is first read in build(), for the version code and the cache directory.
 */
package com.evlevio.userblankcard_android.net.config;

import android.content.Context;

import com.evlevio.userblankcard_android.net.api.ApiClient;
import com.evlevio.userblankcard_android.utils.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Settings of the network requests; build() makes the ApiClient on them.
 */
public class HttpConfig {
    /**
     * Used for both the connect and the read timeout; the write timeout is not set, so OkHttp's
     * default applies.
     */
    private static final long TIMEOUT_MILLIS = 10000L;
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes of disk cache.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    private final Context context;
    private String baseUrl;
    private boolean interceptors;
    private boolean paramsInterceptors;
    private boolean cache;

    public HttpConfig(Context context) {
        this.context = context;
    }

    /**
     * Starts from the settings of defaults, for the given context.
     */
    public HttpConfig(Context context, HttpConfig defaults) {
        // defaults must not be null, or this throws NullPointerException; through
        // HttpManager.with, that means init must have run first.
        this(context);
        baseUrl = defaults.baseUrl;
        interceptors = defaults.interceptors;
        paramsInterceptors = defaults.paramsInterceptors;
        cache = defaults.cache;
    }

    public HttpConfig baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * Logs each request and response.
     */
    public HttpConfig enableInterceptors(boolean enable) {
        this.interceptors = enable;
        return this;
    }

    /**
     * Adds the common query parameters clientType=2 and version=<versionCode> to each request.
     */
    public HttpConfig enableParamsInterceptors(boolean enable) {
        this.paramsInterceptors = enable;
        return this;
    }

    public HttpConfig enableCache(boolean enable) {
        this.cache = enable;
        return this;
    }

    public ApiClient build() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        if (paramsInterceptors) {
            // Read once here, so every request from this client carries the version code as it was
            // at build().
            final String version = String.valueOf(AppUtils.getVersionCode(context));
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Appends rather than replaces: a URL ending in ?a=1 becomes
                    // ?a=1&clientType=2&version=<code>, and a URL that already has clientType gets
                    // it twice.
                    HttpUrl url = chain.request().url().newBuilder()
                            .addQueryParameter("clientType", "2")
                            .addQueryParameter("version", version)
                            .build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                }
            });
        }
        if (interceptors) {
            // Added after the parameter interceptor, so the logged request already shows the added
            // parameters.
            builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        if (cache) {
            builder.cache(new Cache(new File(context.getCacheDir(), "http"), CACHE_SIZE));
        }
        return new ApiClient(baseUrl, builder.build());
    }
}
