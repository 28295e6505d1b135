// Stand-in for the host's connection manager: the network type's name.
package ctrip.business.connect;

public class ConnectManager {
    public static String getConnectType() {
        return "WIFI";
    }
}
