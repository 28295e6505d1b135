/*
 * Response bean for service code 25105301 with an optional message string at index 0 and a
 * required Int4 retCode at index 1. clone is a plain super.clone and yields null if that call
 * throws.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
* @ServiceCode 25105301
*/
public class TrainGrabTicketChangeAcceptInfoResponse extends CtripBusinessBean implements Cloneable {

	//0 //Dynamic
	@SerializeField(serverType = "", require = false, type = SerializeType.Dynamic, format = "", index = 0, length = 0)
	public String message = "";
	//1 //Int4
	@SerializeField(serverType = "", require = true, type = SerializeType.Int4, format = "", index = 1, length = 0)
	public int retCode = 0;
	

	public TrainGrabTicketChangeAcceptInfoResponse(){
		super.realServiceCode = "25105301";
	}
	@Override
	public TrainGrabTicketChangeAcceptInfoResponse clone(){
		// Stays null when super.clone throws, and that null is what the method returns.
		TrainGrabTicketChangeAcceptInfoResponse response = null;
		try {
			response = (TrainGrabTicketChangeAcceptInfoResponse)super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
