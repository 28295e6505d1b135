package ctrip.android.train.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinning progress circle of the TrainZL loading dialog.
 */
public class TrainZLCircleProgressBar extends ProgressBar {
    public TrainZLCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
