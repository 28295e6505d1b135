/*
 * Response parts serialized by ResponseDataConverter; cookies starts as an empty JSONArray, while
 * the cookie and header maps start null.
 */
package ctrip.android.train.sender.train6.model;

import java.util.HashMap;

import org.json.JSONArray;

public class ResponseData {
	public String code, body, datastr;
	public JSONArray cookies = new JSONArray();
	public HashMap<String, HashMap<String, String>> cookie;
	public HashMap<String, String> header;
}
