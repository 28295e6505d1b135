package ctrip.android.train.train6.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * monitor
 *
 */
public class Monitor implements Serializable, Cloneable {

    // 0删除 　1开始 2暂停 3暂停 4预订 5　预订
    public static final int MonitorStatusOutTime = 0;
    /**
     * Status values 0 to 6. getStatusString() maps each of them to its label.
     */
    public static final int MonitorStatusStop = 1;
    public static final int MonitorStatusWait = 2;
    public static final int MonitorStatusRuning = 3;
    public static final int MonitorStatusFindTicket = 4;
    public static final int MonitorStatusBooking = 5;
    public static final int MonitorStatusBookSuccess = 6;
    private static final long serialVersionUID = 8024527540937668148L;
    private String monitorId;
    /**
     * Identity comes only from monitorId, see equals().
     */
    private TrainQuery tq;
    private HashSet<String> seatTypes;
    private HashSet<String> trainCodes;
    private String monitorLog;
    private List<Passenger> passengers;
    private Order order;
    private ArrayList<Ticket> tickets;
    private String mobile;
    private boolean resign = false;
    /**
     * Defaults: one seat, both notifications on, stopped, speed 1.
     */
    private int seatNum = 1;//默认为1
    private boolean voiceNotify = true;
    private boolean shakeNotify = true;
    /**
     * Public as well as exposed through the accessors, so it can be changed without the setter.
     */
    public int queryTimes = 0;
    private long nextRunTime = 0;//下次执行时间
    private int status = Monitor.MonitorStatusStop;
    private int speed = 1;//查询频度

    /**
     * @return the monitorId
     */
    public String getMonitorId() {
        return monitorId;
    }

    /**
     * @param monitorId the monitorId to set
     */
    public void setMonitorId(String monitorId) {
        this.monitorId = monitorId;
    }

    /**
     * @return the tq
     */
    public TrainQuery getTq() {
        return tq;
    }

    /**
     * @param tq the tq to set
     */
    public void setTq(TrainQuery tq) {
        this.tq = tq;
    }

    /**
     * @return the seatTypes
     */
    public HashSet<String> getSeatTypes() {
        return seatTypes;
    }

    /**
     * @param seatTypes the seatTypes to set
     */
    public void setSeatTypes(HashSet<String> seatTypes) {
        this.seatTypes = seatTypes;
    }

    public HashSet<String> getTrainCodes() {
        return trainCodes;
    }

    public void setTrainCodes(HashSet<String> trainCodes) {
        this.trainCodes = trainCodes;
    }

    /**
     * @return the monitorLog
     */
    public String getMonitorLog() {
        // Because isExpired() is always false, a stopped monitor shows "监控已停止" and every other
        // status shows the stored log.
        String status = "监控已停止";
        if (isExpired()) {
            status = "监控信息已过期";
        }
        return isExpired() ? status : this.status == MonitorStatusStop ? status : monitorLog;
    }

    /**
     * @param monitorLog the monitorLog to set
     */
    public void setMonitorLog(String monitorLog) {
        this.monitorLog = monitorLog;
    }

    /**
     * @return the passengers
     */
    public List<Passenger> getPassengers() {
        return passengers;
    }

    /**
     * @param passengers the passengers to set
     */
    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    /**
     * @return the order
     */
    public Order getOrder() {
        return order;
    }

    /**
     * @param order the order to set
     */
    public void setOrder(Order order) {
        this.order = order;
    }

    /**
     * @return the tickets
     */
    public ArrayList<Ticket> getTickets() {
        return tickets;
    }

    /**
     * @param tickets the tickets to set
     */
    public void setTickets(ArrayList<Ticket> tickets) {
        this.tickets = tickets;
    }

    /**
     * @return the speed
     */
    public int getSpeed() {
        return speed;
    }

    /**
     * @param speed the speed to set
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * @return the nextRunTime
     */
    public long getNextRunTime() {
        return nextRunTime;
    }

    /**
     * False only for FindTicket, Stop and BookSuccess. Wait, Runing, Booking and 0 all count as
     * running.
     */
    public boolean isRuning() {
        return isExpired() ? false : (status != MonitorStatusFindTicket
                && status != MonitorStatusStop && status != MonitorStatusBookSuccess);
    }

    /**
     * @return the voiceNotify
     */
    public boolean isVoiceNotify() {
        return voiceNotify;
    }

    /**
     * @param voiceNotify the voiceNotify to set
     */
    public void setVoiceNotify(boolean voiceNotify) {
        this.voiceNotify = voiceNotify;
    }

    /**
     * @return the shakeNotify
     */
    public boolean isShakeNotify() {
        return shakeNotify;
    }

    /**
     * @param shakeNotify the shakeNotify to set
     */
    public void setShakeNotify(boolean shakeNotify) {
        this.shakeNotify = shakeNotify;
    }

    /**
     * @return the seatNum
     */
    public int getSeatNum() {
        return seatNum;
    }

    /**
     * @param seatNum the seatNum to set
     */
    public void setSeatNum(int seatNum) {
        this.seatNum = seatNum;
    }

    /**
     * @param nextRunTime the nextRunTime to set
     */
    public void setNextRunTime(long nextRunTime) {
        this.nextRunTime = nextRunTime;
    }

    /**
     * @return the queryTimes
     */
    public int getQueryTimes() {
        return queryTimes;
    }

    /**
     * @param queryTimes the queryTimes to set
     */
    public void setQueryTimes(int queryTimes) {
        this.queryTimes = queryTimes;
    }

    /**
     * @return the resign
     */
    public boolean isResign() {
        return resign;
    }

    /**
     * @param resign the resign to set
     */
    public void setResign(boolean resign) {
        this.resign = resign;
    }

    /**
     * @return the status
     */
    public int getStatus() {
        // Goes through the expiry check, so an expired monitor would read as MonitorStatusOutTime
        // whatever the stored status is.
        return isExpired() ? MonitorStatusOutTime : status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    //状态文案
    public String getStatusString() {
        String strStatus = "";
        // Uses getStatus(), not the field, so expiry also applies here. A value outside 0 to 6
        // gives an empty string.
        switch (getStatus()) {
            case 0: {
                strStatus = "删除";
            }
            break;
            case 1: {
                strStatus = "开始";
            }
            break;
            case 2: {
                strStatus = "暂停";
            }
            break;
            case 3: {
                strStatus = "暂停";
            }
            break;
            case 4: {
                strStatus = "预订";
            }
            break;
            case 5: {
                strStatus = "预订";
            }
            break;
            // 6 (BookSuccess) is labelled "查看", not a status word.
            case 6: {
                strStatus = "查看";
            }
            break;
        }
        return strStatus;
    }

    /**
     * Two monitors are equal when their monitorIds match, including when both are null. All other
     * fields are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Monitor other = (Monitor) obj;
        if (monitorId == null) {
            if (other.monitorId != null)
                return false;
        } else if (!monitorId.equals(other.monitorId))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return monitorId == null ? 0 : monitorId.hashCode();
    }

    /**
     * 是否已过期（当前始终为未过期）
     */
    private boolean isExpired() {
        return false;
    }
}
