// stand-in for the host's CRN (React Native) plugin type.
package ctrip.android.reactnative.plugins;

public interface CRNPlugin {
    String getPluginName();
}
