// stand-in for the host's register of CRN plugins, by plugin name.
package ctrip.android.reactnative.manager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ctrip.android.reactnative.plugins.CRNPlugin;

public class CRNPluginManager {
    private static final CRNPluginManager INSTANCE = new CRNPluginManager();
    private final Map<String, CRNPlugin> plugins = new HashMap<>();

    public static CRNPluginManager get() {
        return INSTANCE;
    }

    public synchronized void registFunctions(List<CRNPlugin> list) {
        for (CRNPlugin plugin : list) plugins.put(plugin.getPluginName(), plugin);
    }

    public synchronized CRNPlugin getPlugin(String name) {
        return plugins.get(name);
    }

    /** The status map of a plugin call's answer. */
    public static Map<String, Object> buildSuccessMap(String callbackId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", callbackId);
        map.put("status", 0);
        return map;
    }

    public static Map<String, Object> buildFailedMap(String callbackId, String message) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", callbackId);
        map.put("status", -1);
        map.put("errorDesc", message);
        return map;
    }
}
