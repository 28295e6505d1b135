// stand-in for the host's location cache: no location has been taken.
package ctrip.android.location;

public class CTLocationUtil {
    /** No location has been taken on this device: no cached city or coordinate. */
    public static CTCtripCity getCachedCtripCity() {
        return null;
    }

    public static CTCoordinate2D getCachedCoordinate() {
        return null;
    }

    public static double getCachedLatitude() {
        return -180;
    }

    public static double getCachedLongitude() {
        return -180;
    }

    /** Outside mainland China, Hong Kong, Macau and Taiwan, by a rough box around them. */
    public static boolean isOverseaLocation(CTCoordinate2D coordinate) {
        if (coordinate == null) return false;
        return coordinate.latitude < 3.8 || coordinate.latitude > 53.6 || coordinate.longitude < 73.5 || coordinate.longitude > 135.1;
    }
}
