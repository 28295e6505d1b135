/*
 * Writes trace logs under an o_train_lua_ key prefix. Exception traces add an _error suffix,
 * record only the message, and are skipped when the exception is null.
 */
package ctrip.android.train.view.util;

import ctrip.business.ubt.CtripActionLogUtil;

public class TrainActionLogUtil {

    public static void luaLogTrace(String keyName, Object value) {
        CtripActionLogUtil.logTrace("o_train_lua_" + keyName, value);
    }

    public static void logTrace(String keyName, Exception e) {
        if (e != null) {
            CtripActionLogUtil.logTrace("o_train_lua_" + keyName + "_error", e.getMessage());
        }
    }
}
