package ctrip.android.train.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The spring-festival calendar area of the plant search home; hidden once a pre-sale date is picked. */
public class TrainSpringFestivalView extends LinearLayout {
    public TrainSpringFestivalView(Context context) {
        super(context);
    }

    public TrainSpringFestivalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
