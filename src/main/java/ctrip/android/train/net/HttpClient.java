package ctrip.android.train.net;

import java.util.List;

/**
 * HTTP client of the JS bundle's requests, with its cookie jar.
 */
public interface HttpClient {
    TrainResponse execute(TrainRequest request) throws Exception;

    void setCookie(String host, String cookie);

    void clearAll();

    void clearByDomain(String domain);

    List<Cookie> getCookies(String domain);

    String getCookieString();
}
