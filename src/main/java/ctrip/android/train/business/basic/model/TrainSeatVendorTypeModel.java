/*
 * Carries one vendor's remaining-ticket entry for a seat class: a vendor id, a message, a label
 * and a style code whose allowed values the field comment lists. Instances fill
 * TrainSeatInfoV2Model.seatVendorList. Every field is optional in its @SerializeField annotation
 * and has a non-null default.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

@SuppressWarnings("serial")
public class TrainSeatVendorTypeModel extends CtripBusinessBean implements Cloneable {
    /**
     * 供应商ID
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int vendorID = 0;
    /**
     * 供应商提示信息（来源于国铁 1 12306官方票， 2本地票， 3 已售出）
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String showMessage = "";
    /**
     * 供应商展示标签（展示余票张数）
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String showLable = "";
    /**
     * 展示风格（1.紫色 2.黄色 3.黄色-赔付 4.橘红色 5.橘红色-赔付 6.蓝色 7.蓝色-赔付 8.绿色 9.绿色-赔付 10.粉色 11.粉色-赔付 12.红色 13.无填充 14.橘红色-无填充 ）
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int showStyle = 0;

    /**
     * @Description: 构造函数
     */
    public TrainSeatVendorTypeModel() {
        // Shares its realServiceCode with TrainSeatInfoV2Model, the model that holds these
        // entries.
        super.realServiceCode = "25101402";
    }

    /**
     * @Description: clone
     */
    @Override
    public TrainSeatVendorTypeModel clone() {
        TrainSeatVendorTypeModel obj = null;
        try {
            obj = (TrainSeatVendorTypeModel) super.clone();
        } catch (Exception e) {
            // On a clone failure the error is only logged and null is returned, so callers must
            // handle null.
            BusinessLogUtil.d("Exception", e);
        }
        return obj;
    }
}
