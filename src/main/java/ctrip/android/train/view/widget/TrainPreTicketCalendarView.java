/*
 * Stores a date-change listener and a flag. registerPreSaleDiscountListener sets the flag to true
 * and unRegisterPreSaleDiscountListener sets it back to false.
 */
package ctrip.android.train.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The pre-sale calendar area of the plant search home: tells its listener the date picked on it. */
public class TrainPreTicketCalendarView extends LinearLayout {

    public interface OnCalendarChangeListener {
        void onChangeCalendar(String date);
    }

    private OnCalendarChangeListener onCalendarChangeListener;
    /**
     * The flag starts false, so the view counts as unregistered until
     * registerPreSaleDiscountListener runs; calling either method twice changes nothing further.
     */
    private boolean preSaleDiscountRegistered = false;

    public TrainPreTicketCalendarView(Context context) {
        super(context);
    }

    public TrainPreTicketCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCalendarChangeListener(OnCalendarChangeListener listener) {
        this.onCalendarChangeListener = listener;
    }

    public void registerPreSaleDiscountListener() {
        preSaleDiscountRegistered = true;
    }

    public void unRegisterPreSaleDiscountListener() {
        preSaleDiscountRegistered = false;
    }
}
