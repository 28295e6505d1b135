// stand-in for the host application: it registers the train bundle with the Bus, as the host does.
package ctrip.base.component;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.bus.Bus;
import ctrip.android.train.business.bus.TrainBusObject;
import ctrip.foundation.FoundationContextHolder;

public class CtripBaseApplication extends Application {
    private static CtripBaseApplication instance;
    public boolean isHomeAlive = false;
    /** The page on top: in the host every page is a CtripBaseActivity. */
    private CtripBaseActivity currentActivity;

    public static CtripBaseApplication getInstance() {
        return instance;
    }

    public CtripBaseActivity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FoundationContextHolder.setApplication(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { if (a instanceof CtripBaseActivity) currentActivity = (CtripBaseActivity) a; }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { if (a instanceof CtripBaseActivity) currentActivity = (CtripBaseActivity) a; }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { if (currentActivity == a) currentActivity = null; }
        });
        TrainBusObject trainBusObject = new TrainBusObject("train");
        Bus.register(trainBusObject);
        trainBusObject.onBundleCreate();
        // The host's database step: the bundle's handler sets up its database, then the bundle is told it's ready.
        Bus.callData(this, "train/db/getDatabaseHandler");
        Bus.callData(this, "train/db/doAfterDBReady");
    }
}
