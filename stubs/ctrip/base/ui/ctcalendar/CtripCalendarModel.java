// stand-in for the host's calendar request: the builder that says which calendar fragment shows which dates.
package ctrip.base.ui.ctcalendar;

import java.io.Serializable;
import java.util.Calendar;

public class CtripCalendarModel implements Serializable {
    private final CalendarSelectExchangeModelBuilder builder;

    public CtripCalendarModel(CalendarSelectExchangeModelBuilder builder) {
        this.builder = builder;
    }

    public CalendarSelectExchangeModelBuilder getBuilder() {
        return builder;
    }

    /** What the calendar shows: its fragment, the first and last day that can be picked, the picked day and the title. */
    public static class CalendarSelectExchangeModelBuilder implements Serializable {
        public Class<? extends CtripCalendarViewForSingle> calendarFragment = CtripCalendarViewForSingle.class;
        public Calendar minDate;
        public Calendar maxDate;
        public Calendar selectedDate;
        public String title = "";

        public CtripCalendarModel create() {
            return new CtripCalendarModel(this);
        }
    }
}
