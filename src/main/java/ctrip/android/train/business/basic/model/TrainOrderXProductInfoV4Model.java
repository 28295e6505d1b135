/*
 * Describes a package on an order by package ID, package count and the list of
 * TrainOrderAppendInfoV4Model items appended to it, at indexes 0 to 2. The list is typed List with
 * serverType TrainOrderAppendInfoV4 and starts empty rather than null.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainOrderXProductInfoV4Model extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int packageID = 0;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int packageCount = 0;
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "TrainOrderAppendInfoV4", type = SerializeType.List)
    public ArrayList<TrainOrderAppendInfoV4Model> appendList = new ArrayList<TrainOrderAppendInfoV4Model>();

    public TrainOrderXProductInfoV4Model() {
    }

    @Override
    public TrainOrderXProductInfoV4Model clone() {
        TrainOrderXProductInfoV4Model obj = null;
        try {
            obj = (TrainOrderXProductInfoV4Model) super.clone();
            // As with the passenger list in TrainOrderTicketInfoModel, appendList is reassigned to
            // what BusinessListUtil.cloneList returns. If that throws, the already-cast obj is
            // returned with the list super.clone() left in it.
            obj.appendList = BusinessListUtil.cloneList(this.appendList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
