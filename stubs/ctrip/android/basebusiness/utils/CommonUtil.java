// stand-in for the host's common UI helpers: toasts.
package ctrip.android.basebusiness.utils;

import android.view.View;
import android.widget.Toast;

import ctrip.foundation.FoundationContextHolder;

public class CommonUtil {
    public static void showToast(String text) {
        if (FoundationContextHolder.context != null) {
            Toast.makeText(FoundationContextHolder.context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /** The host animates its ad views; the stand-in leaves the view as it is. */
    public static void addAnimForAds(View view) {
    }
}
