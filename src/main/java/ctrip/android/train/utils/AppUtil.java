package ctrip.android.train.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Iterator;

public class AppUtil {
    /** Callback id of the JS rule call that opened a page whose result (request 1002) goes back to JS. */
    public static long cbId_rule;

    public static int dip2px(Context context, double dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * Opens the page of action {url, data}: the url (a schema or web address) with data's entries as
     * extras. With a JS callback id the page is opened for result 1002, which TrainBaseActivity
     * hands back to that callback.
     */
    public static void runAction(Activity activity, JSONObject action, long cbId) {
        Intent intent = buildIntent(action);
        if (cbId != 0) {
            cbId_rule = cbId;
            activity.startActivityForResult(intent, 1002);
        } else {
            activity.startActivity(intent);
        }
    }

    public static void runAction(Context context, JSONObject action) {
        if (context instanceof Activity) {
            runAction((Activity) context, action, 0);
        } else {
            Intent intent = buildIntent(action);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** action is the url of the page. */
    public static void runAction(Context context, String action) {
        JSONObject object = new JSONObject();
        try {
            object.put("url", action);
        } catch (Exception e) {
        }
        runAction(context, object);
    }

    private static Intent buildIntent(JSONObject action) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action.optString("url")));
        JSONObject data = action.optJSONObject("data");
        if (data != null) {
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                intent.putExtra(key, data.optString(key));
            }
        }
        return intent;
    }

    public static boolean appExistedByUri(Context context, String uri) {
        return appExistedByIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    /** action: the intent action that some app must answer. */
    public static boolean appExistedByIntent(Context context, String action) {
        return appExistedByIntent(context, new Intent(action));
    }

    private static boolean appExistedByIntent(Context context, Intent intent) {
        return context != null && !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean appExistedByPackage(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /** "WIFI", "MOBILE" (or the network's type name), or "NONE" without a connection. */
    public static String GetNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "MOBILE";
        }
        return info.getTypeName() == null ? "TYPE_" + info.getType() : info.getTypeName().toUpperCase();
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
