// Host stand-in: the callbacks of the host's runtime-permission dispatcher.
package ctrip.android.basebusiness.permission;

public interface PermissionListener {
    void onPermissionsGranted(int type, int[] grantResults, String... permissions);

    void onPermissionsDenied(int type, int[] grantResults, String... permissions);

    void onShowRequestPermissionRationale(int type, boolean isForceDenied, String... permissions);

    void onPermissionsError(int type, int[] grantResults, String errorString, String... permissions);
}
