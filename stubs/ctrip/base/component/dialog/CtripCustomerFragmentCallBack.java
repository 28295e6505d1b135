// stand-in for the host's callback that gives a custom dialog its view.
package ctrip.base.component.dialog;

import android.view.View;

public interface CtripCustomerFragmentCallBack {
    View getCustomerView(String tag);

    /** The host hands the custom dialog's view back to the page; pages that keep it override this. */
    default void setmCustomDialogView(View view) {
    }
}
