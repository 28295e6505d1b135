/*
 * Holds an agent reply: a status code, messages, an AgentHeaderModel for the next request, a
 * payload and swap data. Its predicates classify the reply by code or by the header's method.
 */
package ctrip.android.train.sender.train6.model;

import ctrip.foundation.util.StringUtil;

import java.util.HashMap;

public class AgentResponseModel {
	public int code;
	public String message;
	public AgentHeaderModel headsInfo;
	public Object dataInfo;
	public String tempdata;
	public String showMessage;
	public HashMap<String, Object> swapInfo;
	
	public AgentHeaderModel getResult() {
		return headsInfo;
	}
	public void setResult(AgentHeaderModel result) {
		this.headsInfo = result;
	}
	
	public boolean isOk()
	{
		return code>0;
	}

	/**
	 * True when headsInfo names one of six request methods, compared ignoring case; a null header,
	 * an empty method or any other name gives false.
	 */
	public boolean nextAction()
	{
		boolean flag=false;
		if(headsInfo!=null)
		{
			String method = headsInfo.getRequest_method();
			if(!StringUtil.emptyOrNull(method)){
				if(method.equalsIgnoreCase("get")||
				method.equalsIgnoreCase("post")||
				method.equalsIgnoreCase("get_data")||
				method.equalsIgnoreCase("GET_CHECKCODE")||
				method.equalsIgnoreCase("POST_MD5")||
				method.equalsIgnoreCase("POST_COOKIE")
				)
				{
					flag = true;
				}
			}
		}
		return flag;
	}
	
	public boolean needLogin()
	{
		return code==-96;//need login
	}
	
	/**
	 * Prefers request_message from the header's info map and stores it in showMessage, so later
	 * calls keep returning it even when the map no longer has that key.
	 */
	public String getShowMessage()
	{
		if(headsInfo!=null && headsInfo.getRequest_info()!=null && headsInfo.getRequest_info().containsKey("request_message"))
		{
			showMessage = headsInfo.getRequest_info().get("request_message");
		}
		return showMessage;
	}
	
	public boolean isException()
	{
		return code == -1;
	}
	
	/**
	 * Takes the absolute value, so both 89 and -89 return true.
	 */
	public boolean isNeedPhoneCode(){
		int stateCode = Math.abs(code);
		return stateCode==89;
	}
}
