/*
 * Holds text and fee data for returning a ticket: tips, a failure tip, a fee percentage, a lowest
 * fee and a reason it cannot be returned, at indexes 0 to 4. Only lowestFee is a PriceType typed
 * Price; the other four are Dynamic strings, and clone returns null if super.clone() throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainReturnTicketInfoModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String tips = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String returnFailTips = "";
    /**
     * feePercentage is stored as a Dynamic string rather than as a number, and it defaults to
     * empty.
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String feePercentage = "";
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType lowestFee = new PriceType();
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String cannotReason = "";

    public TrainReturnTicketInfoModel() {
    }

    @Override
    public TrainReturnTicketInfoModel clone() {
        TrainReturnTicketInfoModel obj = null;
        try {
            obj = (TrainReturnTicketInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
