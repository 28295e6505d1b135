/*
 * Sends one HTTP request per execute call over HttpURLConnection and keeps the cookies that
 * responses set in a private HttpContext. execute copies the request's method and headers, adds
 * the cookie string the context gives for the URL, writes the body for POST, stores every
 * Set-Cookie value under the URL's host, then reads the body as UTF-8 text. The cookie methods
 * read and change that same HttpContext, so what setCookie or the clear methods do is seen by
 * later execute calls.
 */
package ctrip.android.train.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * HttpURLConnection client that keeps the cookies of the JS bundle's requests in an HttpContext.
 */
public class TrainHttpClient implements HttpClient {
    private final HttpContext context = new HttpContext();

    @Override
    public TrainResponse execute(TrainRequest request) throws Exception {
        URL url = new URL(request.url);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Timeouts are in milliseconds: 10 s to connect and 20 s for each read. A timeout is
        // thrown out of execute to the caller.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        conn.setRequestMethod(request.method);
        if (request.headers != null) {
            for (Iterator<String> keys = request.headers.keys(); keys.hasNext(); ) {
                String key = keys.next();
                conn.setRequestProperty(key, request.headers.optString(key));
            }
        }
        // The Cookie header is added only when the context returns a non-empty string for this
        // URL.
        String cookie = context.getCookieString(url);
        if (cookie.length() > 0) {
            conn.setRequestProperty("Cookie", cookie);
        }
        try {
            // Only POST sends a body, so data on any other method is dropped.
            if ("POST".equals(request.method) && request.data != null) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(request.data.getBytes(StandardCharsets.UTF_8));
                } finally {
                    out.close();
                }
            }
            // getResponseCode sends the request. Set-Cookie values are stored before the body is
            // read, so they are kept even when reading the body fails.
            int status = conn.getResponseCode();
            for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
                // The status-line entry has a null key, and equalsIgnoreCase on a null key is
                // false, so that entry is skipped. Comparing without case also catches
                // "set-cookie".
                if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                    for (String value : header.getValue()) {
                        context.addCookie(url.getHost(), value);
                    }
                }
            }
            // From status 400 up, getInputStream would throw, so the error stream is read instead.
            // It can be null, which leaves the body "".
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    byte[] buf = new byte[4096];
                    // read returns -1 at the end of the stream. With a non-empty buffer it never
                    // returns 0, so "> 0" ends the loop.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        body.write(buf, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
            return new TrainResponse(status, body.toString("UTF-8"));
        } finally {
            // The connection is released in finally, even when writing or reading throws.
            conn.disconnect();
        }
    }

    @Override
    public void setCookie(String host, String cookie) {
        context.addCookie(host, cookie);
    }

    @Override
    public void clearAll() {
        context.clearCookie();
    }

    @Override
    public void clearByDomain(String domain) {
        context.clearCookie(domain);
    }

    @Override
    public List<Cookie> getCookies(String domain) {
        if (domain == null || domain.isEmpty() || domain.contains("://")) {
            return context.getCookies(domain);
        }
        return context.getCookies("http://" + domain);
    }

    @Override
    public String getCookieString() {
        // The loop runs over a copy of the context's cookie list. The separator goes only between
        // entries, e.g. "a=1; b=2", and the result is "" when there are none.
        List<Cookie> cookies = new ArrayList<Cookie>(context.mCookies);
        StringBuilder sb = new StringBuilder();
        for (Cookie c : cookies) {
            sb.append(sb.length() == 0 ? "" : "; ").append(c);
        }
        return sb.toString();
    }
}
