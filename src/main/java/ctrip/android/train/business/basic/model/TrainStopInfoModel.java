/*
 * Describes one stop of a train: its 1-based position, the station name, departure and arrival
 * times and stop length, and a distance from the start. Times and stop length stay as the display
 * strings received, such as 10:00 or 1分钟, so nothing here parses them. distanceFromStart, typed
 * Int10, is the only field not marked required. Each instance gets its service code in the
 * constructor, and clone returns a copy or null.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 车次的停靠信息.
 */
public class TrainStopInfoModel extends CtripBusinessBean implements Cloneable {
    /**
     * 停靠顺序，从1开始
     */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int stationSequence = 0;

    /**
     * 车站 名称
     */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String stationName = "";

    /**
     * 发车时间 如：10:00
     */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String departTime = "";

    /**
     * 到达时间时间 如：11:00
     */
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String arriveTime = "";

    /**
     * 停靠分钟数 如：1分钟
     */
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String stopTimes = "";

    /**
     * 距离 如：917
     */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Int10)
    public int distanceFromStart = 0;

    /**
     * The code value set here differs from the ones set by the other models in this package.
     */
    public TrainStopInfoModel() {
        super.realServiceCode = "25100202";
    }

    /**
     * When the superclass clone fails, callers get null instead of an exception, and the stack
     * trace is printed.
     */
    @Override
    public TrainStopInfoModel clone() {
        TrainStopInfoModel ret = null;
        try {
            ret = (TrainStopInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
            ret = null;
        }
        return ret;
    }

}
