package ctrip.android.train.view.city;

import ctrip.android.train.sender.database.TrainDBUtil;

/**
 * Keeps, per city list type, the mark of the last incremental station update; resetting it makes
 * the next list read start from the full data again.
 */
public class CityHistoryManager {

    private static final CityHistoryManager instance = new CityHistoryManager();

    private CityHistoryManager() {
    }

    public static CityHistoryManager getInstance() {
        return instance;
    }

    public void resetIncrementUpdate(int type) {
        TrainDBUtil.deleteKey("city_increment_update_" + type);
    }
}
