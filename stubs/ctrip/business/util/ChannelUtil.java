// Stand-in for the host's install channel: no alliance, no channel ids.
package ctrip.business.util;

import android.content.Context;

public class ChannelUtil {
    public static class ChannelInfo {
        public String alianceId = "";
        public String sId = "";
        public String ouId = "";
    }

    public static ChannelInfo getChannelInfo(Context context) {
        return new ChannelInfo();
    }
}
