/*
 * Holds a request with two serialized strings, keyword at index 0 and searchType at index 1. Both
 * start empty, and nothing here checks their content.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainKeywordSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String keyword = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String searchType = "";

    public TrainKeywordSearchRequest() {
    }

    @Override
    public TrainKeywordSearchRequest clone() {
        TrainKeywordSearchRequest obj = null;
        try {
            // Both fields are Strings, so the superclass clone is the entire copy step. A thrown
            // exception leaves obj null.
            obj = (TrainKeywordSearchRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
