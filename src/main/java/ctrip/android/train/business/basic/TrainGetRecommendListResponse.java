/*
 * Response bean with two typed lists and one hint string. clone() starts from super.clone() and
 * then reassigns both list fields to whatever BusinessListUtil.cloneList returns for this object's
 * lists.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.BusInfoModel;
import ctrip.android.train.business.basic.model.RecommendInfoModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainGetRecommendListResponse extends CtripBusinessBean implements Cloneable {
    /**
     * serverType names the element type for this List field (BusInfo here), and the list starts
     * empty rather than null.
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "BusInfo", type = SerializeType.List)
    public ArrayList<BusInfoModel> busList = new ArrayList<BusInfoModel>();
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String recommendBusHint = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "RecommendInfo", type = SerializeType.List)
    public ArrayList<RecommendInfoModel> recommendList = new ArrayList<RecommendInfoModel>();

    public TrainGetRecommendListResponse() {
    }

    @Override
    public TrainGetRecommendListResponse clone() {
        TrainGetRecommendListResponse obj = null;
        try {
            obj = (TrainGetRecommendListResponse) super.clone();
            // Both lists are reassigned after super.clone(). If either cloneList call throws, obj
            // is already set, so the method returns a copy whose remaining list field was not
            // reassigned.
            obj.busList = BusinessListUtil.cloneList(this.busList);
            obj.recommendList = BusinessListUtil.cloneList(this.recommendList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
