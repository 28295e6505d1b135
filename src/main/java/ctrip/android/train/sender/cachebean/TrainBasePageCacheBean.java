/*
 * Holds state shared by the train booking pages: an optional resign model and a custom-service
 * type, each of which turns its flow on just by being non-null, the combo-order lists, and the
 * delivery address. getRecordByDelivery loads the address from per-user local storage and falls
 * back to the older recordDataMap entry. saveToRecordByDelivery writes the address back to that
 * storage, and clearDeliveryInfo resets the fields that the load and save use. The base passenger
 * count is always zero.
 */
package ctrip.android.train.sender.cachebean;

import android.util.SparseArray;

import ctrip.android.basebusiness.pagedata.PageCacheBean;
import ctrip.android.train.utils.PubFun;
import ctrip.android.train.view.model.Train6OrderResignInfoModel;
import ctrip.android.train.view.model.TrainOrderComboModel;
import ctrip.android.train.view.model.TrainPersonalCustomEnum;
import ctrip.android.train.view.model.TrainTwoLevelModel;
import ctrip.business.database.CTStorage;
import ctrip.business.handle.PriceType;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车票基础页面Bean
 *
 */

public class TrainBasePageCacheBean extends PageCacheBean {
    /**
     * Used only as the recordDataMap key in getRecordByDelivery. The newer record is keyed by user
     * id instead.
     */
    public static String TRAIN_SELECT_DELIVERY = "TRAIN_DELIVERY";// 上次选择配送地址
    public TrainPersonalCustomEnum personalCustomOrderType;//定制服务产品类型.
    /**
     * Can be null. getRecordByDelivery checks this before reading it.
     */
    protected HashMap<String, String> recordDataMap;// 上次填写和选择信息
    public Train6OrderResignInfoModel train6OrderResignInfoModel = null; //12306改签超级重单
    public boolean isStudentTicket = false;
    public String orderTicketTypeLog = "";
    public ArrayList<TrainOrderComboModel> mOrderComboList = new ArrayList<>(); //12306 组合订单列表
    public SparseArray<TrainOrderComboModel> mSelectedOrderComboList = new SparseArray<>(); // key = passengerIndex , value = orderComboModel
    public String trainRobRecDateTime = "", trainRobBeginDateTime = "", trainRobEndDateTime = "";
    public ArrayList<TrainTwoLevelModel> twoLevelDataList = new ArrayList<TrainTwoLevelModel>();
    public HashMap<String, String> twoLevelDataMap = new HashMap<String, String>();
    public String jLExpireDateTime = "", jLShowTime = "";
    public int jLTimeForHours = 0;
    /*配送地址收件人姓名*/
    public String deliveryReceiverName = "";
    /*配送地址详细地址*/
    public String deliveryAddress = "";
    /*配送地址区域ID*/
    public int deliveryAreaID = 0;
    /*配送地址区域名称*/
    public String deliveryAreaDesc = "";

    public PriceType deliveryFee = new PriceType(0L);

    public PriceType deliveryServiceFee = new PriceType(0L);
    /*配送地址配送描述*/
    public String deliveryDesc = "";
    /*配送地址配送提示*/
    public String deliveryTips = "";
    /*配送地址id*/
    public int deliveryTypeID = 0;
    //配送地址备注信息
    public String deliveryRemark = "";
    public boolean isSaveDelivery = true;//是否保存该地址信息
    /**
     * 配送地址是否是极速配送
     */
    public boolean isFastDelieve = true;

    /**
     * 是否是改签流程
     *
     * @return
     */
    public boolean is12306OrderResign() {
        // The resign flow is detected only by this model being non-null, so setting it to null
        // ends the flow for every caller.
        return this.train6OrderResignInfoModel != null;
    }

    public boolean isPersonalCustomOrder(){
        return this.personalCustomOrderType != null;
    }

    public boolean isBedPersonalCustomOrder(){
        // True only for the three berth positions UpSeat, MiddleSeat and DownSeat. Any other
        // non-null type still makes isPersonalCustomOrder true but this false.
        return this.personalCustomOrderType != null &&
                (this.personalCustomOrderType == TrainPersonalCustomEnum.UpSeat
                  || this.personalCustomOrderType == TrainPersonalCustomEnum.MiddleSeat
                  ||  this.personalCustomOrderType == TrainPersonalCustomEnum.DownSeat);
    }

    /**
     * 获取乘客数量
     *
     * @return
     */
    public int getPassengerNum() {
        // The base bean tracks no passengers, so it always reports 0.
        return 0;
    }

    /**
     * 保存上次选择的配送地址
     */
    protected void saveToRecordByDelivery() {
        String tagName = TrainBasePageCacheBean.TRAIN_SELECT_DELIVERY;// 上次选择配送地址
        try {
            // The keys AreaName, Address, Recipient, AreaId and DeliverID must match the ones
            // getRecordByDelivery reads. Renaming one silently loses that field on the next load.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("AreaName", deliveryAreaDesc);
            jsonObject.put("Address", deliveryAddress);
            jsonObject.put("Recipient", deliveryReceiverName);
            jsonObject.put("AreaId", deliveryAreaID);
            jsonObject.put("DeliverID", deliveryTypeID);
            String uid = PubFun.getUidForSave();
            // Stored in the "train" domain under the user id plus "_DeliverInfo", so each user
            // keeps a separate address.
            CTStorage.getInstance().set("train", uid + "_DeliverInfo", jsonObject.toString(), -1L);
        } catch (Exception e) {
        }
    }

    /**
     * 获取上次选择的配送地址
     */
    protected void getRecordByDelivery() {
        boolean isNewDeliveryRecord = false;
        String tagName = TrainBasePageCacheBean.TRAIN_SELECT_DELIVERY;// 上次选择配送地址
        String uid = PubFun.getUidForSave();
        // The "" default makes the JSONObject constructor throw when nothing is stored. That
        // leaves isNewDeliveryRecord false, so the older record is tried.
        String value = CTStorage.getInstance().get("train", uid + "_DeliverInfo", "");
        try {
            JSONObject jsonObjectResult = new JSONObject(value);
            deliveryAreaDesc = jsonObjectResult.optString("AreaName");
            deliveryAddress = jsonObjectResult.optString("Address");
            deliveryReceiverName = jsonObjectResult.optString("Recipient");
            deliveryAreaID = jsonObjectResult.optInt("AreaId");
            deliveryTypeID = jsonObjectResult.optInt("DeliverID");
            // Reached only if parsing succeeded. optString and optInt return "" and 0 for missing
            // keys, so a stored record missing some keys still counts as found and blocks the
            // fallback.
            isNewDeliveryRecord = true;
        } catch (Exception e) {
        }
        // The older record uses different key names and has no delivery type id, so deliveryTypeID
        // keeps its current value on this path.
        if (isNewDeliveryRecord == false && recordDataMap != null && recordDataMap.containsKey(tagName)) {
            String lastBuyInfo = recordDataMap.get(tagName);
            LogUtil.e(lastBuyInfo);
            try {
                JSONObject jsonObject = new JSONObject(lastBuyInfo);
                deliveryAreaDesc = jsonObject.optString("deliveryAreaDesc");
                deliveryAddress = jsonObject.optString("deliveryAddress");
                deliveryReceiverName = jsonObject.optString("deliveryReceiverName");
                deliveryAreaID = jsonObject.optInt("deliveryAreaID");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets only the five fields that the load and save use. Fees, descriptions, tips, remark and
     * the two flags are left as they are.
     */
    protected void clearDeliveryInfo() {
        deliveryAreaDesc = "";
        deliveryAddress = "";
        deliveryReceiverName = "";
        deliveryAreaID = 0;
        deliveryTypeID = 0;
    }

}
