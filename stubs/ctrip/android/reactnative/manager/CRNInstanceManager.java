// stand-in for the host's React Native instance manager; there is no React Native runtime here.
package ctrip.android.reactnative.manager;

import ctrip.android.reactnative.CRNURL;

public class CRNInstanceManager {
    /** The host preloads a React Native instance; there is no React Native runtime here. */
    public static void preloadReactInstanceBusiness(CRNURL url) {
    }
}
