package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;

/**
 * Holds a flight departure date-time, the departure city, and the departure and arrival names as
 * plain strings with no SerializeField tags. clone() returns the super.clone() copy, or null if
 * that call throws.
 */
public class TrainFlightInfoModel extends CtripBusinessBean implements Cloneable {

    /** Departure as yyyyMMddHHmm. */
    public String departDateTime = "";
    public String departCityName = "";
    public String departName = "";
    public String arriveName = "";

    /**
     * Every field starts as an empty string, so a new instance holds no nulls until a caller
     * assigns one.
     */
    public TrainFlightInfoModel() {
    }

    @Override
    public TrainFlightInfoModel clone() {
        TrainFlightInfoModel obj = null;
        try {
            obj = (TrainFlightInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
