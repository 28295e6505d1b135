/*
 * Holds gateway paths for train services as string constants and turns parameter maps into the
 * name-value pairs the Apache HTTP classes take.
 */
package ctrip.android.train.business;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TrainGatewayUrl {
    /**
     * The constants hold only paths, with no scheme or host, and several share the same leading
     * numeric segment, such as 14666 or 14674.
     */
    public static final String Train_GetApproachRecommendSolution = "14666/json/GetTrainApproachRecommendSolution";
    public static final String Train_GetWXProgramQRCode = "13242/getWxqrCode";
    public static final String Train_InsertActionLogV1 = "14156/json/insertActionLogV1";
    public static final String Train_GetTrainNotice = "14666/json/GetTrainNotice";
    public static final String Train_GetAirTicketCoupon = "10103/json/GetAirTicketCoupon";
    public static final String Train_GetFlightNearbyDayLowPrice = "13892/json/GetNearDateRecommendInfo";
    public static final String Train_GetAirTicketNewGuestCouponAbout = "10103/json/TrainFLightNewGuest";
    public static final String Train_GetLowerFlightPrice = "14666/json/TrainQueryFlightEverydayLowestPrice";
    public static final String Train_PushBucklingPositionSuccessInfo = "14674/json/PushBucklingPositionSuccessInfo";//车票抢票成功后,push数据到server端
    public static final String Train_GetIsNewGuest = "14666/json/CheckNewGuest";//查询用户是否是新客
    public static final String Train_CtripNewGuestStep = "14666/json/CtripNewGuestStep";//新客接口
    public static final String Train_PushStandbyTicketKeyData = "14674/json/PushStandbyTicketKeyData";//去候补，push关键数据
    public static final String Train_GetOtherRecommendLable = "14666/json/GetOtherRecommendLable";
    public static final String Train_GetOnTrainThenByTicketSoluNew = "14666/json/GetOnTrainThenByTicketSolu";//候补车上转签方案


    /**
     * Builds one BasicNameValuePair per map entry, casting key and value to String, in whatever
     * order the map's entry iterator yields.
     */
    public static List<NameValuePair> getParamsList(Map<String, String> oldParams) {
        List<NameValuePair> list = null;
        // A null or empty map yields null rather than an empty list, so callers have to check for
        // null before iterating the result.
        if (oldParams != null && oldParams.size() != 0) {
            list = new ArrayList();
            Iterator iter = oldParams.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                list.add(new BasicNameValuePair((String) entry.getKey(), (String) entry.getValue()));
            }
        }
        return list;
    }
}
