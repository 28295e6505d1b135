/*
 * Describes one HTTP exchange: the request side (method name, URL, tag, headers, cookies, query
 * parameters, a form-encoded params string) and the response side (code, text, headers, cookies,
 * parsed object). The getters for headers and query parameters create empty maps on first use. The
 * is* predicates test requestMethod against fixed names ignoring case, and getParams_dataHashList
 * turns params_data into name-value pairs.
 */
package ctrip.android.train.sender.train6.model;

import android.content.Context;

import ctrip.foundation.util.StringUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Request12306Model {
	public String requestMethod;

	public String requestUrl;

	public String requestTag;

	public HashMap<String, String> requestHeaders;
	public HashMap<String, String> requestCookies;
	public HashMap<String, String> responseCookies;

	public HashMap<String, String> responseHeaders;
	
	
	public Object responseObj;
	public HashMap<String, String> queryStringParams;
	public String params_data;
	public int responseCode;
	public String responseStr;
	public Context context;
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	/**
	 * Creates the map on first use so callers can put entries straight into the result; later
	 * calls return that same instance.
	 */
	public HashMap<String, String> getRequestHeaders() {
		if(requestHeaders==null)
		{
			requestHeaders = new HashMap<String, String>();
		}
		return requestHeaders;
	}
	public HashMap<String, String> getQueryStringParams() {
		if(queryStringParams==null)
		{
			queryStringParams =new HashMap<String, String>(); 
		}
		return queryStringParams;
	}
	
	/**
	 * Turns null or empty text into an empty string and stores it back, so callers never get null.
	 */
	public String getResponseStr() {
		if(StringUtil.emptyOrNull(responseStr))
		{
			responseStr = "";
		}
		return responseStr;
	}
	
	/**
	 * Each of these predicates returns false for a null requestMethod instead of throwing, and
	 * because the names differ, at most one is true at a time.
	 */
	public boolean isPost()
	{
		if(requestMethod!=null&&requestMethod.equalsIgnoreCase("post"))
		{
			return true;
		}
		return false;
	}
	public boolean isGet()
	{
		if(requestMethod!=null&&requestMethod.equalsIgnoreCase("get"))
		{
			return true;
		}
		return false;
	}
	public boolean isGetData()
	{
		if(requestMethod!=null&&requestMethod.equalsIgnoreCase("get_data"))
		{
			return true;
		}
		return false;
	}
	public boolean isPOST_MD5()
	{
		if(requestMethod!=null&&requestMethod.equalsIgnoreCase("POST_MD5"))
		{
			return true;
		}
		return false;
	}
	public boolean isPostCookie()
	{
		if(requestMethod!=null&&requestMethod.equalsIgnoreCase("POST_COOKIE"))
		{
			return true;
		}
		return false;
	}
	public boolean isGetCheckCode()
	{
		if(requestMethod!=null&&requestMethod.equalsIgnoreCase("GET_CHECKCODE"))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Splits "a=1&b=%20&c" into (a,"1"), (b," "), (c,""). A pair without "=" gets an empty value;
	 * only the first "=" separates name from value.
	 */
	public List<NameValuePair> getParams_dataHashList()
	{
		List<NameValuePair> params =new ArrayList<NameValuePair>();
		if(!StringUtil.emptyOrNull(params_data))
		{
			// An empty segment, as in a&&b, still adds a pair with an empty name and an empty
			// value.
			String[] strings = params_data.split("&");
			for (String string : strings) {
				// A limit of 2 keeps later = signs in the value, so x=a=b yields (x,"a=b").
				String[] strings2 = string.split("=", 2);
				if(strings2.length==2)
				{
					// URLDecoder turns + into a space and %xx escapes into characters; the name
					// part is left undecoded.
					params.add(new BasicNameValuePair(strings2[0], URLDecoder.decode(strings2[1])));
				}else{
					params.add(new BasicNameValuePair(strings2[0], ""));
				}
			}
		}
	return params;
	}
}
