/*
 * Public-field request for a train search between two Train6Station ends on a date, with optional
 * train number, student flag and page code.
 */
package ctrip.android.train.train6.model;

import java.io.Serializable;

public class Train6QueryRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    public Train6Station from;
    public Train6Station to;
    public String date;
    public String trainNo;
    public boolean student = false;
    public String pageCode;

    /**
     * Leaves every field null and student false, for callers that fill the fields directly.
     */
    public Train6QueryRequest() {

    }

    /**
     * Both argument constructors go through initFields and set trainNo to "" rather than null;
     * pageCode is not set by any constructor and stays null.
     */
    public Train6QueryRequest(Train6Station from, Train6Station to, String date) {
        initFields(from, to, date, "", false);
    }

    public Train6QueryRequest(Train6Station from, Train6Station to,
                              String date, boolean student) {

        initFields(from, to, date, "", student);
    }

    private void initFields(Train6Station from, Train6Station to,
                            String date, String trainNo, boolean student) {
        this.from = from;
        this.to = to;
        this.date = date;
        this.trainNo = trainNo;
        this.student = student;
    }
}
