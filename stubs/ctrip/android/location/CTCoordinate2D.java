// stand-in for the host's coordinate.
package ctrip.android.location;

public class CTCoordinate2D {
    public double latitude;
    public double longitude;
}
