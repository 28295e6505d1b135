/*
 * Response bean for service code 25103401. It holds optional searchDepartCity, searchArriveCity
 * and message strings at indexes 0 to 2 and a required Int4 retCode at index 3. clone relies on
 * super.clone alone, because no field holds a mutable object, and returns null if super.clone
 * throws.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
* @ServiceCode 25103401
*/
public class TrainListRecommendRouteResponse extends CtripBusinessBean implements Cloneable {

	//0 //Dynamic
	@SerializeField(serverType = "", require = false, type = SerializeType.Dynamic, format = "", index = 0, length = 0)
	public String searchDepartCity = "";
	//1 //Dynamic
	@SerializeField(serverType = "", require = false, type = SerializeType.Dynamic, format = "", index = 1, length = 0)
	public String searchArriveCity = "";
	//2 //Dynamic
	@SerializeField(serverType = "", require = false, type = SerializeType.Dynamic, format = "", index = 2, length = 0)
	public String message = "";
	//3 //Int4
	@SerializeField(serverType = "", require = true, type = SerializeType.Int4, format = "", index = 3, length = 0)
	public int retCode = 0;
	

	public TrainListRecommendRouteResponse(){
		// Uses the same code string that TrainListRecommendRouteRequest sets in its constructor.
		super.realServiceCode = "25103401";
	}
	@Override
	public TrainListRecommendRouteResponse clone(){
		TrainListRecommendRouteResponse response = null;
		try {
			response = (TrainListRecommendRouteResponse)super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
