/*
 * Holds an order-detail response: an order id, type and PriceType amount, Boolean flags for
 * cancel, change, pay, delay and real-time pay, a last pay time string, three lists of ticket,
 * price and expansion models, two Int4 pay-type values, two more flags, and an insurance string.
 * Field indexes run from 0 to 16 in declaration order. clone() starts from the superclass clone
 * and then reassigns the three list fields through BusinessListUtil.cloneList.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainExpansionInfoV3Model;
import ctrip.android.train.business.basic.model.TrainOrderPriceInfoV3Model;
import ctrip.android.train.business.basic.model.TrainOrderTicketInfoV3Model;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainOrderDetailSearchV3Response extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long orderId = 0L;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String orderType = "";
    /**
     * clone() does not reassign this mutable PriceType field, so the copy keeps whatever
     * super.clone() set.
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType orderAmount = new PriceType();
    /**
     * The Boolean fields in this class default to false, so an unfilled response reports no
     * cancel, change or pay ability.
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean orderCanCancel = false;
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean orderCanChange = false;
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean orderCanPay = false;
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isDelayTicket = false;
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String lastPayTime = "";
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "TrainOrderTicketInfoV3", type = SerializeType.List)
    public ArrayList<TrainOrderTicketInfoV3Model> ticketInfoList = new ArrayList<TrainOrderTicketInfoV3Model>();
    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "TrainOrderPriceInfoV3", type = SerializeType.List)
    public ArrayList<TrainOrderPriceInfoV3Model> orderPriceList = new ArrayList<TrainOrderPriceInfoV3Model>();
    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "TrainExpansionInfoV3", type = SerializeType.List)
    public ArrayList<TrainExpansionInfoV3Model> expansionList = new ArrayList<TrainExpansionInfoV3Model>();
    @SerializeField(format = "", index = 11, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isRealTimePay = false;
    /**
     * This is a single Int4 value despite the List suffix. The same holds for subPayTypeList at
     * index 13.
     */
    @SerializeField(format = "", index = 12, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int payTypeList = 0;
    @SerializeField(format = "", index = 13, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int subPayTypeList = 0;
    @SerializeField(format = "", index = 14, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isPreHoldSeat = false;
    @SerializeField(format = "", index = 15, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean payButtonDisplay = false;
    /**
     * The insurance data arrives as one Dynamic string, not as a list of models.
     */
    @SerializeField(format = "", index = 16, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String insuranceInfos = "";

    public TrainOrderDetailSearchV3Response() {
    }

    @Override
    public TrainOrderDetailSearchV3Response clone() {
        TrainOrderDetailSearchV3Response obj = null;
        try {
            obj = (TrainOrderDetailSearchV3Response) super.clone();
            // The three lists are reassigned in order. If a later cloneList call throws, the
            // earlier lists are already replaced, the rest keep their super.clone() values, and
            // obj is still returned.
            obj.ticketInfoList = BusinessListUtil.cloneList(this.ticketInfoList);
            obj.orderPriceList = BusinessListUtil.cloneList(this.orderPriceList);
            obj.expansionList = BusinessListUtil.cloneList(this.expansionList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
