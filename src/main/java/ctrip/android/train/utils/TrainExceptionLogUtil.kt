/*
 * Sends a caught Throwable to the action-log trace "o_train_android_exception" as a JSON payload
 * holding class name, function name and a text stack trace, and echoes it to the local error log.
 */
package ctrip.android.train.utils

import com.alibaba.fastjson.JSONObject
import ctrip.business.ubt.CtripActionLogUtil
import ctrip.foundation.util.LogUtil
import java.util.HashMap

class TrainExceptionLogUtil {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun logException(className: String, funcName: String, error: Throwable, extraInfo: HashMap<String, String>? = null) {
            // Any Exception raised while building or sending the log is swallowed, so the caller
            // is not disturbed.
            try {
                val stack = error.stackTrace
                // The message comes first (empty when null), then one frame per line.
                val stackInfo = StringBuilder(error.message ?: "")
                for (stackEntry in stack) {
                    stackInfo.append("\n").append(stackEntry.toString())
                }
                val logData = JSONObject()
                logData["class_name"] = className
                logData["funcName"] = funcName
                logData["stack_trace"] = stackInfo.toString()
                if (extraInfo != null) {
                    // Extra entries go only to the local error log, not into logData.
                    for ((key, value) in extraInfo) {
                        LogUtil.e("===Extra Error Message=== $key:$value\n")
                    }
                }
                CtripActionLogUtil.logTrace("o_train_android_exception", logData)
                LogUtil.e("hm-----Exception:$logData")
            } catch (e: Exception) {
                // do nothing
            }

        }
    }
}
