/*
 * Orders trains by start time, ascending when isUp is set and descending otherwise.
 */
package ctrip.android.train.view.util;

import ctrip.android.train.sender.train6.model.Train6TrainModel;

import java.util.Comparator;

public class TrainFromTimeComparator implements Comparator<Train6TrainModel> {

    /**
     * Starts false, so a new comparator sorts the latest start first.
     */
    private boolean isUp = false;


    public boolean isUp() {
        return isUp;
    }

    public void setUp(boolean up) {
        isUp = up;
    }

    @Override
    public int compare(Train6TrainModel train6TrainModel, Train6TrainModel t1) {
        // Swapping the operands in the else branch reverses the order.
        if(isUp) {
            return train6TrainModel.getStartTime().compareTo(t1.getStartTime());
        }else{
            return t1.getStartTime().compareTo(train6TrainModel.getStartTime());
        }
    }
}
