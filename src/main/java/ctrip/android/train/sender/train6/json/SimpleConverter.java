/*
 * Base for the model converters. Subclasses write fields in putData and build a model in
 * newObject, and the final toJson and toObject wrap both, turning any JSONException into an
 * unchecked RuntimeException.
 */
package ctrip.android.train.sender.train6.json;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SimpleConverter<T> implements Converter<T>
{

    /**
     * Key under which subclasses store a model's extraData; it is an instance field, so each
     * converter holds its own.
     */
    public String EXTRA_DATA = "extraData";

    @Override
    public final JSONObject toJson(T model)
    {
        // Starts from an empty object, so a putData that writes nothing yields {}.
        JSONObject jsonObject = new JSONObject();
        try {
            putData(jsonObject, model);
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
        return jsonObject;
    }

    @Override
    public final T toObject(JSONObject jsonObject)
    {
        try {
            return newObject(jsonObject);
        } catch (JSONException ex) {
            throw new RuntimeException(ex);
        }
    }

    public abstract T newObject(JSONObject jsonObject) throws JSONException;

    public abstract void putData(JSONObject jsonObject, T model) throws JSONException;

    /** A model's fastjson extraData as an org.json object, so that optJSONObject reads it back; null stays null. */
    protected JSONObject extraDataJson(com.alibaba.fastjson.JSONObject extraData) throws JSONException
    {
        return extraData == null ? null : new JSONObject(JSON.toJSONString(extraData));
    }
}
