/*
 * Turns the QR-code service response into a share picture bitmap and hands it to callBack, then
 * dismisses the progress dialog. For method 0, showQrResult reads qrData and builds a share view
 * from it plus the award, nick name, circle url and head icon in TrainGainTicketShareUtil's
 * companion. It then loads that view's images through TrainViewUtils.displayImages and delivers
 * the rendered bitmap or null; any other method delivers null at once. The companion fields must
 * be set before the response arrives, because they are read here rather than passed in.
 */
package ctrip.android.train.view.util

import android.graphics.Bitmap
import android.widget.ImageView
import com.ctrip.ubt.mobile.util.StringUtil
import ctrip.android.train.otsmobile.net.TrainSOACallBackV2
import ctrip.android.train.utils.TrainLogUtil
import ctrip.android.train.utils.TrainViewUtils
import ctrip.android.train.view.model.SealedSharePicture
import ctrip.base.component.CtripBaseApplication
import ctrip.base.component.dialog.CtripProcessDialogFragmentV2
import ctrip.business.ubt.CtripActionLogUtil
import ctrip.foundation.util.threadUtils.ThreadUtils
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

/**
 * 二维码回调
 */
class QrCodeCallback(private val callBack: (Bitmap?) -> Unit, private val dialog: CtripProcessDialogFragmentV2?) : TrainSOACallBackV2 {

    override fun onBack(method: Int, resultValue: Any?) {
        // A non-null resultValue of any type other than JSONObject makes this cast throw before
        // showQrResult runs.
        showQrResult(method, resultValue as JSONObject?)
    }

    fun showQrResult(method: Int, resultValue: JSONObject?) {
        val companion = TrainGainTicketShareUtil.Companion
        // Two empty lists, handed to getSharePictureByType and then to displayImages as its image
        // views and their sources.
        val shareViewPair = Pair(ArrayList<ImageView>(), ArrayList<String>())
        when (method) {
            0 -> {
                val qrSource = resultValue?.optString("qrData")
                TrainLogUtil.v("qrSource:${qrSource}")
                val shareView1 = SealedSharePicture.getSharePictureByType(shareViewPair, Triple(qrSource, companion.awardAmount, Triple(companion.nickName, companion.circleUrl, companion.headIcon)), companion.shareType)
                TrainViewUtils.displayImages(CtripBaseApplication.getInstance().currentActivity, shareViewPair.first, shareViewPair.second, object : TrainViewUtils.OnLoadDataListener {
                    override fun onSucceed() {
                        // A null response or a blank or missing qrData ends in null here, even
                        // though the images loaded.
                        if (!StringUtil.emptyOrNull(qrSource)) {
                            ThreadUtils.runOnUiThread({
                                callBack.invoke(TrainViewUtils.convertViewToBitmap2(shareView1))
                            }, 1000L)
                            val baseMap: HashMap<String, String?> = HashMap()
                            baseMap["qrSource"] = qrSource
                            CtripActionLogUtil.logCode("c_rob_share_displayImages_succeed", baseMap)
                        } else {
                            ThreadUtils.runOnUiThread({
                                callBack.invoke(null)
                            }, 1000L)
                            CtripActionLogUtil.logCode("c_rob_share_displayImages_qrSource_empty")
                        }
                    }

                    override fun onFail() {
                        ThreadUtils.runOnUiThread({
                            callBack.invoke(null)
                        }, 1000L)
                        val baseMap: HashMap<String, String?> = HashMap()
                        baseMap["qrSource"] = qrSource
                        CtripActionLogUtil.logCode("c_rob_share_displayImages_failed", baseMap)
                    }
                })
            }
            else -> {
                callBack.invoke(null)
            }
        }
        // Runs right after image loading is started, so the dialog is closed without waiting for
        // callBack.
        dialog?.dismiss()
    }

}
