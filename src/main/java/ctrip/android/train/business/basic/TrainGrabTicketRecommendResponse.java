/*
 * Defines a response bean with a return code, a minimum and maximum rate as strings, a title and a
 * subtitle, and two lists: recommended train types and recommended seat types. Each field carries
 * a @SerializeField tag that gives it an index and a serialize type. clone() starts from the
 * superclass clone and then puts the result of BusinessListUtil.cloneList into both list fields.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainGrabRecommendSeatTypeModel;
import ctrip.android.train.business.basic.model.TrainGrabRecommendTrainTypeModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainGrabTicketRecommendResponse extends CtripBusinessBean implements Cloneable {
    /**
     * Indexes run from 0 to 6 in declaration order, and every field is marked require = false.
     * Until someone assigns a field, it holds the default set on its declaration line.
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int retCode = 0;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String minRate = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String maxRate = "";
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String smartRecomendTitle = "";
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String smartRecomendSubTitle = "";
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "TrainGrabRecommendTrainType", type = SerializeType.List)
    public ArrayList<TrainGrabRecommendTrainTypeModel> recommendTrainList = new ArrayList<TrainGrabRecommendTrainTypeModel>();
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "TrainGrabRecommendSeatType", type = SerializeType.List)
    public ArrayList<TrainGrabRecommendSeatTypeModel> recommendSeatList = new ArrayList<TrainGrabRecommendSeatTypeModel>();

    public TrainGrabTicketRecommendResponse() {
    }

    @Override
    public TrainGrabTicketRecommendResponse clone() {
        TrainGrabTicketRecommendResponse obj = null;
        try {
            obj = (TrainGrabTicketRecommendResponse) super.clone();
            // Both list fields are reassigned only after super.clone() has succeeded. If cloneList
            // throws, obj is already non-null, so the method returns a copy whose remaining list
            // fields are still as super.clone() left them.
            obj.recommendTrainList = BusinessListUtil.cloneList(this.recommendTrainList);
            obj.recommendSeatList = BusinessListUtil.cloneList(this.recommendSeatList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Gives null only when super.clone() or the cast throws. The exception is printed and not
        // rethrown.
        return obj;
    }
}
