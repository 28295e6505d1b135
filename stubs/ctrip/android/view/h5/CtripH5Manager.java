// stand-in for the host's H5 container: the host stand-in page shows the URL it was asked to open.
package ctrip.android.view.h5;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import ctrip.base.component.CtripHostPageActivity;

public class CtripH5Manager {
    public static void goToH5Container(Context context, String url, String title) {
        CtripHostPageActivity.open(context, url, title);
    }

    public static void goToH5Container(Context context, String url, String params, String title, boolean isPushTo) {
        CtripHostPageActivity.open(context, url, params, title);
    }

    /** Hands data to the H5 pages open in the host's container; none is open here, so it is logged. */
    public static void notifyHTML5(Activity activity, JSONObject data) {
        Log.i("CtripH5Manager", "notifyHTML5 " + data);
    }
}
