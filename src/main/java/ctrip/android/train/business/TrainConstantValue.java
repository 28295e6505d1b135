package ctrip.android.train.business;

/** Constants shared by the train pages and their stored records. */
public class TrainConstantValue {
    /** Dict type under which the saved 12306 accounts (encrypted name as code, password as value) are stored. */
    public static final String Train6AccoutsDictType = "ctrip.train.12306.accouts";
}
