/*
 * Holds a bus departure date-time, the departure city, and the departure and arrival names as
 * plain strings with no SerializeField tags. clone() returns the super.clone() copy, or null if
 * that call throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;

public class TrainBusInfoModel extends CtripBusinessBean implements Cloneable {

    /** Departure as yyyyMMddHHmm. */
    public String departDateTime = "";
    public String departCityName = "";
    public String departName = "";
    public String arriveName = "";

    /**
     * All four fields start as empty strings, so a new instance never holds a null here until a
     * caller assigns one.
     */
    public TrainBusInfoModel() {
    }

    @Override
    public TrainBusInfoModel clone() {
        TrainBusInfoModel obj = null;
        try {
            obj = (TrainBusInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
