/*
 * Describes one appended item of an order by an ID, a count and a content string, at indexes 0 to
 * 2 typed Int4, Int4 and Dynamic. Instances sit in the appendList of
 * TrainOrderXProductInfoV4Model, whose clone passes that list through BusinessListUtil.cloneList.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainOrderAppendInfoV4Model extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int appendID = 0;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int appendCount = 0;
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String appendContent = "";

    public TrainOrderAppendInfoV4Model() {
    }

    @Override
    public TrainOrderAppendInfoV4Model clone() {
        TrainOrderAppendInfoV4Model obj = null;
        try {
            // An exception from super.clone() or from the cast lands in the catch below, and the
            // method then returns null.
            obj = (TrainOrderAppendInfoV4Model) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
