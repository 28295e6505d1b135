/*
 * Wraps a JSONObject and keeps its text beside it, so the bean survives Java serialization even
 * though JSONObject is not Serializable.
 */
package ctrip.android.train.train6.model;

import java.io.Serializable;

import org.json.JSONObject;

public class BaseRuleBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Transient, so it is null after deserialization until getData rebuilds it from dataJson.
     */
    private transient JSONObject data;
    private String dataJson;

    public void setData(JSONObject obj) {
        this.data = obj;
        this.dataJson = data.toString();
    }

    public JSONObject getData() {
        if (data == null) {
            try {
                // If dataJson is null or not valid JSON, an empty object is cached and returned
                // instead of an exception.
                data = new JSONObject(dataJson);
            } catch (Exception e) {
                data = new JSONObject();
            }
        }
        return data;
    }

    @Override
    public String toString() {
        String json = data == null ? null : data.toString();
        return "BaseRuleBean = " + (json == null || json.isEmpty() ? "Empty" : json);
    }
}
