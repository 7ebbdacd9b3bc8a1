package com.evlevio.userblankcard_android.net.manager;

import android.content.Context;

import com.evlevio.userblankcard_android.net.config.HttpConfig;

/**
 * Keeps the app-wide network settings; each request starts from them.
 */
public class HttpManager {
    private static HttpConfig config;

    public static void init(HttpConfig httpConfig) {
        config = httpConfig;
    }

    /**
     * A copy of the app-wide settings, whose flags the caller may change before build().
     */
    public static HttpConfig with(Context context) {
        return new HttpConfig(context, config);
    }
}
