/*
 * Reply to the order-create request, holding the result code and message, the new order id and
 * amount, hold-seat and pay flags, a payment request id, pay-type values, and activity, insurance
 * and verification strings. Fields carry the same index, type-tag and require annotations as the
 * request. clone returns the inherited copy without rebuilding any field.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainOrderCreateV4Response extends CtripBusinessBean implements Cloneable {
   
	/**
	 * Only four fields are marked required: result, orderId, orderAmount and paymentRequestId.
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int result = 0;
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String resultMessage = "";
	@SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String resultUrl = "";
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int20)
	public long orderId = 0;
	/**
	 * orderAmount is the only field with the Price tag; it holds a PriceType object that starts as
	 * a new instance, not null.
	 */
	@SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Price)
	public PriceType orderAmount = new PriceType();
	@SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Int20)
	public long riskOrderId = 0;
	@SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
	public boolean isPreHoldSeat = false;
	@SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
	public boolean isShowCar = false;
	@SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
	public boolean isRealTimePay = false;
	@SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
	public boolean isClientHoldSeat = false;
	@SerializeField(format = "", index = 10, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String paymentRequestId = "";
	/**
	 * payTypeList and subPayTypeList are single Int10 integers, not collections.
	 */
	@SerializeField(format = "", index = 11, length = 0, require = false, serverType = "", type = SerializeType.Int10)
	public int payTypeList = 0;
	@SerializeField(format = "", index = 12, length = 0, require = false, serverType = "", type = SerializeType.Int10)
	public int subPayTypeList = 0;
	@SerializeField(format = "", index = 13, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String cardWhiteList = "";
	@SerializeField(format = "", index = 14, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String activityKey = "";
	@SerializeField(format = "", index = 15, length = 0, require = false, serverType = "", type = SerializeType.Int10)
	public int maxActivityCount = 0;
	@SerializeField(format = "", index = 16, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String insuranceInfos = "";
	@SerializeField(format = "", index = 17, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String appID = "";
	@SerializeField(format = "", index = 18, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String verificationBusinessSite = "";

	/**
	 * Uses the same realServiceCode as TrainOrderCreateV4Request, pairing the two classes.
	 */
	public TrainOrderCreateV4Response() {
		realServiceCode = "25100604";
	}
	/**
	 * Unlike the request, nothing is copied field by field, so orderAmount in the result is
	 * whatever reference the inherited clone leaves; on an exception, the stack trace is printed
	 * and null is returned.
	 */
	@Override
	public TrainOrderCreateV4Response clone(){
		TrainOrderCreateV4Response newObj = null;
		try{
			newObj = (TrainOrderCreateV4Response) super.clone();
		}catch(Exception e){
			e.printStackTrace();
		}
		return newObj;
	}
}
