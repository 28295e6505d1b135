/*
 * Response bean holding a list of account passenger models, tagged in its constructor with the
 * same realServiceCode as the request bean. Its clone method replaces the list with the one
 * BusinessListUtil.cloneList returns.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainAccountPassengerModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
* @ServiceCode 25104001
*/
public class TrainGetPassengerListResponse extends CtripBusinessBean implements Cloneable {

    /**
     * The annotation lists the same attributes as the other beans in a different order.
     * passengerList is the only serialized field, at index 0.
     */
    @SerializeField(serverType = "TrainAccountPassenger", require = false, type = SerializeType.List, format = "", index = 0, length = 0)
    public ArrayList<TrainAccountPassengerModel> passengerList = new ArrayList<TrainAccountPassengerModel>();

    public TrainGetPassengerListResponse() {
        // The code is set in the constructor, so every bean built with new carries it.
        super.realServiceCode = "25104001";
    }

    @Override
    public TrainGetPassengerListResponse clone() {
        TrainGetPassengerListResponse obj = null;
        try {
            obj = (TrainGetPassengerListResponse) super.clone();
            obj.passengerList = BusinessListUtil.cloneList(passengerList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
