// Stand-in for the okhttputils library's entry point (not served in a form this app can use):
// a(client) keeps the app's OkHttpClient for later requests.
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

public class a_2 {
    /** The client handed in by the app. */
    public static OkHttpClient b;

    public static void a(OkHttpClient client) {
        b = client;
    }
}
