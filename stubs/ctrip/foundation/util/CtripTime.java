// Host stand-in: the host's server-synchronised clock; here the device clock.
package ctrip.foundation.util;

import java.util.Calendar;

public class CtripTime {

    public static Calendar getCurrentCalendar() {
        return Calendar.getInstance();
    }
}
