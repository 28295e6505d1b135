/*
 * Response bean for service code 25102701. It holds a required retCode, optional message, moreText
 * and moreUrl strings, a required isHotelNewGuest flag, optional recBannerText and
 * hotelNewGuestUrl, and a required list of TrainOrderRecommendTypeModel at index 7. clone copies
 * the bean through super.clone and then reassigns that list, the only field that is neither a
 * primitive nor a String.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainOrderRecommendTypeModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
* @ServiceCode 25102701
*/
public class TrainOrderRecommendResponse extends CtripBusinessBean implements Cloneable {

	//0 //Dynamic
	@SerializeField(serverType = "", require = false, type = SerializeType.Dynamic, format = "", index = 0, length = 0)
	public String message = "";
	//1 //Int4
	@SerializeField(serverType = "", require = true, type = SerializeType.Int4, format = "", index = 1, length = 0)
	public int retCode = 0;
	//2 //Dynamic
	@SerializeField(serverType = "", require = false, type = SerializeType.Dynamic, format = "", index = 2, length = 0)
	public String moreText = "";
	//3 //Dynamic
	@SerializeField(serverType = "", require = false, type = SerializeType.Dynamic, format = "", index = 3, length = 0)
	public String moreUrl = "";
	//4 //Boolean
	@SerializeField(serverType = "", require = true, type = SerializeType.Boolean, format = "", index = 4, length = 0)
	public boolean isHotelNewGuest = false;
	//5 //Dynamic
	@SerializeField(serverType = "", require = false, type = SerializeType.Dynamic, format = "", index = 5, length = 0)
	public String recBannerText = "";
	//6 //Dynamic
	@SerializeField(serverType = "", require = false, type = SerializeType.Dynamic, format = "", index = 6, length = 0)
	public String hotelNewGuestUrl = "";
	//7 //TrainOrderRecommendType
	@SerializeField(serverType = "TrainOrderRecommendType", require = true, type = SerializeType.List, format = "", index = 7, length = 0)
	public ArrayList<TrainOrderRecommendTypeModel> trainOrderRecommendList = new ArrayList<TrainOrderRecommendTypeModel>();
	

	public TrainOrderRecommendResponse(){
		// Uses the same code string that TrainOrderRecommendRequest sets.
		super.realServiceCode = "25102701";
	}
	@Override
	public TrainOrderRecommendResponse clone(){
		TrainOrderRecommendResponse response = null;
		try {
			response = (TrainOrderRecommendResponse)super.clone();
			// The list is reassigned from BusinessListUtil.cloneList so the copy does not keep the
			// list reference super.clone carried over. If this call throws, response is already
			// set and is returned with the original list.
			response.trainOrderRecommendList = BusinessListUtil.cloneList(trainOrderRecommendList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null only when super.clone failed.
		return response;
	}
}
