/*
 * Parses one header value into name, value, domain and path. Other attributes, such as expiry, are
 * dropped, and an absent domain or path stays null.
 */
package ctrip.android.train.net;

import java.io.Serializable;

/**
 * One cookie of the JS bundle's HTTP traffic, parsed from a Set-Cookie style header.
 */
public class Cookie implements Serializable {
    public String name;
    public String value;
    public String domain;
    public String path;

    public Cookie(String header) {
        // Example: "sid=a=b; Domain=.x; Path=/" gives name sid, value a=b (only the first '='
        // splits), domain x and path /. A null header throws.
        String[] parts = header.split(";");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            int eq = part.indexOf('=');
            String key = eq < 0 ? part : part.substring(0, eq).trim();
            String val = eq < 0 ? "" : part.substring(eq + 1).trim();
            if (i == 0) {
                name = key;
                value = val;
            } else if ("domain".equalsIgnoreCase(key)) {
                domain = val.startsWith(".") ? val.substring(1) : val;
            } else if ("path".equalsIgnoreCase(key)) {
                path = val;
            }
        }
    }

    @Override
    public String toString() {
        return name + "=" + value;
    }
}
