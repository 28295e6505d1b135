/*
 * Records the outcome of one payment: its status and closing description, the amount paid, time,
 * channel, external trade number, card and credit-card details, a reference id, the prepay type
 * and a remark. Fields are bound to serialization by @SerializeField indexes 0 to 10. tradeStatus,
 * payTime, payChannel and tradeNumber are marked required and the rest optional. Every field is
 * initialised, the strings to empty and the amount to a new PriceType, so reads on a fresh
 * instance never meet null. The payment time is kept as text, not as a date type.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

@SuppressWarnings("serial")
public class ZLPayInfoModel extends CtripBusinessBean implements Cloneable {
    /**
     * 支付状态
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String tradeStatus = "";
    /**
     * 交易结束描述
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String tradeDesc = "";
    /**
     * 支付金额
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType payedPrice = new PriceType();
    /**
     * 支付时间
     */
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String payTime = "";
    /**
     * 支付渠道
     */
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String payChannel = "";
    /**
     * 外部交易号
     */
    @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String tradeNumber = "";
    /**
     * 卡信息
     */
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String cardInfoId = "";
    /**
     * 信用卡类型
     */
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String creditCardType = "";
    /**
     * 订单号
     */
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String payESBRefID = "";
    /**
     * 预付类型
     */
    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String prepayType = "";
    /**
     * 备注
     */
    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String remark = "";

    /**
     * @Description: 构造函数
     */
    public ZLPayInfoModel() {
        // Each instance gets this fixed realServiceCode, which differs from the code the seat and
        // vendor models use.
        super.realServiceCode = "25101801";
    }

    /**
     * @Description: clone
     */
    @Override
    public ZLPayInfoModel clone() {
        ZLPayInfoModel obj = null;
        try {
            // The copy is whatever the inherited clone produces. No field is handled separately
            // here, payedPrice included.
            obj = (ZLPayInfoModel) super.clone();
        } catch (Exception e) {
            // Errors are only logged, so the method returns null on failure rather than throwing.
            BusinessLogUtil.d("Exception", e);
        }
        return obj;
    }
}
