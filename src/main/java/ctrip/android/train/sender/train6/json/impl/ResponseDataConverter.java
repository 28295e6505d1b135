/*
 * Writes a ResponseData into a JSONObject: code, body, datastr and the cookies array are put
 * directly, while the cookie and header maps are converted with PubFun.mapToJsonObject and written
 * only when present.
 */
package ctrip.android.train.sender.train6.json.impl;

import ctrip.android.train.utils.PubFun;
import ctrip.android.train.sender.train6.json.SimpleConverter;
import ctrip.android.train.sender.train6.model.ResponseData;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseDataConverter extends SimpleConverter<ResponseData>{
	private final String CODE="code",BODY="body",DATASTR="datastr",HEADER="header",COOKIE="cookie",COOKIES="cookies";
	@Override
	public void putData(JSONObject json, ResponseData model) throws JSONException {
		json.put(CODE, model.code);
		json.put(BODY, model.body);
		json.put(DATASTR, model.datastr);
		json.put(COOKIES, model.cookies);
		// Each outer key becomes a property holding its inner map as a JSON object; a null cookie
		// map leaves the key out rather than writing an empty object.
		HashMap<String, HashMap<String, String>> cookie = model.cookie;
		if(cookie!=null)
		{
			JSONObject cookiejson = new JSONObject();
			for (String key : cookie.keySet()) 
				cookiejson.put(key,  PubFun.mapToJsonObject(cookie.get(key)));
			json.put(COOKIE, cookiejson);
		}
		if(model.header!=null)
			json.put(HEADER, PubFun.mapToJsonObject(model.header));
	}

	@Override
	public ResponseData newObject(JSONObject json) {
		return null;
	}
	
}
