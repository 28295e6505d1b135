/*
 * Holds a request with three serialized strings: departStation, arriveStation and departDate, at
 * indexes 0 to 2. All start empty, and this class does not enforce any date format.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainListSearchV2Request extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departStation = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arriveStation = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departDate = "";

    public TrainListSearchV2Request() {
    }

    @Override
    public TrainListSearchV2Request clone() {
        TrainListSearchV2Request obj = null;
        try {
            // All fields are Strings, so the superclass clone is the entire copy step. A thrown
            // exception leaves obj null.
            obj = (TrainListSearchV2Request) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
