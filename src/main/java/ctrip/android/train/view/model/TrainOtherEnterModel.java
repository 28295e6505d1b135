package ctrip.android.train.view.model;

import java.io.Serializable;

/**
 * One entry of the inquire page's "other services" menu, read from the home page config.
 */
public class TrainOtherEnterModel implements Serializable {
    public String url = "";
    public String title = "";
    public String icon_a = "";
    public String icon_a_19 = "";
    public String tag = "";
    public String icon_color = "";
    public String action_code = "";
}
