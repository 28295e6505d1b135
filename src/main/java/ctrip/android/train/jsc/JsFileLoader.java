package ctrip.android.train.jsc;

/**
 * Reloads the JS bundles from the installed files.
 */
public class JsFileLoader {
    private static JsFileLoader instance;

    public static synchronized JsFileLoader getInstance() {
        if (instance == null) {
            instance = new JsFileLoader();
        }
        return instance;
    }

    /**
     * Drops the cached file contents so that the files are read again, then re-evaluates them.
     */
    public void reloadJsFiles() {
        JSDownLoadManager.getInstance().clearJSFileContentCache();
        JSFactory.instance().reLoadJS();
    }
}
