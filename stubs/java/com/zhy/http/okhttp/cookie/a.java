// Stand-in for the okhttputils library's cookie jar: an okhttp3 CookieJar over a persistent store.
package com.zhy.http.okhttp.cookie;

import com.zhy.http.okhttp.cookie.store.b;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class a implements CookieJar {
    private final b store;

    public a(b store) {
        this.store = store;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        store.a(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return store.a(url);
    }
}
