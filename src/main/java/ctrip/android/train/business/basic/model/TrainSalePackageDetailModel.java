/*
 * Holds one product line of a sale package (its type, name, unit price, count inside the package
 * and an optional description) as a serializable bean, with fields bound to the inherited
 * serialization by @SerializeField indexes 0 to 4. Every field starts non-null, so a fresh
 * instance reads as empty rather than null.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

@SuppressWarnings("serial")
public class TrainSalePackageDetailModel extends CtripBusinessBean implements Cloneable {
    /**
     * 交通保险、酒店组合保险
     */
    @SerializeField(index = 0, length = 0, require = true, type = SerializeType.Dynamic)
    public String productType = "";
    /**
     * 产品名称
     */
    @SerializeField(index = 1, length = 0, require = true, type = SerializeType.Dynamic)
    public String productName = "";
    /**
     * 单价
     */
    @SerializeField(index = 2, length = 0, require = true, type = SerializeType.Price)
    public PriceType productPrice = new PriceType();
    /**
     * 套餐内购买份数
     */
    @SerializeField(format = "", index = 3, length = 0, require = true, type = SerializeType.Int4)
    public int purchaseNumber = 0;
    /**
     * 产品描述
     */
    @SerializeField(index = 4, length = 0, require = false, serverType = "String", type = SerializeType.Dynamic)
    public String productDesc = "";

    /**
     * @Description: 构造函数
     */
    public TrainSalePackageDetailModel() {
        // Each instance gets this fixed code in the inherited realServiceCode field when it is
        // constructed.
        super.realServiceCode = "25101101";
    }

    /**
     * @Description: clone
     */
    @Override
    public TrainSalePackageDetailModel clone() {
        TrainSalePackageDetailModel obj = null;
        try {
            obj = (TrainSalePackageDetailModel) super.clone();
        } catch (Exception e) {
            // A failed copy is only logged, so null comes back and callers must check for it
            // before use.
            BusinessLogUtil.d("Exception", e);
        }
        return obj;
    }
}
