/*
 * Holds a response with a list of TrainValidateContactResultModel entries at index 0 and a message
 * string at index 1. clone() takes the superclass clone and then replaces only the list field with
 * the result of BusinessListUtil.cloneList.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainValidateContactResultModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainMultipleValidateContactResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "TrainValidateContactResult", type = SerializeType.List)
    public ArrayList<TrainValidateContactResultModel> trainValidateContactList = new ArrayList<TrainValidateContactResultModel>();
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String message = "";

    public TrainMultipleValidateContactResponse() {
    }

    @Override
    public TrainMultipleValidateContactResponse clone() {
        TrainMultipleValidateContactResponse obj = null;
        try {
            obj = (TrainMultipleValidateContactResponse) super.clone();
            // The message string needs no reassignment. If this call throws, the method still
            // returns the non-null obj from super.clone(), because the catch only prints.
            obj.trainValidateContactList = BusinessListUtil.cloneList(this.trainValidateContactList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
