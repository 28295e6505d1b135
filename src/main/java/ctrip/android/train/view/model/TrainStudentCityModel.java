package ctrip.android.train.view.model;

/**
 * A student-ticket city row of the train database (TrainStudent_City).
 */
public class TrainStudentCityModel extends TrainStudentInfoBaseModel {
    public String stationTelecode = "";
}
