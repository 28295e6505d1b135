/*
 * Converts between objects and org.json JSONObjects by passing the data through fastjson text in
 * both directions.
 */
package ctrip.android.train.train6.model;

import com.alibaba.fastjson.JSON;

import ctrip.android.train.utils.JsonConverter;

import org.json.JSONException;
import org.json.JSONObject;

public class DefautConverter<T> implements JsonConverter<T> {
	/**
	 * Serializes with pretty formatting, then reparses the text; a JSONException is swallowed, so
	 * the result is null.
	 */
	@Override
	public JSONObject toJson(T object) {
		JSONObject json = null;
		try {
			json = new JSONObject(JSON.toJSONString(object, true));
		} catch (JSONException e) {
		}
		return json;
	}

	/**
	 * json must be non-null, since toString is called on it.
	 */
	@Override
	public T toObject(JSONObject json, Class<T> tClass) {
		return JSON.parseObject(json.toString(), tClass);
	}
}
