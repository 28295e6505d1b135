// Host stand-in: the host's runtime-permission dispatcher; permissions already held are reported granted, others are requested and reported denied (the stand-in gets no request result).
package ctrip.android.basebusiness.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionsDispatcher {

    public static void checkPermissions(Activity activity, int type, PermissionListener listener, String... permissions) {
        if (activity == null || listener == null) {
            return;
        }
        int[] results = new int[permissions.length];
        boolean granted = true;
        for (int i = 0; i < permissions.length; i++) {
            results[i] = ContextCompat.checkSelfPermission(activity, permissions[i]);
            granted &= results[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onPermissionsGranted(type, results, permissions);
        } else {
            // This stub reports denial right after asking and does not wait for the user's answer
            // to the request.
            requestPermissions(activity, type, permissions);
            listener.onPermissionsDenied(type, results, permissions);
        }
    }

    public static void requestPermissions(Activity activity, int type, String... permissions) {
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, permissions, type);
        }
    }
}
