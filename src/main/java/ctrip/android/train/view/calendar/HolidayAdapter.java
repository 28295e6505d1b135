/*
 * Builds one TextView per holiday in the constructor and hands the list to the cycle scroll bar.
 * The object keeps no state afterwards.
 */
package ctrip.android.train.view.calendar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ctrip.foundation.util.DateUtil;

/** Fills the holiday bar with one item per holiday: its name and date. */
public class HolidayAdapter {
    public HolidayAdapter(List<TrainSelectViewHelper.CalendarModel> holidays, TrainCycleScrollView bar, Context context) {
        List<View> views = new ArrayList<>();
        for (TrainSelectViewHelper.CalendarModel holiday : holidays) {
            TextView item = new TextView(context);
            // Each item reads the holiday's colorless text, then a space, then its calendar date
            // in DateUtil's format 9.
            item.setText(holiday.getColorlessText() + " " + DateUtil.getCalendarStrBySimpleDateFormat(holiday.getCalendar(), 9));
            item.setPadding(20, 10, 20, 10);
            views.add(item);
        }
        bar.setItems(views);
    }
}
