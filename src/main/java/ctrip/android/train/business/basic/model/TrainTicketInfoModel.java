/*
 * Holds ticket data for one leg of a train order. This covers the train number, price as
 * PriceType, departure date, seat class, route sequence, the two stations, arrival time, a
 * substitute seat, and the alternative train with its original seat. Dates and times are kept as
 * strings in the formats shown in the field comments, with no parsing here. Train number,
 * departure date, route sequence and both stations are marked required. The price, seat class,
 * arrival time and the three alternative fields are optional.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 车次票信息.
 */
public class TrainTicketInfoModel extends CtripBusinessBean implements Cloneable {

    /**
     * 车次号
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String trainNumber = "";

    /**
     * 价格（以分为单位返回）
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType ticketPrice = new PriceType();

    /**
     * 发车日期如2015-12-29
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String departureDateTime = "";

    /**
     * 座位等级名称如硬座、二等座
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String seatTypeName = "";

    /**
     * 路径顺序
     */
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int routeSequence = 0;

    /**
     * 出发车站
     */
    @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String departStation = "";

    /**
     * 到达车站
     */
    @SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String arriveStation = "";

    /**
     * 到达时间 如：2015-12-24 09:00
     */
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arriveDateTime = "";

    /**
     * 替补席
     */
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String alternativeSeat = "";

    /**
     * 进路车次
     */
    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String jLAlternativeTrain = "";

    /**
     * 进路车次的原席位
     */
    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String jLAlternativeSeat = "";

    /**
     * Uses the same service code as the passenger and union models.
     */
    public TrainTicketInfoModel() {
        super.realServiceCode = "25100603";
    }

    /**
     * Returns the superclass clone cast to this type. ticketPrice is a reference field, and this
     * method creates no new PriceType for the copy. Any exception prints its trace and returns
     * null, so callers must check for null.
     */
    @Override
    public TrainTicketInfoModel clone() {
        TrainTicketInfoModel ret = null;
        try {
            ret = (TrainTicketInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

}
