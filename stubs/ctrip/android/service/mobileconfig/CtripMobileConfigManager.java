// Host stand-in: the mobile-config manager; no remote config is here, so it answers from the small settings file mobile_config.txt beside this file, and a category that the file lacks is absent (callers use their defaults).
package ctrip.android.service.mobileconfig;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CtripMobileConfigManager {
    static final String FILE = "ctrip/android/service/mobileconfig/mobile_config.txt";
    private static Map<String, JSONObject> configs;

    /** The config of one category (its keys and values from the settings file), or null when the file has none. */
    public static CtripMobileConfigModel getMobileConfigModelByCategory(String category) {
        JSONObject config = load().get(category);
        if (config == null) return null;
        CtripMobileConfigModel model = new CtripMobileConfigModel();
        model.category = category;
        model.configContent = config.toString();
        return model;
    }

    /** Reads the settings file once: "category|key|value" a line, "#" lines are comments. */
    private static synchronized Map<String, JSONObject> load() {
        if (configs == null) {
            configs = new HashMap<>();
            try (InputStream in = CtripMobileConfigManager.class.getClassLoader().getResourceAsStream(FILE)) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                for (String line; (line = reader.readLine()) != null; ) {
                    String[] fields = line.split("\\|", 3);
                    if (!line.startsWith("#") && fields.length == 3) {
                        if (!configs.containsKey(fields[0])) configs.put(fields[0], new JSONObject());
                        configs.get(fields[0]).put(fields[1], fields[2]);
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read " + FILE, e);
            }
        }
        return configs;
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
