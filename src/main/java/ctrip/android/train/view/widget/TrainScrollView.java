package ctrip.android.train.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The scrolling body of the plant search home. */
public class TrainScrollView extends ScrollView {
    public TrainScrollView(Context context) {
        super(context);
    }

    public TrainScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
