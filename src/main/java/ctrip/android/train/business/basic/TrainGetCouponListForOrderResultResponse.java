/*
 * Response bean for service code 25106601, the same code its request bean sets. It holds a
 * required Int4 result, an optional resultMessage and an optional list of CouponInfoModel entries
 * at indexes 0 to 2. clone copies the bean through super.clone and then reassigns the list field.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.CouponInfoModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
* @ServiceCode 25106601
*/
public class TrainGetCouponListForOrderResultResponse extends CtripBusinessBean implements Cloneable {

	//0 //Int4
	@SerializeField(serverType = "", require = true, type = SerializeType.Int4, format = "", index = 0, length = 0)
	public int result = 0;
	//1 //Dynamic
	@SerializeField(serverType = "", require = false, type = SerializeType.Dynamic, format = "", index = 1, length = 0)
	public String resultMessage = "";
	//2 //CouponInfo
	@SerializeField(serverType = "CouponInfo", require = false, type = SerializeType.List, format = "", index = 2, length = 0)
	public ArrayList<CouponInfoModel> couponList = new ArrayList<CouponInfoModel>();
	

	public TrainGetCouponListForOrderResultResponse(){
		super.realServiceCode = "25106601";
	}
	@Override
	public TrainGetCouponListForOrderResultResponse clone(){
		TrainGetCouponListForOrderResultResponse response = null;
		try {
			response = (TrainGetCouponListForOrderResultResponse)super.clone();
			// The list is reassigned from BusinessListUtil.cloneList so the copy does not keep the
			// list reference that super.clone carried over. If this call throws, response is
			// already set and is returned still holding the original list reference.
			response.couponList = BusinessListUtil.cloneList(couponList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
