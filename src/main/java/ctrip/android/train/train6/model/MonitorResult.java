package ctrip.android.train.train6.model;

import java.io.Serializable;
import java.util.List;

/**
 * monitor 返回结果
 *
 */
public class MonitorResult implements Serializable {
    /**
     * These values are compared with resultType. The converter stores -1 when the field is
     * missing, which matches none of them.
     */
    public static final int MonitorResultNoTrain = 0; //无票
    public static final int MonitorResultFindTrain = 1;//提交订单
    public static final int MonitorResultBookSuccess = 2;//预定成功
    private static final long serialVersionUID = -8988982406854688622L;
    private int resultType;//0 无票 1提交订单 2预定成功
    private String monitorLog;
    /**
     * May hold trains even when the result is MonitorResultNoTrain. Nothing here ties the list to
     * the type.
     */
    private List<Train> trains;

    /**
     * @return the resultType
     */
    public int getResultType() {
        return resultType;
    }

    /**
     * @param resultType the resultType to set
     */
    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    /**
     * @return the monitorLog
     */
    public String getMonitorLog() {
        return monitorLog;
    }

    /**
     * @param monitorLog the monitorLog to set
     */
    public void setMonitorLog(String monitorLog) {
        this.monitorLog = monitorLog;
    }

    /**
     * @return the trains
     */
    public List<Train> getTrains() {
        return trains;
    }

    /**
     * @param trains the trains to set
     */
    public void setTrains(List<Train> trains) {
        this.trains = trains;
    }

}
