/*
 * Request for a ZL order detail, identified by order id, electronic number and order date, and
 * carrying status, stations and a list of ticket models; the constructor sets its own service
 * code, and clone rebuilds the ticket list.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainZLTicketInfoModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainOrderDetailForZLRequest extends CtripBusinessBean implements Cloneable {
   
	/**
	 * serviceVersion, electronicNumber and orderDate are marked required while orderId is
	 * optional, so a request may carry the electronic number with orderId left at 0.
	 */
	@SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
	public int serviceVersion = 0;
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int20)
	public long orderId = 0;
	@SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String electronicNumber = "";
	@SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
	public String orderDate = "";
	@SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String orderStatus = "";
	@SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String depStation = "";
	@SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String arrStation = "";
	/**
	 * The ticket list is optional and starts empty, and its annotation names TrainZLTicketInfo as
	 * the server type of its elements.
	 */
	@SerializeField(format = "", index = 7, length = 0, require = false, serverType = "TrainZLTicketInfo", type = SerializeType.List)
	public ArrayList<TrainZLTicketInfoModel> ticketInfoList = new ArrayList<TrainZLTicketInfoModel>();

	public TrainOrderDetailForZLRequest() {
		realServiceCode = "25104501";
	}
	@Override
	public TrainOrderDetailForZLRequest clone(){
		TrainOrderDetailForZLRequest newObj = null;
		try{
			// Only the ticket list is replaced; on an exception, the stack trace is printed and
			// newObj is returned as it stands, which is null if super.clone failed.
			newObj = (TrainOrderDetailForZLRequest) super.clone();
			newObj.ticketInfoList = BusinessListUtil.cloneList(this.ticketInfoList);
		}catch(Exception e){
			e.printStackTrace();
		}
		return newObj;
	}
}
