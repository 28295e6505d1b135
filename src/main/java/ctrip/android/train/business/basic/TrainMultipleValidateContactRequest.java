/*
 * Holds a request with a list of TrainValidateContactModel entries at index 0 and a Boolean flag,
 * isSaleDelivery, at index 1. clone() starts from the superclass clone and reassigns only the list
 * field through BusinessListUtil.cloneList.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainValidateContactModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainMultipleValidateContactRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "TrainValidateContact", type = SerializeType.List)
    public ArrayList<TrainValidateContactModel> trainContactList = new ArrayList<TrainValidateContactModel>();
    /**
     * Defaults to false. As a primitive, it gets no separate handling in clone().
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isSaleDelivery = false;

    public TrainMultipleValidateContactRequest() {
    }

    @Override
    public TrainMultipleValidateContactRequest clone() {
        TrainMultipleValidateContactRequest obj = null;
        try {
            obj = (TrainMultipleValidateContactRequest) super.clone();
            // Only trainContactList is reassigned. If cloneList throws, the copy from
            // super.clone() is returned with the list as that call left it.
            obj.trainContactList = BusinessListUtil.cloneList(this.trainContactList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
