// stand-in for the host's page title bar: one line of title, subtitle and button text; a tap on it is a tap on the button.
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

    private String title = "";
    private String subTitle = "";
    private String buttonText = "";

    public void setTitleText(String title) {
        this.title = title;
        show();
    }

    public void setSubTitleText(String subTitle) {
        this.subTitle = subTitle;
        show();
    }

    public void setTitleButtonText(String buttonText) {
        this.buttonText = buttonText;
        show();
    }

    /** A tap on the bar is a tap on its button. */
    public void setOnTitleClickListener(final SimpleTitleClickListener listener) {
        setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                listener.onButtonClick(v);
            }
        });
    }

    private void show() {
        setText((title + "  " + subTitle + "  " + buttonText).trim());
    }

    public static class SimpleTitleClickListener {
        public void onLogoClick(android.view.View view) {
        }

        public void onButtonClick(android.view.View view) {
        }
    }
}
