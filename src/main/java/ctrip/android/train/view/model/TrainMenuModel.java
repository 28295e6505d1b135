package ctrip.android.train.view.model;

import java.io.Serializable;

/**
 * One item of the home screen's bottom menu, read from the menu config. Items are ordered by
 * group, then by index within the group.
 */
public class TrainMenuModel implements Serializable, Comparable<TrainMenuModel> {
    public String icon_a = "";
    public int groupIndex = 0;
    public String title = "";
    public String url = "";
    public String tag = "";
    public int index = 0;
    public String keyPath = "";
    public String action_code = "";
    /** The item is a plain image (the middle item from TrainHomeBottomConfig). */
    public boolean imageStyle = false;
    public int size = 0;

    @Override
    public int compareTo(TrainMenuModel other) {
        if (groupIndex != other.groupIndex) {
            return Integer.compare(groupIndex, other.groupIndex);
        }
        return Integer.compare(index, other.index);
    }
}
