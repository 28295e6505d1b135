// stand-in for the host's status bar helpers; the status bar is left as the theme draws it.
package ctrip.android.basebusiness.utils;

import android.app.Activity;
import android.view.View;

public class CtripStatusBarUtil {
    public static void setTranslucentForImageView(Activity activity, int color, View needOffsetView) {
    }

    public static void setTransparentForWindow(Activity activity) {
    }

    public static void setLightStatuBar(Activity activity) {
    }

    public static void setStatusBarForGrayTitleBar(Activity activity) {
    }

    public static int getStatusBarHeight(android.content.Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
