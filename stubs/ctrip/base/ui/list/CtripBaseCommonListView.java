// Host stand-in: the host's common list view, a plain ListView.
package ctrip.base.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CtripBaseCommonListView extends ListView {
    public CtripBaseCommonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
