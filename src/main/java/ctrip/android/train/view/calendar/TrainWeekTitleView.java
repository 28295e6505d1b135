/*
 * Builds seven equal-width, centred labels in the constructor, in the order of DAYS. setTheme
 * colours them later.
 */
package ctrip.android.train.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The weekday names over the calendar, Sunday first; the weekend in the rest-day colour. */
public class TrainWeekTitleView extends LinearLayout {
    private static final String[] DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    public TrainWeekTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (String day : DAYS) {
            TextView text = new TextView(context);
            text.setText(day);
            text.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 splits the row evenly among the seven labels.
            addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setTheme(TrainCalendarTheme theme) {
        // A null theme leaves the default text colours.
        if (theme == null) return;
        // Children 0 and 6 are the first and last labels, Sunday and Saturday, so they take the
        // rest-day colour.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == 0 || i == 6 ? theme.getRestDayColor() : theme.getWorkDayColor());
        }
    }
}
