// Host stand-in: the host's settings of the side tool box shown on a plant-home page.
package ctrip.base.ui.sidetoolbox;

import org.json.JSONObject;

public class CTSideToolBoxConfig {
    /** The tool box's settings as the page's config gave them. */
    public JSONObject configJson = new JSONObject();
    public CTSideToolBoxStyleType styleType = CTSideToolBoxStyleType.CTSideToolBoxBlack;
}
