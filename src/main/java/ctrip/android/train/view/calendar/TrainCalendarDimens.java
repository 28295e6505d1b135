package ctrip.android.train.view.calendar;

import ctrip.business.util.DeviceInfoUtil;

/** Sizes of the calendar's day cells. */
public class TrainCalendarDimens {
    public static int getDayItemHeight() {
        return DeviceInfoUtil.getPixelFromDip(48);
    }
}
