/*
 * Request bean for service code 25100603 that gathers everything for one order, at indexes 0 to
 * 22. The fields are version and type values, optional 12306 account fields, the coupon code, the
 * jL timing and flag fields, the ticket and passenger lists, and four nested models for contact,
 * insurance, delivery and union info. The required fields are serviceVersion, appVersion,
 * orderType, orderTicketType, ticketList, passengerList and contactInfoModel. Every list and
 * nested model starts non-null. clone reassigns each of them so the copy does not keep the
 * references super.clone carried over.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainContactModel;
import ctrip.android.train.business.basic.model.TrainDeliveryInfoModel;
import ctrip.android.train.business.basic.model.TrainInsuranceInfoModel;
import ctrip.android.train.business.basic.model.TrainPassengerInfoModel;
import ctrip.android.train.business.basic.model.TrainTicketInfoModel;
import ctrip.android.train.business.basic.model.TrainUnionInfoModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
* @ServiceCode 25100603
*/
public class TrainOrderCreateV3Request extends CtripBusinessBean implements Cloneable {

	//0 //Int4
	@SerializeField(serverType = "", require = true, type = SerializeType.Int4, format = "", index = 0, length = 0)
	public int serviceVersion = 0;
	//1 //String
	@SerializeField(serverType = "", require = true, type = SerializeType.Dynamic, format = "", index = 1, length = 0)
	public String appVersion = "";
	//2 //String
	@SerializeField(serverType = "", require = true, type = SerializeType.Dynamic, format = "", index = 2, length = 0)
	public String orderType = "";
	//3 //Int4
	@SerializeField(serverType = "", require = true, type = SerializeType.Int4, format = "", index = 3, length = 0)
	public int orderTicketType = 0;
	//4 //Dynamic
	@SerializeField(serverType = "", require = false, type = SerializeType.Dynamic, format = "", index = 4, length = 0)
	public String userName12306 = "";
	//5 //Dynamic
	@SerializeField(serverType = "", require = false, type = SerializeType.Dynamic, format = "", index = 5, length = 0)
	public String userPass12306 = "";
	//6 //Dynamic
	@SerializeField(serverType = "", require = false, type = SerializeType.Dynamic, format = "", index = 6, length = 0)
	public String cookie12306 = "";
	//7 //Dynamic
	@SerializeField(serverType = "", require = false, type = SerializeType.Dynamic, format = "", index = 7, length = 0)
	public String electronicNum = "";
	//8 //Boolean
	@SerializeField(serverType = "", require = false, type = SerializeType.Boolean, format = "", index = 8, length = 0)
	public boolean isOffsetTicket = false;
	//9 //Dynamic
	@SerializeField(serverType = "", require = false, type = SerializeType.Dynamic, format = "", index = 9, length = 0)
	public String couponCode = "";
	//10 //Int4
	@SerializeField(serverType = "", require = false, type = SerializeType.Int4, format = "", index = 10, length = 0)
	public int confirmOrder = 0;
	//11 //Int10
	@SerializeField(serverType = "", require = false, type = SerializeType.Int10, format = "", index = 11, length = 0)
	public int jLKeepTime = 0;
	//12 //Dynamic
	@SerializeField(serverType = "", require = false, type = SerializeType.Dynamic, format = "", index = 12, length = 0)
	public String jLBeginDateTime = "";
	//13 //Dynamic
	@SerializeField(serverType = "", require = false, type = SerializeType.Dynamic, format = "", index = 13, length = 0)
	public String jLExpireDateTime = "";
	//14 //Dynamic
	@SerializeField(serverType = "", require = false, type = SerializeType.Dynamic, format = "", index = 14, length = 0)
	public String lastPayTime = "";
	//15 //Boolean
	@SerializeField(serverType = "", require = false, type = SerializeType.Boolean, format = "", index = 15, length = 0)
	public boolean isAllDayJL = false;
	//16 //Boolean
	@SerializeField(serverType = "", require = false, type = SerializeType.Boolean, format = "", index = 16, length = 0)
	public boolean isAcceptRecTrainJL = false;
	//17 //TrainTicketInfo
	@SerializeField(serverType = "TrainTicketInfo", require = true, type = SerializeType.List, format = "", index = 17, length = 0)
	public ArrayList<TrainTicketInfoModel> ticketList = new ArrayList<TrainTicketInfoModel>();
	//18 //TrainPassengerInfo
	@SerializeField(serverType = "TrainPassengerInfo", require = true, type = SerializeType.List, format = "", index = 18, length = 0)
	public ArrayList<TrainPassengerInfoModel> passengerList = new ArrayList<TrainPassengerInfoModel>();
	//19 //TrainContact
	@SerializeField(serverType = "TrainContact", require = true, type = SerializeType.NullableClass, format = "", index = 19, length = 0)
	public TrainContactModel contactInfoModel = new TrainContactModel();
	//20 //TrainInsuranceInfo
	@SerializeField(serverType = "TrainInsuranceInfo", require = false, type = SerializeType.NullableClass, format = "", index = 20, length = 0)
	public TrainInsuranceInfoModel packageInfoModel = new TrainInsuranceInfoModel();
	//21 //TrainDeliveryInfo
	@SerializeField(serverType = "TrainDeliveryInfo", require = false, type = SerializeType.NullableClass, format = "", index = 21, length = 0)
	public TrainDeliveryInfoModel deliveryInfoModel = new TrainDeliveryInfoModel();
	//22 //TrainUnionInfo
	@SerializeField(serverType = "TrainUnionInfo", require = false, type = SerializeType.NullableClass, format = "", index = 22, length = 0)
	public TrainUnionInfoModel unionInfoModel = new TrainUnionInfoModel();

	/**
	 * The field initializers have already run by this point, so a new request starts with both
	 * lists empty and all four models freshly built. Only realServiceCode is set here, to the code
	 * TrainOrderCreateV3Response also uses.
	 */
	public TrainOrderCreateV3Request(){
		super.realServiceCode = "25100603";
	}
	@Override
	public TrainOrderCreateV3Request clone(){
		TrainOrderCreateV3Request request = null;
		try {
			// super.clone produces the copy. The six lines after it reassign the two lists and
			// four models in order, and a throw at any of them stops the remaining ones.
			request = (TrainOrderCreateV3Request)super.clone();
			// Both lists go through BusinessListUtil.cloneList without a null check, so a list
			// field set to null is passed to cloneList as null.
			request.ticketList = BusinessListUtil.cloneList(ticketList);
			request.passengerList = BusinessListUtil.cloneList(passengerList);
			// Each nested model is cloned only when it is non-null. A null model field is left as
			// super.clone set it, so the copy mirrors the original's null.
			if(null != contactInfoModel) request.contactInfoModel = contactInfoModel.clone();
			if(null != packageInfoModel) request.packageInfoModel = packageInfoModel.clone();
			if(null != deliveryInfoModel) request.deliveryInfoModel = deliveryInfoModel.clone();
			// unionInfoModel is the last reference reassigned. Any field added later that holds a
			// list or model needs a matching line here, or the copy will share it with the
			// original.
			if(null != unionInfoModel) request.unionInfoModel = unionInfoModel.clone();
		} catch (Exception e) {
			// Any failure in these steps prints the trace. If super.clone itself failed, null is
			// returned. Otherwise the partly built copy is returned, and its later fields may
			// still hold the original's references.
			e.printStackTrace();
		}
		return request;
	}
}
