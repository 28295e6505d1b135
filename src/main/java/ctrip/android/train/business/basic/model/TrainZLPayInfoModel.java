/*
 * Records the state of one payment as a serializable bean. It holds the trade status and
 * description, a PriceType paid amount, the pay time and channel, and several reference strings
 * such as the trade number, cardInfoId and payESBRefID. Eleven fields carry SerializeField indexes
 * 0 to 10.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainZLPayInfoModel extends CtripBusinessBean implements Cloneable {

    public TrainZLPayInfoModel() {
        super.realServiceCode = "25101801";
    }

    /**
     * tradeStatus is the only require = true field; the other ten are optional and fall back to
     * empty strings or a fresh PriceType.
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String tradeStatus = "";//交易状态

    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String tradeDesc = "";//交易描述

    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType payedPrice = new PriceType();//已支付价格

    /**
     * payTime is held as plain text, so this bean does no date parsing or time zone handling.
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String payTime = "";//支付时间

    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String payChannel = "";//支付渠道

    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String tradeNumber = "";

    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String cardInfoId = "";

    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String creditCardType = "";//信用卡类型

    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String payESBRefID = "";//支付唯一标识

    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String prepayType = "";

    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String remark = "";

    @Override
    public TrainZLPayInfoModel clone() {
        try {
            // If super.clone throws, the exception is printed and null is returned, so callers
            // that copy a payment record must guard against null.
            return (TrainZLPayInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
