// stand-in for the host's calendar day pop-up (a plain PopupWindow).
package ctrip.base.ui.ctcalendar;

import android.widget.PopupWindow;

public class CalendarPopupWindow extends PopupWindow {
}
