/*
 * Pairs a HalfwayTrainQuery with the Train it applies to, so both travel as one object. The two
 * references start null and are stored as given.
 */
package ctrip.android.train.train6.model;

/**
 * repair ticket
 *
 */
public class RepairTicketModel {

    private HalfwayTrainQuery halfwayTrainQuery;
    private Train train;

    public HalfwayTrainQuery getHalfwayTrainQuery() {
        return halfwayTrainQuery;
    }

    public void setHalfwayTrainQuery(HalfwayTrainQuery halfwayTrainQuery) {
        this.halfwayTrainQuery = halfwayTrainQuery;
    }

    public Train getTrain() {
        return train;
    }

    public void setTrain(Train train) {
        this.train = train;
    }

}
