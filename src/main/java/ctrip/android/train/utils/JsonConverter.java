package ctrip.android.train.utils;

import com.alibaba.fastjson.JSON;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Turns one model class to and from JSON for JsonUtil, which picks the converter registered for a
 * class or its nearest superclass.
 */
public interface JsonConverter<T> {

    JSONObject toJson(T object);

    T toObject(JSONObject json, Class<T> tClass);

    /**
     * A value that a JSON array can hold: JSON values, numbers, strings and booleans as they are,
     * maps and collections with each element made safe the same way, null as JSON null, any other
     * object as its fastjson form.
     */
    static Object toSafe(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object element : (Collection<?>) value) {
                array.put(toSafe(element));
            }
            return array;
        }
        if (value instanceof Map) {
            Map<String, Object> safe = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                safe.put(String.valueOf(entry.getKey()), toSafe(entry.getValue()));
            }
            return new JSONObject(safe);
        }
        Object wrapped = JSONObject.wrap(value);
        if (wrapped != null) {
            return wrapped;
        }
        try {
            return new JSONTokener(JSON.toJSONString(value)).nextValue();
        } catch (JSONException e) {
            return String.valueOf(value);
        }
    }

    /**
     * The object of class clazz that the JSON text describes, or null when it doesn't parse.
     */
    static <T> T parse(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
