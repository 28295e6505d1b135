/*
 * Page state for a train's timetable query; getTitle appends a fixed suffix to trainNum, so "G1"
 * gives "G1时刻表" and an empty number gives the suffix alone.
 */
package ctrip.android.train.sender.cachebean;

import ctrip.android.basebusiness.pagedata.PageCacheBean;

public class TrainStationCacheBean extends PageCacheBean {
    public String trainNum = "";
    public String departStationName = "";
    public String arriveStationName = "";
    public String departDate = "";
    public String longTrainNo = "";

    public String getTitle() {
        return String.format("%s时刻表", trainNum);
    }
}
