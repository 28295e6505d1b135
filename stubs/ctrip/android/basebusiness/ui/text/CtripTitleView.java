// stand-in for the host's page title bar: one line of title text.
package ctrip.android.basebusiness.ui.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CtripTitleView extends TextView {
    public CtripTitleView(Context context) {
        super(context);
    }

    public CtripTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleText(String title) {
        setText(title);
    }
}
