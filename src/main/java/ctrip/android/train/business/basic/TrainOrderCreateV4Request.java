/*
 * Request body for creating a train order: plain fields carry version, order type, payment and
 * promotion flags and ids, two lists carry tickets and passengers, and six nullable models carry
 * contact, package, invoice, delivery, union and user-position data. Every field's annotation
 * gives an index, a type tag and a require flag. clone rebuilds the lists and nested models
 * through BusinessListUtil and each model's own clone rather than leaving them as the inherited
 * copy left them.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainOrderContactInfoV4Model;
import ctrip.android.train.business.basic.model.TrainOrderDeliveryInfoV4Model;
import ctrip.android.train.business.basic.model.TrainOrderInvoiceInfoV4Model;
import ctrip.android.train.business.basic.model.TrainOrderPassengerInfoV4Model;
import ctrip.android.train.business.basic.model.TrainOrderTicketInfoV4Model;
import ctrip.android.train.business.basic.model.TrainOrderUnionInfoV4Model;
import ctrip.android.train.business.basic.model.TrainOrderXProductInfoV4Model;
import ctrip.android.train.business.basic.model.TrainUserPositionModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainOrderCreateV4Request extends CtripBusinessBean implements Cloneable{
	
	/**
	 * Indexes run from 0 to 41 with no gaps and follow declaration order. Only eight fields are
	 * marked required: serviceVersion, appVersion, orderType, orderTicketType, isUseFastPay,
	 * ticketList, passengerList and contactInfoModel.
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int serviceVersion = 0;
	/**
	 * Dynamic is the type tag on every String field here, and each string defaults to empty rather
	 * than null.
	 */
	@SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String appVersion = "";
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String orderType = "";
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int orderTicketType = 0;
	/**
	 * This class keeps the three 12306 strings exactly as they are set and applies no encoding of
	 * its own.
	 */
	@SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String userName12306 = "";
	@SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String userPass12306 = "";
	@SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String cookie12306 = "";
	@SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String electronicNum = "";
	/**
	 * Boolean fields default to false; among them, only isUseFastPay is marked required.
	 */
	@SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
	public boolean isOffsetTicket = false;
	@SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String couponCode = "";
	@SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Int4)
	public int confirmOrder = 0;
	/**
	 * jLBeginDateTime, jLExpireDateTime and lastPayTime are plain strings, so their date format is
	 * left to whoever fills them.
	 */
	@SerializeField(format = "", index = 11, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String jLBeginDateTime = "";
	@SerializeField(format = "", index = 12, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String jLExpireDateTime = "";
	@SerializeField(format = "", index = 13, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String lastPayTime = "";
	@SerializeField(format = "", index = 14, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
	public boolean isAllDayJL = false;
	@SerializeField(format = "", index = 15, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
	public boolean isAcceptRecTrainJL = false;
	@SerializeField(format = "", index = 16, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
	public boolean isReservationOrder = false;
	@SerializeField(format = "", index = 17, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
	public boolean isUseFastPay = false;
	/**
	 * Int20 tags only the two long id fields, preOrderId and promiseOrderID, and 0 is their
	 * default.
	 */
	@SerializeField(format = "", index = 18, length = 0, require = false, serverType = "", type = SerializeType.Int20)
	public long preOrderId = 0;
	@SerializeField(format = "", index = 19, length = 0, require = false, serverType = "", type = SerializeType.Int4)
	public int transferSequence = 0;
	@SerializeField(format = "", index = 20, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
	public boolean isSplitPay = false;
	/**
	 * Int fields use two tags: Int4 on serviceVersion, orderTicketType, confirmOrder and
	 * transferSequence, and Int10 on promotionType, orderSign and newPayCode.
	 */
	@SerializeField(format = "", index = 21, length = 0, require = false, serverType = "", type = SerializeType.Int10)
	public int promotionType = 0;
	@SerializeField(format = "", index = 22, length = 0, require = false, serverType = "", type = SerializeType.Int20)
	public long promiseOrderID = 0;
	@SerializeField(format = "", index = 23, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
	public boolean isRealBankPay = false;
	@SerializeField(format = "", index = 24, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String orderSource = "";
	@SerializeField(format = "", index = 25, length = 0, require = false, serverType = "", type = SerializeType.Int10)
	public int orderSign = 0;
	@SerializeField(format = "", index = 26, length = 0, require = false, serverType = "", type = SerializeType.Int10)
	public int newPayCode = 0;
	@SerializeField(format = "", index = 27, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
	public boolean isCanPointsPay = false;
	@SerializeField(format = "", index = 28, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String verificationCodeToken = "";
	@SerializeField(format = "", index = 29, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String verificationCodeRid = "";

	@SerializeField(format = "", index = 30, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String orderExtend = "";//订单拓展字段
	@SerializeField(format = "", index = 31, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
	public boolean isUseSuperMemberBackMoneyCoupon = false;
	/**
	 * Both lists are required and start empty rather than null, so code adding tickets or
	 * passengers can append without a null check.
	 */
	@SerializeField(format = "", index = 32, length = 0, require = true, serverType = "TrainOrderTicketInfoV4", type = SerializeType.List)
	public ArrayList<TrainOrderTicketInfoV4Model> ticketList = new ArrayList<TrainOrderTicketInfoV4Model>();//车票信息
	@SerializeField(format = "", index = 33, length = 0, require = true, serverType = "TrainOrderPassengerInfoV4", type = SerializeType.List)
	public ArrayList<TrainOrderPassengerInfoV4Model> passengerList = new ArrayList<TrainOrderPassengerInfoV4Model>();//乘客信息
	/**
	 * The six models use the NullableClass tag, and each starts as a fresh instance;
	 * contactInfoModel is the only one marked required.
	 */
	@SerializeField(format = "", index = 34, length = 0, require = true, serverType = "TrainOrderContactInfoV4", type = SerializeType.NullableClass)
	public TrainOrderContactInfoV4Model contactInfoModel = new TrainOrderContactInfoV4Model();//联系人信息
	@SerializeField(format = "", index = 35, length = 0, require = false, serverType = "TrainOrderXProductInfoV4", type = SerializeType.NullableClass)
	public TrainOrderXProductInfoV4Model packageInfoModel = new TrainOrderXProductInfoV4Model();
	@SerializeField(format = "", index = 36, length = 0, require = false, serverType = "TrainOrderInvoiceInfoV4", type = SerializeType.NullableClass)
	public TrainOrderInvoiceInfoV4Model invoiceInfoModel = new TrainOrderInvoiceInfoV4Model();//发票信息
	@SerializeField(format = "", index = 37, length = 0, require = false, serverType = "TrainOrderDeliveryInfoV4", type = SerializeType.NullableClass)
	public TrainOrderDeliveryInfoV4Model deliveryInfoModel = new TrainOrderDeliveryInfoV4Model();//快递信息
	@SerializeField(format = "", index = 38, length = 0, require = false, serverType = "TrainOrderUnionInfoV4", type = SerializeType.NullableClass)
	public TrainOrderUnionInfoV4Model unionInfoModel = new TrainOrderUnionInfoV4Model();
	@SerializeField(format = "", index = 39, length = 0, require = false, serverType = "TrainUserPosition", type = SerializeType.NullableClass)
	public TrainUserPositionModel userPositionInfoModel = new TrainUserPositionModel();

	@SerializeField(format = "", index = 40, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
	public boolean isAcceptHB = false;//是否接收候补方案
	@SerializeField(format = "", index = 41, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
	public boolean isHoldSeat = false;//是否是优先排队订单

	/**
	 * The constructor sets the inherited realServiceCode; the create response sets the same code,
	 * so the request and its reply share one value.
	 */
	public TrainOrderCreateV4Request() {
		realServiceCode = "25100604";
	}
	
	/**
	 * On any exception, the stack trace is printed and newObj is returned as it stands: null if
	 * super.clone failed, or a partly copied object if a later list or model copy threw.
	 */
	@Override
	public TrainOrderCreateV4Request clone(){
		TrainOrderCreateV4Request newObj = null;
		try{
			// Primitive and String fields keep whatever values the inherited clone gives; only the
			// list and model fields are replaced below.
			newObj = (TrainOrderCreateV4Request) super.clone();
			newObj.ticketList = BusinessListUtil.cloneList(this.ticketList);
			newObj.passengerList = BusinessListUtil.cloneList(this.passengerList);
			// A null model is skipped, so the copy keeps whatever the inherited clone put in that
			// field instead of calling clone on null.
			if(null != this.contactInfoModel)
				newObj.contactInfoModel = this.contactInfoModel.clone();
			if(null != this.packageInfoModel)
				newObj.packageInfoModel = this.packageInfoModel.clone();
			if(null != this.invoiceInfoModel)
				newObj.invoiceInfoModel = this.invoiceInfoModel.clone();
			if(null != this.deliveryInfoModel)
				newObj.deliveryInfoModel = this.deliveryInfoModel.clone();
			if(null != this.unionInfoModel)
				newObj.unionInfoModel = this.unionInfoModel.clone();
			if(null != this.userPositionInfoModel)
				newObj.userPositionInfoModel = this.userPositionInfoModel.clone();
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return newObj;
	}
	
}
