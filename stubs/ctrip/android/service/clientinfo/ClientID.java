// Stand-in for the host's client id service: one id, made on first use, for the process.
package ctrip.android.service.clientinfo;

import java.util.UUID;

public class ClientID {
    private static String clientId;

    public static synchronized String getClientID() {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        return clientId;
    }
}
