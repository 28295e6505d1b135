/*
 * Serializes an AgentRequestModel into a JSONObject under three keys: the params and swapInfo maps
 * go through PubFun.mapObjectToJsonObject, and the nested ResponseData goes to a new
 * ResponseDataConverter, which decides its layout.
 */
package ctrip.android.train.sender.train6.json.impl;

import ctrip.android.train.utils.PubFun;
import ctrip.android.train.sender.train6.json.SimpleConverter;
import ctrip.android.train.sender.train6.model.AgentRequestModel;

import org.json.JSONException;
import org.json.JSONObject;

public class AgentRequestModelConverter extends SimpleConverter<AgentRequestModel>{
	private final String PARAMS = "params",RESPONSEDATA = "responseData",SWAPINFO = "swapInfo";
	@Override
	public void putData(JSONObject json, AgentRequestModel model) throws JSONException {
		json.put(PARAMS, PubFun.mapObjectToJsonObject(model.params));
		json.put(RESPONSEDATA, new ResponseDataConverter().toJson(model.responseData));
		json.put(SWAPINFO, PubFun.mapObjectToJsonObject(model.swapInfo));
	}

	@Override
	public AgentRequestModel newObject(JSONObject json) {
		return null;
	}
	
}
