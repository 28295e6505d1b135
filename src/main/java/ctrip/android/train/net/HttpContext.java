/*
 * Keeps an in-memory, serializable cookie store and works out which cookies apply to a URL. Adding
 * a cookie replaces any stored cookie with the same name, compared without case, whose domain is a
 * suffix of the given host. Lookups filter by host suffix and path prefix, and getCookieString
 * joins the matches into one header value. Most reads and writes lock on the list itself.
 */
package ctrip.android.train.net;

import ctrip.android.train.view.util.TrainCommonConfigUtil;
import ctrip.foundation.util.StringUtil;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HttpContext implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The shared store, and also the lock object for the synchronized blocks, so the field must
     * keep pointing at the same list.
     */
    public List<Cookie> mCookies = new ArrayList<Cookie>();

    public List<Cookie> getCookies(String url) {
        List<Cookie> cookies = new ArrayList<Cookie>();
        // A null or empty url returns a copy of the whole store, taken without the lock. A
        // malformed url is swallowed and yields an empty list.
        if (StringUtil.emptyOrNull(url)) {
            cookies.addAll(this.mCookies);
        } else {
            try {
                cookies = this.getCookiesByUrl(url);
            } catch (MalformedURLException e) {
            }
        }
        return cookies;
    }

    public List<Cookie> getCookiesByUrl(String url) throws MalformedURLException {
        return this.getCookies(new URL(url));
    }

    public void removeCookie(String url) throws MalformedURLException {
        // Removes every cookie that the host and path rules of getCookies(URL) select for this
        // url.
        List<Cookie> cookies = getCookiesByUrl(url);
        synchronized (this.mCookies) {
            this.mCookies.removeAll(cookies);
        }
    }

    public void removeCookie(String url, String name) throws MalformedURLException {
        List<Cookie> cookies = getCookiesByUrl(url);
        synchronized (this.mCookies) {
            for (Cookie c : cookies) {
                // The name is compared without case, and only the first match is removed, even if
                // several selected cookies share that name.
                if (name.equalsIgnoreCase(c.name)) {
                    this.mCookies.remove(c);
                    break;
                }
            }
        }
    }

    public List<Cookie> getCookies(URL url) {
        String host = url.getHost();
        String path = url.getPath();
        List<Cookie> cookies = new ArrayList<Cookie>();
        synchronized (this.mCookies) {
            for (Cookie c : this.mCookies) {
                String domain = c.domain;
                String cookiePath = c.path;

                // The domain match is a plain suffix test, e.g. host "m.example.com" matches the
                // domains "example.com" and ".example.com".
                if (domain != null && host.endsWith(domain)) {

                    // The config flag picks one of two path rules, and they differ only for an
                    // empty URL path. With the flag off, an empty path accepts every
                    // domain-matched cookie. With it on, it accepts only cookies whose path is
                    // null or at most one character after trimming. In both rules a path of "/"
                    // matches any path, and "/app" matches "/app/list".
                    if (TrainCommonConfigUtil.RuleOfAddCooikeBack()) {
                        if (cookiePath == null || cookiePath.trim().length() <= 1 || path.startsWith(cookiePath)) {
                            cookies.add(c);
                        }
                    } else {
                        if (StringUtil.emptyOrNull(path) || cookiePath == null || cookiePath.trim().length() <= 1 || path
                                .startsWith(cookiePath))
                            cookies.add(c);
                    }
                }
            }
        }

        return cookies;
    }

    public void addCookie(String domain, String header) {
        // A domain taken from the header wins. The given domain is used only when the built cookie
        // has none.
        Cookie cookie = new Cookie(header);
        if (cookie.domain == null || cookie.domain.length() == 0)
            cookie.domain = domain;
        addCookie(domain, cookie);
    }

    public void addCookie(String host, final Cookie cookie) {
        // A null host or cookie is ignored without error.
        if (host == null || cookie == null)
            return;
        synchronized (this.mCookies) {

            for (Iterator<Cookie> iterator = this.mCookies.iterator(); iterator.hasNext();) {
                Cookie c = iterator.next();
                if (c == null || c.domain == null || c.name == null)
                    continue;
                // With host "m.example.com", a stored cookie of the same name in any case on
                // "example.com" is dropped before the new one is appended, so the new one replaces
                // it. Entries with a null name or domain are skipped.
                if (c.name.equalsIgnoreCase(cookie.name) && host.endsWith(c.domain))
                    iterator.remove();
            }
            this.mCookies.add(cookie);
        }
    }

    public String getCookieString(URL url) {
        List<Cookie> cookies = this.getCookies(url);
        String cookie = "";
        for (Cookie c : cookies) {
            cookie += "; " + c.toString();
        }

        // Every entry is prefixed with "; ", so the first two characters are cut: cookies printing
        // as a=1 and b=2 give "a=1; b=2". No match gives an empty string.
        return cookie.length() < 1 ? cookie : cookie.substring(2);
    }

    public void clearCookie() {
        synchronized (mCookies) {
            mCookies.clear();
        }
    }

    public void clearCookie(String domain) {
        synchronized (mCookies) {
            Iterator<Cookie> iterator = this.mCookies.iterator();
            while (iterator.hasNext()) {
                Cookie cookie = iterator.next();
                // Drops cookies whose domain is a suffix of the given one, so clearing
                // "m.example.com" also removes cookies set for "example.com".
                if (cookie.domain != null && domain.endsWith(cookie.domain))
                    iterator.remove();
            }
        }
    }

}
