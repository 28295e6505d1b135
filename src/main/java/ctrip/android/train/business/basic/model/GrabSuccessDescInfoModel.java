/*
 * Holds an icon string and a text string, both optional and empty by default. It uses the same
 * realServiceCode as OrderFailureRecommendInfoModel, and clone returns a copy, or null if cloning
 * throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class GrabSuccessDescInfoModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(require = false, length = 0, index = 0, format = "", serverType = "", type = SerializeType.Dynamic)
    public String icon = "";
    @SerializeField(require = false, length = 0, index = 1, format = "", serverType = "", type = SerializeType.Dynamic)
    public String text = "";

    public GrabSuccessDescInfoModel() {
        this.realServiceCode = "25101102";
    }

    @Override
    public GrabSuccessDescInfoModel clone() {
        GrabSuccessDescInfoModel object = null;
        try {
            object = (GrabSuccessDescInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
