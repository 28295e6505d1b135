/*
 * Process-wide string store over a private SharedPreferences file. The file is opened from the
 * application context when getInstance first runs.
 */
package ctrip.android.train.utils;

import android.content.Context;
import android.content.SharedPreferences;

import ctrip.base.component.CtripBaseApplication;

/**
 * Key/value strings of the module that outlive the process (the JS version, strings saved by JS).
 */
public class ConfigStore {
    private static ConfigStore instance;
    private final SharedPreferences preferences;

    private ConfigStore() {
        preferences = CtripBaseApplication.getInstance().getApplicationContext()
                .getSharedPreferences("train_config_store", Context.MODE_PRIVATE);
    }

    /**
     * Lazy creation under the class lock gives one instance. The first call needs the application
     * instance to exist already.
     */
    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    public void setValue(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void saveValue(String key, String value) {
        // Same as setValue.
        setValue(key, value);
    }

    public String getValue(String key) {
        // A missing key reads as "".
        return getValue(key, "");
    }

    public String getValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
