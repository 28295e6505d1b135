/*
 * Coordinates reloading of the train JS package after a download. A flag marks a short window in
 * which a reload from other screens is allowed. One listener is registered with the event center,
 * and the reload runs only if installing the package succeeds.
 */
package ctrip.android.train.utils

import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.pkg.PackageInstallManager
import ctrip.android.train.jsc.JSFactory
import ctrip.business.ubt.CtripActionLogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils

class TrainJSUpdateManager {
    companion object {
        val updateEventId = "TrainJSUpdateManager"
        val updateTagName = "CUSTOM_PKG_DOWNLOAD_SUCCESS_NOTIFICATION"
        var hasRegister = false
        var needReload = false
        /**
         * Clears the flag; changeNeedReload posts it with a delay.
         */
        var resetRunnale: Runnable = Runnable {
            needReload = false
        }

        @JvmStatic
        fun changeNeedReload() {
            // 改变需要刷新的判断符
            needReload = true
            // Removing the pending reset first makes each call restart the full 10000 ms window
            // instead of stacking resets.
            ThreadUtils.removeCallback(resetRunnale)
            // 重置标识
            ThreadUtils.postDelayed(resetRunnale, 10000)
        }

        @JvmStatic
        fun registerUpdateListener() {
            // hasRegister keeps repeated calls from registering UpdateEventListener more than
            // once.
            if (!hasRegister) {
                hasRegister = true
                CtripEventCenter.getInstance().register(updateEventId, updateTagName, UpdateEventListener)
            }
        }

        internal fun doReloadCheck() {
            if (PackageInstallManager.installPackageForProduct("sc_ctrip_train")) {
                CtripActionLogUtil.logCode("c_update_doreload")
                JSFactory.instance().reLoadJS()
            }
        }
    }

}
