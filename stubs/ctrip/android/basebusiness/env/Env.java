// stand-in for the host's environment: production.
package ctrip.android.basebusiness.env;

public class Env {
    public static boolean isProductEnv() {
        return true;
    }

    public static boolean isTestEnv() {
        return false;
    }
}
