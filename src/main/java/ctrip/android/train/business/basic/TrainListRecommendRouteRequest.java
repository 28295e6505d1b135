/*
 * Request bean for service code 25103401 holding four required fields at indexes 0 to 3: Int4
 * serviceVersion, Dynamic departStation and arriveStation strings, and Int4 trainCount. The
 * constructor sets realServiceCode, and clone duplicates the bean through super.clone, returning
 * null if that fails.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
* @ServiceCode 25103401
*/
public class TrainListRecommendRouteRequest extends CtripBusinessBean implements Cloneable {

	//0 //Int4
	@SerializeField(serverType = "", require = true, type = SerializeType.Int4, format = "", index = 0, length = 0)
	public int serviceVersion = 0;
	//1 //String
	@SerializeField(serverType = "", require = true, type = SerializeType.Dynamic, format = "", index = 1, length = 0)
	public String departStation = "";
	//2 //String
	@SerializeField(serverType = "", require = true, type = SerializeType.Dynamic, format = "", index = 2, length = 0)
	public String arriveStation = "";
	//3 //Int4
	@SerializeField(serverType = "", require = true, type = SerializeType.Int4, format = "", index = 3, length = 0)
	public int trainCount = 0;
	

	public TrainListRecommendRouteRequest(){
		super.realServiceCode = "25103401";
	}
	@Override
	public TrainListRecommendRouteRequest clone(){
		TrainListRecommendRouteRequest request = null;
		try {
			// No field needs extra copying, because all four are ints or immutable Strings.
			request = (TrainListRecommendRouteRequest)super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return request;
	}
}
