// stand-in for the host's CRN calendar plug-in: the calendar display options a CRN page hands over.
package ctrip.business.crn;

public class CRNCalendarPlugin {
    public static class Configuration {
    }
}
