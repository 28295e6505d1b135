/*
 * Puts every item in one inner LinearLayout. setItems fills that row and gives each view a click
 * listener that reports the view's index. The listener field is read at tap time, so it can be set
 * before or after setItems.
 */
package ctrip.android.train.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/** The holiday bar: a row of items that scrolls sideways; a tapped item goes to the listener by position. */
public class TrainCycleScrollView extends HorizontalScrollView {
    private final LinearLayout items;
    private OnItemClickListener onItemClickListener;

    public TrainCycleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new LinearLayout(context);
        // HorizontalScrollView takes a single direct child, so all items go inside this row.
        addView(items);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Clears the row first, so each call replaces the earlier items. Each view's own click
     * listener is overwritten by the one set here.
     */
    void setItems(java.util.List<View> views) {
        items.removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            // The final copy captures this view's index; item 0 reports 0, item 1 reports 1.
            final int position = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before a listener is set are dropped. The boolean that onItemClick
                    // returns is ignored.
                    if (onItemClickListener != null) onItemClickListener.onItemClick(position);
                }
            });
            items.addView(views.get(i));
        }
    }

    public interface OnItemClickListener {
        boolean onItemClick(int position);
    }
}
