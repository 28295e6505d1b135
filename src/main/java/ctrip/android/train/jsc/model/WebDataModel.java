/*
 * A serializable set of public fields that describes a web page to show: markup, script, title,
 * cookies, address, user agent, base URL and HTTP method.
 */
package ctrip.android.train.jsc.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 封装了 H5 页面传递数据的model
 *
 */
public class WebDataModel implements Serializable{
	
	/** 
	 * 默认序列
	 */
	public static final long serialVersionUID = 1L;
	
	public String html;
	
	public String js;
	
	public String title;
	
	public String cookies;
	
	public String url;
	
	public String userAgent;
	
	public String baseURL;
	
	/**
	 * Defaults to lowercase "get" until a caller sets another method.
	 */
	public String method = "get";

	/**
	 * post 需要的参数
	 */
	public HashMap<String, String> postParams;
	
	/** 
	 * 拦截的标志
	 */
	public List<String> interceptFlags;
	
}
