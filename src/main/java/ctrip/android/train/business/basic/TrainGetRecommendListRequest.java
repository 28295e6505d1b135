/*
 * Request bean with five Dynamic strings and one Int4 count, numbered 0 to 5 by annotation in
 * declaration order. clone() returns a copy cast to this type, or null when cloning throws.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainGetRecommendListRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departName = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arriveName = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departDate = "";
    /**
     * trainCount is the only numeric field here. It is typed Int4 and defaults to 0, while the
     * other five fields default to the empty string.
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int trainCount = 0;
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String recommendType = "";
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String pageCode = "";

    public TrainGetRecommendListRequest() {
    }

    @Override
    public TrainGetRecommendListRequest clone() {
        TrainGetRecommendListRequest obj = null;
        try {
            // Exceptions are printed, not rethrown, so a failed clone reaches the caller only as a
            // null return.
            obj = (TrainGetRecommendListRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
