package ctrip.android.train.view.model;

import java.io.Serializable;

/**
 * One entry of the URL test page: a title, the URL with one %s per parameter (cloums of them),
 * what the parameters are, and the URL used when none are typed in.
 */
public class TrainUrlModel implements Serializable {
    public String title = "";
    public String argoDesc = "";
    public int cloums = 0;
    public String url = "";
    public String defaultUrl;
}
