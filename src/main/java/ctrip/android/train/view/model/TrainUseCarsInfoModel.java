/*
 * Models one car service booked alongside a train order, and turns it into the URL that opens the
 * use-car page. The first constructor fills the fields from a full JSON description, and the
 * three-argument one reads only four keys. The constructor taking an order detail bean builds a
 * fresh entry from a car offer and the order's first ticket. getUseCarCRNUrl encodes every field
 * into one query string. Through getUsedCouponCode it also pulls the ignore coupon code from the
 * paired entry in the bean's mSelectedUseCarsList.
 */
package ctrip.android.train.view.model;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.train.business.basic.model.CarCanUseInfoModel;
import ctrip.android.train.business.basic.model.TrainOrderTicketInfoModel;
import ctrip.android.train.business.basic.model.TrainTicketPassengerInfoModel;
import ctrip.android.train.view.cachebean.TrainOrderDetailCacheBean;
import ctrip.android.train.utils.PubFun;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import org.json.JSONObject;

public class TrainUseCarsInfoModel {
    public int trainRangeID = 0;
    public String stationName = "";
    public String recommendName = "";
    public String serviceName = "";
    public int serviceID = 0;
    public int patternType = 0;
    public String topHint = "";
    public String topTag = "";
    public String priceStr = "";
    public String finalAmount = "";
    public String useCarTime = "";
    public String longitude = "";
    public String latitude = "";
    public String address = "";
    public String detailAddress = "";

    public String departDate = "";
    public String departTime = "";
    public String arriveDate = "";
    public String arriveTime = "";
    public String trainNumber = "";
    public String departStation = "";
    public String arriveStation = "";

    public String priceMark = "";
    public String mobile = "";
    public String name = "";
    public String remark = "";
    public String carContent = "";

    public String vendor = "";
    public String vendorId = "";
    public String productID = "";

    public String chooseCarDesc = "";
    public String chooseCarType = "";

    /**
     * Set from the "selectedCode" key or reset to 0, and passed on in the page URL.
     */
    public int selectedCode;

    /**
     * Defaults to true, but the full JSON constructor replaces it, and a missing "isSelect" key
     * makes it false.
     */
    public boolean isSelected = true;

    public int channelType;

    public String ignoreCouponCode = "";
    public String couponCode = "";
    public String couponDisplayName = "";
    public String stationLatitude = "";
    public String stationLongitude = "";
    public String taxiFee = "";  //Taxi fare

    public TrainUseCarsInfoModel(String carJsonString){
        // Missing keys give "" for strings and 0 for ints, and each nested object is optional. If
        // parsing throws, fields set before the failure keep their new values and the rest keep
        // their defaults.
        try {
            JSONObject jsonObject = new JSONObject(carJsonString);
            stationName = jsonObject.optString("stationName");
            recommendName = jsonObject.optString("recommendName");
            serviceName = jsonObject.optString("serviceName");
            serviceID = jsonObject.optInt("serviceID");
            patternType = jsonObject.optInt("patternType");
            // The JSON keys "tips" and "tipsTag" feed topHint and topTag, so the key names differ
            // from the field names here.
            topHint = jsonObject.optString("tips");
            topTag =  jsonObject.optString("tipsTag");
            finalAmount = jsonObject.optString("finalAmount");
            isSelected = jsonObject.optBoolean("isSelect");
            channelType = jsonObject.optInt("channelType");
            // The selected car, its vehicle group and its amount use capitalized keys, and each
            // level is read only when present.
            JSONObject selectedCarObj = jsonObject.optJSONObject("selectedCar");
            if(selectedCarObj != null){
                vendorId = selectedCarObj.optString("VendorID");
                vendor = selectedCarObj.optString("VendorName");
                productID = selectedCarObj.optString("ProductID");
                JSONObject chooseCarDescObject = selectedCarObj.optJSONObject("VehicleGroupInfo");
                if(chooseCarDescObject != null){
                    chooseCarDesc = chooseCarDescObject.optString("Desc");
                    chooseCarType = chooseCarDescObject.optString("GroupName");
                }
                JSONObject priceStrObject = selectedCarObj.optJSONObject("Amount");
                if(priceStrObject != null){
                    priceStr = priceStrObject.optString("CarSalesAmount");
                }

            }

            // "selectTime" feeds useCarTime.
            useCarTime = jsonObject.optString("selectTime");
            JSONObject addressJsonObject = jsonObject.optJSONObject("selectedAddress");
            if(addressJsonObject != null){
                longitude = addressJsonObject.optString("Longitude");
                latitude = addressJsonObject.optString("Latitude");
                address = addressJsonObject.optString("Address");
                detailAddress = addressJsonObject.optString("DetailAddress");
            }
            selectedCode = jsonObject.optInt("selectedCode");

            // Train details come from "trainInfo"; departDate and arriveDate receive the full
            // depart and arrive date-time strings.
            JSONObject trainInfoObject = jsonObject.optJSONObject("trainInfo");
            if(trainInfoObject != null){
                trainRangeID = trainInfoObject.optInt("TrainRangeID");
                departDate = trainInfoObject.optString("DepDateTime");
                departTime = trainInfoObject.optString("");
                arriveDate = trainInfoObject.optString("ArrDateTime");
                arriveTime = trainInfoObject.optString("");
                trainNumber = trainInfoObject.optString("TrainName");
                departStation = trainInfoObject.optString("DepStationName");
                arriveStation = trainInfoObject.optString("ArrStationName");
            }

            final JSONObject carContentObject = jsonObject.optJSONObject("carContent");
            if(carContentObject != null){
                priceMark = carContentObject.optString("Pricemark");
                mobile = carContentObject.optString("Mobile");
                name = carContentObject.optString("Name");
                remark = carContentObject.optString("Remark");

                // Keeps the whole carContent object as JSON text, and getUseCarCRNUrl sends that
                // text along as one encoded parameter.
                carContent = carContentObject != null?carContentObject.toString():"";
            }

            JSONObject selectCoupon = jsonObject.optJSONObject("selectCoupon");
            if (selectCoupon != null) {
                couponCode = selectCoupon.optString("CouponCode");
                couponDisplayName = selectCoupon.optString("DisplayName");
            }
            stationLatitude = jsonObject.optString("stationLatitude");
            stationLongitude = jsonObject.optString("stationLongitude");
            taxiFee = jsonObject.optString("taxiFee");
        } catch (Exception e) {
            // Shows the exception message as a toast instead of passing the error on.
            CommonUtil.showToast(e.getMessage());
        }
    }

    /**
     * The two boolean arguments are never read; they only make this overload distinct. Parse
     * errors are swallowed, which leaves the defaults in place.
     */
    public TrainUseCarsInfoModel(String carJsonString,boolean unused,boolean unused2){
        try {
            JSONObject jsonObject = new JSONObject(carJsonString);
            patternType = jsonObject.optInt("patternType");
            carContent = jsonObject.optString("carContent");
            priceMark = jsonObject.optString("priceMark");
            channelType = jsonObject.optInt("channelType");
        } catch (Exception e) {

        }
    }

    /**
     * Reads model and orderDetailCacheBean.mUserCarInfo directly, so both must be non-null. The
     * date, train and passenger fields are set only when the bean has at least one ticket.
     */
    public TrainUseCarsInfoModel(TrainOrderDetailCacheBean orderDetailCacheBean, CarCanUseInfoModel model){

        trainRangeID = model.trainRangeID;
        stationName = model.stationName;
        recommendName = model.recommendName;
        serviceName = model.serviceName;
        serviceID = model.serviceID;
        patternType = model.patternType;
        topHint = orderDetailCacheBean.mUserCarInfo.carTopMessage;
        topTag = orderDetailCacheBean.mUserCarInfo.carTopMessageTag;
        // A new entry starts with no use time and a selectedCode of 0.
        useCarTime = "";
        selectedCode = 0;

        mobile = orderDetailCacheBean.completeMobilephone;

        if (orderDetailCacheBean != null && orderDetailCacheBean.ticketInfoList != null && orderDetailCacheBean.ticketInfoList.size() > 0) {

            // Only the first ticket of the order supplies the train and passenger data.
            TrainOrderTicketInfoModel orderTicketInfo = orderDetailCacheBean.ticketInfoList.get(0);

            // Null or empty parts become "", so the concatenation below never contains "null".
            String departDateStr = StringUtil.emptyOrNull(orderTicketInfo.departDate) ? "" : orderTicketInfo.departDate;
            String departTimeStr = StringUtil.emptyOrNull(orderTicketInfo.departTime) ? "" : orderTicketInfo.departTime;
            String arrDateStr = StringUtil.emptyOrNull(orderTicketInfo.arriveDate) ? "" : orderTicketInfo.arriveDate;
            String arrTimeStr = StringUtil.emptyOrNull(orderTicketInfo.arriveTime) ? "" : orderTicketInfo.arriveTime;

            // Strips the separators and appends seconds, so a date "YYYY-MM-DD" and a time "HH:mm"
            // become "YYYYMMDDHHmm00", which is then passed with format code 2.
            departDate = DateUtil.CalendarStrBySimpleDateFormat(departDateStr.replace("-", "") + departTimeStr.replace(":", "") + "00", 2);
            arriveDate = DateUtil.CalendarStrBySimpleDateFormat(arrDateStr.replace("-", "") + arrTimeStr.replace(":", "") + "00", 2);

            trainNumber = orderTicketInfo.trainNumber;
            departStation = orderTicketInfo.departStation;
            arriveStation = orderTicketInfo.arriveStation;

            // first passenger whose ticket type is not 2
            for (TrainTicketPassengerInfoModel passengerInfo : orderTicketInfo.passengerInfoList) {
                // If the list is empty or every passenger has type 2, name stays "".
                if (passengerInfo.ticketType != 2) {
                    name = passengerInfo.passengerName;
                    break;
                }
            }
        }
    }

    public String getUseCarCRNUrl(TrainOrderDetailCacheBean orderDetailCacheBean) {
        // Stays "" unless formatting finishes, and that empty value is what callers get on any
        // failure.
        String crnUrl = "";
        try {
            String pagePath = "/rn_train_usecar/main.js?CRNModuleName=TrainCRN_UseCar&CRNType=1&isHideNavBar=yes&initialPage=UseCarMain";
            // Holds 37 placeholders, filled by position. Adding or moving a parameter means
            // changing the argument list below in the same order; fromDetail=true is fixed text.
            String param = "&trainRangeID=%s&stationName=%s&recommendName=%s&serviceID=%s&serviceName=%s&priceStr=%s&useCarTime=%s&detailAddress=%s&longitude=%s&latitude=%s&address=%s&patternType=%s&selectedCode=%s&topHint=%s&topTag=%s&departDate=%s&arriveDate=%s&trainNumber=%s&departStation=%s&arriveStation=%s&priceMark=%s&mobile=%s&name=%s&remark=%s&carContent=%s&vendor=%s&vendorId=%s&productID=%s&chooseCarDesc=%s&chooseCarType=%s&ignoreCouponCode=%s&couponCode=%s&couponDisplayName=%s&stationLatitude=%s&stationLongitude=%s&taxiFee=%s&fromDetail=true&passengerCount=%s";
            // Each value goes through PubFun.encodeUrlParam, and ints are first turned into
            // strings with + "". The ignoreCouponCode parameter takes the paired entry's code, not
            // this object's own field.
            crnUrl = String.format(pagePath + param,
                    PubFun.encodeUrlParam(trainRangeID + ""),
                    PubFun.encodeUrlParam(stationName),
                    PubFun.encodeUrlParam(recommendName),
                    PubFun.encodeUrlParam(serviceID + ""),
                    PubFun.encodeUrlParam(serviceName),
                    PubFun.encodeUrlParam(priceStr),
                    PubFun.encodeUrlParam(useCarTime),
                    PubFun.encodeUrlParam(detailAddress),
                    PubFun.encodeUrlParam(longitude),
                    PubFun.encodeUrlParam(latitude),
                    PubFun.encodeUrlParam(address),
                    PubFun.encodeUrlParam(patternType + ""),
                    PubFun.encodeUrlParam(selectedCode + ""),
                    PubFun.encodeUrlParam(topHint),
                    PubFun.encodeUrlParam(topTag),
                    PubFun.encodeUrlParam(departDate),
                    PubFun.encodeUrlParam(arriveDate),
                    PubFun.encodeUrlParam(trainNumber),
                    PubFun.encodeUrlParam(departStation),
                    PubFun.encodeUrlParam(arriveStation),
                    PubFun.encodeUrlParam(priceMark),
                    PubFun.encodeUrlParam(mobile),
                    PubFun.encodeUrlParam(name),
                    PubFun.encodeUrlParam(remark),
                    PubFun.encodeUrlParam(carContent),
                    PubFun.encodeUrlParam(vendor),
                    PubFun.encodeUrlParam(vendorId),
                    PubFun.encodeUrlParam(productID),
                    PubFun.encodeUrlParam(chooseCarDesc),
                    PubFun.encodeUrlParam(chooseCarType),
                    PubFun.encodeUrlParam(getUsedCouponCode(orderDetailCacheBean)),
                    PubFun.encodeUrlParam(couponCode),
                    PubFun.encodeUrlParam(couponDisplayName),
                    PubFun.encodeUrlParam(stationLatitude),
                    PubFun.encodeUrlParam(stationLongitude),
                    PubFun.encodeUrlParam(taxiFee),
                    PubFun.encodeUrlParam(String.valueOf(orderDetailCacheBean.getPassengerNum())));
        } catch (Exception e) {
           // crnUrl is assigned only after String.format returns, so a failure here returns "".
           return  crnUrl;
        }
        return crnUrl;
    }

    // ignoreCouponCode of the other selected car entry (17 <-> 18)
    private String getUsedCouponCode(TrainOrderDetailCacheBean orderDetailCacheBean) {
        String couponCode = "";
        // A patternType of 17 looks up entry 18; any other value, including 18 or 0, looks up
        // entry 17.
        int position = this.patternType == 17 ? 18 : 17;
        TrainUseCarsInfoModel carInfoModel = orderDetailCacheBean.mSelectedUseCarsList.get(position);
        // If no entry is stored at that position, the result is "".
        if (carInfoModel != null) {
            couponCode = carInfoModel.ignoreCouponCode;
        }
        return couponCode;
    }

}
