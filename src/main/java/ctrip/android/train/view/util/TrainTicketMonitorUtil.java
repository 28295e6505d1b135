/*
 * A lazily created single instance holding a service Intent field, plus a public static flag any
 * caller can read or set.
 */
package ctrip.android.train.view.util;

import android.content.Intent;

public class TrainTicketMonitorUtil {

	private static TrainTicketMonitorUtil _instance=null;
	
	public static  boolean isCompleteOrderActionFromMonitor=false;
	private Intent mServiceIntent;
	public static TrainTicketMonitorUtil getInstance(){
		if(null == _instance){
			_instance = new TrainTicketMonitorUtil();
		}
		return _instance;
	}
}
