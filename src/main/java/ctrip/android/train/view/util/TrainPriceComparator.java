package ctrip.android.train.view.util;

import ctrip.android.train.sender.train6.model.Train6TrainModel;

import java.util.Comparator;

public class TrainPriceComparator implements Comparator<Train6TrainModel> {
    private boolean isUp = true;

    public boolean isUp() {
        return isUp;
    }

    public void setUp(boolean up) {
        isUp = up;
    }

    @Override
    public int compare(Train6TrainModel o1, Train6TrainModel o2) {
        // Prices are scaled to hundredths and rounded, so 12.341 and 12.344 compare as equal.
        // isUp means ascending.
        Integer left = (int) Math.round(o1.price * 100.0);
        Integer right = (int) Math.round(o2.price * 100.0);
        return isUp ? left.compareTo(right) : right.compareTo(left);
    }
}
