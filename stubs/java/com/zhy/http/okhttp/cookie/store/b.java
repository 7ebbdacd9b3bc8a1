// Stand-in for the okhttputils library's persistent cookie store: the cookies of each host are kept
// in SharedPreferences, in Set-Cookie form, so they outlive the process; expired ones are dropped.
package com.zhy.http.okhttp.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class b {
    private final SharedPreferences prefs;

    public b(Context context) {
        prefs = context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);
    }

    /** Saves the cookies a response from url set, replacing those of the same name. */
    public synchronized void a(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = a(url);
        Set<String> stored = new HashSet<>();
        for (Cookie cookie : kept) {
            if (!containsName(cookies, cookie.name())) {
                stored.add(cookie.toString());
            }
        }
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                stored.add(cookie.toString());
            }
        }
        prefs.edit().putStringSet(url.host(), stored).apply();
    }

    /** The unexpired cookies stored for url's host that match url. */
    public synchronized List<Cookie> a(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (String setCookie : prefs.getStringSet(url.host(), new HashSet<String>())) {
            Cookie cookie = Cookie.parse(url, setCookie);
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    private static boolean containsName(List<Cookie> cookies, String name) {
        for (Cookie cookie : cookies) {
            if (cookie.name().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
