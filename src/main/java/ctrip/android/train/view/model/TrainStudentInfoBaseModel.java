package ctrip.android.train.view.model;

import java.io.Serializable;

/**
 * Name fields shared by the student-ticket province and school rows read from the station
 * database.
 */
public class TrainStudentInfoBaseModel implements Serializable {
    public String chineseName = "";
    public String allPin = "";
    public String simplePin = "";
}
