/*
 * Serializable holder of a train's code, class name, service type and list of way stations; the
 * list is null until assigned.
 */
package ctrip.android.train.sender.train6.model;

import java.util.ArrayList;

/**
 * 经停站
 */
public class Train6StationModel extends Train6BaseModel {
    public static final long serialVersionUID = 1L;

    public String station_train_code;
    public String train_class_name;
    public int service_type;
    public ArrayList<Train6WayStationModel> stations;
}
