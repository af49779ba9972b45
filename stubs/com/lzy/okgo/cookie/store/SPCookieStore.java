// Stand-in for OkGo's SPCookieStore: keeps cookies in SharedPreferences, one string set per host.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SPCookieStore {

    private final SharedPreferences preferences;

    public SPCookieStore(Context context) {
        preferences = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    /** A cookie replaces the stored one of the same name; an expired one is dropped on the next load. */
    public synchronized void saveCookies(HttpUrl url, List<Cookie> cookies) {
        Map<String, String> kept = new LinkedHashMap<>();
        for (Cookie cookie : loadCookies(url)) {
            kept.put(cookie.name(), cookie.toString());
        }
        for (Cookie cookie : cookies) {
            kept.put(cookie.name(), cookie.toString());
        }
        preferences.edit().putStringSet(url.host(), new HashSet<>(kept.values())).apply();
    }

    public synchronized List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String text : preferences.getStringSet(url.host(), Collections.<String>emptySet())) {
            Cookie cookie = Cookie.parse(url, text);
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
