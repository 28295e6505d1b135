// Host stand-in: the host's base application as bundles reach it; here it is the application stand-in.
package ctrip.android.bundle;

import android.app.Application;

import ctrip.foundation.FoundationContextHolder;

public class BaseApplication {
    public static Application instance() {
        return FoundationContextHolder.getApplication();
    }
}
