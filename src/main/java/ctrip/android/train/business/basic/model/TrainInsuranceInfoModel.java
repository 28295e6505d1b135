/*
 * Holds a buyer's delivery details for the time-slot service insurance: name, address, invoice
 * choice, package id and postal code, all optional. Each field's index fixes its position for the
 * serializer, and clone is a shallow copy.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
* 分时段接人工保险模型
*/
public class TrainInsuranceInfoModel extends CtripBusinessBean implements Cloneable {
    /*
    * 自定义购买人名称
    * false   string
    * @default empty
    */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String receiverName = "";
    /*
    * 自定义购买人地址
    * false   string
    * @default empty
    */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String address = "";
    /*
    * 自定义购买人是否需要发票
    * false   bool
    * @default false
    */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isNeedInvoice = false;
    /*
    * 自定义购买人服务套餐ID
    * false   Int
    * @default 0
    */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Int10)
    public int packageID = 0;
    /*
    * 自定义购买人邮编
    * false   string
    * @default empty
    */
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String postCode = "";


    /**
     * Every instance carries service code 25100603.
     */
    public TrainInsuranceInfoModel(){
        super.realServiceCode = "25100603";
    }

    /**
     * A shallow copy is enough because the fields are Strings, an int and a boolean.
     */
    @Override
    public TrainInsuranceInfoModel clone() {
        // Returned as null if super.clone throws.
        TrainInsuranceInfoModel cloneObj = null;
        try {
            cloneObj = (TrainInsuranceInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cloneObj;
    }
}
