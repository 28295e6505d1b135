// Host stand-in: the host's key-value store by domain and key, with an expiry in seconds (negative: none); kept in memory.
package ctrip.business.database;

import java.util.HashMap;

public class CTStorage {
    private static final CTStorage instance = new CTStorage();
    private final HashMap<String, String> values = new HashMap<String, String>();
    private final HashMap<String, Long> expiries = new HashMap<String, Long>();

    public static CTStorage getInstance() {
        return instance;
    }

    public synchronized boolean set(String domain, String key, String value, long expireSeconds) {
        String name = domain + "\u0000" + key;
        values.put(name, value);
        if (expireSeconds < 0) {
            expiries.remove(name);
        } else {
            expiries.put(name, System.currentTimeMillis() + expireSeconds * 1000L);
        }
        return true;
    }

    public synchronized String get(String domain, String key, String defaultValue) {
        String name = domain + "\u0000" + key;
        Long expiry = expiries.get(name);
        if (expiry != null && expiry < System.currentTimeMillis()) {
            values.remove(name);
            expiries.remove(name);
        }
        String value = values.get(name);
        return value == null ? defaultValue : value;
    }
}
