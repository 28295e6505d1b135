package ctrip.android.train.business.basic.model;

/**
 * One ticket of the order detail reply; its readers take it as a TrainOrderTicketInfoModel.
 */
public class TrainOrderTicketInfoV3Model extends TrainOrderTicketInfoModel implements Cloneable {

    public TrainOrderTicketInfoV3Model() {
    }

    @Override
    public TrainOrderTicketInfoV3Model clone() {
        return (TrainOrderTicketInfoV3Model) super.clone();
    }
}
