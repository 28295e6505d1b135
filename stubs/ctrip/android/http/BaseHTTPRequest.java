// Host stand-in: one SOA request: its service path ("14666/json/Name") or full URL, its parameters and timeout.
package ctrip.android.http;

import java.util.Map;

public class BaseHTTPRequest {
    private String url;
    private Map<String, Object> params;
    private int timeoutSeconds = 15;

    public static BaseHTTPRequest buildReqeust(String servicePath, Map<String, Object> params) {
        BaseHTTPRequest request = new BaseHTTPRequest();
        request.url = servicePath;
        request.params = params;
        return request;
    }

    public BaseHTTPRequest fullUrl(String url) {
        this.url = url;
        return this;
    }

    public BaseHTTPRequest setTimeout(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public int getTimeout() {
        return timeoutSeconds;
    }
}
