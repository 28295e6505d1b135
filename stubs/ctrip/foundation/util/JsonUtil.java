// stand-in for the host's JSON helper for plain beans (public text, number and boolean fields).
package ctrip.foundation.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONObject;

public class JsonUtil {
    private static boolean isSimple(Class<?> type) {
        return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class;
    }

    /** The public simple fields (text, numbers, booleans) of an object, as JSON. */
    public static JSONObject simpleObjectToJson(Object object) {
        JSONObject json = new JSONObject();
        if (object == null) return json;
        for (Field field : object.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || !isSimple(field.getType())) continue;
            try {
                Object value = field.get(object);
                if (value != null) json.put(field.getName(), value);
            } catch (Exception e) {
                LogUtil.e("simpleObjectToJson " + field.getName());
            }
        }
        return json;
    }

    /** An object of the class with its public simple fields read from JSON; null when it can't be made. */
    public static Object jsonToSimpleObject(JSONObject json, Class<?> clazz) {
        if (json == null || clazz == null) return null;
        try {
            Object object = clazz.newInstance();
            for (Field field : clazz.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())
                        || !isSimple(field.getType()) || !json.has(field.getName())) continue;
                Class<?> type = field.getType();
                String name = field.getName();
                if (type == String.class) field.set(object, json.optString(name));
                else if (type == int.class || type == Integer.class) field.set(object, json.optInt(name));
                else if (type == long.class || type == Long.class) field.set(object, json.optLong(name));
                else if (type == double.class || type == Double.class) field.set(object, json.optDouble(name));
                else if (type == float.class || type == Float.class) field.set(object, (float) json.optDouble(name));
                else if (type == boolean.class || type == Boolean.class) field.set(object, json.optBoolean(name));
                else if (type == short.class || type == Short.class) field.set(object, (short) json.optInt(name));
            }
            return object;
        } catch (Exception e) {
            LogUtil.e("jsonToSimpleObject " + clazz.getName());
            return null;
        }
    }
}
