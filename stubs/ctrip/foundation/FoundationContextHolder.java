// stand-in for the host's holder of the application context.
package ctrip.foundation;

import android.app.Application;
import android.content.Context;

public class FoundationContextHolder {
    public static Context context;
    private static Application application;

    public static void setApplication(Application app) {
        application = app;
        context = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return context;
    }
}
