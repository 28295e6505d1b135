/*
 * Serializable bean with no fields of its own; clone returns the copy from super.clone, or null
 * after printing the trace if that throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;

public class TrainTicketVendorTypeV3Model extends CtripBusinessBean implements Cloneable {

    public TrainTicketVendorTypeV3Model() {
    }

    @Override
    public TrainTicketVendorTypeV3Model clone() {
        TrainTicketVendorTypeV3Model obj = null;
        try {
            obj = (TrainTicketVendorTypeV3Model) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
