/*
 * Holds an order-detail response: a return code and message, an order id, type and status, two
 * PriceType amounts, four Boolean action flags, text and link strings for top and bottom messages,
 * two Int4 pay-type values, a pay-type string, and a list of append-info models. Field indexes run
 * from 0 to 20 in declaration order. The constructor sets an inherited service code. clone()
 * starts from the superclass clone and reassigns only appendProductList.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainOrderDetailAppendInfoModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainOrderDetailForZLResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int retCode = 0;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String message = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Int20)
    public long orderId = 0L;
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String orderType = "";
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String orderStatus = "";
    /**
     * PriceType is a mutable object, and clone() does not reassign it. The same holds for
     * packageAmount at index 12.
     */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType orderPayAmount = new PriceType();
    /**
     * The four flags from here to index 9 default to false, so an unfilled response allows none of
     * these actions.
     */
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isCanCancel = false;
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isCanPay = false;
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isCanCtripPay = false;
    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isRealTimePay = false;
    /**
     * The time is kept as a plain string. Nothing in this class parses or validates it.
     */
    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String lastPayTime = "";
    @SerializeField(format = "", index = 11, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String packageTitle = "";
    @SerializeField(format = "", index = 12, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType packageAmount = new PriceType();
    @SerializeField(format = "", index = 13, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String topMessage = "";
    @SerializeField(format = "", index = 14, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String topMessageUrl = "";
    @SerializeField(format = "", index = 15, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String bottomMessage = "";
    @SerializeField(format = "", index = 16, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String bottomMessageUrl = "";
    /**
     * Despite its name, this is a single Int4 value and not a list. The same holds for
     * subPayTypeList at index 18.
     */
    @SerializeField(format = "", index = 17, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int payTypeList = 0;
    @SerializeField(format = "", index = 18, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int subPayTypeList = 0;
    @SerializeField(format = "", index = 19, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String dZLPayType = "";
    @SerializeField(format = "", index = 20, length = 0, require = false, serverType = "TrainOrderDetailAppendInfo", type = SerializeType.List)
    public ArrayList<TrainOrderDetailAppendInfoModel> appendProductList = new ArrayList<TrainOrderDetailAppendInfoModel>();

    public TrainOrderDetailForZLResponse() {
        // Of the constructors in this package, this is the only one that assigns an inherited
        // field. It sets realServiceCode to a fixed string on every new instance.
        super.realServiceCode = "25104501";
    }

    @Override
    public TrainOrderDetailForZLResponse clone() {
        TrainOrderDetailForZLResponse obj = null;
        try {
            obj = (TrainOrderDetailForZLResponse) super.clone();
            // Only the append-product list is reassigned. orderPayAmount and packageAmount keep
            // whatever super.clone() produced. If this call throws, the method still returns the
            // copy from super.clone().
            obj.appendProductList = BusinessListUtil.cloneList(this.appendProductList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
