package ctrip.android.train.view.model;

import java.io.Serializable;

/**
 * One notice of the inquire page: its title, the link (or text) it opens and its action-log code.
 */
public class TrainNoticeModel implements Serializable {
    public String title = "";
    public String jumpUrl = "";
    public String actionCode = "";

    public TrainNoticeModel(String title, String jumpUrl, String actionCode) {
        this.title = title;
        this.jumpUrl = jumpUrl;
        this.actionCode = actionCode;
    }
}
