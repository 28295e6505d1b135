/*
 * Holds the state of a ticket-booking home page (stations, travel date, train and seat type,
 * passengers, booking, package, price and recommendation values) and keeps five of its choices in
 * a local record store. The single-item saveToRecord methods and saveToRecordAll all write rows
 * under the same fixed user id string and CACHEBEAN_NAMEKEY, each row keyed by one of the item
 * constants. getAllRecordData reads those rows back with the same two values, resolves stored
 * station ids into city models and copies stored train and seat types into this bean's fields.
 * Save and load only line up while both sides use the same user id string and key constants.
 */
package ctrip.android.train.sender.cachebean;

import ctrip.android.train.business.basic.TrainJLSuccessRateResponse;
import ctrip.android.train.business.basic.model.TrainBookingInfoV3Model;
import ctrip.android.train.business.basic.model.TrainGrabRecommendSeatTypeModel;
import ctrip.android.train.business.basic.model.TrainGrabRecommendTrainTypeModel;
import ctrip.android.train.business.basic.model.TrainSeatInfoV3Model;
import ctrip.android.train.business.basic.model.UserSelectRecord;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.train6.model.CityModel;
import ctrip.android.train.train6.model.CityModelForCityList;
import ctrip.android.train.view.model.TrainPassengerViewModel;
import ctrip.android.train.view.model.TrainSalePackageInfoViewModel;
import ctrip.android.train.view.util.TrainSaveRecordUtil;
import ctrip.business.handle.PriceType;

import java.util.ArrayList;
import java.util.HashMap;

public class TrainRobTicketHomeCacheBean extends TrainBasePageCacheBean {
    /**
     * Used as the cache-bean name on every saved row, so writes and getAllRecordData address the
     * same rows; the five constants below are the item keys and also the keys of the map
     * getAllRecordData returns.
     */
    public static final String CACHEBEAN_NAMEKEY = "TrainRobTicketHomeCacheBean";
    public static final String DEPARTSTATIONID = "departStationId";
    public static final String ARRIVESTATIONID = "arriveStationId";
    public static final String DEPART_DATE = "departDate";
    public static final String TRAIN_TYPE = "trainType";
    public static final String SEAT_TYPE = "seatType";

    public int deliveryTypeID;
    /**
     * The save methods read cityModel.stationID from these two models, so a model whose cityModel
     * is null is skipped by the single-item savers.
     */
    public CityModelForCityList departStationModel = new CityModelForCityList();
    public CityModelForCityList arriveStationModel = new CityModelForCityList();
    public ArrayList<TrainPassengerViewModel> newSelectPassengerList = new ArrayList<>();
    /**
     * These three strings start empty and are saved exactly as they are, so an empty value is
     * stored rather than skipped.
     */
    public String departDate = "";
    public String trainType = "";
    public String seatType = "";
    //抢票 - 产start
    public TrainBookingInfoV3Model trainItemModel = new TrainBookingInfoV3Model();
    public TrainSeatInfoV3Model seatItemModel = new TrainSeatInfoV3Model();
    public int selectedVendorID = 0;
    public int reBookingCode = 0;
    public String reBookingMessage = "";
    public String PackagePrompt = "";
    public boolean isOpenAllDayJL = false;
    public String openAllDayJLTitle = "";
    public String openAllDayJLDesc = "";
    public boolean isOpenAcceptRecTrainJL = false;
    public String openAcceptRecTrainJLTitle = "";
    public String openAcceptRecTrainJLDesc = "";
    public String grabTicketLuck = "";
    public String grabTicketLuckUrl = "";
    public ArrayList<TrainSalePackageInfoViewModel> salePackageList = new ArrayList<>();
    /**
     * Stays null until setSalePackageList receives a non-empty list.
     */
    public TrainSalePackageInfoViewModel salePackageSelected = null;
    public String otherTrain = "";
    public String otherSeat = "";
    public boolean isVipRobDeliveryTicket = false;
    public boolean isAcceptRec = false;
    public TrainJLSuccessRateResponse trainJLSuccessRateResponse = new TrainJLSuccessRateResponse();
    public long oldPrice = 0;
    public PriceType maxPrice = new PriceType();
    //降价抢票
    public int recommendCode = -1;
    public String minRate = "";
    public String maxRate = "";
    public String smartRecommendTitle = "";
    public String smartRecommendSubTitle = "";
    public ArrayList<TrainGrabRecommendTrainTypeModel> recommendTrainTypeModel = new ArrayList<>();
    public ArrayList<TrainGrabRecommendSeatTypeModel> recommendSeatTypeModel = new ArrayList<>();
    public PriceType deliveryServiceFee = new PriceType();
    public PriceType deliveryFee = new PriceType();

    //抢票 - 产end

    public TrainRobTicketHomeCacheBean() {
        init();
    }

    /**
     * Keeps the given list by reference and selects its first element, so a list of three packages
     * makes element 0 the selection; a null or empty list leaves salePackageSelected as it was.
     */
    public void setSalePackageList(ArrayList<TrainSalePackageInfoViewModel> salePackageList) {
        this.salePackageList = salePackageList;
        if (salePackageList != null && salePackageList.size() > 0) {
            salePackageSelected = salePackageList.get(0);
        }
    }

    private void init() {

    }

    /**
     * Returns without writing when either the model or its cityModel is null; otherwise the
     * numeric station id is stored as text, so 123 becomes "123".
     */
    public void saveToRecordByDepartCity() {
        if (departStationModel == null || departStationModel.cityModel == null) {
            return;
        }
        TrainSaveRecordUtil.saveRecord("Ctrip&NonMember%Record", CACHEBEAN_NAMEKEY, DEPARTSTATIONID, String.valueOf(departStationModel.cityModel.stationID));
    }

    public void saveToRecordByArriveCity() {
        if (arriveStationModel == null || arriveStationModel.cityModel == null) {
            return;
        }
        TrainSaveRecordUtil.saveRecord("Ctrip&NonMember%Record", CACHEBEAN_NAMEKEY, ARRIVESTATIONID, String.valueOf(arriveStationModel.cityModel.stationID));
    }

    /**
     * departDate is written without a check, so an empty date overwrites a stored one.
     */
    public void saveToRecordByDepartDate() {
        TrainSaveRecordUtil.saveRecord("Ctrip&NonMember%Record", CACHEBEAN_NAMEKEY, DEPART_DATE, departDate);
    }

    public void saveToRecordByTrainType() {
        TrainSaveRecordUtil.saveRecord("Ctrip&NonMember%Record", CACHEBEAN_NAMEKEY, TRAIN_TYPE, trainType);
    }

    public void saveToRecordBySeatType() {
        TrainSaveRecordUtil.saveRecord("Ctrip&NonMember%Record", CACHEBEAN_NAMEKEY, SEAT_TYPE, seatType);
    }

    /**
     * Builds the same five rows the single-item methods write and saves them in one call; both
     * station models and their cityModel must be non-null, since their station ids are read
     * directly here.
     */
    public void saveToRecordAll() {
        ArrayList<UserSelectRecord> records = new ArrayList<>();

        UserSelectRecord departRecord = new UserSelectRecord();
        departRecord.setUserid("Ctrip&NonMember%Record");
        departRecord.setCacheBeanName(CACHEBEAN_NAMEKEY);
        departRecord.setItem_key(DEPARTSTATIONID);
        departRecord.setItem_value(String.valueOf(departStationModel.cityModel.stationID));
        records.add(departRecord);

        UserSelectRecord arriveRecord = new UserSelectRecord();
        arriveRecord.setUserid("Ctrip&NonMember%Record");
        arriveRecord.setCacheBeanName(CACHEBEAN_NAMEKEY);
        arriveRecord.setItem_key(ARRIVESTATIONID);
        arriveRecord.setItem_value(String.valueOf(arriveStationModel.cityModel.stationID));
        records.add(arriveRecord);

        UserSelectRecord departDateRecord = new UserSelectRecord();
        departDateRecord.setUserid("Ctrip&NonMember%Record");
        departDateRecord.setCacheBeanName(CACHEBEAN_NAMEKEY);
        departDateRecord.setItem_key(DEPART_DATE);
        departDateRecord.setItem_value(departDate);
        records.add(departDateRecord);

        UserSelectRecord trainTypeRecord = new UserSelectRecord();
        trainTypeRecord.setUserid("Ctrip&NonMember%Record");
        trainTypeRecord.setCacheBeanName(CACHEBEAN_NAMEKEY);
        trainTypeRecord.setItem_key(TRAIN_TYPE);
        trainTypeRecord.setItem_value(trainType);
        records.add(trainTypeRecord);

        UserSelectRecord seatTypeRecord = new UserSelectRecord();
        seatTypeRecord.setUserid("Ctrip&NonMember%Record");
        seatTypeRecord.setCacheBeanName(CACHEBEAN_NAMEKEY);
        seatTypeRecord.setItem_key(SEAT_TYPE);
        seatTypeRecord.setItem_value(seatType);
        records.add(seatTypeRecord);

        TrainSaveRecordUtil.saveRecordByList(records);
    }

    /**
     * Returns an empty map when no rows are found; otherwise station entries hold CityModel
     * objects and the type and date entries hold strings.
     */
    public HashMap<String, Object> getAllRecordData() {
        HashMap<String, String> recordMap = TrainDBUtil.getUserInfoPageMap("Ctrip&NonMember%Record", CACHEBEAN_NAMEKEY);
        HashMap<String, Object> returnMap = new HashMap<>();
        if (recordMap != null) {
            if (recordMap.containsKey(DEPARTSTATIONID)) {
                // The stored id text is looked up as a city; when the lookup gives null the key is
                // left out, so callers must test containsKey before using a station.
                CityModel cityModel = TrainDBUtil.getRailwayCityByID(recordMap.get(DEPARTSTATIONID));
                if (cityModel != null) {
                    returnMap.put(DEPARTSTATIONID, cityModel);
                }
            }

            if (recordMap.containsKey(ARRIVESTATIONID)) {
                CityModel cityModel = TrainDBUtil.getRailwayCityByID(recordMap.get(ARRIVESTATIONID));
                if (cityModel != null) {
                    returnMap.put(ARRIVESTATIONID, cityModel);
                }
            }

            // Overwrites this bean's own fields, so a later save writes back the loaded values
            // unless they are changed first.
            if (recordMap.containsKey(TRAIN_TYPE)) {
                trainType = recordMap.get(TRAIN_TYPE);
            }
            if (recordMap.containsKey(SEAT_TYPE)) {
                seatType = recordMap.get(SEAT_TYPE);
            }
            // Both types are always put once rows exist, falling back to the fields' current
            // values when nothing was stored for them.
            returnMap.put(SEAT_TYPE, seatType);
            returnMap.put(TRAIN_TYPE, trainType);

            // The date is only returned; unlike the train and seat types it is not copied into
            // departDate.
            if (recordMap.containsKey(DEPART_DATE)) {
                returnMap.put(DEPART_DATE, recordMap.get(DEPART_DATE));
            }
        }

        return returnMap;
    }
}
