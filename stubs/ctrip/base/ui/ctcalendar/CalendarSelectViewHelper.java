// stand-in for the host's calendar data: the day cells of each month, whole weeks, for the calendar fragment to fill and show.
package ctrip.base.ui.ctcalendar;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarSelectViewHelper {
    private static final CalendarSelectViewHelper INSTANCE = new CalendarSelectViewHelper();
    private final ArrayList<ArrayList<CalendarModel>> months = new ArrayList<>();

    public static CalendarSelectViewHelper getInstance() {
        return INSTANCE;
    }

    /** The months from the month of min to the month of max, once; each a list of CalendarModel. */
    public ArrayList getArrayList() {
        return months;
    }

    void build(Calendar min, Calendar max) {
        if (!months.isEmpty()) return;
        Calendar month = (Calendar) min.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (!month.after(max)) {
            ArrayList<CalendarModel> days = new ArrayList<>();
            Calendar day = (Calendar) month.clone();
            day.add(Calendar.DAY_OF_MONTH, 1 - day.get(Calendar.DAY_OF_WEEK));
            do {
                for (int i = 0; i < 7; i++) {
                    days.add(new CalendarModel((Calendar) day.clone(), day.get(Calendar.MONTH) == month.get(Calendar.MONTH)));
                    day.add(Calendar.DAY_OF_MONTH, 1);
                }
            } while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH));
            months.add(days);
            month.add(Calendar.MONTH, 1);
        }
    }

    public void resetCalendarModel() {
        months.clear();
    }

    public static class CalendarModel {
        private final Calendar calendar;
        private final boolean withinCurrentMonth;
        String label = "";
        int labelColor;
        String price = "";
        int priceColor;

        CalendarModel(Calendar calendar, boolean withinCurrentMonth) {
            this.calendar = calendar;
            this.withinCurrentMonth = withinCurrentMonth;
        }

        public Calendar getCalendar() {
            return calendar;
        }

        public boolean isWithinCurrentMonth() {
            return withinCurrentMonth;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setLabelColor(int labelColor) {
            this.labelColor = labelColor;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPriceColor(int priceColor) {
            this.priceColor = priceColor;
        }
    }
}
