/*
 * Builds CRN page URLs for train screens and opens them. getCrnJumpUrl dispatches on the jump
 * type; its only case is the delivery-address page. getTrainDeliveryUrl fills a template whose
 * #name# placeholders preDeliveryData replaces with URL-encoded order data, then adds the price
 * and seat. jumpCrnByUrl passes the result, empty or not, to PubFun.jumpByUrl.
 */
package ctrip.android.train.view.util;

import ctrip.android.train.business.basic.model.TrainOrderTicketInfoModel;
import ctrip.android.train.sender.cachebean.TrainBasePageCacheBean;
import ctrip.android.train.sender.cachebean.TrainOrderCacheBean;
import ctrip.android.train.view.cachebean.TrainOrderDetailCacheBean;
import ctrip.android.train.utils.PubFun;
import ctrip.foundation.util.LogUtil;

/**
 * 火车票业务CRN工具类
 */

public class TrainCRNUtil {
    private static final String CRN_BASE_URL = "/rn_train_main/main.js?CRNModuleName=TrainCRN&CRNType=1&initialPage=";

    /**
     * CRN跳转的枚举类型
     **/
    public enum crnJumpUrlType {
        Train_Delivery_Url
    }

    /**
     * 获取CRN跳转的url地址
     *
     * @param crnJumpType
     * @param obj
     * @return
     */
    public static String getCrnJumpUrl(crnJumpUrlType crnJumpType, Object obj) {
        // Stays empty when obj is null or is not a TrainOrderCacheBean.
        String url = "";
        switch (crnJumpType) {
            case Train_Delivery_Url:
                // Only an order cache bean is accepted here, so preDeliveryData receives a
                // TrainOrderCacheBean on this path.
                if (obj != null && obj instanceof TrainOrderCacheBean) {
                    TrainOrderCacheBean cacheBean = (TrainOrderCacheBean) obj;
                    url = getTrainDeliveryUrl(cacheBean);
                }
                break;
        }

        return url;
    }

    /**
     * 根据类型跳转Crn
     */
    public static void jumpCrnByUrl(crnJumpUrlType crnJumpType, Object obj) {
        String url = getCrnJumpUrl(crnJumpType, obj);
        PubFun.jumpByUrl(url);
    }

    /***************** 预订信息 ******************/
    /**
     * 获取配送的url
     */
    private static String getTrainDeliveryUrl(TrainOrderCacheBean cacheBean) {
        String keyString = "/rn_train_main/main.js?CRNModuleName=TrainCRN&CRNType=1&initialPage=DistributeAddress"
            + "&tickettime=#tickettime#&recipient=#recipient#&areaid=#areaid#&address=#address#&from=#from#&to=#to#&trainNumber=#trainNumber#&ticketprice=#ticketprice#&seat=#seat#";
        // Fills the trip and recipient placeholders; #ticketprice# and #seat# are left for the two
        // lines below.
        keyString = preDeliveryData(cacheBean, keyString);

        //额外添加的参数
        keyString = keyString.replace("#ticketprice#", PubFun.encodeUrlParam(cacheBean.train6TrainModel.price + ""));
        keyString = keyString.replace("#seat#", PubFun.encodeUrlParam(cacheBean.train6TrainModel.seatName));

        LogUtil.e("getTrainDeliveryUrl:" + keyString);

        return keyString;
    }

    private static String preDeliveryData(TrainBasePageCacheBean cacheBean, String keyString) {
        // Stays empty when the bean matches neither type, or when a detail bean has no tickets.
        // The later price and seat replacements then act on an empty string, so the whole URL is
        // empty.
        String newKeyString = "";
        if (cacheBean != null && cacheBean instanceof TrainOrderCacheBean) {
            TrainOrderCacheBean trainOrderCacheBean = (TrainOrderCacheBean) cacheBean;

            // Joins the depart date and time without separators, so yyyy-MM-dd and HH:mm become
            // yyyyMMddHHmm.
            newKeyString = keyString.replace("#tickettime#",
                PubFun.encodeUrlParam(trainOrderCacheBean.departDate.replace("-", "") + trainOrderCacheBean.trainItemModel.departTime.replace(":", "")));

            newKeyString = newKeyString.replace("#recipient#",
                PubFun.encodeUrlParam(trainOrderCacheBean.deliveryReceiverName));

            // An area id of 0 means none and is sent as an empty value.
            newKeyString = newKeyString.replace("#areaid#",
                PubFun.encodeUrlParam((trainOrderCacheBean.deliveryAreaID == 0 ? "" : trainOrderCacheBean.deliveryAreaID + "")));

            newKeyString = newKeyString.replace("#address#",
                PubFun.encodeUrlParam(trainOrderCacheBean.deliveryAddress));

            newKeyString = newKeyString.replace("#from#",
                PubFun.encodeUrlParam(trainOrderCacheBean.trainItemModel.departStation));

            newKeyString = newKeyString.replace("#to#",
                PubFun.encodeUrlParam(trainOrderCacheBean.trainItemModel.arriveStation));

            newKeyString = newKeyString.replace("#trainNumber#",
                PubFun.encodeUrlParam(trainOrderCacheBean.trainItemModel.trainNumber));

        } else if (cacheBean != null && cacheBean instanceof TrainOrderDetailCacheBean) {
            TrainOrderDetailCacheBean trainOrderDetailCacheBean = (TrainOrderDetailCacheBean) cacheBean;

            if (trainOrderDetailCacheBean.ticketInfoList != null && trainOrderDetailCacheBean.ticketInfoList.size() >= 1) {
                // Only the first ticket of the order detail supplies the time, stations and train
                // number.
                TrainOrderTicketInfoModel trainOrderTicketInfoModel = trainOrderDetailCacheBean.ticketInfoList.get(0);

                newKeyString = keyString.replace("#tickettime#",
                    PubFun.encodeUrlParam(trainOrderTicketInfoModel.departDate.replace("-", "") + trainOrderTicketInfoModel.departTime.replace(":", "")));

                newKeyString = newKeyString.replace("#recipient#",
                    PubFun.encodeUrlParam(trainOrderDetailCacheBean.deliveryReceiverName));

                newKeyString = newKeyString.replace("#areaid#",
                    PubFun.encodeUrlParam((trainOrderDetailCacheBean.deliveryAreaID == 0 ? "" : trainOrderDetailCacheBean.deliveryAreaID + "")));

                newKeyString = newKeyString.replace("#address#",
                    PubFun.encodeUrlParam(trainOrderDetailCacheBean.deliveryAddress));

                newKeyString = newKeyString.replace("#from#",
                    PubFun.encodeUrlParam(trainOrderTicketInfoModel.departStation));

                newKeyString = newKeyString.replace("#to#",
                    PubFun.encodeUrlParam(trainOrderTicketInfoModel.arriveStation));

                newKeyString = newKeyString.replace("#trainNumber#",
                    PubFun.encodeUrlParam(trainOrderTicketInfoModel.trainNumber));
            }
        }

        return newKeyString;
    }
}
