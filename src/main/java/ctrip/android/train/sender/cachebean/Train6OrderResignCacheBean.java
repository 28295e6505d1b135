package ctrip.android.train.sender.cachebean;

import ctrip.android.train.sender.train6.model.Train6SeatModel;
import ctrip.android.train.sender.train6.model.Train6TrainModel;

/**
 * Page data of a 12306 order resign: the new train and seat, its date and the check code.
 */
public class Train6OrderResignCacheBean {
    public Train6TrainModel train6TrainModel = new Train6TrainModel();
    public Train6SeatModel seatItemModelV2 = new Train6SeatModel();
    public String departDate = "";
    public String validateCode = "";
}
