/*
 * Two equal-width labels act as a one-way / round-trip switch, and the selected index lives in
 * selectedTab. Taps and setTripModel both go through selectTab. That method ignores the tab
 * already selected, then recolours both labels and passes the listener the tab and a 300 ms
 * duration.
 */
package ctrip.android.train.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The one-way / round-trip switch: tab 0 one way, tab 1 round trip. */
public class TrainTabLayout extends LinearLayout {
    private static final int ANIM_DURATION = 300;
    private final TextView[] tabs = new TextView[2];
    /**
     * The switch starts at one way, and the constructor paints this state without calling any
     * listener.
     */
    private int selectedTab = 0;
    private onTabChangeListener tabChangeListener;

    public interface onTabChangeListener {
        void onTabChange(int tab, int duration);
    }

    public TrainTabLayout(Context context) {
        this(context, null);
    }

    public TrainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] titles = {"单程", "往返"};
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            TextView tab = new TextView(context);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index, ANIM_DURATION);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs[i] = tab;
        }
        refreshTabs();
    }

    public void setTabChangeListener(onTabChangeListener listener) {
        this.tabChangeListener = listener;
    }

    public void setTripModel(boolean isRoundTrip) {
        // This also notifies the listener, but only when the mode actually changes.
        selectTab(isRoundTrip ? 1 : 0, ANIM_DURATION);
    }

    private void selectTab(int tab, int duration) {
        // Repeat taps on the selected tab do nothing, so the listener fires once for each real
        // change.
        if (tab == selectedTab) return;
        selectedTab = tab;
        refreshTabs();
        if (tabChangeListener != null) tabChangeListener.onTabChange(tab, duration);
    }

    private void refreshTabs() {
        for (int i = 0; i < tabs.length; i++) {
            boolean selected = i == selectedTab;
            // The selected tab gets blue text on white, the other grey text on a tinted
            // background.
            tabs[i].setTextColor(selected ? Color.parseColor("#0086F6") : Color.parseColor("#666666"));
            tabs[i].setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#E8EEF5"));
        }
    }
}
