/*
 * Holds one stop on a train's route: its order number, station name, arrival and departure times,
 * stop length, total time and stop information. It has fields only, with no behaviour.
 */
package ctrip.android.train.sender.train6.model;

/**
 * 
 * 途经站点结构体
 */
public class Train6WayStationModel extends Train6BaseModel {
    public static final long serialVersionUID = 1L;

    /**
     * station_no:站序
     */
    public int station_no;

    /**
     * station_name:站名
     */
    public String station_name;

    /**
     * arrive_time:到达时间
     */
    public String arrive_time;

    /**
     * start_time:起始时间
     */
    public String start_time;

    /**
     * stopover_time:停车时长
     */
    public String stopover_time;

    /*
     * total_time:总时长
     */
    public String total_time;

    /**
     * 停车信息
     */
    public String stopover_value;
}
