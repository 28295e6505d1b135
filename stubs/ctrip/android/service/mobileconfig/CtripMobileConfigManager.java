// Host stand-in: the mobile-config manager; no remote config is here, so every category is absent and callers use their defaults.
package ctrip.android.service.mobileconfig;

import org.json.JSONObject;

public class CtripMobileConfigManager {

    /** The config of one category, or null when the host has none (always, here). */
    public static CtripMobileConfigModel getMobileConfigModelByCategory(String category) {
        return null;
    }

    public static class CtripMobileConfigModel {
        public String category;
        public String configContent;

        /** The config content as JSON, or null when it is empty or not JSON. */
        public JSONObject configJSON() {
            try {
                return configContent == null ? null : new JSONObject(configContent);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
