/*
 * Holds request instructions as a method name, URL, parameter map, info map and raw params string
 * behind plain getters and setters. Two helpers read the info map: one pulls out the entries meant
 * as headers, the other reads a flag.
 */
package ctrip.android.train.sender.train6.model;

import java.util.HashMap;

public class AgentHeaderModel {
	private String request_method;
    private String request_url;  
    private HashMap<String, String> request_params;
    private HashMap<String, String> request_info; 
    private String params_data;
    
	public String getRequest_method() {
		return request_method;
	}
	public void setRequest_method(String request_method) {
		this.request_method = request_method;
	}
	public String getRequest_url() {
		return request_url;
	}
	public void setRequest_url(String request_url) {
		this.request_url = request_url;
	}
	public HashMap<String, String> getRequest_params() {
		return request_params;
	}
	public void setRequest_params(HashMap<String, String> request_params) {
		this.request_params = request_params;
	}
	public HashMap<String, String> getRequest_info() {
		return request_info;
	}
	public void setRequest_info(HashMap<String, String> request_info) {
		this.request_info = request_info;
	}
	
	/**
	 * Collects every request_info entry whose key starts with header_ and strips that text, so
	 * header_Referer becomes Referer. A null request_info throws NullPointerException.
	 * String.replace removes every occurrence of header_ in the key, not only the prefix.
	 */
	public HashMap<String, String> getHeaderParams() {
        HashMap<String, String> headerinfos =new HashMap<String, String>();
        for(String key :request_info.keySet()) {
            if (key.startsWith("header_")) {
                headerinfos.put(key.replace("header_", ""), request_info.get(key));
            }
        }
        return headerinfos;
    }
	
	public String getParams_data() {
		return params_data;
	}
	public void setParams_data(String params_data) {
		this.params_data = params_data;
	}
    
    /**
     * True only when request_info holds faild_unhandle with the value true in any letter case; a
     * null map, a missing key or any other value gives false.
     */
    public boolean isFaildUnHandle()
    {
    	if(request_info!=null && request_info.containsKey("faild_unhandle")&&request_info.get("faild_unhandle").equalsIgnoreCase("true"))
    	{
    		return true;
    	}
    	return false;
    }
}
