/*
 * Passes trace codes and data, and marketing data with a page code, straight to
 * CtripActionLogUtil. The one-argument forms send null as the data.
 */
package ctrip.android.train.utils;

import java.util.Map;

import ctrip.business.ubt.CtripActionLogUtil;

/** Train trace logging of the plant home pages, through the host's action log. */
public class TrainUBTLogUtil {

    public static void logTrace(String code) {
        CtripActionLogUtil.logTrace(code, null);
    }

    public static void logTrace(String code, Object data) {
        CtripActionLogUtil.logTrace(code, data);
    }

    /**
     * Dev traces go through the same logTrace call as normal traces.
     */
    public static void logDevTrace(String code) {
        CtripActionLogUtil.logTrace(code, null);
    }

    public static void logDevTrace(String code, Object data) {
        CtripActionLogUtil.logTrace(code, data);
    }

    public static void logMarketingWithPageCode(String pageCode, Map<String, ?> data) {
        CtripActionLogUtil.logMarketing(pageCode, data);
    }
}
