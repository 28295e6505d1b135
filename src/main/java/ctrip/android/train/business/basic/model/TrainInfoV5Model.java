/*
 * Holds the departure time, departure city name and the departure and arrival names for a train
 * trip as plain strings that default to empty. Unlike the annotated models, none of its four
 * fields carries SerializeField.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;

public class TrainInfoV5Model extends CtripBusinessBean implements Cloneable {

    /** Departure as yyyyMMddHHmm. */
    public String departDateTime = "";
    public String departCityName = "";
    public String departName = "";
    public String arriveName = "";

    public TrainInfoV5Model() {
    }

    @Override
    public TrainInfoV5Model clone() {
        // Stays null if super.clone() throws, so the caller then gets null instead of a copy.
        TrainInfoV5Model obj = null;
        try {
            obj = (TrainInfoV5Model) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
