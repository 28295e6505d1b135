/*
 * Holds agency order data: an alliance number, a site number and an agency order id. All three
 * fields are optional in their SerializeField annotations and default to 0 or the empty string.
 * The constructor sets the shared service code, and clone returns a copy or null on failure.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 代理订单.
 */
public class TrainUnionInfoModel extends CtripBusinessBean implements Cloneable {

    /**
     * 联盟编号
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int10)
    public int allianceID = 0;

    /**
     * 站点编号
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int10)
    public int sID = 0;

    /**
     * 代理订单号
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String oUID = "";

    public TrainUnionInfoModel() {
        super.realServiceCode = "25100603";
    }

    /**
     * An exception from the superclass clone is printed and turned into a null result.
     */
    @Override
    public TrainUnionInfoModel clone() {
        TrainUnionInfoModel ret = null;
        try {
            ret = (TrainUnionInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

}
