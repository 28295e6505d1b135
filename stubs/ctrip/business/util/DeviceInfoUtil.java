// stand-in for the host's device helpers; the device's identifiers are not read.
package ctrip.business.util;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

public class DeviceInfoUtil {
    public static int getPixelFromDip(float dip) {
        return Math.round(dip * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getPixelFromDip(DisplayMetrics metrics, float dip) {
        return Math.round(dip * metrics.density);
    }

    public static int[] getScreenSize(DisplayMetrics metrics) {
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getSDKVersionInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /** The device's identifiers are not read. */
    public static String getTelePhoneIMEI() {
        return "";
    }

    public static String getMacAddress() {
        return "";
    }
}
