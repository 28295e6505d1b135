// Host stand-in: the host's info bar (a tappable row with a label); here a plain row holding one label TextView.
package ctrip.android.basebusiness.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CtripInfoBar extends LinearLayout {
    private final TextView labelText;

    public CtripInfoBar(Context context) {
        this(context, null);
    }

    public CtripInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelText = new TextView(context);
        addView(labelText);
    }

    public void setLabelText(CharSequence text) {
        labelText.setText(text);
    }
}
