// stand-in for the host's Bus: a registry of bundle objects; calls to bundles not here open the host stand-in page.
package ctrip.android.bus;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ctrip.base.component.CtripHostPageActivity;

public class Bus {
    private static final Map<String, BusObject> objects = new HashMap<>();
    /** Commands of other host bundles that answer data (none here), not a page. */
    private static final Set<String> DATA_COMMANDS = new HashSet<>(Arrays.asList(
            "adsdk/getBannerAd", "adsdk/destroyBannerAd", "call/getChannelNumber", "config_json",
            "home/CLEAN_HOME_CACHE", "myctrip/h5_makeUrl"));
    /** Commands of other host bundles that name the activity class of one of their pages. */
    private static final Set<String> PAGE_CLASS_COMMANDS = new HashSet<>(Arrays.asList(
            "train_part/traffic", "train_part/trafficKT", "train_part/commonexplain",
            "train_part/seniorfilter", "train_part/monitor", "train_part/bookdetail", "train_part/bookcustom"));

    public static synchronized void register(BusObject busObject) {
        objects.put(busObject.getHost().toLowerCase(), busObject);
    }

    public static synchronized void unregister(BusObject busObject) {
        objects.remove(busObject.getHost().toLowerCase());
    }

    private static synchronized BusObject find(String command) {
        if (command == null || command.indexOf('/') <= 0) return null;
        return objects.get(command.substring(0, command.indexOf('/')).toLowerCase());
    }

    public static Object callData(Context context, String command, Object... parameters) {
        BusObject busObject = find(command);
        if (busObject != null) return busObject.doDataJob(context, command, parameters);
        if (DATA_COMMANDS.contains(command)) return null;
        if (PAGE_CLASS_COMMANDS.contains(command)) return CtripHostPageActivity.class.getName();
        // A page of another part of the host: the stand-in page shows what was asked for.
        CtripHostPageActivity.open(context, command, parameters);
        return null;
    }

    public static void asyncCallData(Context context, String command, BusObject.AsyncCallResultListener listener, Object... parameters) {
        BusObject busObject = find(command);
        if (busObject != null) {
            busObject.doAsyncDataJob(context, command, listener, parameters);
            return;
        }
        CtripHostPageActivity.open(context, command, parameters);
    }
}
