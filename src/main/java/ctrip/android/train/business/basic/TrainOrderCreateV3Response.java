/*
 * Response bean for service code 25100603, returned for an order creation. It holds oldOrderId as
 * an Int10 int, orderId and riskOrderId as Int20 longs, a PriceType orderAmount, paymentRequestId,
 * result and resultMessage, plus optional payment flags and codes, at indexes 0 to 11. The first
 * five fields are required. clone calls only super.clone, so orderAmount, the one field holding a
 * mutable object, is not reassigned the way list and model fields are in the request bean.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
* @ServiceCode 25100603
*/
public class TrainOrderCreateV3Response extends CtripBusinessBean implements Cloneable {

	//0 //Int10
	@SerializeField(serverType = "", require = true, type = SerializeType.Int10, format = "", index = 0, length = 0)
	public int oldOrderId = 0;
	//1 //Int20
	@SerializeField(serverType = "", require = true, type = SerializeType.Int20, format = "", index = 1, length = 0)
	public long orderId = 0;
	//2 //Price
	@SerializeField(serverType = "", require = true, type = SerializeType.Price, format = "", index = 2, length = 0)
	public PriceType orderAmount = new PriceType();
	//3 //Dynamic
	@SerializeField(serverType = "", require = true, type = SerializeType.Dynamic, format = "", index = 3, length = 0)
	public String paymentRequestId = "";
	//4 //Int4
	@SerializeField(serverType = "", require = true, type = SerializeType.Int4, format = "", index = 4, length = 0)
	public int result = 0;
	//5 //Dynamic
	@SerializeField(serverType = "", require = false, type = SerializeType.Dynamic, format = "", index = 5, length = 0)
	public String resultMessage = "";
	//6 //Boolean
	@SerializeField(serverType = "", require = false, type = SerializeType.Boolean, format = "", index = 6, length = 0)
	public boolean isRealTimePay = false;
	//7 //Int10
	@SerializeField(serverType = "", require = false, type = SerializeType.Int10, format = "", index = 7, length = 0)
	public int payTypeList = 0;
	//8 //Int10
	@SerializeField(serverType = "", require = false, type = SerializeType.Int10, format = "", index = 8, length = 0)
	public int subPayTypeList = 0;
	//9 //Boolean
	@SerializeField(serverType = "", require = false, type = SerializeType.Boolean, format = "", index = 9, length = 0)
	public boolean isPreHoldSeat = false;
	//10 //Int20
	@SerializeField(serverType = "", require = false, type = SerializeType.Int20, format = "", index = 10, length = 0)
	public long riskOrderId = 0;
	//11 //Dynamic
	@SerializeField(serverType = "", require = false, type = SerializeType.Dynamic, format = "", index = 11, length = 0)
	public String resultUrl = "";

	/**
	 * Sets realServiceCode to the same code TrainOrderCreateV3Request uses.
	 */
	public TrainOrderCreateV3Response(){
		super.realServiceCode = "25100603";
	}
	@Override
	public TrainOrderCreateV3Response clone(){
		TrainOrderCreateV3Response response = null;
		try {
			// No further reassignment follows, so the copy's orderAmount is whatever super.clone
			// left there. On failure, response stays null and is returned.
			response = (TrainOrderCreateV3Response)super.clone();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
