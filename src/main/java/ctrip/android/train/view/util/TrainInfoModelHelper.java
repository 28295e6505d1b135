/*
 * Reads display values out of several train and seat models. All getTrainTypeName overloads lead
 * to the string version, which maps the first letter of a train number to a type label, and isGDC
 * builds on that label. The getTrainRunTimeDesc overloads split a minute count into hours and
 * minutes and format each non-zero part with string resources. getShowSeatModel picks the seat to
 * display, and getLeftTicket and getTicketPrice read from that seat, while the seat checks test
 * the seat name.
 */
package ctrip.android.train.view.util;

import android.support.v4.app.Fragment;

import ctrip.android.train.business.basic.model.TrainBookingInfoV3Model;
import ctrip.android.train.business.basic.model.TrainInfoModel;
import ctrip.android.train.business.basic.model.TrainSeatInfoModel;
import ctrip.android.train.business.basic.model.TrainSeatInfoV3Model;
import ctrip.android.train.sender.train6.model.Train6TrainModel;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.handle.PriceType;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 用于对各类车次信息model取值
 *
 */

public class TrainInfoModelHelper {
    /**
     * 获取车次所属车次类型
     */
    public static String getTrainTypeName(TrainInfoModel trainInfoModel) {
        if(trainInfoModel == null) {
            return "";
        }
        return getTrainTypeName(trainInfoModel.trainNumber);
    }

    public static String getTrainTypeName(TrainBookingInfoV3Model trainInfoModel) {
        if(trainInfoModel == null) {
            return "";
        }
        return getTrainTypeName(trainInfoModel.trainNumber);
    }

    public static String getTrainTypeName(Train6TrainModel trainInfoModel) {
        if(trainInfoModel == null) {
            return "";
        }
        return getTrainTypeName(trainInfoModel.getStationTrainCode());
    }

    /**
     * Needs at least two characters, and shorter, empty or null input returns "". Only the first
     * letter counts, ignoring case, so "g123" and "G1" get the same label, and any unlisted first
     * character, e.g. the "1" of "1461", gets the final else label.
     */
    public static String getTrainTypeName(String trainNumber) {
        String trainTypeName = "";
        if (!StringUtil.emptyOrNull(trainNumber) && trainNumber.length() >= 2) {
            String trainAlias = trainNumber.substring(0, 1);
            if (trainAlias.equalsIgnoreCase("G")){
                trainTypeName = "高速";
            }else if (trainAlias.equalsIgnoreCase("D")){
                trainTypeName = "动车";
            }else if (trainAlias.equalsIgnoreCase("K")){
                trainTypeName = "快速";
            }else if (trainAlias.equalsIgnoreCase("T")){
                trainTypeName = "特快";
            }else if (trainAlias.equalsIgnoreCase("C")){
                trainTypeName = "城际";
            }else if (trainAlias.equalsIgnoreCase("Z")){
                trainTypeName = "直达";
            }else if (trainAlias.equalsIgnoreCase("Y")){
                trainTypeName = "旅游";
            }else {
                trainTypeName = "普通";
            }
        }
        return trainTypeName;
    }

    public static String getTrainRunTimeDesc(TrainInfoModel trainInfoModel){
        String lishiDesc = "";
        if(trainInfoModel == null)
            return lishiDesc;
        return getTrainRunTimeDesc(trainInfoModel.runTime);
    }

    /**
     * Returns "" when Train6Util.checkActivity rejects the fragment; the model is not
     * null-checked, so callers must pass one.
     */
    public static String getTrainRunTimeDesc(Fragment fragment, Train6TrainModel trainInfoModel){
        String lishiDesc = "";
        if(!Train6Util.checkActivity(fragment))
            return lishiDesc;

        // e.g. 135 minutes gives h=2 and m=15, and both parts are appended; 120 gives only the
        // hour part; 0 gives "".
        int runTime = trainInfoModel.getLishiValue();
        int h = runTime / 60;
        int m = runTime % 60;
        lishiDesc += (h > 0 ? fragment.getResources().getString(1359609883, h) : "");
        lishiDesc += (m > 0 ? fragment.getResources().getString(1359609884, m) : "");
        return lishiDesc;
    }

    public static String getTrainRunTimeDesc(Fragment fragment, TrainBookingInfoV3Model trainInfoModel){
        String lishiDesc = "";
        if(!Train6Util.checkActivity(fragment))
            return lishiDesc;

        int runTime = trainInfoModel.runTime;
        int h = runTime / 60;
        int m = runTime % 60;
        lishiDesc += (h > 0 ? fragment.getResources().getString(1359609883, h) : "");
        lishiDesc += (m > 0 ? fragment.getResources().getString(1359609884, m) : "");
        return lishiDesc;
    }

    /**
     * Uses the application's resources, so no fragment is needed. A negative value such as -30
     * gives h=0 and m=-30, so both parts are skipped and "" is returned.
     */
    public static String getTrainRunTimeDesc(int runTime){//in minutes
        String lishiDesc = "";
        int h = runTime / 60;
        int m = runTime % 60;
        lishiDesc += (h > 0 ? CtripBaseApplication.getInstance().getResources().getString(1359609883, h) : "");
        lishiDesc += (m > 0 ? CtripBaseApplication.getInstance().getString(1359609884, m) : "");
        return lishiDesc;
    }

    //可以预定
    public static boolean isBookable(TrainSeatInfoModel trainSeatInfoModel){
        if(trainSeatInfoModel == null){
            return false;
        }

        // 3 is the only seatShowStyle treated as not bookable here; a null model is not bookable.
        return trainSeatInfoModel.seatShowStyle != 3;
    }

    //是否高速动车城际
    public static boolean isGDC(TrainInfoModel trainInfoModel) {
        String typeName = getTrainTypeName(trainInfoModel);
        // Checks whether the label is a substring of the joined labels, so the labels for the G, D
        // and C prefixes all match. The empty label is rejected first because "" is contained in
        // every string.
        return !StringUtil.emptyOrNull(typeName) && "高速动车城际".contains(typeName);
    }

    //是否高速动车城际
    public static boolean isGDC(Train6TrainModel trainInfoModel) {
        String typeName = getTrainTypeName(trainInfoModel);
        return !StringUtil.emptyOrNull(typeName) && "高速动车城际".contains(typeName);
    }

    //优先返回seatPriority为0的座位，没有的话返回第一个
    public static TrainSeatInfoModel getShowSeatModel(TrainInfoModel trainInfoModel) {
        ArrayList<TrainSeatInfoModel> seatList = null;
        if(trainInfoModel != null){
            seatList = trainInfoModel.seatList;
        }
        return getShowSeatModel(seatList);
    }

    /**
     * Returns the first seat with seatPriority 0, or else the first seat, and null for a null or
     * empty list; e.g. priorities [2,0,0] return the second entry and [1,3] return the first.
     */
    public static TrainSeatInfoModel getShowSeatModel(ArrayList<TrainSeatInfoModel> seatList) {
        TrainSeatInfoModel seatInfoModel = null;
        if(seatList == null || seatList.isEmpty()){
            return seatInfoModel;
        }
        seatInfoModel = seatList.get(0);
        // When the first seat already has priority 0, the scan is skipped.
        if(seatInfoModel.seatPriority != 0){
            Iterator<TrainSeatInfoModel> iterator = seatList.iterator();
            while (iterator.hasNext()) {
                TrainSeatInfoModel item = iterator.next();
                if(item.seatPriority == 0){
                    seatInfoModel = item;
                    break;
                }
            }
        }
        return seatInfoModel;
    }

    /**
     * 0 when there is no seat to show.
     */
    public static int getLeftTicket(TrainInfoModel trainInfoModel) {
        int left = 0;
        TrainSeatInfoModel seat = getShowSeatModel(trainInfoModel);
        if(seat != null){
            left = seat.seatInventory;
        }
        return left;
    }

    public static PriceType getTicketPrice(TrainInfoModel trainInfoModel) {
        // With no seat the fresh zero price is returned; otherwise it is the seat's own seatPrice
        // object.
        PriceType price = new PriceType(0L);
        TrainSeatInfoModel seat = getShowSeatModel(trainInfoModel);
        if(seat != null){
            price = seat.seatPrice;
        }
        return price;
    }

    public static boolean isBedSeat(TrainSeatInfoV3Model seat) {
        if (seat == null || StringUtil.emptyOrNull(seat.seatName)) {
            return false;
        }
        return seat.seatName.contains("卧");

    }

    public static boolean isGDBedSeat(TrainSeatInfoV3Model seat) {
        if (seat == null || StringUtil.emptyOrNull(seat.seatName)) {
            return false;
        }
        return seat.seatName.contains("软卧") || seat.seatName.contains("动卧") ||
                seat.seatName.contains("高级软卧");

    }

    public static boolean isDownSeat(TrainSeatInfoV3Model seat) {
        if (seat == null || StringUtil.emptyOrNull(seat.seatName)) {
            return false;
        }
        return seat.seatName.contains("卧");

    }

    /**
     * Needs an exact match on one of five names, so a name with extra text returns false.
     */
    public static boolean isWindowSeat(TrainSeatInfoV3Model seat) {
        if (seat == null || StringUtil.emptyOrNull(seat.seatName)) {
            return false;
        }
        return seat.seatName.equals("硬座") ||
                seat.seatName.equals("一等座") || seat.seatName.equals("二等座") ||
                seat.seatName.equals("商务座") || seat.seatName.equals("软座");

    }

}
