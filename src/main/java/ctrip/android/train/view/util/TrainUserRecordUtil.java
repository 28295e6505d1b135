package ctrip.android.train.view.util;

import ctrip.android.train.utils.PubFun;

/** The user id that the user's records are saved under. */
public class TrainUserRecordUtil {
    private static final TrainUserRecordUtil INSTANCE = new TrainUserRecordUtil();

    public static TrainUserRecordUtil getInstance() {
        return INSTANCE;
    }

    public static String getUidForSave() {
        return PubFun.getUidForSave();
    }
}
