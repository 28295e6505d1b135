package ctrip.android.train.view.calendar;

import java.io.Serializable;

/** The colours of a calendar: disabled days, chosen days, and the work-day and rest-day marks. */
public class TrainCalendarTheme implements Serializable {
    public int getDisableColor() {
        return 0xffcccccc;
    }

    public int getSelectedTextColor() {
        return 0xffffffff;
    }

    public int getWorkDayColor() {
        return 0xff333333;
    }

    public int getRestDayColor() {
        return 0xffff7d13;
    }
}
