/*
 * Shares a train ticket-grabbing order to WeChat, either to a friend, to Moments, or through a
 * share panel with several choices. doRobShare copies its arguments into companion fields and then
 * picks a path by channel. The Moments and panel paths first ask the getWxqrCode service for a
 * code, turn the qrData into an image that includes the arrival city, and build share models from
 * that image. Every helper reads the shared companion fields instead of taking parameters, so the
 * values set by the latest doRobShare call are the ones used when an async callback fires later.
 * Link titles, messages and images come from a '|'-separated dictionary entry.
 */
package ctrip.android.train.view.util

import android.content.Context
import android.graphics.Bitmap

import com.ctrip.ubt.mobile.util.StringUtil

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.bus.BusObject
import ctrip.android.train.otsmobile.net.TrainSOACallBackV2
import ctrip.android.train.otsmobile.net.TrainSOARequestUtilV2
import ctrip.android.train.plugin.TrainPluginCallbackUtil
import ctrip.android.train.sender.database.TrainDBUtil
import ctrip.android.train.utils.TrainDialogUtil
import ctrip.android.train.utils.TrainExceptionLogUtil
import ctrip.android.train.utils.TrainViewUtils
import ctrip.android.train.utils.showTrainShortToast
import ctrip.base.component.CtripBaseApplication
import ctrip.base.component.dialog.CtripProcessDialogFragmentV2
import ctrip.business.share.CTShare
import ctrip.business.share.CTShareModel

import org.json.JSONObject

import java.util.HashMap
import java.util.Random

class TrainRobShareUtil {

    companion object {
        /**
         * The fields are set before dispatching because the helpers and later callbacks read them.
         * "WeixinFriend" shares at once and needs no code. "WeixinCircle" needs the code image.
         * Any other channel opens the panel.
         */
        @JvmStatic
        fun doRobShare(channel: String,
                       arrive: String, orderId: String, subOrderId: String, friendText: String,
                       friendUrl: String, aid: String, sid: String, middlePage: String, path: String,
                       resultListener: BusObject.AsyncCallResultListener?) {
            this.orderId = orderId
            this.arrive = arrive
            this.subOrderId = subOrderId
            this.friendText = friendText
            this.friendUrl = friendUrl
            this.aid = aid
            this.sid = sid
            this.middlePage = middlePage
            this.path = path
            this.resultListener = resultListener
            when (channel) {
                "WeixinFriend" -> doShareForWXFriend()
                "WeixinCircle" -> doShareForWXCircle()
                else -> {
                    doCommonShare()
                }
            }
        }

        /**
         * These keep their values after a call finishes and are only replaced by the next
         * doRobShare call.
         */
        var resultListener: BusObject.AsyncCallResultListener? = null
        var arrive = ""
        var orderId = ""
        var subOrderId = ""
        var friendText = ""
        var friendUrl = ""
        var aid = ""
        var sid = ""
        var middlePage = ""
        var path = ""

        // 请求小程序码并生成分享图片，失败时回调 null
        @JvmStatic
        private fun getQRCode(callBack: (Bitmap?) -> Unit) {
            // The current activity must be a CtripBaseActivity. If the cast fails, the catch below
            // runs and the callback receives null.
            try {

                val currentActivity = CtripBaseApplication.getInstance().currentActivity as CtripBaseActivity
                // The progress dialog stays up during the request and is dismissed first thing in
                // onBack, on success or failure.
                val v: CtripProcessDialogFragmentV2 = TrainDialogUtil.buildDialog(currentActivity, true, "请稍候", 0, 0)
                val data = HashMap<String, Any?>()
                data["appId"] = "YOUR_WECHAT_APP_ID"
                data["needData"] = true
                data["buType"] = "TRN"
                data["autoColor"] = true
                // An empty middlePage is sent as "".
                data["page"] = if (!StringUtil.emptyOrNull(middlePage)) middlePage else ""
                data["pathName"] = "示例火车票"
                // For example, with path empty, aid "A", sid "S", orderId "1" and subOrderId "2",
                // the result is
                // "pages/train/robshare/robshare?allianceid=A&sid=S&oid=1&subOrderId=2". orderId
                // and subOrderId are added without an empty check or URL encoding.
                data["path"] = ((if (!StringUtil.emptyOrNull(path)) path else "pages/train/robshare/robshare")
                        + "?allianceid=" + (if (!StringUtil.emptyOrNull(aid)) aid else "")
                        + "&sid=" + (if (!StringUtil.emptyOrNull(sid)) sid else "")
                        + "&oid=" + orderId + "&subOrderId=" + subOrderId)
                data["fromId"] = "201105"
                TrainSOARequestUtilV2.getInstance().doRequestOrgJSON("13242/getWxqrCode", data, object : TrainSOACallBackV2 {
                    override fun onBack(i: Int, obj: Any?) {
                        val response = obj as JSONObject?
                        if (v != null)
                            v.dismiss()
                        // A status of 0 with a non-null body counts as success. Any other case
                        // gives the callback null.
                        if (i == 0 && response != null) {
                            val base64 = response.optString("qrData")
                            val bitmap = TrainViewUtils.createShareViewBitmap(arrive, base64)
                            callBack.invoke(bitmap)
                        } else {
                            callBack.invoke(null)
                        }
                    }
                })
            } catch (e: Exception) {
                // Errors thrown while building or sending the request are logged and then reported
                // as a null image.
                TrainExceptionLogUtil.logException("TrainRobShareUtil", "getQRCode", e)
                callBack.invoke(null)
            }

        }

        /**
         * With a code image, this opens the share panel. Without one, it falls back to a plain
         * friend share.
         */
        private fun doCommonShare() {
            getQRCode {
                if (it != null) {
                    val ctShare = CTShare(CtripBaseApplication.getInstance().currentActivity as Context, "train")
                    val ctShareDataSourceListener = object : CTShare.CTShareDataSourceListener {
                        // The panel asks for a model for the type the user picked. The listener is
                        // told about that type before the model is returned. Only Moments and
                        // friend are handled; any other type gets null.
                        override fun getShareModel(ctShareType: CTShare.CTShareType?): CTShareModel? {
                            ctShareType?.let { type ->
                                when (type) {
                                    CTShare.CTShareType.CTShareTypeWeixinCircle -> {
                                        resultListener?.let { it1 ->
                                            TrainPluginCallbackUtil.onShare(it1, CTShare.CTShareType.CTShareTypeWeixinCircle.value)
                                        }
                                        return getWXCircleShareModel(it)
                                    }
                                    CTShare.CTShareType.CTShareTypeWeixinFriend -> {
                                        resultListener?.let { it1 ->
                                            TrainPluginCallbackUtil.onShare(it1, CTShare.CTShareType.CTShareTypeWeixinFriend.value)
                                        }
                                        return getWXFriendShareModel()
                                    }
                                    else -> return null
                                }
                            }
                            return null
                        }

                    }

                    // Only a cancel is sent to the listener, as code 3. Other results are not
                    // reported here.
                    val ctShareResultListener = CTShare.CTShareResultListener { ctShareResult, _, _ ->
                        if (ctShareResult?.equals(CTShare.CTShareResult.CTShareResultCancel)!!) {
                            resultListener?.let {
                                TrainPluginCallbackUtil.onShare(it, 3)
                            }
                        }
                    }
                    ctShare. doCustomShare(ctShareDataSourceListener, ctShareResultListener, 3)
                } else {
                    // This is the fallback when the code image is missing. The listener is told
                    // "friend" right after the share starts, not when it finishes.
                    val share = getWXFriendShareModel()
                    val ctShare = CTShare(CtripBaseApplication.getInstance().currentActivity as Context, "train")
                    ctShare.doOneShare(share, CTShare.CTShareType.CTShareTypeWeixinFriend, CTShare.CTShareResultListener { _, _, _ -> })
                    resultListener?.let {
                        TrainPluginCallbackUtil.onShare(it, CTShare.CTShareType.CTShareTypeWeixinFriend.value)
                    }
                }
            }
        }

        /**
         * Moments sharing needs the image. If it is null, only a failure toast is shown and
         * resultListener is not called.
         */
        private fun doShareForWXCircle() {
            getQRCode {
                if (it != null) {
                    val share = getWXCircleShareModel(it)
                    val ctShare = CTShare(CtripBaseApplication.getInstance().currentActivity as Context, "train")
                    ctShare.doOneShare(share, CTShare.CTShareType.CTShareTypeWeixinCircle, object : CTShare.CTShareResultListener {
                        override fun onShareResultBlock(ctShareResult: CTShare.CTShareResult?, ctShareType: CTShare.CTShareType?, extra: String?) {
                        }
                    })
                } else {
                    showTrainShortToast(CtripBaseApplication.getInstance().currentActivity, "分享失败")
                }
            }
        }

        /**
         * This shares straight away with no code request, and resultListener is not called.
         */
        private fun doShareForWXFriend() {
            // 朋友分享。微信群分享
            val share = getWXFriendShareModel()
            val ctShare = CTShare(CtripBaseApplication.getInstance().currentActivity as Context, "train")
            ctShare.doOneShare(share, CTShare.CTShareType.CTShareTypeWeixinFriend, CTShare.CTShareResultListener { _, _, _ -> })
        }

        /**
         * A bitmap gives an image-only model with empty text fields. A null bitmap gives a link
         * card built from the share config.
         */
        private fun getWXCircleShareModel(it: Bitmap?): CTShareModel {
            val brief = getShareConfig()
            return if (it == null) {
                CTShareModel(brief["title"]!!, brief["message"]!!, brief["url"]!!, brief["imageUrl"]!!)
            } else {
                CTShareModel("", "", "", it)
            }
        }

        private fun getWXFriendShareModel(): CTShareModel {
            val brief = getShareConfig()
            // If friendText or friendUrl is empty, the whole card comes from the config. Otherwise
            // friendText is the title, friendUrl is the image, and the config supplies the link.
            val model = if (StringUtil.emptyOrNull(friendUrl) || StringUtil.emptyOrNull(friendText)) {
                CTShareModel(brief["title"]!!, brief["message"]!!, brief["url"]!!, brief["imageUrl"]!!)
            } else {
                CTShareModel(friendText, "", brief["url"]!!, friendUrl)
            }
            // This always uses the fixed robshare page with a leading slash. It ignores the path
            // field that getQRCode uses.
            val minaPath = ("/pages/train/robshare/robshare?"
                    + "allianceid=" + (if (!StringUtil.emptyOrNull(aid)) aid else "")
                    + "&sid=" + (if (!StringUtil.emptyOrNull(sid)) sid else "")
                    + "&oid=" + orderId + "&subOrderId=" + subOrderId)
            model.miniProgramPath = minaPath
            return model
        }


        private fun getShareConfig(): HashMap<String, String> {
            // The link target is built only from orderId.
            val SHARE_URL = "https://pages.example/market/h5robaccelerate/?orderNumber=" + orderId
            val temp = TrainDBUtil.getDictConfigValue("ctrip.config.train.note", "train.rob.share.info.2")
            val info = if (!StringUtil.emptyOrNull(temp)) {
                // The entry is used only if it splits into exactly four parts. Otherwise the
                // built-in default is used, so the indexes 0 to 2 below always exist.
                if (temp.split("|").size != 4)
                    "http://images3.example/train/app/700/share-wx.png|我正在抢到#arriveCity#的火车票|点击加速送我回家，你还可以免费享受极速抢票哟~|http://m.example/"
                else{
                    temp
                }
            } else {
                "http://images3.example/train/app/700/share-wx.png|我正在抢到#arriveCity#的火车票|点击加速送我回家，你还可以免费享受极速抢票哟~|http://m.example/"
            }
            val list = info.split("|")
            val data = HashMap<String, String>()
            data["url"] = SHARE_URL
            // For example, a template of "…#arriveCity#…" with arrive "X" becomes "…X…".
            data["title"] = list[1].replace("#arriveCity#", arrive)
            // Slot 0 is the image from the dictionary entry. getShareImage may replace it.
            data["imageUrl"] = getShareImage(list[0])
            data["message"] = list[2]
            return data
        }

        /**
         * A non-empty config is split on '|' and one entry is picked at random. For "a|b|c",
         * nextInt(3) gives an index from 0 to 2. An empty config or an exception falls back to
         * config1Image.
         */
        private fun getShareImage(config1Image: String): String {
            val config = TrainCommonConfigUtil.getRobShareImagesConfig()
            return try {
                if (!StringUtil.emptyOrNull(config)) {
                    val arr = config.split("|")
                    val r = Random()
                    arr[r.nextInt(arr.size)]
                } else {
                    config1Image
                }
            } catch (e: java.lang.Exception) {
                TrainExceptionLogUtil.logException("TrainRobShareUtil", "getShareImage", e)
                config1Image
            }
        }
    }
}
