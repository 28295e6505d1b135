package ctrip.android.train.jsc;

/**
 * Loads the installed JS bundles into the engine at start-up.
 */
public class JSCoreBundleLoader {
    private static JSCoreBundleLoader instance;

    public static synchronized JSCoreBundleLoader getInstance() {
        if (instance == null) {
            instance = new JSCoreBundleLoader();
        }
        return instance;
    }

    /**
     * Creates the engine, which evaluates the bundles and sends initEnvironment and initRule.
     */
    public void loadBundle() {
        JSFactory.jsContext();
    }
}
