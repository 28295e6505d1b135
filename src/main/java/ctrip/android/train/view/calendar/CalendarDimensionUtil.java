package ctrip.android.train.view.calendar;

import ctrip.business.util.DeviceInfoUtil;

/** Sizes of the calendar's month rows. */
public class CalendarDimensionUtil {
    public static int getMonthTitleHeight() {
        return DeviceInfoUtil.getPixelFromDip(40);
    }
}
