package ctrip.android.train.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A glyph shown as text: a check box, a close mark, an arrow. */
public class TrainIconFont extends TextView {
    public TrainIconFont(Context context) {
        super(context);
    }

    public TrainIconFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrainIconFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
