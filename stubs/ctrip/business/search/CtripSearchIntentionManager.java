// Host stand-in: the host's store of users' recent searches ("search intentions"), shared by businesses; kept in memory, newest first.
package ctrip.business.search;

import java.util.ArrayList;

import org.json.JSONObject;

public class CtripSearchIntentionManager {

    public enum CTBusinessTypeEnum {
        CTBusinessTypeEnum_TRAIN("TRAIN");

        private final String bu;

        CTBusinessTypeEnum(String bu) {
            this.bu = bu;
        }
    }

    public enum CTChannelEnum {
        CTChannelEnum_DOM("DOM");

        private final String channel;

        CTChannelEnum(String channel) {
            this.channel = channel;
        }
    }

    public static class CtripSearchIntentionItemModel {
        public String bu = "";
        public String channel = "";
        public String source = "";
        public String fromCity = "";
        public String fromCityName = "";
        public String toCity = "";
        public String toCityName = "";
        public String startTime = "";
        public String updateTime = "";
        public JSONObject extendMap;
    }

    private static final ArrayList<CtripSearchIntentionItemModel> items = new ArrayList<CtripSearchIntentionItemModel>();

    /** The stored intentions of that business and channel, newest first. */
    public static synchronized ArrayList<CtripSearchIntentionItemModel> getSearchIntentionDatasWithBizType(CTBusinessTypeEnum bizType, CTChannelEnum channel) {
        ArrayList<CtripSearchIntentionItemModel> result = new ArrayList<CtripSearchIntentionItemModel>();
        for (CtripSearchIntentionItemModel item : items) {
            if (bizType.bu.equalsIgnoreCase(item.bu) && channel.channel.equalsIgnoreCase(item.channel)) {
                result.add(item);
            }
        }
        return result;
    }

    /** Stores item as the newest, replacing an older one of the same business, channel and route. */
    public static synchronized void UpdateSearchIntentionDatasWithModel(CtripSearchIntentionItemModel item) {
        if (item == null) {
            return;
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            CtripSearchIntentionItemModel old = items.get(i);
            if (old.bu.equalsIgnoreCase(item.bu) && old.channel.equalsIgnoreCase(item.channel)
                    && old.fromCity.equals(item.fromCity) && old.toCity.equals(item.toCity)) {
                items.remove(i);
            }
        }
        items.add(0, item);
    }
}
