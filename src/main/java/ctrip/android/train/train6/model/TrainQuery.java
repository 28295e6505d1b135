/*
 * Bean describing a train search: from and to Station, date, train number, student flag, departure
 * time window, order type, high-speed and sleeper filters, resign flag, query type, source and
 * return date. Defaults give the whole day from 00:00 to 24:00, order type "E" and every flag
 * false. The three argument constructors each set from, to and date plus one of trainNo or
 * student; all other fields come only through setters.
 */
package ctrip.android.train.train6.model;

import java.io.Serializable;

public class TrainQuery implements Serializable {
    private static final long serialVersionUID = 1L;
    private Station from;
    private Station to;
    private String date;
    private String trainNo;
    private boolean student = false;
    /**
     * Stored as strings; "24:00" as the end covers the rest of the day, and nothing here parses or
     * checks the values.
     */
    private String timeRangBegin = "00:00";
    private String timeRangEnd = "24:00";
    private String orderType = "E";
    /**
     * Read and written through isGaotie and setGaotie, not through accessors named after the
     * field.
     */
    private boolean highSpeed = false;
    private boolean resign = false;
    private boolean onlyWoPu = false;
    /**
     * Stays 0 until setQueryType is called.
     */
    private int queryType;
    private String source;
    private String returnDate;
    public TrainQuery() {

    }

    /**
     * trainNo stays null here, whereas Train6QueryRequest's constructors set it to "".
     */
    public TrainQuery(Station from, Station to, String date) {
        this.from = from;
        this.to = to;
        this.date = date;
    }

    public TrainQuery(Station from, Station to, String date, String trainNo) {
        this.from = from;
        this.to = to;
        this.date = date;
        this.trainNo = trainNo;
    }

    public TrainQuery(Station from, Station to, String date, boolean student) {
        this.from = from;
        this.to = to;
        this.date = date;
        this.student = student;
    }

    public Station getFrom() {
        return from;
    }

    public void setFrom(Station from) {
        this.from = from;
    }

    public Station getTo() {
        return to;
    }

    public void setTo(Station to) {
        this.to = to;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isStudent() {
        return student;
    }

    public void setStudent(boolean student) {
        this.student = student;
    }

    public String getTrainNo() {
        return trainNo;
    }

    public void setTrainNo(String trainNo) {
        this.trainNo = trainNo;
    }

    public String getTimeRangBegin() {
        return timeRangBegin;
    }

    public void setTimeRangBegin(String timeRangBegin) {
        this.timeRangBegin = timeRangBegin;
    }

    public String getTimeRangEnd() {
        return timeRangEnd;
    }

    public void setTimeRangEnd(String timeRangEnd) {
        this.timeRangEnd = timeRangEnd;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public boolean isGaotie() {
        return highSpeed;
    }

    public void setGaotie(boolean highSpeed) {
        this.highSpeed = highSpeed;
    }

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public boolean isResign() {
        return resign;
    }

    public void setResign(boolean resign) {
        this.resign = resign;
    }

    public boolean isOnlyWoPu() {
        return onlyWoPu;
    }

    public void setOnlyWoPu(boolean onlyWoPu) {
        this.onlyWoPu = onlyWoPu;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }
}
