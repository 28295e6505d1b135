package ctrip.android.train.lua;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.List;

/** Cookie store of the 12306 HTTP client: one per process, replaceable. */
public class c {
    private static c instance;
    private CookieStore store = new CookieManager().getCookieStore();

    public static synchronized c a() {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }

    public CookieStore c() {
        return store;
    }

    public void a(CookieStore cookieStore) {
        store = cookieStore;
    }

    public List<HttpCookie> g() {
        return store.getCookies();
    }
}
