/*
 * Request bean for service code 25102701 with thirteen fields at indexes 0 to 12: serviceVersion,
 * pageId, trainNumber, departStation, arriveStation, seatType, orderType, isCtripMember,
 * departDate, arriveDate, passengerCount, orderAmount and isBuyPackage. The required ones are
 * serviceVersion, pageId, trainNumber, the two stations, seatType, isCtripMember and isBuyPackage.
 * The rest start at an empty string or zero. orderAmount here is a Dynamic string, unlike the
 * PriceType amount in the order creation response. clone uses super.clone alone, because every
 * field is a primitive or a String.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
* @ServiceCode 25102701
*/
public class TrainOrderRecommendRequest extends CtripBusinessBean implements Cloneable {

	//0 //Int4
	@SerializeField(serverType = "", require = true, type = SerializeType.Int4, format = "", index = 0, length = 0)
	public int serviceVersion = 0;
	//1 //Int4
	@SerializeField(serverType = "", require = true, type = SerializeType.Int4, format = "", index = 1, length = 0)
	public int pageId = 0;
	//2 //String
	@SerializeField(serverType = "", require = true, type = SerializeType.Dynamic, format = "", index = 2, length = 0)
	public String trainNumber = "";
	//3 //String
	@SerializeField(serverType = "", require = true, type = SerializeType.Dynamic, format = "", index = 3, length = 0)
	public String departStation = "";
	//4 //String
	@SerializeField(serverType = "", require = true, type = SerializeType.Dynamic, format = "", index = 4, length = 0)
	public String arriveStation = "";
	//5 //String
	@SerializeField(serverType = "", require = true, type = SerializeType.Dynamic, format = "", index = 5, length = 0)
	public String seatType = "";
	//6 //String
	@SerializeField(serverType = "", require = false, type = SerializeType.Dynamic, format = "", index = 6, length = 0)
	public String orderType = "";
	//7 //Boolean
	@SerializeField(serverType = "", require = true, type = SerializeType.Boolean, format = "", index = 7, length = 0)
	public boolean isCtripMember = false;
	//8 //String
	@SerializeField(serverType = "", require = false, type = SerializeType.Dynamic, format = "", index = 8, length = 0)
	public String departDate = "";
	//9 //String
	@SerializeField(serverType = "", require = false, type = SerializeType.Dynamic, format = "", index = 9, length = 0)
	public String arriveDate = "";
	//10 //Int4
	@SerializeField(serverType = "", require = false, type = SerializeType.Int4, format = "", index = 10, length = 0)
	public int passengerCount = 0;
	//11 //String
	@SerializeField(serverType = "", require = false, type = SerializeType.Dynamic, format = "", index = 11, length = 0)
	public String orderAmount = "";
	//12 //Boolean
	@SerializeField(serverType = "", require = true, type = SerializeType.Boolean, format = "", index = 12, length = 0)
	public boolean isBuyPackage = false;
	

	public TrainOrderRecommendRequest(){
		// Sets the inherited realServiceCode to the code TrainOrderRecommendResponse also uses.
		super.realServiceCode = "25102701";
	}
	@Override
	public TrainOrderRecommendRequest clone(){
		TrainOrderRecommendRequest request = null;
		try {
			request = (TrainOrderRecommendRequest)super.clone();
		} catch (Exception e) {
			// When super.clone fails, the trace is printed and request, still null, is returned.
			e.printStackTrace();
		}
		return request;
	}
}
