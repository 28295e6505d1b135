// stand-in for the host's list view with a load-more footer: a ListView whose footer can be swapped.
package ctrip.base.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class CtripBottomRefreshListView extends ListView {
    private View footerView;
    private boolean allLoaded;

    public CtripBottomRefreshListView(Context context) {
        super(context);
    }

    public CtripBottomRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts view at the bottom of the list in place of the previous footer. */
    public void replaceFooterView(View view) {
        if (footerView != null) {
            removeFooterView(footerView);
        }
        footerView = view;
        if (view != null) {
            addFooterView(view, null, false);
        }
    }

    public void onLoadMoreComplete() {
    }

    public void resetAll() {
        allLoaded = false;
    }

    public void onAllLoaded() {
        allLoaded = true;
    }

    public boolean isAllLoaded() {
        return allLoaded;
    }
}
