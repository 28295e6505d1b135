// stand-in for the host's H5 pipe plug-in: the cookie store of its HTTP client.
package ctrip.android.view.h5.plugin;

import org.apache.http.client.CookieStore;
import org.apache.http.impl.client.DefaultHttpClient;

public class H5PipePlugin {
    public static CookieStore cookieStore;
    private static DefaultHttpClient defaultHttpClient;

    public static synchronized DefaultHttpClient getDefaultHttpClient() {
        if (defaultHttpClient == null) {
            defaultHttpClient = new DefaultHttpClient();
        }
        return defaultHttpClient;
    }
}
