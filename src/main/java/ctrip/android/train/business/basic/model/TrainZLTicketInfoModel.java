/*
 * Holds one ticket's passenger name, passport number and long electronic number as three optional
 * string fields; clone returns a copy, or null if cloning fails.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainZLTicketInfoModel extends CtripBusinessBean implements Cloneable {

    public TrainZLTicketInfoModel() {
        super.realServiceCode = "25104501";
    }

    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String passagerName = "";

    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String passportNo = "";

    /**
     * longElectronicNumber is stored as text, so leading zeros and lengths beyond any numeric type
     * are kept as given.
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String longElectronicNumber = "";

    @Override
    public TrainZLTicketInfoModel clone() {
        try {
            // Exceptions are printed and turned into a null result.
            return (TrainZLTicketInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
