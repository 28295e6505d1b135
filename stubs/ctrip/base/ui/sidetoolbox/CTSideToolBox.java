// Host stand-in: the host's side tool box (a column of page tools); here a plain view that keeps its config and style.
package ctrip.base.ui.sidetoolbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CTSideToolBox extends LinearLayout {
    private CTSideToolBoxConfig config;

    public CTSideToolBox(Context context) {
        super(context);
    }

    public CTSideToolBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setConfig(CTSideToolBoxConfig config) {
        this.config = config;
    }

    public CTSideToolBoxConfig getConfig() {
        return config;
    }
}
