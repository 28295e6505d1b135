// stand-in for the host's H5 URL helper: where the host keeps the hybrid (H5) modules.
package ctrip.android.view.h5.url;

public class H5URL {
    /** Folder of the host's hybrid modules. */
    public static String getHybridModleFolderPath() {
        return "file:///android_asset/webapp/";
    }

    /** Folder of one hybrid module, e.g. "train". */
    public static String getHybridModuleURL(String moduleName) {
        return getHybridModleFolderPath() + moduleName + "/";
    }
}
