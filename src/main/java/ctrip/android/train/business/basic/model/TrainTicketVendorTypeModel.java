/*
 * Describes one ticket vendor by id, name, type, remark and icon number as a serializable bean.
 * Unlike the seat vendor entry, all five fields are marked required in @SerializeField. vendorType
 * is text even though its listed values are numbers, so comparisons against it must use strings
 * such as "1", not ints.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.privateClass.BusinessLogUtil;

@SuppressWarnings("serial")
public class TrainTicketVendorTypeModel extends CtripBusinessBean implements Cloneable {
    /**
     * 供应商ID
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int vendorID = 0;
    /**
     * 供应商名称
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String vendorName = "";
    /**
     * 供应商类型(1.铁路票2.本地票3.铁路票已售磬4.本地票已售磬)
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String vendorType = "";
    /**
     * 供应商补充说明
     */
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String vendorRemark = "";
    /**
     * 供应商icon
     */
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int vendorIcon = 0;

    /**
     * @Description: 构造函数
     */
    public TrainTicketVendorTypeModel() {
        // Uses the same fixed realServiceCode as the seat models.
        super.realServiceCode = "25101402";
    }

    /**
     * @Description: clone
     */
    @Override
    public TrainTicketVendorTypeModel clone() {
        TrainTicketVendorTypeModel obj = null;
        try {
            obj = (TrainTicketVendorTypeModel) super.clone();
        } catch (Exception e) {
            // A failed copy is logged and null is returned instead of an exception being thrown.
            BusinessLogUtil.d("Exception", e);
        }
        return obj;
    }
}
