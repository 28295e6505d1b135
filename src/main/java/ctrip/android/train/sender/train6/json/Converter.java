package ctrip.android.train.sender.train6.json;

import org.json.JSONObject;

/**
 * Converts between a model and its JSON form.
 *
 * @param <T> model type
 */
public interface Converter<T>
{

    JSONObject toJson(T model);

    T toObject(JSONObject jsonObject);
}
