// Host stand-in: the host's info bar (a row with a value text); here a plain row holding one value TextView.
package ctrip.android.basebusiness.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CtripCommonInfoBar extends LinearLayout {
    private final TextView valueText;

    public CtripCommonInfoBar(Context context) {
        this(context, null);
    }

    public CtripCommonInfoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        valueText = new TextView(context);
        addView(valueText);
    }

    public void setValueText(CharSequence text) {
        valueText.setText(text);
    }
}
