// stand-in for the host's CRN instance info (render state of a React Native instance).
package ctrip.android.reactnative;

public class CRNInstanceInfo {
    public boolean isRendered;
}
