/*
 * Converts objects and JSON arrays into the org.json forms and lists the train pages use. Neither
 * method throws on a null argument; each returns an empty result instead.
 */
package ctrip.android.train.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TrainJsonUtil {
    /** An object as org.json JSON (through fastjson); an empty object when it can't be converted. */
    public static JSONObject toJsonObject(Object object) {
        if (object == null) return new JSONObject();
        try {
            // An object whose fastjson text is not a JSON object, such as a list serialized as an
            // array, throws here and so ends as the empty object.
            return new JSONObject(com.alibaba.fastjson.JSON.toJSONString(object));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static List<String> jsonArray2StringList(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array == null) return list;
        // Each element is added as its text, so numbers and nested objects become strings.
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
