// Host stand-in: reads a side-tool-box config from JSON ("styleType": the style's index).
package ctrip.base.ui.sidetoolbox.data;

import android.app.Activity;

import ctrip.base.ui.sidetoolbox.CTSideToolBoxConfig;
import ctrip.base.ui.sidetoolbox.CTSideToolBoxStyleType;

import org.json.JSONObject;

public class CTSideToolBoxDataParser {

    public static CTSideToolBoxConfig parseJsonObjectToConfig(JSONObject json) {
        CTSideToolBoxConfig config = new CTSideToolBoxConfig();
        if (json != null) {
            config.configJson = json;
            int style = json.optInt("styleType", 0);
            CTSideToolBoxStyleType[] styles = CTSideToolBoxStyleType.values();
            if (style >= 0 && style < styles.length) {
                config.styleType = styles[style];
            }
        }
        return config;
    }

    /** The config ready for the page of activity (nothing to add here). */
    public static CTSideToolBoxConfig buildConfig(CTSideToolBoxConfig config, Activity activity) {
        return config;
    }
}
