/*
 * Holds the base URL that XiaoBaiApplication passes to HttpManager at startup.
 */
package com.evlevio.userblankcard_android.config;

public class AppConfig {

    public static String baseUrl = "https://YOUR_APP_ID.wilddogio.com";

}
