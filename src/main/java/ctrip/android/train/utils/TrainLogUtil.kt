/*
 * Wraps LogUtil's verbose, debug and error calls so that any value can be logged with a level tag
 * and a null-safe text form. Each public method hands its matching LogUtil call to printStart and
 * printEnd. Both have empty bodies, so each call writes one line.
 */
package ctrip.android.train.utils

import ctrip.foundation.util.LogUtil

class TrainLogUtil {
    companion object {

        @JvmStatic
        fun <T> v(msg :T) {
            printStart { content ->
                LogUtil.v(content)
            }
            // A null msg is logged as the word null. Any other value is logged through its
            // toString.
            LogUtil.v("     train_log_v:  ${msg?.let { content -> msg.toString()} ?: "null"}")
            printEnd { content ->
                LogUtil.v(content)
            }
        }

        @JvmStatic
        fun <T> d(msg :T) {
            printStart { content ->
                LogUtil.d(content)
            }

            LogUtil.d("     train_log_d:  ${msg?.let { content -> msg.toString()} ?: "null" }")

            printEnd { content ->
                LogUtil.d(content)
            }
        }

        @JvmStatic
        fun <T> e(msg :T) {
            printStart { content ->
                LogUtil.e(content)
            }

            LogUtil.e("     train_log_e:  ${msg?.let { content -> msg.toString() } ?: "null"}")

            printEnd { content ->
                LogUtil.e(content)
            }
        }

        /**
         * Receives the level's print function so it could bracket the message. It prints nothing.
         */
        private fun printStart(printMethod: (String) -> Unit) {
        }

        private fun printEnd(printMethod: (String) -> Unit) {
        }



    }
}
