// stand-in for the host's CRN JSON helper: converts between React Native maps and JSON (maps here are JSON-backed, no native bridge).
package ctrip.crn.utils;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class ReactNativeJson {

    public static WritableMap convertJsonToMap(JSONObject jsonObject) throws JSONException {
        return new JsonMap(new JSONObject(jsonObject.toString()));
    }

    public static JSONObject convertMapToJson(ReadableMap map) throws JSONException {
        JSONObject object = new JSONObject();
        ReadableMapKeySetIterator iterator = map.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            object.put(key, toJsonValue(map.getType(key) == ReadableType.Null ? null : valueOf(map, key)));
        }
        return object;
    }

    public static com.alibaba.fastjson.JSONObject convertMapToFastJson(ReadableMap map) {
        try {
            return com.alibaba.fastjson.JSON.parseObject(convertMapToJson(map).toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object valueOf(ReadableMap map, String key) throws JSONException {
        switch (map.getType(key)) {
            case Boolean: return map.getBoolean(key);
            case Number: return map.getDouble(key);
            case String: return map.getString(key);
            case Map: return convertMapToJson(map.getMap(key));
            case Array: return convertArrayToJson(map.getArray(key));
            default: return null;
        }
    }

    private static JSONArray convertArrayToJson(ReadableArray array) throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = 0; i < array.size(); i++) {
            switch (array.getType(i)) {
                case Boolean: result.put(array.getBoolean(i)); break;
                case Number: result.put(toJsonValue(array.getDouble(i))); break;
                case String: result.put(array.getString(i)); break;
                case Map: result.put(convertMapToJson(array.getMap(i))); break;
                case Array: result.put(convertArrayToJson(array.getArray(i))); break;
                default: result.put(JSONObject.NULL);
            }
        }
        return result;
    }

    /** React Native numbers are doubles; whole ones go back to JSON as integers. */
    private static Object toJsonValue(Object value) {
        if (value == null) return JSONObject.NULL;
        if (value instanceof Double && (Double) value == Math.rint((Double) value) && Math.abs((Double) value) < Long.MAX_VALUE) {
            return ((Double) value).longValue();
        }
        return value;
    }

    private static ReadableType typeOf(Object value) {
        if (value == null || value == JSONObject.NULL) return ReadableType.Null;
        if (value instanceof Boolean) return ReadableType.Boolean;
        if (value instanceof Number) return ReadableType.Number;
        if (value instanceof JSONObject) return ReadableType.Map;
        if (value instanceof JSONArray) return ReadableType.Array;
        return ReadableType.String;
    }

    /** A React Native map held as JSON. */
    public static class JsonMap implements WritableMap {
        private final JSONObject json;

        public JsonMap(JSONObject json) {
            this.json = json;
        }

        public boolean hasKey(String name) { return json.has(name); }
        public boolean isNull(String name) { return json.isNull(name); }
        /**
         * A missing key gives false, NaN or 0 here through the opt methods of JSONObject, where
         * React Native's native map throws a NoSuchKeyException; a value of another type is also
         * coerced by the opt methods (a string "5" reads as 5 from getInt) instead of raising a
         * type error.
         */
        public boolean getBoolean(String name) { return json.optBoolean(name); }
        public double getDouble(String name) { return json.optDouble(name); }
        public int getInt(String name) { return json.optInt(name); }
        public String getString(String name) { return json.isNull(name) ? null : json.optString(name); }
        public ReadableArray getArray(String name) { JSONArray a = json.optJSONArray(name); return a == null ? null : new JsonArray(a); }
        public ReadableMap getMap(String name) { JSONObject o = json.optJSONObject(name); return o == null ? null : new JsonMap(o); }
        public ReadableType getType(String name) { return typeOf(json.opt(name)); }

        public ReadableMapKeySetIterator keySetIterator() {
            final Iterator<String> keys = json.keys();
            return new ReadableMapKeySetIterator() {
                public boolean hasNextKey() { return keys.hasNext(); }
                public String nextKey() { return keys.next(); }
            };
        }

        private void put(String key, Object value) {
            try {
                json.put(key, value == null ? JSONObject.NULL : value);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        public void putNull(String key) { put(key, null); }
        public void putBoolean(String key, boolean value) { put(key, value); }
        public void putDouble(String key, double value) { put(key, value); }
        public void putInt(String key, int value) { put(key, value); }
        public void putString(String key, String value) { put(key, value); }
        public void putArray(String key, WritableArray value) {
            try { put(key, value == null ? null : convertArrayToJson(value)); } catch (JSONException e) { throw new IllegalArgumentException(e); }
        }
        public void putMap(String key, WritableMap value) {
            try { put(key, value == null ? null : convertMapToJson(value)); } catch (JSONException e) { throw new IllegalArgumentException(e); }
        }
        public void merge(ReadableMap source) {
            try {
                JSONObject other = convertMapToJson(source);
                Iterator<String> keys = other.keys();
                while (keys.hasNext()) { String k = keys.next(); put(k, other.get(k)); }
            } catch (JSONException e) { throw new IllegalArgumentException(e); }
        }

        @Override
        public String toString() { return json.toString(); }
    }

    /** A React Native array held as JSON. */
    public static class JsonArray implements ReadableArray {
        private final JSONArray json;

        public JsonArray(JSONArray json) {
            this.json = json;
        }

        public int size() { return json.length(); }
        public boolean isNull(int index) { return json.isNull(index); }
        /**
         * An index past the end gives false, NaN or 0 here through the opt methods of JSONArray,
         * where React Native's native array fails with an out-of-bounds exception.
         */
        public boolean getBoolean(int index) { return json.optBoolean(index); }
        public double getDouble(int index) { return json.optDouble(index); }
        public int getInt(int index) { return json.optInt(index); }
        public String getString(int index) { return json.isNull(index) ? null : json.optString(index); }
        public ReadableArray getArray(int index) { JSONArray a = json.optJSONArray(index); return a == null ? null : new JsonArray(a); }
        public ReadableMap getMap(int index) { JSONObject o = json.optJSONObject(index); return o == null ? null : new JsonMap(o); }
        public ReadableType getType(int index) { return typeOf(json.opt(index)); }

        @Override
        public String toString() { return json.toString(); }
    }
}
