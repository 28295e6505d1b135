/*
 * Carries an agent call's inputs: the params and swapInfo maps and a ResponseData, which
 * AgentRequestModelConverter serializes, plus an Android Context that it leaves out.
 */
package ctrip.android.train.sender.train6.model;

import android.content.Context;

import java.util.HashMap;

public class AgentRequestModel {
	public HashMap<String, Object> params;
	public HashMap<String, Object> swapInfo;
	public ResponseData responseData;
	public Context context;
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	
}
