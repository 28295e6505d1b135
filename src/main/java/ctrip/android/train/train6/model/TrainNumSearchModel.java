package ctrip.android.train.train6.model;

/**
 * train number search
 *
 */
public class TrainNumSearchModel {
    /**
     * Search criteria: a train code plus start and end station names. None is required or checked,
     * and all start as null.
     */
    private String traincode;
    private String startStationName;
    private String endStationName;

    /**
     * @return the traincode
     */
    public String getTraincode() {
        return traincode;
    }

    /**
     * @param traincode the traincode to set
     */
    public void setTraincode(String traincode) {
        this.traincode = traincode;
    }

    /**
     * @return the startStationName
     */
    public String getStartStationName() {
        return startStationName;
    }

    /**
     * @param startStationName the startStationName to set
     */
    public void setStartStationName(String startStationName) {
        this.startStationName = startStationName;
    }

    /**
     * @return the endStationName
     */
    public String getEndStationName() {
        return endStationName;
    }

    /**
     * @param endStationName the endStationName to set
     */
    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }
}
