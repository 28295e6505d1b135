/*
 * Response bean with one list of TrainSearchConditionInfoModel entries, an Int4 count and three
 * Dynamic strings. clone() takes the super.clone() result and reassigns only the list field
 * through BusinessListUtil.cloneList.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainSearchConditionInfoModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainGetSearchConditionResponse extends CtripBusinessBean implements Cloneable {
    /**
     * serverType gives the element type for this List. The field starts as an empty ArrayList
     * rather than null.
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "TrainSearchConditionInfo", type = SerializeType.List)
    public ArrayList<TrainSearchConditionInfoModel> searchConditionResultsList = new ArrayList<TrainSearchConditionInfoModel>();
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int reLoadCount = 0;
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String defaultType = "";
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String defaultDepartureCode = "";
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String defaultArrivalCode = "";

    public TrainGetSearchConditionResponse() {
    }

    @Override
    public TrainGetSearchConditionResponse clone() {
        TrainGetSearchConditionResponse obj = null;
        try {
            obj = (TrainGetSearchConditionResponse) super.clone();
            // Only the list is reassigned. reLoadCount and the three strings are left as
            // super.clone() set them.
            obj.searchConditionResultsList = BusinessListUtil.cloneList(this.searchConditionResultsList);
        } catch (Exception e) {
            // If cloneList throws, obj already holds the super.clone() result and is returned with
            // the list field not reassigned. If super.clone() itself throws, null is returned.
            e.printStackTrace();
        }
        return obj;
    }
}
