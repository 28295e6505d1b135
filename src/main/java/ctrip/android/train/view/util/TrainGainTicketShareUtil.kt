/*
 * Shares a ticket-grabbing result to a Weixin friend or the Weixin circle. doShare copies every
 * argument into the companion's fields, which are shared state read by the model builders here and
 * by QrCodeCallback, so they must be set before getQRCode runs. doCommonShare asks getQRCode for a
 * rendered share bitmap. With a bitmap it opens a custom share panel where the friend type gets a
 * link model and the circle type gets the bitmap; without one it goes straight to a single friend
 * share. The chosen share type value, or 3 for a cancelled custom share, is reported to
 * resultListener through TrainPluginDispatcher.
 */
package ctrip.android.train.view.util

import android.graphics.Bitmap
import com.ctrip.ubt.mobile.util.StringUtil
import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.bus.BusObject
import ctrip.android.train.otsmobile.net.TrainSOARequestUtilV2
import ctrip.android.train.plugin.TrainPluginDispatcher
import ctrip.android.train.sender.database.TrainDBUtil
import ctrip.android.train.utils.TrainDialogUtil
import ctrip.android.train.utils.TrainExceptionLogUtil
import ctrip.base.component.CtripBaseApplication
import ctrip.business.share.CTShare
import ctrip.business.share.CTShareModel
import ctrip.business.ubt.CtripActionLogUtil
import org.json.JSONObject
import java.util.Random

/**
 * 抢票成功后分享
 */
class TrainGainTicketShareUtil {

    companion object {

        /**
         * Receives the share type values or 3 through TrainPluginDispatcher.sendResult; when null,
         * nothing is reported.
         */
        var resultListener: BusObject.AsyncCallResultListener? = null
        //分享实体参数
        var shareType: Int = 1
        /**
         * Passed as the second argument of every setMiniProgramPath call.
         */
        var originID: String = ""
        var appid: String = ""
        var path: String = ""
        var nickName: String = ""
        var headIcon: String = ""
        /**
         * Read together with nickName, headIcon and circleUrl by QrCodeCallback when it builds the
         * share picture.
         */
        var awardAmount: Double = 0.0
        /**
         * Only when both friendText and friendUrl are non-empty do they replace the configured
         * friend share content.
         */
        var friendText: String = ""
        var friendUrl: String = ""
        var circleUrl: String = ""
        /**
         * Each key and value is appended to the mini program path by getPathParams; null adds
         * nothing.
         */
        var passParams: JSONObject? = null
        var aid: String = ""
        var sid: String = ""
        /**
         * Sent as the request page of the QR code, or as an empty string when unset.
         */
        var middlePage: String = ""

        @JvmStatic
        fun doShare(
            shareType: Int,
            originID: String,
            appid: String,
            path: String,
            nickName: String = "",
            headIcon: String = "",
            awardAmount: Double,
            friendText: String,
            friendUrl: String,
            circleUrl: String,
            passParams: JSONObject?,
            aid: String,
            sid: String,
            middlePage: String,
            resultListener: BusObject.AsyncCallResultListener?
        ) {
            // this@Companion is needed because each parameter shadows the field of the same name;
            // a plain name here would resolve to the parameter.
            this@Companion.shareType = shareType
            this@Companion.originID = originID
            this@Companion.appid = appid
            this@Companion.path = path
            this@Companion.nickName = nickName
            this@Companion.headIcon = headIcon
            this@Companion.awardAmount = awardAmount
            this@Companion.friendText = friendText
            this@Companion.friendUrl = friendUrl
            this@Companion.circleUrl = circleUrl
            this@Companion.passParams = passParams
            this@Companion.aid = aid
            this@Companion.sid = sid
            this@Companion.middlePage = middlePage
            this@Companion.resultListener = resultListener
            // Called last, because getQRCode and the model builders read the fields just stored.
            doCommonShare()
        }

        /**
         * 处理分享
         */
        private fun doCommonShare() {
            // bitmap is null when sending the request throws, the response lacks qrData, image
            // loading fails or the method is not 0.
            getQRCode { bitmap ->
                if (bitmap != null) {
                    // getShareModel is asked for the type the user picks; types other than friend
                    // and circle get null.
                    CTShare(CtripBaseApplication.getInstance().currentActivity, "train").doCustomShare(object : CTShare.CTShareDataSourceListener {
                        override fun getShareModel(type: CTShare.CTShareType?): CTShareModel? {
                            var result: CTShareModel? = null
                            if (type == null) {
                                return null
                            }
                            when (type) {
                                CTShare.CTShareType.CTShareTypeWeixinFriend -> {
                                    resultListener?.let {
                                        // The type value is reported before the model is built, so
                                        // the listener hears of the choice even if the share is
                                        // later cancelled.
                                        TrainPluginDispatcher.sendResult(it, CTShare.CTShareType.CTShareTypeWeixinFriend.value)
                                    }
                                    result = getWXFriendShareModel()
                                }
                                CTShare.CTShareType.CTShareTypeWeixinCircle -> {
                                    resultListener?.let {
                                        TrainPluginDispatcher.sendResult(it, CTShare.CTShareType.CTShareTypeWeixinCircle.value)
                                    }
                                    // The circle share carries only the rendered bitmap plus the
                                    // mini program path; title, message and url are empty.
                                    result = getWXCircleShareModel(bitmap)
                                }
                                else -> {
                                }
                            }
                            return result
                        }
                    }, object : CTShare.CTShareResultListener {
                        override fun onShareResultBlock(result: CTShare.CTShareResult?, type: CTShare.CTShareType?, s: String?) {
                            // Only a cancel result is reported, as 3; other results send nothing
                            // from here.
                            if (result?.let { it == CTShare.CTShareResult.CTShareResultCancel }!!) {
                                resultListener?.let { TrainPluginDispatcher.sendResult(it, 3) }
                            }
                        }
                    }, 3)
                } else {
                    //直接分享图文
                    val weiXinShareModel: CTShareModel = getWXFriendShareModel()
                    // Fallback without a bitmap: a single friend share with the link model, whose
                    // result listener ignores the outcome.
                    CTShare(CtripBaseApplication.getInstance().currentActivity, "train")
                            .doOneShare(weiXinShareModel
                                    , CTShare.CTShareType.CTShareTypeWeixinFriend
                                    , object : CTShare.CTShareResultListener {
                                override fun onShareResultBlock(result: CTShare.CTShareResult, type: CTShare.CTShareType, s: String) {}
                            })
                    // The friend value is sent right after the share starts, whatever its outcome.
                    resultListener?.let {
                        TrainPluginDispatcher.sendResult(it, CTShare.CTShareType.CTShareTypeWeixinFriend.value)
                    }
                }

            }

        }

        private fun getWXFriendShareModel(): CTShareModel {
            // Always holds url, imageUrl and message, so the !! lookups below always find a value.
            val shareInfoParams = getShareConfig()
            var weiXinShareModel: CTShareModel
            if (!StringUtil.emptyOrNull(friendUrl) && !StringUtil.emptyOrNull(friendText)) {
                // The configured url is kept in both branches; only the message and image
                // positions change.
                weiXinShareModel = CTShareModel(friendText, "", shareInfoParams["url"]!!, friendUrl)
            } else {
                weiXinShareModel = CTShareModel(
                        "",
                        shareInfoParams["message"]!!,
                        shareInfoParams["url"]!!,
                        shareInfoParams["imageUrl"]!!
                )
            }

            // Builds path?allianceid=aid&sid=sid plus passParams, e.g. path "p", aid "1", sid "7"
            // and passParams {"k":2} give "p?allianceid=1&sid=7&k=2". The same string is built in
            // getWXCircleShareModel and getQRCode, so all three must change together.
            weiXinShareModel.setMiniProgramPath(path
                    + "?allianceid=" + (if (StringUtil.emptyOrNull(aid)) "" else aid)
                    + "&sid=" + (if (StringUtil.emptyOrNull(sid)) "" else sid)
                    + getPathParams(), originID)
            return weiXinShareModel
        }


        internal fun getWXCircleShareModel(bm: Bitmap): CTShareModel {
            // No title, message or url; the bitmap is the whole shared content.
            val weiXinShareModel = CTShareModel("", "", "", bm)
            weiXinShareModel.setMiniProgramPath(path
                    + "?allianceid=" + (if (StringUtil.emptyOrNull(aid)) "" else aid)
                    + "&sid=" + (if (StringUtil.emptyOrNull(sid)) "" else sid)
                    + getPathParams(), originID)
            return weiXinShareModel
        }

        private fun getPathParams(): String {
            if (passParams == null) return ""
            val sb = StringBuffer()
            // Keys come in the JSONObject's iteration order, each as &key=value using the value's
            // string form, with no encoding.
            val iterator = passParams!!.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                sb.append("&").append(key).append("=").append(passParams!!.get(key))
            }
            return sb.toString()
        }

        /**
         * 获取火车票二维码
         */
        @JvmStatic
        private fun getQRCode(callBack: (Bitmap?) -> Unit) {
            // Created before the request and handed to QrCodeCallback, which dismisses it; the
            // catch below dismisses it if sending fails.
            val shareInfoDialog = TrainDialogUtil.buildDialog(CtripBaseApplication.getInstance().currentActivity as CtripBaseActivity, true, "请稍候", 0, 0)
            try {
                val request = HashMap<String, Any>()
                request["appId"] = appid
                request["needData"] = true
                request["buType"] = "TRN"
                request["autoColor"] = true
                request["page"] = if (StringUtil.emptyOrNull(middlePage)) "" else middlePage
                request["pathName"] = "示例火车票"
                // Same path as the share models, so the QR code leads to the same mini program
                // page.
                request["path"] = path + "?allianceid=" + (if (StringUtil.emptyOrNull(aid)) "" else aid) + "&sid=" + (if (StringUtil.emptyOrNull(sid)) "" else sid) + getPathParams()
                request["fromId"] = "201105"
                // The response goes to QrCodeCallback, which calls callBack with the rendered
                // bitmap or null.
                TrainSOARequestUtilV2.getInstance().doRequestOrgJSON("13242/getWxqrCode", request, QrCodeCallback(callBack, shareInfoDialog))
            } catch (e: Exception) {
                CtripActionLogUtil.logTrace("${e.message}", "c_train_gain_ticket_share_util_get_qr_code_exception")
                TrainExceptionLogUtil.logException("TrainGainTicketShareUtil", "getQRCode", e)
                shareInfoDialog?.dismiss()
                callBack.invoke(null)
            }
        }

        /**
         * 配置获取分享信息
         * @return Map集合 imageUrl、message、url
         */
        private fun getShareConfig(): HashMap<String, String> {
            // Reads the pipe-separated share config and uses the built-in default when the value
            // is empty.
            val dictConfigValue = TrainDBUtil.getDictConfigValue("ctrip.config.train.note", "train.rob.share.info.2")
            var shareInfoConfig = if (StringUtil.emptyOrNull(dictConfigValue)) {
                "http://images3.example/train/app/717/img-chunyun-rukou.png|春运火车票，一起帮忙抢|点击加速送我回家，你还可以免费享受极速抢票哟~|http://m.example/"
            } else {
                dictConfigValue
            }
            //抽出来防止服务端下配置出错
            if (shareInfoConfig.split("|").size != 4) {
                // A value that does not split into exactly four fields, e.g. "a|b|c", is replaced
                // by the default.
                shareInfoConfig = "http://images3.example/train/app/717/img-chunyun-rukou.png|春运火车票，一起帮忙抢|点击加速送我回家，你还可以免费享受极速抢票哟~|http://m.example/"
            }
            val configList = shareInfoConfig.split("|")
            val baseMap: HashMap<String, String> = HashMap()
            // The url is fixed and does not come from the config.
            baseMap["url"] = "http://www.example/?utm_source=baidu&utm_medium=cpc&utm_campaign=baidu81&campaign=CHNbaidu81&adid=index&gclid=&isbrand=T"
            // Only fields 0 and 2 are used: for "a|b|c|d" the image starts from "a" and the
            // message is "c".
            baseMap["imageUrl"] = getShareImage(configList[0])
            baseMap["message"] = configList[2]
            return baseMap
        }


        /**
         * 从配置表中获取图片
         */
        private fun getShareImage(config1Image: String): String {
            // A non-empty image list takes precedence over config1Image; an exception here is
            // logged and also falls back to config1Image.
            val shareImagesConfig = TrainCommonConfigUtil.getRobShareImagesConfig()
            try {
                if (!StringUtil.emptyOrNull(shareImagesConfig)) {
                    val configImages = shareImagesConfig.split("|")
                    // nextInt(size) returns 0 to size-1, so for "x|y|z" each of the three images
                    // has an equal chance.
                    return configImages[Random().nextInt(configImages.size)]
                }
            } catch (e: Exception) {
                TrainExceptionLogUtil.logException("TrainGainTicketShareUtil", "getShareImage", e)
            }
            return config1Image

        }
    }
}
