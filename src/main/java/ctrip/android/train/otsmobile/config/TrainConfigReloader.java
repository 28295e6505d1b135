package ctrip.android.train.otsmobile.config;

import ctrip.android.train.utils.TrainExceptionLogUtil;
import ctrip.android.train.view.util.TrainCommonConfigUtil;

/**
 * Reloads the module's configuration (JS rule bundles, city list) after the dictionary config has
 * been rewritten. It is active while a reload runs.
 */
public class TrainConfigReloader {
    private static final TrainConfigReloader instance = new TrainConfigReloader();
    private volatile boolean active = false;

    public static TrainConfigReloader getInstance() {
        return instance;
    }

    public boolean isActive() {
        return active;
    }

    public synchronized void reload() {
        if (active) {
            return;
        }
        active = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    TrainCommonConfigUtil.init();
                } catch (Exception e) {
                    TrainExceptionLogUtil.logException("TrainConfigReloader", "reload", e);
                } finally {
                    active = false;
                }
            }
        }).start();
    }
}
