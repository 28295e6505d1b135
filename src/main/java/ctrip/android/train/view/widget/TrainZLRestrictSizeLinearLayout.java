/*
 * Caps the measure spec in each direction before the normal LinearLayout measuring, using the
 * limits set through setMaxWidth and setMaxHeight.
 */
package ctrip.android.train.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Frame of TrainZLCommonDialog: a LinearLayout that measures no larger than its maximum width and
 * height. A maximum of 0 sets no limit.
 */
public class TrainZLRestrictSizeLinearLayout extends LinearLayout {

    private int maxWidth;
    private int maxHeight;

    public TrainZLRestrictSizeLinearLayout(Context context) {
        super(context);
    }

    public TrainZLRestrictSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        // The new limit takes effect at the next measure pass, which requestLayout schedules.
        requestLayout();
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(restrict(widthMeasureSpec, maxWidth), restrict(heightMeasureSpec, maxHeight));
    }

    private static int restrict(int measureSpec, int max) {
        if (max <= 0) {
            return measureSpec;
        }
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // An unbounded parent becomes "at most max"; otherwise the mode is kept and the size cut.
        // EXACTLY 1000 with a max of 800 becomes EXACTLY 800, and AT_MOST 600 stays AT_MOST 600.
        if (mode == MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
    }
}
