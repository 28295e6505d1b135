/*
 * Describes one coupon offer: a name text, an expiry label, a price, a tag and a jump link, all
 * optional. The price uses the framework's PriceType rather than a plain number, and clone copies
 * fields one level deep.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * couponPrice starts as an empty PriceType object rather than null, so code that reads it on a
 * fresh instance gets that object.
 */
public class CouponInfoModel extends CtripBusinessBean implements Cloneable {
    /*
    * 最大优惠金额: 子标题展示文案
    * false   string
    * @default empty
    */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String counponName = "";
    /*
    * 即将过期时间日期：标签文案
    * false   string
    * @default empty
    */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String expireDate = "";
    /*
    * 套餐费用(固定价)，无=null 有>0
    * false   decimal
    * @default 0
    */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType couponPrice = new PriceType();
    /*
    * 标签：单选比例
    * false   string
    * @default empty
    */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String tag = "";
    /*
    * 跳转链接
    * false   string
    * @default empty
    */
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String jumpUrl = "";


    /**
     * Every instance carries service code 25106601.
     */
    public CouponInfoModel(){
        super.realServiceCode = "25106601";
    }

    /**
     * super.clone copies the couponPrice reference, so the copy and the original hold the same
     * PriceType object.
     */
    @Override
    public CouponInfoModel clone() {
        // Returned as null if super.clone throws.
        CouponInfoModel cloneObj = null;
        try {
            cloneObj = (CouponInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneObj;
    }
}
