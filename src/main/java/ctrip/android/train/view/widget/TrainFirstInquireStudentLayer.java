/*
 * Inflates the train_first_inquire_student_view layout and adds it as the single child of this
 * LinearLayout, matching the parent in both directions. It is made focusable, including in touch
 * mode, so it can take focus.
 */
package ctrip.android.train.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import ctrip.android.train.R;

public class TrainFirstInquireStudentLayer extends LinearLayout{

    public TrainFirstInquireStudentLayer(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        View mContent = LayoutInflater.from(context).inflate(R.layout.train_first_inquire_student_view,null);
        addView(mContent,new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
