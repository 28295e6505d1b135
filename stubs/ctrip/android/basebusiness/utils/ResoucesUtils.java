// stand-in for the host's resource helpers: dip to pixels.
package ctrip.android.basebusiness.utils;

import android.content.res.Resources;

public class ResoucesUtils {
    public static int dipToPixels(float dip) {
        return Math.round(dip * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getPixelFromDip(float dip) {
        return dipToPixels(dip);
    }
}
