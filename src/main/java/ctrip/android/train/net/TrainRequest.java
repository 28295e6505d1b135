package ctrip.android.train.net;

import org.json.JSONObject;

/**
 * An HTTP request described by JS: {url, method (GET by default), headers {name: value}, data}.
 */
public class TrainRequest {
    public String url;
    public String method;
    public JSONObject headers;
    public String data;

    public TrainRequest(JSONObject json) {
        url = json.optString("url");
        method = json.optString("method", "GET").toUpperCase();
        headers = json.optJSONObject("headers");
        Object body = json.opt("data");
        data = body == null || JSONObject.NULL.equals(body) ? null : body.toString();
    }
}
