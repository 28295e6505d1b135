/*
 * Response bean with twelve annotated fields at indexes 0 to 11: an Int4 retCode, nine Dynamic
 * strings for the route, times and text, a PriceType seat price and a list of seat models. clone()
 * keeps the super.clone() result and reassigns only seatList through BusinessListUtil.cloneList.
 * The strings, the int and the PriceType are not touched. A failure in super.clone() returns null,
 * while a failure in cloneList returns the copy with seatList not reassigned.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainSeatInfoV3Model;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainGrabTicketRecommendLineResponse extends CtripBusinessBean implements Cloneable {
    /**
     * retCode is the only int field here and defaults to 0. Every string defaults to empty.
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int retCode = 0;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departStation = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arriveStation = "";
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departDate = "";
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String trainNumber = "";
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String seatName = "";
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String sucessRateDesc = "";
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String bottomDesc = "";
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arriveTime = "";
    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departTime = "";
    /**
     * seatPrice at index 10 starts as a new PriceType. The list at index 11 names TrainSeatInfoV3
     * as its serverType.
     */
    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType seatPrice = new PriceType();
    @SerializeField(format = "", index = 11, length = 0, require = false, serverType = "TrainSeatInfoV3", type = SerializeType.List)
    public ArrayList<TrainSeatInfoV3Model> seatList = new ArrayList<TrainSeatInfoV3Model>();

    public TrainGrabTicketRecommendLineResponse() {
    }

    @Override
    public TrainGrabTicketRecommendLineResponse clone() {
        TrainGrabTicketRecommendLineResponse obj = null;
        try {
            obj = (TrainGrabTicketRecommendLineResponse) super.clone();
            obj.seatList = BusinessListUtil.cloneList(this.seatList);
        } catch (Exception e) {
            // printStackTrace is the only handling, and the exception is not rethrown to the
            // caller.
            e.printStackTrace();
        }
        return obj;
    }
}
