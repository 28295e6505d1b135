/*
 * Converts between JSON and any BaseRuleBean subtype by handing the whole JSONObject to the bean
 * rather than mapping fields.
 */
package ctrip.android.train.train6.model;

import ctrip.android.train.utils.JsonConverter;

import org.json.JSONObject;

/**
 * base converter
 *
 */
public class BaseRuleBeanConverter<T extends BaseRuleBean> implements JsonConverter<T> {

    @Override
    public JSONObject toJson(T bean) {
        return bean.getData();
    }

    @Override
    public T toObject(JSONObject json, Class<T> type) {
        T obj = null;
        try {
            // Requires an accessible no-arg constructor; otherwise the result is null.
            obj = type.newInstance();
            obj.setData(json);
        } catch (InstantiationException | IllegalAccessException e) {
            obj = null;
        }
        return obj;
    }

}
