/*
 * Shows a bar of three equal-width labels: previous day, the current date with its weekday, and
 * next day. initData sets the bounds and the starting date. Every date change goes through
 * onCurrentCalendarChanged, which stores a copy, redraws the label and greys out any step that
 * would leave the bounds. A step tap builds the neighbouring day, drops it if it is out of bounds,
 * moves the bar, then gives the date listener the new date as yyyyMMdd. A tap on the date gives
 * the pop-up listener copies of the current and minimum dates.
 */
package ctrip.android.train.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The date bar of the list pages: previous day, the current date (tap for the calendar) and next
 * day. The steps stay within the minimum and maximum dates.
 */
public class TrainCommonDateSwitchView extends LinearLayout {

    public interface OnDateClickListener {
        void onPreviousDateClick(String departDate);

        void onNextDateClick(String departDate);
    }

    public interface OnPopUpDateClickListener {
        void onPopUpDateClick(Calendar showNow, Calendar minDate, int year, Calendar chosenDate, String urlSchema);
    }

    private static final String FORMAT = "yyyyMMdd";
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private final TextView previousView;
    private final TextView currentView;
    private final TextView nextView;
    /**
     * These stay null until initData or onCurrentCalendarChanged runs; a null min or max leaves
     * that side unlimited.
     */
    private Calendar current;
    private Calendar min;
    private Calendar max;
    private OnDateClickListener dateClickListener;
    private OnPopUpDateClickListener popUpDateClickListener;

    public TrainCommonDateSwitchView(Context context) {
        this(context, null);
    }

    public TrainCommonDateSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        previousView = addText(context, "前一天");
        currentView = addText(context, "");
        nextView = addText(context, "后一天");
        previousView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(-1);
            }
        });
        nextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                step(1);
            }
        });
        currentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets copies, so it cannot move the bar's own date or bound; the
                // last argument is always an empty string.
                if (popUpDateClickListener != null && current != null) {
                    popUpDateClickListener.onPopUpDateClick((Calendar) current.clone(), min == null ? null : (Calendar) min.clone(),
                            current.get(Calendar.YEAR), (Calendar) current.clone(), "");
                }
            }
        });
    }

    private TextView addText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(16, 24, 16, 24);
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    /** The current, first and last dates (yyyyMMdd); a missing bound leaves that side open. */
    public void initData(String currentDate, String minDate, String maxDate) {
        // The bounds are parsed before the current date is applied, because
        // onCurrentCalendarChanged reads them to enable the steps; an unparsable current date
        // falls back to today.
        min = parse(minDate);
        max = parse(maxDate);
        Calendar cur = parse(currentDate);
        onCurrentCalendarChanged(cur == null ? Calendar.getInstance() : cur);
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        dateClickListener = listener;
    }

    public void setOnPopUpDateClickListener(OnPopUpDateClickListener listener) {
        popUpDateClickListener = listener;
    }

    /** Shows calendar as the current date and enables the steps that stay within the bounds. */
    public void onCurrentCalendarChanged(Calendar calendar) {
        if (calendar == null) return;
        current = (Calendar) calendar.clone();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives the WEEK index: a Monday
        // gives 2 - 1 = 1.
        currentView.setText(new SimpleDateFormat("M月d日", Locale.CHINA).format(current.getTime()) + " " + WEEK[current.get(Calendar.DAY_OF_WEEK) - 1]);
        // The comparison is by day only, so the time of day in either calendar plays no part.
        boolean canPrevious = min == null || dayOf(current) > dayOf(min);
        boolean canNext = max == null || dayOf(current) < dayOf(max);
        previousView.setEnabled(canPrevious);
        nextView.setEnabled(canNext);
        previousView.setTextColor(canPrevious ? Color.WHITE : Color.GRAY);
        nextView.setTextColor(canNext ? Color.WHITE : Color.GRAY);
    }

    private void step(int days) {
        if (current == null) return;
        // The step works on a copy, so a rejected step leaves current untouched.
        Calendar target = (Calendar) current.clone();
        target.add(Calendar.DATE, days);
        // The bounds are checked here as well as through the enabled state, so a step beyond a
        // bound is dropped without telling the listener.
        if ((min != null && dayOf(target) < dayOf(min)) || (max != null && dayOf(target) > dayOf(max))) return;
        onCurrentCalendarChanged(target);
        // The listener is told only after the bar has already moved to the new date.
        if (dateClickListener != null) {
            if (days < 0) {
                dateClickListener.onPreviousDateClick(format(target));
            } else {
                dateClickListener.onNextDateClick(format(target));
            }
        }
    }

    private static long dayOf(Calendar calendar) {
        // Year × 1000 plus day of year gives an ordered day number, since a day of year never
        // exceeds 366; 1 Feb 2024 becomes 2024032.
        return calendar.get(Calendar.YEAR) * 1000L + calendar.get(Calendar.DAY_OF_YEAR);
    }

    private static String format(Calendar calendar) {
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(calendar.getTime());
    }

    private static Calendar parse(String date) {
        // Null, empty or unparsable text gives null, which the callers treat as a missing bound or
        // date.
        if (date == null || date.length() == 0) return null;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(date));
            return calendar;
        } catch (Exception e) {
            return null;
        }
    }
}
