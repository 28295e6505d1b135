// Host stand-in: the host's URL helpers.
package ctrip.foundation.util;

import android.net.Uri;

import java.util.HashMap;

public class CtripURLUtil {
    /** The URL's query values by name; empty for a URL without a query. */
    public static HashMap<String, String> getValueMap(Uri uri) {
        HashMap<String, String> values = new HashMap<>();
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                values.put(name, uri.getQueryParameter(name));
            }
        }
        return values;
    }
}
