/*
 * Holds a response with one List field, trainList, of TrainInfoModel items at index 0. clone()
 * puts the result of BusinessListUtil.cloneList into trainList after the superclass clone.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainInfoModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainListSearchV2Response extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "TrainInfo", type = SerializeType.List)
    public ArrayList<TrainInfoModel> trainList = new ArrayList<TrainInfoModel>();

    public TrainListSearchV2Response() {
    }

    @Override
    public TrainListSearchV2Response clone() {
        TrainListSearchV2Response obj = null;
        try {
            obj = (TrainListSearchV2Response) super.clone();
            // If cloneList throws, obj is still returned, with trainList as super.clone() left it.
            obj.trainList = BusinessListUtil.cloneList(this.trainList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
