/*
 * Plain holder for a raw HTTP result: body text, the Apache HttpClient Header array and a status
 * code, set and read through getters and setters that neither check nor copy.
 */
package ctrip.android.train.sender.train6.model;

import org.apache.http.Header;

public class Response12306Model {
	private String responseStr;
	private Header[] responsetheaders;
	private int code;
	public String getResponseStr() {
		return responseStr;
	}
	public void setResponseStr(String responseStr) {
		this.responseStr = responseStr;
	}
	public Header[] getResponsetheaders() {
		return responsetheaders;
	}
	public void setResponsetheaders(Header[] responsetheaders) {
		this.responsetheaders = responsetheaders;
	}
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	
}
