/*
 * Holds the state of a train order form: the chosen train, seat and passengers, sale packages,
 * delivery, coupon, invoice, grab-ticket options, transfer legs, and the responses of the
 * pre-order and validation calls. The constructor gives almost every field an empty default, so
 * most readers never meet null. The save methods write the current passengers, the chosen package
 * and the delivery address as records for each user under this bean's name. getAllRecordData reads
 * those records back into the same fields, so every key that is written must match the key that is
 * read. Records are keyed by the logged-in user id, or by one fixed literal for every non-member
 * login.
 */
package ctrip.android.train.sender.cachebean;

import ctrip.android.train.business.basic.TrainCancelOrderResponse;
import ctrip.android.train.business.basic.TrainCheckIsInsuranceResponse;
import ctrip.android.train.business.basic.TrainCheckRouteConflictResponse;
import ctrip.android.train.business.basic.TrainGetValidateContactResponse;
import ctrip.android.train.business.basic.TrainPreOrderCreateResponse;
import ctrip.android.train.business.basic.TrainPushValidateContactResponse;
import ctrip.android.train.business.basic.model.TrainSupermemberInfoModel;
import ctrip.android.train.business.basic.model.TrainTransferGroupInfoModelModel;
import ctrip.android.train.business.basic.model.TrainTransferInfoModelModel;
import ctrip.android.train.sender.train6.model.Train6TrainModel;
import ctrip.android.train.view.model.TrainInvoiceModel;
import ctrip.android.train.view.model.TrainOrderComboModel;
import ctrip.business.pay.bus.model.InsuranceInfoModel;
import ctrip.android.train.business.basic.TrainJLSuccessRateResponse;
import ctrip.android.train.business.basic.model.JLKeepTimeInfoModel;
import ctrip.android.train.business.basic.model.JLTimeLineInfoModel;
import ctrip.android.train.business.basic.model.TrainBookingInfoV2Model;
import ctrip.android.train.business.basic.model.TrainItemInforModel;
import ctrip.android.train.business.basic.model.TrainSeatInfoV2Model;
import ctrip.android.train.business.basic.model.TrainStopInfoModel;
import ctrip.android.train.business.basic.model.TrainValidateContactModel;
import ctrip.android.train.business.basic.model.TrainValidateContactResultModel;
import ctrip.android.train.view.model.TrainPassengerViewModel;
import ctrip.android.train.view.model.TrainSalePackageInfoViewModel;
import ctrip.android.train.view.model.TrainTwoLevelModel;
import ctrip.android.train.view.util.TrainPassengerUtil;
import ctrip.business.cache.ApplicationCache;
import ctrip.business.cache.ApplicationCache.LoginStatusEnum;
import ctrip.business.controller.BusinessController;
import ctrip.business.controller.CacheKeyEnum;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.business.handle.PriceType;
import ctrip.android.personinfo.address.model.CustomerAddressItemModel;
import ctrip.android.train.train6.model.CityModel;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.android.train.view.util.TrainContactRecordUtil;
import ctrip.android.train.view.util.TrainSaveRecordUtil;
import ctrip.android.basebusiness.pagedata.PageCacheBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写页信息缓存类
 */
public class TrainOrderCacheBean extends TrainBasePageCacheBean {
    /*--* 预订详情、下单与校验的结果 *--*/
    public boolean isBindAccount = false;//是否绑定了12306账号
    public Train6TrainModel train6TrainModel = new Train6TrainModel(); //12306 直达车次
    public boolean seatChooseAble = false;//是否可选座
    public boolean isUseFastPay = false;//是否快速支付
    public boolean isReceiveCoupon = false;
    public boolean isSplitPay = false;//是否拆分支付
    public String userName12306 = "";
    public int newPayCode = 0;
    public String packageStyleCode = "";
    public boolean IsShowPriceDetail = false;
    public TrainSupermemberInfoModel supermemberInfo = null;//超级会员信息
    public TrainOrderComboModel superMemberAppendInfo = null;//选中的超级会员附加产品
    public boolean isNativePreHoldSeat = false;//客户端占座
    public String cardWhiteList = "";
    public String activityKey = "";
    public int maxActivityCount = 0;
    public ArrayList<InsuranceInfoModel> paymentExtend = new ArrayList<>();//额外保险
    public TrainPreOrderCreateResponse mPreOrderCreateModel = null;
    public TrainPreOrderCreateResponse mPreOrderCreateSplitModel = null;
    public TrainCheckIsInsuranceResponse mTrainCheckIsInsuranceResponse = null;
    public TrainPushValidateContactResponse pushValidateResponse = null;
    public TrainCheckRouteConflictResponse conflictResponse = null;
    public TrainGetValidateContactResponse getValidateResponse = null;
    public TrainInvoiceModel insuranceModel = null;//发票信息
    public TrainPassengerViewModel markedSelfPassenger = null;//标记为本人的乘客
    public String countryCode = "";
    public String remarksZL = "";//选座备注
    public String recommendTrain = "";
    public String recommendSeat = "";
    public boolean isSubscribeRob = false;//是否预约抢票
    /*--* 中转相关  *--*/
    public int mTransferCurrentSeqence = 0;
    public TrainTransferGroupInfoModelModel mTransferModel = null;
    public TrainTransferInfoModelModel firstRouteModel = null;// 第一程车次信息
    public TrainTransferInfoModelModel secondRouteModel = null; //第二程车次信息

    /**
     * Passed as the page name when records are saved and when getAllRecordData reads them, so
     * changing it would leave records already stored under the old name unreachable.
     */
    public static final String CACHEBEAN_NAMEKEY = "TrainOrderCacheBean"; //CacheBean的名称，不能改
    /**
     * Record key for the serialized selected passengers, written by savePassenger and parsed back
     * with readPersons in getAllRecordData.
     */
    public static final String TRAIN_PASSANGERS = "TRAIN_PASSANGERS"; //最近选中的乘客，存储的Key
    /**
     * Has the same text as the literal key that getAllRecordData puts the contact phone under, so
     * both must change together.
     */
    public static final String KEY_COMMON_CONTACT = "KEY_COMMON_CONTACT";
    /**
     * This key and the delivery key below are static but not final; reassigning either changes
     * where records are saved and also where they are looked up.
     */
    public static String TRAIN_SELECT_PACKAGE = "TRAIN_PACKAGE";  //最近选中的套餐，储存的Key
    public static String TRAIN_SELECT_DELIVERY = "TRAIN_DELIVERY";  //最近一次的配送，储存的Key

    public String alternativeSeat;
    public String alternativeSeatDesc;
    public CityModel departStationModel;
    public CityModel arriveStationModel;
    public String departDate;
    public String arriveDate;
    public ArrayList<TrainStopInfoModel> trainStopInfoList;
    public ArrayList<TrainSalePackageInfoViewModel> salePackageList;//套餐列表
    public TrainSalePackageInfoViewModel salePackageSelected;//选中的套餐产品
    public String PackagePrompt;//套餐提示信息
    public boolean isBookable;
    public String slogan;
    public TrainItemInforModel selectTrainItemModel; //要预订的车次
    public TrainBookingInfoV2Model trainItemModel; //要预订的车次详细信息
    public TrainSeatInfoV2Model seatItemModel;  //要预订的座位信息
    /**
     * getAllRecordData replaces this list with a new one whenever stored records exist, so callers
     * that hold the old reference no longer see it update.
     */
    public ArrayList<TrainPassengerViewModel> selectPassengerList;  //已选择的乘客
    public boolean isSelectInvoice;  //是否申请发票
    public CustomerAddressItemModel selectInvoiceAddressModel;  //所选的发票地址
    public String contactPhone;  //联系人手机
    public PriceType totalPrice;  //总价
    public long orderID;  //订单号
    public String orderResultMessage;
    public String deliveryRemark; //配送备注
    public List<JLKeepTimeInfoModel> JLKeepTimeList;
    public JLKeepTimeInfoModel selectedJLKeepTimemodel;  //选择的出票保证时间
    public int oldPrice;

    public PriceType maxPrice; //产品最高限价
    public String payGuid; //支付guid
    public boolean isAcceptSeat;//是否接收同等座别
    /**
     * Defaults to "E" in the constructor; getOrderType derives its answer from the delivery and
     * grab-ticket flags and neither reads nor writes this field.
     */
    public String orderType;  //订单类型
    public ArrayList<TrainValidateContactModel> validateContactModelList;
    public ArrayList<TrainValidateContactResultModel> validateContactResultModelList;
    public String validateContactMessage;

    public boolean isOffsetTicket;
    public boolean isSaleDelivery;  //是否开启配送车票
    /**
     * Defaults to true both here and in the constructor, so delivery details are saved unless a
     * caller turns this off.
     */
    public boolean isSaveDelivery = true;  //是否保存配送信息
    public boolean isUseCoupon;// 是否选择优惠券
    public String couponCode;//优惠券码
    public PriceType couponPrice;//优惠券金额
    public String couponDesc;

    //配送信息
    public boolean isDeliveryTicket;  //是否配送车票
    public boolean isVipRobDeliveryTicket;  //是否VIP抢票配送车票
    public boolean isAcceptRec;  //是否接受推荐
    public boolean isGuiderDelievyTicket;
    /**
     * The receiver name, address, area description and area id are the four delivery values that
     * saveToRecordByDelivery stores and getAllRecordData restores.
     */
    public String deliveryReceiverName; //收货人姓名
    public String deliveryAddress;  //收货人地址
    public int deliveryAreaID;  //收货地址所在城市ID
    public String deliveryAreaDesc;  //收货地址所在城市DESC
    public PriceType deliveryFee;  //配送费
    public PriceType deliveryServiceFee;  //配送服务费
    public String deliveryDesc;   //配送描述
    public int deliveryTypeID;//配送类型（快递,邮寄）

    /**
     * Restored from the stored package record as an integer; it stays 0 when no package was ever
     * saved.
     */
    public int lastSelectPackageID;  //最近选中的套餐ID
    public boolean isSendCheckCodeService;//是否提供订单号和验证码
    public String orderCheckCode;   //订单验证码
    public int selectedVendorID; //所选的供应商ID
    public boolean showConfirmMessage;  //是否显示口令
    public int confirmCode;  //口令验证码
    public int riskCode;// 风控码
    public long rishOrderId;  //风控订单ID
    public String checkBookingResultMessage;  //返回的验证消息
    public boolean isOpenRealTimePay;  //是否开启实时支付

    //抢票部分
    public boolean isRobTicket;//是否开启抢票
    public boolean isX2Custom;//抢票是否是X2Custom
    public int payTypeList; //支付方式
    public int subTypeList;//支付方式样式
    public boolean isShowRobTicket;  //是否手动切换抢票
    /**
     * Set to 1 in the constructor, unlike the other grab-ticket numbers, which start at 0.
     */
    public int defaultRobTicketValue;
    public String robTicketTips;  //抢票提示说明
    public boolean isRobTicketFree;
    public String childExplainNote;
    public boolean isPreHoldSeat;

    public TrainJLSuccessRateResponse trainJLSuccessRateResponse;
    public JLTimeLineInfoModel jlTimeLineInfoModel;
    public ArrayList<TrainTwoLevelModel> twoLevelDataList;
    public HashMap<String, String> twoLevelDataMap;

    public String jLExpireDateTime;
    public String jLShowTime;
    public int jLTimeForHours;
    /**
     * Starts at -1 rather than 0, so 0 can be told apart from the not-yet-set state.
     */
    public int result;
    public String resultUrl;

    public String otherTrain;  //其他车次接受
    public String otherSeat;  //其他座位接受
    public boolean isNeedBind12306Account;  //是否需要绑定12306账号

    //取消订单的缓存
    public TrainCancelOrderResponse cancelOrderResponse;
    public boolean isOpenAllDayJL;
    public String openAllDayJLTitle;
    public String openAllDayJLDesc;
    public boolean isOpenAcceptRecTrainJL;
    public String openAcceptRecTrainJLTitle;
    public String openAcceptRecTrainJLDesc;

    /**
     * Fills in empty strings, zero prices, empty lists and fresh model objects, so the page can
     * read these fields before any server data arrives; salePackageSelected stays null until
     * setSalePackageList gets a non-empty list.
     */
    public TrainOrderCacheBean() {
        departStationModel = new CityModel();
        arriveStationModel = new CityModel();
        departDate = "";
        arriveDate = "";
        isBookable = false;
        slogan = "";
        selectTrainItemModel = new TrainItemInforModel();
        trainItemModel = new TrainBookingInfoV2Model();
        seatItemModel = new TrainSeatInfoV2Model();
        selectPassengerList = new ArrayList<>();
        isSelectInvoice = false;
        selectInvoiceAddressModel = new CustomerAddressItemModel();
        contactPhone = "";
        totalPrice = new PriceType();
        orderID = 0;
        orderResultMessage = "";
        deliveryRemark = "";
        trainStopInfoList = new ArrayList<>();
        JLKeepTimeList = new ArrayList<JLKeepTimeInfoModel>();
        oldPrice = 0;
        maxPrice = new PriceType();  //产品最高限价
        payGuid = ""; //支付guid
        isAcceptSeat = false;//是否接收同等座别
        // Same value that getOrderType returns when neither delivery nor grab-ticket is on.
        orderType = "E";  //订单类型
        salePackageList = new ArrayList<>();  //火车票套餐
        salePackageSelected = null;
        PackagePrompt = "";  //套餐提示
        validateContactModelList = new ArrayList<>();
        validateContactResultModelList = new ArrayList<>();
        validateContactMessage = "";
        isOffsetTicket = false;
        isSaleDelivery = false;  //是否开启配送车票
        isSaveDelivery = true;
        isUseCoupon = false;// 是否选择优惠券
        couponCode = "";//优惠券码
        couponPrice = new PriceType(0);//优惠券金额
        couponDesc = "";

        //配送信息
        isDeliveryTicket = false;  //是否配送车票
        isVipRobDeliveryTicket = false;
        isAcceptRec = false;  //是否接受推荐
        isGuiderDelievyTicket = false;
        deliveryReceiverName = ""; //收货人姓名
        deliveryAddress = "";  //收货人地址
        deliveryAreaID = 0;  //收货地址所在城市ID
        deliveryAreaDesc = "";  //收货地址所在城市DESC
        deliveryFee = new PriceType(0);  //配送费
        deliveryServiceFee = new PriceType(0);  //配送服务费
        deliveryDesc = "";   //配送描述
        deliveryTypeID = 0;//配送类型（快递,邮寄）
        lastSelectPackageID = 0;  //最近选中的套餐ID
        isSendCheckCodeService = false;//是否提供订单号和验证码
        orderCheckCode = "";   //订单验证码
        selectedVendorID = 0; //所选的供应商ID
        showConfirmMessage = false;  //是否显示口令
        confirmCode = 0;  //口令验证码
        riskCode = 0;// 风控码
        rishOrderId = 0;  //风控订单ID
        checkBookingResultMessage = "";  //返回的验证消息
        isOpenRealTimePay = false;  //是否开启实时支付

        //抢票部分
        isRobTicket = false;//是否开启抢票
        isX2Custom = false;//抢票是否是X2Custom
        payTypeList = 0; //支付方式
        subTypeList = 0;//支付方式样式
        isShowRobTicket = false;  //是否手动切换抢票
        defaultRobTicketValue = 1;
        robTicketTips = "";  //抢票提示说明
        isRobTicketFree = false;//是否免费抢票用户
        childExplainNote = "";
        isPreHoldSeat = false;

        // These response and model objects start out empty rather than null, so their fields can
        // be read straight away.
        trainJLSuccessRateResponse = new TrainJLSuccessRateResponse();
        jlTimeLineInfoModel= new JLTimeLineInfoModel();
        twoLevelDataList= new ArrayList<TrainTwoLevelModel>();  //保存一级选中二级的数据
        twoLevelDataMap=new HashMap<String,String>();

        jLExpireDateTime = "";
        jLShowTime = "";
        jLTimeForHours = 0;
        result = -1;
        resultUrl = "";
         otherTrain = "";  //其他车次接受
        otherSeat = "";  //其他座位接受
        isNeedBind12306Account = false;  //是否需要绑定12306账号
        cancelOrderResponse = new TrainCancelOrderResponse();
        isOpenAllDayJL = false;
        openAllDayJLTitle = "";
        openAllDayJLDesc = "";
        isOpenAcceptRecTrainJL = false;
        openAcceptRecTrainJLTitle = "";
        openAcceptRecTrainJLDesc = "";
    }

    /**
     * Delivery takes priority over grab-ticket: with isDeliveryTicket and isRobTicket both true
     * the result is "P", with only isRobTicket true it is "JL", and with both false it is "E".
     */
    public String getOrderType() {
        return isDeliveryTicket ? "P" : (isRobTicket ? "JL" : "E");
    }

    /**
     * Only hands the call on to the parent, so saving behaves exactly as in the base page bean.
     */
    @Override
    public void saveViewData(String key, PageCacheBean pageCacheBean) {
        super.saveViewData(key, pageCacheBean);
    }

    /**
     * Stores the list by reference and preselects its first entry; for example, a list of three
     * packages leaves salePackageSelected pointing at element 0.
     */
    public void setSalePackageList(ArrayList<TrainSalePackageInfoViewModel> list) {
        this.salePackageList = list;
        // salePackageList was just set to list, so this also guards against a null list; a null or
        // empty list leaves the previous salePackageSelected untouched.
        if (null != salePackageList && list.size() > 0) {
            int selectedPosition = 0;
            if (0 < list.size()) {
                salePackageSelected = list.get(selectedPosition);
            }
        }

    }

    /**
     * 判断选择的乘客中是否有成人
     */
    public boolean whetherHaveAdult() {
        // Returns true at the first passenger that TrainPassengerUtil counts as an adult ticket; a
        // null or empty selection logs a debug hint and returns false.
        if (selectPassengerList != null && selectPassengerList.size() != 0) {
            for (TrainPassengerViewModel model : selectPassengerList) {
                if (TrainPassengerUtil.isAdultTicket(model)) {
                    return true;
                }
                continue;
            }
        } else {
            LogUtil.d("请确认你有选择乘客，再执行此操作");
            return false;
        }
        return false;
    }

    /**
     * 保存最近几次的乘客
     */
    public void savePassenger() {
        // Non-member logins share one fixed literal as their user id, so their records are shared
        // as well; members are keyed by the cached user id attribute.
        LoginStatusEnum loginStatusEnum = ApplicationCache.getInstance().getLoginStatus();
        boolean isNonMember = (loginStatusEnum == LoginStatusEnum.NonMemberLogin);
        String userID = isNonMember ? "Ctrip&NonMember%Record" : BusinessController.getAttribute(CacheKeyEnum.user_id);
        // Saves the whole current selection as one string, overwriting whatever was stored under
        // the passenger key for this user.
        TrainSaveRecordUtil.saveRecord(userID, CACHEBEAN_NAMEKEY, TRAIN_PASSANGERS, TrainPassengerViewModel.personsToString(this.selectPassengerList));
    }

    /**
     * 存储最近一次选中的套餐
     */
    public void saveToRecordByPackage() {
        // With no package selected nothing is written, and the last stored package id is kept.
        if (salePackageSelected != null) {
            String item_key = TRAIN_SELECT_PACKAGE;
            // The package id is stored as its decimal text, for example 12 becomes "12", which
            // getAllRecordData turns back into an int.
            String item_value = salePackageSelected.packageID + "";
            LoginStatusEnum loginStatusEnum = ApplicationCache.getInstance().getLoginStatus();
            boolean isNonMember = (loginStatusEnum == LoginStatusEnum.NonMemberLogin);
            String userID = isNonMember ? "Ctrip&NonMember%Record" : BusinessController.getAttribute(CacheKeyEnum.user_id);
            TrainSaveRecordUtil.saveRecord(userID, CACHEBEAN_NAMEKEY, item_key, item_value);
        }
    }
    /**
     * 存储最近填写的联系人电话
     */
    public void saveToRecordByContactPhone() {
        // Passes only the phone, with empty strings for the other two values; getAllRecordData
        // later reads contactMobile out of this utility's JSON string.
        TrainContactRecordUtil.getInstance().saveContactInfo("", contactPhone, "");
    }
    /**
     * 存储最近一次的配送
     */
    public void saveToRecordByDelivery() {
        // Saves only when delivery is chosen and saving is enabled, so turning either flag off
        // keeps the previously stored address.
        if (isDeliveryTicket && isSaveDelivery) {
            String item_key = TRAIN_SELECT_DELIVERY;
            // If building the JSON or saving throws, the exception is caught and the method
            // returns without writing a record.
            try {
                // The JSON key names must match the optString and optInt calls in
                // getAllRecordData; the area id is stored as a number.
                JSONObject deliveryObject = new JSONObject();
                deliveryObject.put("deliveryAreaDesc", deliveryAreaDesc);
                deliveryObject.put("deliveryAddress", deliveryAddress);
                deliveryObject.put("deliveryReceiverName", deliveryReceiverName);
                deliveryObject.put("deliveryAreaID", deliveryAreaID);
                String item_value = deliveryObject.toString();
                LogUtil.e("delivery:" + item_value);
                LoginStatusEnum loginStatusEnum = ApplicationCache.getInstance().getLoginStatus();
                boolean isNonMember = (loginStatusEnum == LoginStatusEnum.NonMemberLogin);
                String userID = isNonMember ? "Ctrip&NonMember%Record" : BusinessController.getAttribute(CacheKeyEnum.user_id);
                LogUtil.e(item_value);
                TrainSaveRecordUtil.saveRecord(userID, CACHEBEAN_NAMEKEY, item_key, item_value);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 获取已经存储的列表
     */
    public HashMap<String, Object> getAllRecordData() {
        // Restores the saved passengers, package id and delivery address into this bean's fields
        // as side effects; the returned map holds only the last contact phone.
        TrainContactRecordUtil instance = TrainContactRecordUtil.getInstance();
        HashMap<String, Object> contactMap = new HashMap<>();
        HashMap<String, Object> recordDataMap = new HashMap<>();
        LoginStatusEnum loginStatusEnum = ApplicationCache.getInstance().getLoginStatus();
        boolean isNonMember = (loginStatusEnum == LoginStatusEnum.NonMemberLogin);
        String userID = isNonMember ? "Ctrip&NonMember%Record" : BusinessController.getAttribute(CacheKeyEnum.user_id);
        // Loads every record stored for this user under the bean name; a null map skips all
        // restoring and leaves the current fields as they are.
        HashMap<String, String> dataMap = TrainDBUtil.getUserInfoPageMap(userID, CACHEBEAN_NAMEKEY);
        ArrayList<TrainPassengerViewModel> passengerList = new ArrayList<>();
        if (dataMap != null) {
            // The list is cleared before matching, so stored passengers that no longer appear
            // among the often-used passengers are dropped.
            selectPassengerList = new ArrayList<>();
            if (dataMap.containsKey(TRAIN_PASSANGERS)) {
                String temString = dataMap.get(TRAIN_PASSANGERS);
                if (!StringUtil.emptyOrNull(temString)) {
                    ArrayList<TrainPassengerViewModel> list = TrainPassengerViewModel.readPersons(temString);
                    // Matches are cloned from the session's often-used passenger list, so restored
                    // passengers carry the latest profile data rather than the stored copy. Their
                    // order follows the stored list.
                    ArrayList<TrainPassengerViewModel> otherOftenPassengerList = TrainSessionCache.getInstance().getTrainOftenPassengerList();//每次回填都是最新数据
                    for (TrainPassengerViewModel dic : list) {
                        for (TrainPassengerViewModel otherDic : otherOftenPassengerList) {
                            // Child-ticket entries match on passengerID, because they are compared
                            // by id rather than by passenger key. Every other entry matches on
                            // getPassengerKey. For each stored passenger, only the first match is
                            // added.
                            if ("儿童票".equalsIgnoreCase(otherDic.ticketType)) {//儿童票通过乘客ID匹配
                                if (dic.passengerID == otherDic.passengerID) {
                                    selectPassengerList.add(otherDic.clone());
                                    break;
                                }
                            } else {
                                if (dic.getPassengerKey().equals(otherDic.getPassengerKey())) {
                                    selectPassengerList.add(otherDic.clone());
                                    break;
                                }
                            }

                        }
                    }
                }
            }

            // Reads back the decimal text written by saveToRecordByPackage.
            if (dataMap.containsKey(TRAIN_SELECT_PACKAGE)) {
                lastSelectPackageID = Integer.parseInt(dataMap.get(TRAIN_SELECT_PACKAGE));
            }
            // If a stored key is missing, optString gives "" and optInt gives 0; malformed JSON is
            // caught and leaves the delivery fields unchanged.
            if (dataMap.containsKey(TRAIN_SELECT_DELIVERY)) {
                try {
                    String deliveryString = dataMap.get(TRAIN_SELECT_DELIVERY);
                    LogUtil.e(deliveryString);
                    JSONObject deliveryObject = new JSONObject(deliveryString);
                    deliveryAreaDesc = deliveryObject.optString("deliveryAreaDesc");
                    deliveryAddress = deliveryObject.optString("deliveryAddress");
                    deliveryReceiverName = deliveryObject.optString("deliveryReceiverName");
                    deliveryAreaID = deliveryObject.optInt("deliveryAreaID");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Stays empty when the contact JSON cannot be parsed or has no contactMobile, because
        // getString throws in that case and every exception is caught.
        String contactMobile = "";
        try {
            String contactString=TrainContactRecordUtil.getInstance().getContactJsonStr();
            JSONObject jsonObject=new JSONObject(contactString);
            contactMobile=jsonObject.getString("contactMobile");
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Each call builds a fresh map, so it always has exactly this one entry, holding the phone
        // or an empty string.
        recordDataMap.put("KEY_COMMON_CONTACT", contactMobile);

        return recordDataMap;
    }
}
