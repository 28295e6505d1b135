/*
 * Pairs a date, stored as epoch milliseconds, with a list of second-level strings. The first-level
 * label is always derived from that date.
 */
package ctrip.android.train.view.model;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TrainTwoLevelModel {
    public long levelData = 0;
    public String firstLevel = "";
    public ArrayList<String> secondLevel = new ArrayList<>();

    /**
     * Builds a new formatter on each call and overwrites firstLevel with the month and day of
     * levelData, in the device's default time zone; a levelData of 0 gives the date of the epoch.
     */
    public String getFirstLevel() {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        Date date = new Date(levelData);
        firstLevel = format.format(date);
        return firstLevel;
    }

    public ArrayList<String> getSecondLevel() {
        return secondLevel;
    }
}
