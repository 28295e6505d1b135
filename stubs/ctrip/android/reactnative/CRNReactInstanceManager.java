// stand-in for the host's React Native instance manager type, which carries the CRN instance info.
package ctrip.android.reactnative;

import com.facebook.react.ReactInstanceManager;

public abstract class CRNReactInstanceManager extends ReactInstanceManager {
    public abstract CRNInstanceInfo getCRNInstanceInfo();
}
