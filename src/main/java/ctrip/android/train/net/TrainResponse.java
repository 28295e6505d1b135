package ctrip.android.train.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a TrainRequest: status code and body text.
 */
public class TrainResponse {
    public int status;
    public String body;

    public TrainResponse(int status, String body) {
        this.status = status;
        this.body = body;
    }

    /**
     * {status, data}: data is the body as JSON when it parses, else the text.
     */
    public JSONObject parse(TrainRequest request) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("status", status);
        Object data = body;
        try {
            data = new JSONObject(body);
        } catch (JSONException e) {
            // not JSON: the text as it is
        }
        json.put("data", data);
        return json;
    }
}
