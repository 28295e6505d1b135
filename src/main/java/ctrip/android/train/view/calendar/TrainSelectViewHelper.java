/*
 * A process-wide singleton that builds month grids of day cells and holds a shared holiday list.
 * initData stores a copy of today. getAllDates uses that copy both as the default start month and
 * to flag today's cell. resetCalendarModel drops today and empties the holiday list. initData must
 * run before getAllDates is called with a null min, because that path clones today.
 */
package ctrip.android.train.view.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The day cells of the multi-select calendar: per month, whole weeks from Sunday, the days of the
 * neighbouring months outside the month. Built once from today; reset when the calendar goes.
 */
public class TrainSelectViewHelper {
    private static final int MONTHS = 12;
    private static final TrainSelectViewHelper INSTANCE = new TrainSelectViewHelper();
    private Calendar today;
    private final List<CalendarModel> holidays = new ArrayList<>();

    public static TrainSelectViewHelper getInstance() {
        return INSTANCE;
    }

    public void initData(Calendar today) {
        // The clone keeps later changes to the caller's Calendar from moving the stored day.
        this.today = (Calendar) today.clone();
    }

    /** Twelve months from the month of min (of today when min is null). */
    public ArrayList<ArrayList<CalendarModel>> getAllDates(Calendar min) {
        ArrayList<ArrayList<CalendarModel>> months = new ArrayList<>();
        Calendar month = (Calendar) (min != null ? min : today).clone();
        // Moving to the first of the month at midnight gives the grid loop a clean start for its
        // month comparisons.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        for (int m = 0; m < MONTHS; m++) {
            ArrayList<CalendarModel> days = new ArrayList<>();
            Calendar day = (Calendar) month.clone();
            // Steps back to the Sunday on or before the 1st, since Calendar.SUNDAY is 1. If the
            // 1st is a Wednesday (4), this adds -3.
            day.add(Calendar.DAY_OF_MONTH, 1 - day.get(Calendar.DAY_OF_WEEK));
            // Emits whole weeks until the next week's Sunday falls in the following month. A
            // 30-day month starting on a Wednesday begins 3 days early and ends after 5 weeks (35
            // cells). A 28-day February starting on a Sunday takes 4 weeks (28 cells).
            do {
                for (int i = 0; i < 7; i++) {
                    // Only the month number is compared. That is enough because a grid spans at
                    // most the month and its two neighbours.
                    CalendarModel model = new CalendarModel((Calendar) day.clone(), day.get(Calendar.MONTH) == month.get(Calendar.MONTH));
                    // Matched by year and day of year. It is false for every cell when today is
                    // null, such as after a reset with min given.
                    model.today = today != null && day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                            && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
                    days.add(model);
                    day.add(Calendar.DAY_OF_MONTH, 1);
                }
            } while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH));
            months.add(days);
            // Adding a month rolls December over into January of the next year.
            month.add(Calendar.MONTH, 1);
        }
        return months;
    }

    /** The holidays to show in the holiday bar; the module has no holiday data of its own. */
    public List<CalendarModel> getHolidayList() {
        // Returns the live list, not a copy. resetCalendarModel empties this same list.
        return holidays;
    }

    public void resetCalendarModel() {
        today = null;
        holidays.clear();
    }

    /**
     * One grid cell. Its strings start empty rather than null, and its ints and booleans start at
     * 0 and false.
     */
    public static class CalendarModel {
        private final Calendar calendar;
        private final boolean withinCurrentMonth;
        private boolean today;
        private String colorlessText = "";
        private String label = "";
        private int labelColor;
        private String price = "";
        private int priceColor;
        private int dateType;
        private boolean disable;
        private boolean holiday;
        private boolean irrepealable;

        public CalendarModel(Calendar calendar, boolean withinCurrentMonth) {
            this.calendar = calendar;
            this.withinCurrentMonth = withinCurrentMonth;
        }

        public Calendar getCalendar() {
            return calendar;
        }

        public boolean isWithinCurrentMonth() {
            return withinCurrentMonth;
        }

        public boolean isToday() {
            return today;
        }

        public String getColorlessText() {
            return colorlessText;
        }

        public void setColorlessText(String colorlessText) {
            this.colorlessText = colorlessText;
        }

        public String getLabel() {
            return label;
        }

        public int getLabelColor() {
            return labelColor;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getPriceColor() {
            return priceColor;
        }

        /** 1: a work day, 2: a rest day, 0: neither. */
        public int getDateType() {
            return dateType;
        }

        public boolean isDisable() {
            return disable;
        }

        public boolean isHoliday() {
            return holiday;
        }

        public boolean isIrrepealable() {
            return irrepealable;
        }
    }
}
