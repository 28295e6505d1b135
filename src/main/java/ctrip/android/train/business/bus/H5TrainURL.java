/*
 * Builds hybrid page URLs for the train module. makeUrl takes a URL type, as an enum or its
 * ordinal, and appends a fragment to baseUrl, which is the module URL from H5URL plus index.html.
 * Simple types add a fixed fragment, while the others delegate to private helpers that fill query
 * values from a page cache bean or from the urlData map. The chosen URL is logged with its
 * password masked and returned, or null when the type has no case.
 */
package ctrip.android.train.business.bus;

import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.android.train.sender.cachebean.TrainBasePageCacheBean;
import ctrip.android.train.sender.cachebean.TrainInquireCacheBean;
import ctrip.android.train.sender.cachebean.TrainOrderCacheBean;
import ctrip.android.train.view.util.Train6Util;
import ctrip.android.view.h5.url.H5URL;
import ctrip.foundation.util.LogUtil;

import java.net.URLEncoder;
import java.util.HashMap;

public class H5TrainURL
{
    private static String baseUrl()
    {
        return H5URL.getHybridModuleURL(H5ModuleName_Train) + "index.html";
    }


    /**
     * Constant order matters because the int overload of makeUrl indexes values(): 0 is
     * H5TrainURLType_None, 4 is H5TrainURLType_TrainInquire and 25 is
     * H5TrainURLType_VIPRobDelivery. Inserting or reordering constants changes what existing int
     * callers get.
     */
    public static enum eH5TrainURLType
    {
        H5TrainURLType_None,
        H5TrainURLType_FromHome,
        H5TrainURLType_Tickets_Declare,
        H5TrainURLType_Detail_FromTrainList,
        H5TrainURLType_TrainInquire,
        H5TrainURLType_FromVoiceToH5TrainInquire,

        H5TrainURLType_Detail_FromUserActionList,

        H5TrainURLTYPE_BusList,
        H5TrainURLTYPE_Eurail_One,
        H5TrainURLTYPE_Eurail_Two,
        H5TrainURLTYPE_Eurail_Multi,
        H5TrainURLTYPE_Eurail_Cities,
        H5TrainURLTYPE_Eurail_Single,
        H5TrainURLType_BUS_FROMHOME,
        H5TrainURLType_Delivery,
        H5TrainURLType_QiangPiao,
        H5TrainURLType_Coupon,
        H5TrainURLType_Youth,
        H5TrainURLType_Other,
        H5TrainURLType_NoInsuranceExplain,
        H5TrainURLType_EuropeTrain,
        H5TrainURLType_NoInsurance_night,
        H5TrainURLType_VerifyCode,
        H5TrainURLType_NumberSearch,
        H5TrainURLType_TaiwanTrain,
        H5TrainURLType_VIPRobDelivery
    }

    public static final String H5ModuleName_Train = "train";
    /// 参数 selectTrainOrderId
    public static final String SELECT_TRAINORDER_ID = "selectTrainOrderId";

    public static String makeUrl(int _type, CacheBean _pageCacheBean, HashMap<String, Object> urlData)
    {
        // An int outside 0 to 25 throws ArrayIndexOutOfBoundsException from the array lookup
        // before any URL is built.
        eH5TrainURLType eType = eH5TrainURLType.values()[_type];
        return makeUrl(eType, _pageCacheBean, urlData);
    }
    
    public static String makeUrl(eH5TrainURLType _type, CacheBean _pageCacheBean, HashMap<String, Object> urlData)
    {
        // Stays null for types with no case (None, Tickets_Declare, Detail_FromTrainList,
        // FromVoiceToH5TrainInquire and BusList) and for the order-detail type when urlData is
        // null.
        String BasebusUrl = null;
        switch (_type)
        {
            case H5TrainURLType_FromHome:
                BasebusUrl = baseUrl();
                break;
            case H5TrainURLType_TrainInquire:
                BasebusUrl = baseUrl() + "#index";
                break;
            case H5TrainURLType_Detail_FromUserActionList:
                if (urlData != null) {
                    // urlData must hold a Number under selectTrainOrderId; longValue converts it,
                    // so an Integer 1234 produces bookingdetails?orderId=1234.
                    BasebusUrl = bookingDetailsUrl(((Number)urlData.get("selectTrainOrderId")).longValue());
                }
                break;
            // The Eurail types pass a ticket type to eurailUrl. One 1, Two 2, Multi 3, Cities 4
            // and Other 6 lead to the euraillist page, Single 5 to p2pindex and EuropeTrain 20 to
            // the eurail index.
            case H5TrainURLTYPE_Eurail_One:
                BasebusUrl = eurailUrl(1);
                break;
            case H5TrainURLTYPE_Eurail_Two:
                BasebusUrl = eurailUrl(2);
                break;
            case H5TrainURLTYPE_Eurail_Multi:
                BasebusUrl = eurailUrl(3);
                break;
            case H5TrainURLType_Other:
                BasebusUrl = eurailUrl(6);
                break;
            case H5TrainURLTYPE_Eurail_Cities:
                BasebusUrl = eurailUrl(4);
                break;
            case H5TrainURLTYPE_Eurail_Single:
                BasebusUrl = eurailUrl(5);
                break;
            case H5TrainURLType_BUS_FROMHOME:
                BasebusUrl = baseUrl() + "#busindex";
                break;
            // These helpers cast _pageCacheBean to the type they need: TrainOrderCacheBean for
            // delivery and coupon, TrainInquireCacheBean for the Taiwan list and
            // TrainBasePageCacheBean for VIP delivery. A bean of another class throws
            // ClassCastException.
            case H5TrainURLType_Delivery:
                BasebusUrl = deliveryUrl((TrainOrderCacheBean) _pageCacheBean);
                break;
            case H5TrainURLType_QiangPiao:
                BasebusUrl = qiangPiaoUrl();
                break;
            case H5TrainURLType_Coupon:
                BasebusUrl = couponUrl((TrainOrderCacheBean) _pageCacheBean);
                break;
            case H5TrainURLType_Youth:
                BasebusUrl = baseUrl() + "#youth/index";
                // The login name and password are URL-encoded, but mobileNo is inserted as is.
                BasebusUrl += String.format("?name=%s&password=%s&mobile=%s", URLEncoder.encode(Train6Util.getLogin12306UserName()), URLEncoder.encode(Train6Util.getLogin12306UserPass()), Train6Util.mobileNo);
                break;
            case H5TrainURLType_NoInsuranceExplain:
                BasebusUrl = baseUrl() + "#home/noinsuranceexplain";
                break;
            case H5TrainURLType_EuropeTrain:
                BasebusUrl = eurailUrl(20);
                break;
            case H5TrainURLType_NoInsurance_night:
                BasebusUrl = baseUrl() + "#home/noinsurancenight";
                break;
            case H5TrainURLType_VerifyCode:
                BasebusUrl = baseUrl() + "#common/verifycode";
                // type is 1 when Train6Util.checkStatus is true and 2 otherwise; the other three
                // values are encoded the same way as in the Youth link.
                BasebusUrl += String.format("?name=%s&password=%s&mobile=%s&type=%s", URLEncoder.encode(Train6Util.getLogin12306UserName()), URLEncoder.encode(Train6Util.getLogin12306UserPass()), Train6Util.mobileNo, Train6Util.checkStatus ? "1" : "2");
                break;
            case H5TrainURLType_NumberSearch:
                BasebusUrl = baseUrl() + "#home/checilist";
                if (urlData != null) {
                    // Both values are cast to String and inserted unencoded; without urlData the
                    // link is the bare checilist page.
                    BasebusUrl += String.format("?trainNumber=%s&departDate=%s", (String)urlData.get("trainNumber"), (String)urlData.get("departDate"));
                }
                break;
            case H5TrainURLType_TaiwanTrain:
                BasebusUrl = taiwanTrainUrl((TrainInquireCacheBean) _pageCacheBean);
                break;
            case H5TrainURLType_VIPRobDelivery:
                BasebusUrl = vipRobDeliveryUrl((TrainBasePageCacheBean) _pageCacheBean);
                break;
            default:
                break;

        }
        // the password parameter is masked so it does not end up in the log
        LogUtil.e("hybrid url---" + (BasebusUrl == null ? null : BasebusUrl.replaceAll("password=[^&]*", "password=***")));
        return BasebusUrl;
    }

    /**
     *  获取台湾交通链接
     */
    private static String taiwanTrainUrl(TrainInquireCacheBean _trainListPageCacheBean){
        // Appends the two city names URL-encoded and departDate raw, so the inquire bean must have
        // both station city models set.
        StringBuffer baseUrl =new StringBuffer(baseUrl());
        baseUrl.append("#eurail/p2plist?");
        baseUrl.append("fromcity=");
        baseUrl.append(URLEncoder.encode(_trainListPageCacheBean.departStationModel.cityModel.cityName));
        baseUrl.append("&tocity=");
        baseUrl.append(URLEncoder.encode(_trainListPageCacheBean.arriveStationModel.cityModel.cityName));
        baseUrl.append("&departuredate=");
        baseUrl.append(_trainListPageCacheBean.departDate);
        return baseUrl.toString();
    }

    /**
     * 获取Eu交通列表
     * */
    private static String eurailUrl(int _intTicketType){
        // For example, 3 gives baseUrl() + #eurail/euraillist?tickettype=3, while 5 and 20 are
        // special-cased to pages without a tickettype parameter.
        String baseUrl = null;
        if (_intTicketType == 5) {
            baseUrl = baseUrl() + "#eurail/p2pindex";
        }
        else if (_intTicketType == 20) {
            baseUrl = baseUrl() + "#eurail/index";
        }
        else {
            baseUrl = baseUrl() + "#eurail/euraillist?tickettype=" + _intTicketType;
        }
        return baseUrl;
    }

    /**
     * 获取优惠券连接
     * */
    private static String couponUrl(TrainOrderCacheBean _trainOrderPageCacheBean){
        // A null bean yields an empty string rather than null, so makeUrl then logs and returns an
        // empty URL for this type.
        if (_trainOrderPageCacheBean == null) return "";

        String couponUrl = baseUrl() + "#home/coupon?packageid=#packageid#&couponcode=#couponcode#&orderprice=#orderprice#&ticketprice=#ticketprice#";

        // Placeholders are filled by plain text replacement. packageid is empty when no sale
        // package is selected. ticketprice uses maxPrice for a rob-ticket order and the selected
        // seat's price otherwise, and both prices come through getPriceValueForDisplay.
        return couponUrl.replace("#packageid#", _trainOrderPageCacheBean.salePackageSelected != null ? "" + _trainOrderPageCacheBean.salePackageSelected.packageID : "")
                .replace("#couponcode#", _trainOrderPageCacheBean.couponCode)
                .replace("#orderprice#", _trainOrderPageCacheBean.totalPrice.getPriceValueForDisplay())
                .replace("#ticketprice#", _trainOrderPageCacheBean.isRobTicket ? _trainOrderPageCacheBean.maxPrice.getPriceValueForDisplay() : _trainOrderPageCacheBean.seatItemModel.seatPrice.getPriceValueForDisplay());
    }

    /**
     * 获取抢票连接
     * */
    private static String qiangPiaoUrl(){
        String qiangPiaoUrl = baseUrl() + "#qiangpiao";
        return qiangPiaoUrl;
    }

    /**
     * 获取抢票配送连接
     * */
    private static String vipRobDeliveryUrl(TrainBasePageCacheBean _trainOrderPageCacheBean){
        String deliveryUrl = baseUrl() + "#home/distributeforqiangpiao?tickettime=#tickettime#&recipient=#recipient#&areaid=#areaid#&address=#address#&from=#from#&to=#to#&trainNumber=#trainNumber#";
        // This template has no #ticketprice# or #seat# tokens, so the common fill completes it and
        // nothing more is replaced.
        deliveryUrl = fillDeliveryParams(_trainOrderPageCacheBean, deliveryUrl);
        LogUtil.e("getTrainVipRobDeliveryUrl:" + deliveryUrl);
        return deliveryUrl;
    }

    /**
     * 获取配送连接
     * */
    private static String deliveryUrl(TrainOrderCacheBean _trainOrderPageCacheBean){
        String deliveryUrl = baseUrl() + "#home/distributeticket?tickettime=#tickettime#&recipient=#recipient#&areaid=#areaid#&address=#address#&from=#from#&to=#to#&trainNumber=#trainNumber#&ticketprice=#ticketprice#&seat=#seat#";
        // The common placeholders are filled first; the extra #ticketprice# and #seat# tokens
        // survive that pass and are replaced here from train6TrainModel, with the price turned to
        // text by string concatenation.
        deliveryUrl = fillDeliveryParams(_trainOrderPageCacheBean, deliveryUrl);
        deliveryUrl = deliveryUrl.replace("#ticketprice#", "" + _trainOrderPageCacheBean.train6TrainModel.price).replace("#seat#", _trainOrderPageCacheBean.train6TrainModel.seatName);
        LogUtil.e("getTrainDeliveryUrl:" + deliveryUrl);
        return deliveryUrl;
    }

    /**
     * 填充配送连接参数
     * */
    private static String fillDeliveryParams(TrainBasePageCacheBean _trainBasePageCacheBean, String deliveryUrlFormat) {
        String deliveryUrl = "";
        // Only a TrainOrderCacheBean supplies the delivery fields, so any other bean, including
        // null, makes the method return an empty string instead of a partly filled template.
        if (_trainBasePageCacheBean instanceof TrainOrderCacheBean) {
            TrainOrderCacheBean _trainOrderPageCacheBean = (TrainOrderCacheBean) _trainBasePageCacheBean;
            // tickettime joins departDate without dashes to departTime without colons, so a
            // departTime of 08:30 ends the value with 0830. The recipient, address and both
            // station names are URL-encoded, an areaID of 0 becomes an empty value, and
            // trainNumber goes in unencoded.
            deliveryUrl = deliveryUrlFormat.replace("#tickettime#", _trainOrderPageCacheBean.departDate.replace("-", "") + _trainOrderPageCacheBean.trainItemModel.departTime.replace(":", ""))
                    .replace("#recipient#", URLEncoder.encode(_trainOrderPageCacheBean.deliveryReceiverName))
                    .replace("#areaid#", _trainOrderPageCacheBean.deliveryAreaID == 0 ? "" : "" + _trainOrderPageCacheBean.deliveryAreaID)
                    .replace("#address#", URLEncoder.encode(_trainOrderPageCacheBean.deliveryAddress))
                    .replace("#from#", URLEncoder.encode(_trainOrderPageCacheBean.trainItemModel.departStation))
                    .replace("#to#", URLEncoder.encode(_trainOrderPageCacheBean.trainItemModel.arriveStation))
                    .replace("#trainNumber#", _trainOrderPageCacheBean.trainItemModel.trainNumber);
        }
        return deliveryUrl;
    }

    /**
     * 获取BookingDetails连接
     * */
    private static String bookingDetailsUrl(long orderId){
        return baseUrl() + "#bookingdetails?orderId=" + orderId;
    }
}
