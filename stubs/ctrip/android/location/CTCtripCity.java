// stand-in for the host's city of a location.
package ctrip.android.location;

public class CTCtripCity {
    public String CountryName = "";
    public String ProvinceName = "";
    public String DestinationName = "";
}
