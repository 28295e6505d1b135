/*
 * Orders trains by the run time from getLishiValue, ascending while isUp is true (the default) and
 * descending otherwise.
 */
package ctrip.android.train.view.util;

import ctrip.android.train.sender.train6.model.Train6TrainModel;

import java.util.Comparator;

public class TrainRunTimeComparator implements Comparator<Train6TrainModel> {
    private boolean isUp = true;

    public boolean isUp() {
        return isUp;
    }

    public void setUp(boolean up) {
        isUp = up;
    }

    @Override
    public int compare(Train6TrainModel o1, Train6TrainModel o2) {
        // e.g. values 90 and 120 give a negative result when ascending and a positive one when
        // descending.
        Integer left = o1.getLishiValue();
        Integer right = o2.getLishiValue();
        return isUp ? left.compareTo(right) : right.compareTo(left);
    }
}
