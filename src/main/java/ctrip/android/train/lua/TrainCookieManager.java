/*
 * Lazily created, synchronized singleton holding one CookieStore, which starts as the in-memory
 * store of a new java.net.CookieManager. setCookieStore swaps the store for every holder of the
 * instance.
 */
package ctrip.android.train.lua;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.List;

/** Cookie store of the 12306 HTTP client: one per process, replaceable. */
public class TrainCookieManager {
    private static TrainCookieManager instance;
    private CookieStore store = new CookieManager().getCookieStore();

    public static synchronized TrainCookieManager getInstance() {
        if (instance == null) {
            instance = new TrainCookieManager();
        }
        return instance;
    }

    public CookieStore getCookieStore() {
        return store;
    }

    /**
     * A null store makes later getCookies calls throw NullPointerException.
     */
    public void setCookieStore(CookieStore cookieStore) {
        store = cookieStore;
    }

    public List<HttpCookie> getCookies() {
        return store.getCookies();
    }
}
