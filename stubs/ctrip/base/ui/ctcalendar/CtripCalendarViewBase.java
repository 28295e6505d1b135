// stand-in for the host's calendar base: the listener types that calendar pages hand around.
package ctrip.base.ui.ctcalendar;

public class CtripCalendarViewBase {
    public interface OnCalendarSingleSelectListener {
    }

    public interface OnCalendarDoubleSelectListener {
    }
}
