// stand-in for the host's soft-keyboard helper.
package ctrip.foundation.imm;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class CtripInputMethodManager {
    public static void hideSoftInput(Fragment fragment) {
        if (fragment != null && fragment.getActivity() != null) {
            hideSoftInput(fragment.getActivity().getWindow().getDecorView());
        }
    }

    public static void hideSoftInput(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
