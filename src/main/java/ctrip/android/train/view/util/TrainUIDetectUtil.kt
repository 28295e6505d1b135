/*
 * Detects slow main-thread messages by installing a Printer as the main Looper's message logger.
 * When a dispatch begins, the singleton monitor posts a delayed runnable on its own background
 * thread. When the dispatch finishes, the monitor removes that runnable. If a message runs longer
 * than TIME_BLOCK milliseconds, the runnable fires first and logs the main thread's current stack
 * trace at error level.
 */
package ctrip.android.train.view.util

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Printer
import com.tencent.mm.opensdk.utils.Log

class TrainUIDetectUtil {

    companion object {
        @JvmStatic
        fun startDetect() {
            // This replaces any logging Printer already set on the main Looper.
            Looper.getMainLooper().setMessageLogging(MessageLogPrinter)
        }

        private object MessageLogPrinter: Printer {
            override fun println(s: String) {
                // The prefixes match the lines the Looper logs before and after dispatching each
                // message.
                if (s.startsWith(">>>>> Dispatching")) {
                    TrainLogMonitor.instance.startMonitor()
                }
                if (s.startsWith("<<<<< Finished")) {
                    TrainLogMonitor.instance.removeMonitor()
                }
            }
        }
    }

    /**
     * A lazily created singleton that owns a dedicated HandlerThread. Start and remove calls from
     * the printer act on one shared handler.
     */
    class TrainLogMonitor private constructor() {

        private var mUIHandler: Handler? = null

        init {
            var thread = HandlerThread("train_log")
            thread.start()
            // The handler is bound to the background looper. The runnable can then inspect the
            // main thread while that thread is still blocked.
            mUIHandler = Handler(thread.looper)
        }

        fun startMonitor() {
            mUIHandler?.postDelayed(mLogRunnable, TIME_BLOCK)
        }

        /**
         * This cancels every pending post of the runnable, so a message that finishes in time logs
         * nothing.
         */
        fun removeMonitor() {
            mUIHandler?.removeCallbacks(mLogRunnable)
        }

        companion object {
            val instance: TrainLogMonitor by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
                TrainLogMonitor()
            }

            /**
             * The delay is in milliseconds.
             */
            var TIME_BLOCK: Long = 300
                private set

            // dumps the main thread's stack when a message takes longer than TIME_BLOCK
            private object StackDumpRunnable: Runnable {
                override fun run() {
                    var stringBuilder = StringBuilder()
                    // The stack is sampled when the delay expires. It shows where the main thread
                    // is stuck at that moment, not where the message began.
                    var stackTrace: Array<StackTraceElement> = Looper.getMainLooper().thread.stackTrace
                    for(element in stackTrace) {
                        stringBuilder.append(element).append("\n")
                    }
                    var detectinfo: String = stringBuilder.toString()
                    Log.e(TAG, detectinfo)
                }
            }

            var TAG: String = "TrainLogMonitor"
                private set

            /**
             * A single shared object is used, so removeCallbacks matches the exact instance that
             * startMonitor posted.
             */
            val mLogRunnable: Runnable = StackDumpRunnable
        }
    }



}
