/*
 * Handles the package-download notification from the event center and decides whether to reload
 * the train JS. The reload happens immediately when the inquiry screen is on top. On other screens
 * it happens only while TrainJSUpdateManager.needReload is still set from a recent
 * changeNeedReload call. Each branch logs a code first, and the reload itself still depends on
 * doReloadCheck's install result.
 */
package ctrip.android.train.utils

import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.basebusiness.utils.CommonUtil
import ctrip.android.train.view.activity.TrainInquireActivity
import ctrip.android.train.view.util.TrainCommonConfigUtil
import ctrip.base.component.CtripBaseApplication
import ctrip.business.ubt.CtripActionLogUtil
import org.json.JSONObject

object UpdateEventListener : CtripEventCenter.OnInvokeResponseCallback {

    override fun invokeResponseCallback(tagName: String?, jsonObject: JSONObject?) {
        // 是否是火车票更新事件
        if (tagName == TrainJSUpdateManager.updateTagName) {
            // A null payload makes the safe call yield null, so the event is ignored.
            if (jsonObject?.optString("productName") == "sc_ctrip_train") {
                val topActivity = CtripBaseApplication.getInstance().currentActivity
                // 是否是查询页面
                when (topActivity) {
                    is TrainInquireActivity -> {
                        // 查询页刷新代码
                        CtripActionLogUtil.logCode("c_update_ininquire")
                        TrainJSUpdateManager.doReloadCheck()
                        return
                    }
                    else -> {
                        // 其他页面判断是否是在查询页做了修改
                        if (TrainJSUpdateManager.needReload) {
                            // The toast shows only in debug mode; the reload proceeds either way.
                            if (TrainCommonConfigUtil.checkDebugMode()) {
                                CommonUtil.showToast("脚本更新")
                            }
                            // 刷新代码
                            CtripActionLogUtil.logCode("c_update_foreReload")
                            TrainJSUpdateManager.doReloadCheck()
                        } else {
                            // Outside the window the update is only logged, not applied.
                            CtripActionLogUtil.logCode("c_update_forbid")
                        }
                    }
                }
            }
        }
    }

}
