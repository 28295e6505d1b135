/*
 * A simple view data holder with type, id, name, value, flag and extension fields, none of them
 * annotated for serialization. toString returns dataName. clone logs any failure through
 * TrainExceptionLogUtil instead of printing it, and returns null in that case.
 */
package ctrip.android.train.business.basic.model;

import ctrip.android.train.utils.TrainExceptionLogUtil;
import ctrip.business.ViewModel;

public class PrototypeSimpleDataModel extends ViewModel implements Cloneable {
    /**
     * styleType has no initializer, so it starts at 0 like flag.
     */
    public int styleType;
    public String dataType = "";
    public String dataID = "";
    public String dataName = "";
    public String dataValue = "";
    public int flag = 0;
    public String extension = "";

    @Override
    public String toString() {
        // Returns only dataName, which is empty by default, so two objects with the same name
        // print the same.
        return this.dataName;
    }

    @Override
    public PrototypeSimpleDataModel clone() {
        PrototypeSimpleDataModel object = null;
        try {
            object = (PrototypeSimpleDataModel) super.clone();
        } catch (Exception e) {
            TrainExceptionLogUtil.logException(this.getClass().getName(), "clone", e);
        }
        return object;
    }
}
