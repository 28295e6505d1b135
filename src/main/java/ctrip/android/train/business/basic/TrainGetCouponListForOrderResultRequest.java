/*
 * Request bean with one required Int4 field, serviceVersion at index 0. The constructor tags it
 * with service code 25106601, and clone returns a field copy.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
* @ServiceCode 25106601
*/
public class TrainGetCouponListForOrderResultRequest extends CtripBusinessBean implements Cloneable {

	//0 //Int4
	@SerializeField(serverType = "", require = true, type = SerializeType.Int4, format = "", index = 0, length = 0)
	public int serviceVersion = 0;
	

	public TrainGetCouponListForOrderResultRequest(){
		super.realServiceCode = "25106601";
	}
	@Override
	public TrainGetCouponListForOrderResultRequest clone(){
		TrainGetCouponListForOrderResultRequest request = null;
		try {
			request = (TrainGetCouponListForOrderResultRequest)super.clone();
		} catch (Exception e) {
			// If super.clone throws, the trace is printed and request stays null, so callers must
			// check the returned value for null.
			e.printStackTrace();
		}
		return request;
	}
}
