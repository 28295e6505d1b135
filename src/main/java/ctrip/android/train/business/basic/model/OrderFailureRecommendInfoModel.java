/*
 * Holds a recommendation name and its URL, both optional strings that default to empty. The
 * constructor uses the same realServiceCode as GrabSuccessDescInfoModel, and clone returns a copy,
 * or null when cloning throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class OrderFailureRecommendInfoModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(require = false, length = 0, index = 0, format = "", serverType = "", type = SerializeType.Dynamic)
    public String recommendName = "";
    @SerializeField(require = false, length = 0, index = 1, format = "", serverType = "", type = SerializeType.Dynamic)
    public String recommendUrl = "";

    public OrderFailureRecommendInfoModel() {
        this.realServiceCode = "25101102";
    }

    @Override
    public OrderFailureRecommendInfoModel clone() {
        OrderFailureRecommendInfoModel object = null;
        try {
            object = (OrderFailureRecommendInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
