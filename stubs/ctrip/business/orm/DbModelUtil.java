// Host stand-in: the host ORM's model helper: a model's fields as statement parameters.
package ctrip.business.orm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class DbModelUtil {
    /** Every instance field of the model and its superclasses, by name. */
    public static Map<String, Object> getPropMap(Object model) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (Class<?> c = model.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || map.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    map.put(field.getName(), field.get(model));
                } catch (Exception e) {
                    throw new SqliteException("getPropMap " + field.getName(), e);
                }
            }
        }
        return map;
    }
}
