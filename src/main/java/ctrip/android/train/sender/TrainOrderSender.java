/*
 * Builds and sends the train booking service requests, from the detail and availability check
 * through pre-orders, contact validation, route-conflict and insurance checks, to order creation
 * and check-code retrieval. Most public send methods read a TrainOrderCacheBean, or a
 * TrainCheckCodeCacheBean, to fill a request. Each hands the request and a SenderCallBack to
 * senderService and returns the SenderResultModel it created, and each success callback copies
 * response fields back into that same bean. Calls depend on one another through the bean.
 * sendTrainCheckBookingAndDetail fills jlTimeLineInfoModel, newPayCode, isSplitPay and
 * isUseFastPay, which order creation reads. The two pre-order calls set the pre-order ids that
 * creation may send. senTrainPushValidateContact must succeed before senTrainGetValidateContact,
 * which reads its response.
 */
package ctrip.android.train.sender;

import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.bus.Bus;
import ctrip.android.location.CTLocationUtil;
import ctrip.android.train.business.TrainSessionCacheManager;
import ctrip.android.train.business.basic.TrainCheckCodeServiceRequest;
import ctrip.android.train.business.basic.TrainCheckCodeServiceResponse;
import ctrip.android.train.business.basic.TrainCheckIsInsuranceRequest;
import ctrip.android.train.business.basic.TrainCheckIsInsuranceResponse;
import ctrip.android.train.business.basic.TrainCheckRouteConflictRequest;
import ctrip.android.train.business.basic.TrainCheckRouteConflictResponse;
import ctrip.android.train.business.basic.TrainGetValidateContactRequest;
import ctrip.android.train.business.basic.TrainGetValidateContactResponse;
import ctrip.android.train.business.basic.TrainMultipleValidateContactRequest;
import ctrip.android.train.business.basic.TrainMultipleValidateContactResponse;
import ctrip.android.train.business.basic.TrainOrderCreateV4Request;
import ctrip.android.train.business.basic.TrainOrderCreateV4Response;
import ctrip.android.train.business.basic.TrainPreOrderCreateRequest;
import ctrip.android.train.business.basic.TrainPreOrderCreateResponse;
import ctrip.android.train.business.basic.TrainPushValidateContactRequest;
import ctrip.android.train.business.basic.TrainPushValidateContactResponse;
import ctrip.android.train.business.basic.TrainTicketDetailSearchV4Request;
import ctrip.android.train.business.basic.TrainTicketDetailSearchV4Response;
import ctrip.android.train.business.basic.TrainUserActionRequest;
import ctrip.android.train.business.basic.TrainUserActionResponse;
import ctrip.android.train.business.basic.model.TrainAdditionalSevicesTypeModel;
import ctrip.android.train.business.basic.model.TrainAppendProductTypeModel;
import ctrip.android.train.business.basic.model.TrainCheckPassengerInfoModel;
import ctrip.android.train.business.basic.model.TrainOrderAppendInfoV4Model;
import ctrip.android.train.business.basic.model.TrainOrderContactInfoV4Model;
import ctrip.android.train.business.basic.model.TrainOrderDeliveryInfoV4Model;
import ctrip.android.train.business.basic.model.TrainOrderInvoiceInfoV4Model;
import ctrip.android.train.business.basic.model.TrainOrderPassengerInfoV4Model;
import ctrip.android.train.business.basic.model.TrainOrderTicketInfoV4Model;
import ctrip.android.train.business.basic.model.TrainOrderXProductInfoV4Model;
import ctrip.android.train.business.basic.model.TrainPackageProductTypeModel;
import ctrip.android.train.business.basic.model.TrainUserPositionModel;
import ctrip.android.train.business.basic.model.TrainValidateContactModel;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.view.util.TrainDateUtil;
import ctrip.android.train.utils.TrainEnDecryptUtil;
import ctrip.android.train.utils.TrainExceptionLogUtil;
import ctrip.android.train.view.cachebean.TrainCheckCodeCacheBean;
import ctrip.android.train.sender.cachebean.TrainOrderCacheBean;
import ctrip.android.train.sender.cachebean.TrainSessionCache;
import ctrip.android.train.view.model.TrainOrderComboModel;
import ctrip.android.train.view.model.TrainPassengerViewModel;
import ctrip.android.train.view.model.TrainSalePackageInfoViewModel;
import ctrip.android.train.view.util.Train6Util;
import ctrip.android.train.view.util.TrainCommonConfigUtil;
import ctrip.android.train.view.util.TrainPassengerUtil;
import ctrip.android.train.view.util.TrainXProductUtil;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.handle.PriceType;
import ctrip.business.login.CtripLoginManager;
import ctrip.business.login.UserInfoViewModel;
import ctrip.business.util.ChannelUtil;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton sender that groups the order-flow service calls. Each public send method builds one
 * request bean, attaches it to a BusinessRequestEntity, registers a success and failure callback
 * with senderService, and returns the result model named after the call.
 */
public class TrainOrderSender extends Sender {
    /**
     * Created lazily by getInstance and kept in this static field from then on, so every caller
     * shares one sender.
     */
    private static TrainOrderSender instance;

    /**
     * Lazily creates the single instance on the first call and returns that same object on every
     * later call.
     */
    public static TrainOrderSender getInstance() {
        if (instance == null) {
            instance = new TrainOrderSender();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain a sender.
     */
    private TrainOrderSender() {

    }

    /**
     * Creates the order. The whole request is assembled by getTrainRequestByCtrip when this method
     * is called, so cacheBean must already hold the train, seat, passengers, contact and timeline
     * data set by the earlier steps. On success the order id, amount, payment id, result code and
     * payment options are written back into cacheBean for the payment and confirmation screens.
     */
    public SenderResultModel sendTrainOrderCreateV4ByCtrip(final TrainOrderCacheBean cacheBean) {
        SenderResultModel resultModel = createSenderResult("sendTrainOrderCreate");
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setRequestBean(getTrainRequestByCtrip(cacheBean));
        // Automatic retry is turned off for order creation, so a dropped transmission is reported
        // as a failure instead of being sent again.
        entity.setNeedRetry(false);
        entity.setMarketTrack(true);
        entity.setSupportExtention(true);


        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int taskIndex) {
                // The response is taken from the task's response array at the index of the task
                // that succeeded.
                BusinessResponseEntity responseEntity = senderTask.getResponseEntityArr()[taskIndex];
                TrainOrderCreateV4Response bean = (TrainOrderCreateV4Response) responseEntity.getResponseBean();
                cacheBean.orderID = bean.orderId;
                cacheBean.orderResultMessage = bean.resultMessage;
                cacheBean.totalPrice = bean.orderAmount;
                cacheBean.payGuid = bean.paymentRequestId;
                // Asks the home module over the bus to clear its cache once an order has been
                // created.
                Bus.callData(null, "home/CLEAN_HOME_CACHE");
                // Result code 3 only raises the isSendCheckCodeService flag. The other fields
                // below are still copied as usual.
                if (bean.result == 3) {
                    cacheBean.isSendCheckCodeService = true;
                }

                // Both risk fields are reset on every response so that values from an earlier
                // create attempt do not remain when this response is not result 5.
                cacheBean.rishOrderId = 0;
                cacheBean.riskCode = 0;

                // Result 4 stores confirmCode = 4, which getTrainRequestByCtrip sends back as
                // confirmOrder on the next create call. Result 5 stores riskCode = 5 together with
                // the server's riskOrderId. Any other result leaves confirmCode unchanged and the
                // risk fields at 0.
                if (bean.result == 4) {
                    cacheBean.showConfirmMessage = true;
                    cacheBean.confirmCode = bean.result;
                } else if (bean.result == 5) {
                    cacheBean.riskCode = bean.result;
                    cacheBean.rishOrderId = bean.riskOrderId;
                }

                // The raw result is stored after the branches, so callers can read it whichever
                // branch ran.
                cacheBean.result = bean.result;
                cacheBean.resultUrl = bean.resultUrl;
                cacheBean.isOpenRealTimePay = bean.isRealTimePay;
                cacheBean.payTypeList = bean.payTypeList;
                cacheBean.subTypeList = bean.subPayTypeList;

                cacheBean.isPreHoldSeat = bean.isPreHoldSeat;
                cacheBean.isNativePreHoldSeat = bean.isClientHoldSeat;

                cacheBean.cardWhiteList = bean.cardWhiteList;

                cacheBean.activityKey = bean.activityKey;
                cacheBean.maxActivityCount = bean.maxActivityCount;
                // The payment-extension list is cleared before adding, so it holds only the
                // insurance entries of this response and none from a previous call.
                cacheBean.paymentExtend.clear();
                cacheBean.paymentExtend.addAll(TrainXProductUtil.getInsuranceInfoModels(bean.insuranceInfos));
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int taskIndex) {
                return false;
            }
        }, entity);

        return resultModel;
    }

    /**
     * Requests a pre-order with an empty request bean. mPreOrderCreateModel is cleared first, so
     * after a failed call it stays null. It is set only when the response result is 0. Order
     * creation reads its preOrderId only when isUseFastPay is also set.
     */
    public SenderResultModel sendPreTrainOrderCreate(final TrainOrderCacheBean cacheBean) {
        cacheBean.mPreOrderCreateModel = null;
        SenderResultModel resultModel = createSenderResult("sendPreTrainOrderCreate");
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setNeedRetry(false);
        entity.setRequestBean(new TrainPreOrderCreateRequest());

        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int taskIndex) {
                BusinessResponseEntity responseEntity = senderTask.getResponseEntityArr()[taskIndex];
                TrainPreOrderCreateResponse response = (TrainPreOrderCreateResponse) responseEntity.getResponseBean();

                if (response.result == 0) {
                    cacheBean.mPreOrderCreateModel = response;
                } else {
                    cacheBean.mPreOrderCreateModel = null;
                }
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int taskIndex) {
                return false;
            }
        }, entity);

        return resultModel;
    }

    /**
     * Same pre-order request as sendPreTrainOrderCreate, but the result goes to
     * mPreOrderCreateSplitModel. Order creation uses that model's preOrderId for every order type
     * except "P", where it replaces any fast-pay pre-order id.
     */
    public SenderResultModel sendPreTrainSplitOrderCreate(final TrainOrderCacheBean cacheBean) {
        cacheBean.mPreOrderCreateSplitModel = null;
        SenderResultModel resultModel = createSenderResult("sendPreTrainSplitOrderCreate");
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setNeedRetry(false);
        entity.setRequestBean(new TrainPreOrderCreateRequest());

        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int taskIndex) {
                BusinessResponseEntity responseEntity = senderTask.getResponseEntityArr()[taskIndex];
                TrainPreOrderCreateResponse response = (TrainPreOrderCreateResponse) responseEntity.getResponseBean();
                if (response.result == 0) {
                    cacheBean.mPreOrderCreateSplitModel = response;
                } else {
                    cacheBean.mPreOrderCreateSplitModel = null;
                }

                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int taskIndex) {
                return false;
            }
        }, entity);

        return resultModel;
    }

    /**
     * Queries ticket details and whether the train can be booked. It fills many cacheBean fields
     * later used for order creation, including jlTimeLineInfoModel, newPayCode, isSplitPay and
     * isUseFastPay. cacheBean.trainItemModel and cacheBean.seatItemModel must be non-null, since
     * the request reads them directly.
     */
    public SenderResultModel sendTrainCheckBookingAndDetail(final TrainOrderCacheBean cacheBean) {

        SenderResultModel resultModel = createSenderResult("sendTrainCheckBookingAndDetail");
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        TrainTicketDetailSearchV4Request request = new TrainTicketDetailSearchV4Request();

        entity.setRequestBean(request);

        request.trainNumber = cacheBean.trainItemModel.trainNumber;
        request.departStation = cacheBean.trainItemModel.departStation;
        request.arriveStation = cacheBean.trainItemModel.arriveStation;
        request.departDate = cacheBean.departDate;
        request.seatName = cacheBean.seatItemModel.seatName;
        request.orderType = cacheBean.getOrderType();
        request.vendorID = cacheBean.selectedVendorID;
        // Ids of the combos currently selected in mSelectedOrderComboList, so the server can price
        // the details with those add-ons.
        request.appendProductIDs = TrainXProductUtil.getPackageModelIds(cacheBean.mSelectedOrderComboList);
        request.areaID = cacheBean.deliveryAreaID;
        request.departTime = cacheBean.trainItemModel.departTime;
        request.isCtripMember = CtripLoginManager.isMemberLogin();
        request.userLocationCityName = TrainDBUtil.getValueByKey("train.location.cityname");
        // The user's mobile is sent only for a logged-in member whose profile has a non-empty
        // mobile. Otherwise userMobile keeps the request's default.
        if (CtripLoginManager.isMemberLogin()) {
            UserInfoViewModel user = CtripLoginManager.getUserModel();
            if (user != null && !StringUtil.emptyOrNull(user.mobilephone))
                request.userMobile = user.mobilephone;
        }
        // Concatenating with "" turns the cached coordinate into its decimal string form, which is
        // the type the request expects.
        request.longitude = "" + CTLocationUtil.getCachedLongitude();
        request.latitude = "" + CTLocationUtil.getCachedLatitude();

        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int taskIndex) {
                LogUtil.e("sendTrainCheckBookingAndDetail success");
                BusinessResponseEntity responseEntity = senderTask.getResponseEntityArr()[taskIndex];
                // Only the response at task index 0 is parsed. Any other index skips the copy but
                // still runs the passenger-list check below.
                if (taskIndex == 0) {
                    TrainTicketDetailSearchV4Response bean = (TrainTicketDetailSearchV4Response) responseEntity.getResponseBean();

                    // A null response bean leaves every cached detail field as it was.
                    if (bean != null) {
                        cacheBean.isBookable = bean.isBookable;
                        cacheBean.slogan = bean.ticketDetailSlogan;
                        // Package products are wrapped one by one into view models by
                        // getViewModelListFromBusinessModelListV3, which needs a non-null list.
                        cacheBean.setSalePackageList(getViewModelListFromBusinessModelListV3(bean.trainPackageProductList));
                        cacheBean.PackagePrompt = bean.packagePrompt;
                        cacheBean.alternativeSeat = bean.alternativeSeat;
                        cacheBean.alternativeSeatDesc = bean.alternativeSeatDesc;
                        cacheBean.isSaleDelivery = bean.isSaleDelivery;
                        cacheBean.isUseCoupon = bean.isUseCoupon;
                        cacheBean.deliveryServiceFee = bean.servicePrice;
                        cacheBean.deliveryFee = bean.deliveryPrice;
                        cacheBean.deliveryTypeID = bean.deliveryTypeId;
                        cacheBean.checkBookingResultMessage = bean.resultMessage;
                        cacheBean.jlTimeLineInfoModel = bean.jLTimeLineModel;
                        cacheBean.isOpenAllDayJL = bean.isOpenAllDayJL;
                        cacheBean.openAllDayJLTitle = bean.openAllDayJLTitle;
                        cacheBean.openAllDayJLDesc = bean.openAllDayJLDesc;
                        cacheBean.isOpenAcceptRecTrainJL = bean.isOpenAcceptRecTrainJL;
                        cacheBean.openAcceptRecTrainJLTitle = bean.openAcceptRecTrainJLTitle;
                        cacheBean.openAcceptRecTrainJLDesc = bean.openAcceptRecTrainJLDesc;
                        cacheBean.isBindAccount = bean.isBindAccount;
                        cacheBean.deliveryTips = bean.deliveryMessage;
                        // Append products are converted to combo models. The request builders read
                        // the selected subset of these from mSelectedOrderComboList.
                        cacheBean.mOrderComboList = getOrderTicketComboModelList(bean.trainAppendProductList);
                        // Seat choice comes from local configuration, not from the response.
                        cacheBean.seatChooseAble = TrainCommonConfigUtil.canChooseSeat();
                        cacheBean.isUseFastPay = bean.isFastPay;
                        cacheBean.isReceiveCoupon = bean.isReceiveCoupon;
                        cacheBean.isSplitPay = bean.isSplitPay;
                        cacheBean.userName12306 = bean.userName12306;
                        cacheBean.newPayCode = bean.newPayCode;
                        cacheBean.packageStyleCode = bean.packageStyleCode;
                        cacheBean.IsShowPriceDetail = bean.isShowPriceDetail;
                        cacheBean.supermemberInfo = bean.supermemberInfoModel;
                    }
                }
                // After any successful response, the frequent-passenger list is fetched only if
                // the session cache holds none yet, so a later booking screen has passengers to
                // choose from.
                if (TrainSessionCache.getInstance().getTrainOftenPassengerList().size() == 0)
                    TrainOftenPassengerSender.getInstance().sendGetPassengerList();
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int taskIndex) {
                LogUtil.e("sendTrainCheckBookingAndDetail fail");
                return false;
            }
        }, entity);

        return resultModel;
    }

    /**
     * Sends the prepared contact list and the delivery flag for validation. The per-contact
     * results and a message are stored in cacheBean.
     */
    public SenderResultModel sendTrainMultipleValidateContact(final TrainOrderCacheBean cacheBean) {

        SenderResultModel resultModel = createSenderResult("sendTrainMultipleValidateContact");
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        TrainMultipleValidateContactRequest request = new TrainMultipleValidateContactRequest();
        request.trainContactList = cacheBean.validateContactModelList;
        request.isSaleDelivery = cacheBean.isSaleDelivery;
        entity.setRequestBean(request);

        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int taskIndex) {
                LogUtil.e(" sendTrainMultipleValidateContact senderSuccess");
                BusinessResponseEntity responseEntity = senderTask.getResponseEntityArr()[taskIndex];
                TrainMultipleValidateContactResponse bean = (TrainMultipleValidateContactResponse) responseEntity.getResponseBean();
                cacheBean.validateContactResultModelList = bean.trainValidateContactList;
                cacheBean.validateContactMessage = bean.message;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int taskIndex) {
                return false;
            }
        }, entity);

        return resultModel;
    }

    /**
     * Assembles the order-create request from cacheBean, session caches, channel info and cached
     * location. It requires non-null trainItemModel, seatItemModel, maxPrice, jlTimeLineInfoModel
     * and deliveryFee. It also requires a non-empty selectPassengerList whenever a non-adult
     * passenger has no adult or converted student to borrow documents from, or when a delivery
     * ticket has no receiver name.
     */
    private TrainOrderCreateV4Request getTrainRequestByCtrip(TrainOrderCacheBean cacheBean) {
        TrainOrderCreateV4Request request = new TrainOrderCreateV4Request();

        // Fixed client identifier. The ticket-type field is always 0 for this flow.
        request.appVersion = "android/ctrip";
        request.orderType = cacheBean.getOrderType();
        request.orderTicketType = 0;

        request.isOffsetTicket = cacheBean.isOffsetTicket;
        // Transfer sequence rule: a positive mTransferCurrentSeqence is sent as is. Otherwise, for
        // a transfer with both route models present, the sequence is 1 when the current train
        // number equals the first route's number and 2 otherwise. Example: first route G10 and
        // current train G10 gives 1, while current train D20 gives 2. Non-transfer orders keep the
        // default.
        if (cacheBean.mTransferCurrentSeqence > 0) {
            request.transferSequence = cacheBean.mTransferCurrentSeqence;
        } else if (cacheBean.mTransferModel != null && cacheBean.firstRouteModel != null && cacheBean.secondRouteModel != null) {
            if (cacheBean.trainItemModel.trainNumber.equals(cacheBean.firstRouteModel.trainNumber)) {
                request.transferSequence = 1;
            } else {
                request.transferSequence = 2;
            }
        }

        // Encrypted account credentials are attached only if all four conditions hold: the name is
        // non-empty, the password is non-empty, the stored "cannot book" date for this account is
        // not today's date, and the account is verified. Otherwise both fields stay unset.
        if (!StringUtil.emptyOrNull(Train6Util.getLogin12306UserName()) &&
                !StringUtil.emptyOrNull(Train6Util.getLogin12306UserPass()) &&
                !DateUtil.getCurrentDate().equals(TrainDBUtil.getValueByKey(Train6Util.get12306AccountCannotBookKey())) &&
                Train6Util.isAccoutVerify()) {
            request.userName12306 = TrainEnDecryptUtil.encrypt(Train6Util.getLogin12306UserName());
            request.userPass12306 = TrainEnDecryptUtil.encrypt(Train6Util.getLogin12306UserPass());
        }

        TrainOrderTicketInfoV4Model ticket = new TrainOrderTicketInfoV4Model();

        ticket.trainNumber = cacheBean.trainItemModel.trainNumber;
        // Price rule: a maxPrice whose value is zero or less falls back to the seat price.
        // Example: maxPrice 0 sends seatItemModel.seatPrice, while maxPrice 550 sends 550.
        ticket.ticketPrice = cacheBean.maxPrice.priceValue <= 0 ? cacheBean.seatItemModel.seatPrice : cacheBean.maxPrice;

        // getDateTime joins the converted date and the HH:mm time and adds seconds.
        ticket.departureDateTime = getDateTime(TrainDateUtil.convertDateFormat1(cacheBean.departDate), cacheBean.trainItemModel.departTime);
        ticket.seatName = cacheBean.seatItemModel.seatName;
        // For a rob ticket the seat name becomes the first comma-separated entry of otherSeat, or
        // "" when otherSeat is empty. Example: "A,B" becomes "A".
        if (cacheBean.isRobTicket) {
            ticket.seatName = StringUtil.emptyOrNull(cacheBean.otherSeat) ? "" : cacheBean.otherSeat.split(",")[0];
        }

        ticket.routeSequence = 1;
        ticket.departStation = cacheBean.trainItemModel.departStation;
        ticket.arriveStation = cacheBean.trainItemModel.arriveStation;


        ticket.arriveDateTime = getDateTime(TrainDateUtil.convertDateFormat1(cacheBean.arriveDate), cacheBean.trainItemModel.arriveTime);


        String checkTrain = cacheBean.otherTrain;
        String checkSeat = cacheBean.otherSeat;

        // Alternative trains: otherTrain is followed by recommendTrain, with a comma between them
        // only when both are non-empty. Examples: "G1" and "G2" give "G1,G2", while "" and "G2"
        // give "G2".
        checkTrain += StringUtil.emptyOrNull(cacheBean.otherTrain) ? cacheBean.recommendTrain : (StringUtil.emptyOrNull(cacheBean.recommendTrain) ? cacheBean.recommendTrain : "," + cacheBean.recommendTrain);
        // Alternative seats: recommendSeat is appended after a comma only when it is non-empty.
        // Example: "A" and "B" give "A,B".
        checkSeat += StringUtil.emptyOrNull(cacheBean.recommendSeat) ? "" : "," + cacheBean.recommendSeat;

        ticket.jLAlternativeTrain = checkTrain;
        ticket.jLAlternativeSeat = checkSeat;

        ticket.departureCityName = TrainDBUtil.getRailwayCityNameByStationName(cacheBean.trainItemModel.departStation);
        ticket.arrivalCityName = TrainDBUtil.getRailwayCityNameByStationName(cacheBean.trainItemModel.arriveStation);
        // The chosen-seat remark is sent on the ticket only for non-delivery tickets. Delivery
        // tickets carry remarksZL in the delivery remark instead.
        if (!cacheBean.isDeliveryTicket) {
            ticket.selectedSeat = cacheBean.remarksZL;
        }
        ArrayList<TrainOrderTicketInfoV4Model> list = new ArrayList<>();
        list.add(ticket);
        request.ticketList = list;
        request.couponCode = cacheBean.couponCode;

        // The invoice details are copied only when an invoice is selected and insuranceModel is
        // present. Otherwise the model carries just the isNeedInvoice flag.
        TrainOrderInvoiceInfoV4Model insuranceInfo = new TrainOrderInvoiceInfoV4Model();

        insuranceInfo.isNeedInvoice = cacheBean.isSelectInvoice;
        if (insuranceInfo.isNeedInvoice && cacheBean.insuranceModel != null) {
            insuranceInfo.address = cacheBean.insuranceModel.address;
            insuranceInfo.receiverName = cacheBean.insuranceModel.name;
            insuranceInfo.postCode = cacheBean.insuranceModel.postcode;
            insuranceInfo.invoiceType = cacheBean.insuranceModel.type;
            insuranceInfo.invoiceHeader = cacheBean.insuranceModel.title;
            insuranceInfo.identificationNumber = cacheBean.insuranceModel.taxid;
            insuranceInfo.phone = cacheBean.insuranceModel.phone;
            insuranceInfo.bankAccount = cacheBean.insuranceModel.bankaccount;
            insuranceInfo.accountNumber = cacheBean.insuranceModel.accountnum;
            insuranceInfo.email = cacheBean.insuranceModel.email;
        }
        request.invoiceInfoModel = insuranceInfo;

        TrainOrderXProductInfoV4Model productInfo = new TrainOrderXProductInfoV4Model();
        // A selected sale package is always ordered with a count of 1.
        if (cacheBean.salePackageSelected != null) {
            productInfo.packageID = cacheBean.salePackageSelected.packageID;
            productInfo.packageCount = 1;
        }

        // mSelectedOrderComboList is walked by position: keyAt(i) gives the key, and get(key)
        // gives the combo. A combo is sent if its action code is 1, or its booking type is not
        // "O", or its count is non-zero. Example: an "O" combo with count 0 and action code 0 is
        // left out, while the same combo with count 2 is sent.
        if (cacheBean.mSelectedOrderComboList != null) {
            for (int i = 0; i < cacheBean.mSelectedOrderComboList.size(); i++) {
                TrainOrderAppendInfoV4Model appendList = new TrainOrderAppendInfoV4Model();
                int key = cacheBean.mSelectedOrderComboList.keyAt(i);
                TrainOrderComboModel comboItem = cacheBean.mSelectedOrderComboList.get(key);
                if (comboItem.appendActionCode == 1 || !comboItem.bookingType.equalsIgnoreCase("O")
                        || comboItem.appendInfoModel.appendCount != 0) {
                    appendList.appendID = comboItem.appendID;
                    appendList.appendCount = comboItem.appendInfoModel.appendCount;
                    if (comboItem.appendInfoModel != null) {
                        appendList.appendContent = comboItem.appendInfoModel.appendContent;
                    }
                    productInfo.appendList.add(appendList);
                }
            }
        }

        // The super-member add-on is appended whenever it is set, with no filtering, after the
        // selected combos.
        if (cacheBean.superMemberAppendInfo != null) {
            TrainOrderAppendInfoV4Model appendList = new TrainOrderAppendInfoV4Model();
            appendList.appendID = cacheBean.superMemberAppendInfo.appendID;
            appendList.appendCount = cacheBean.superMemberAppendInfo.appendInfoModel.appendCount;
            if (cacheBean.superMemberAppendInfo.appendInfoModel != null) {
                appendList.appendContent = cacheBean.superMemberAppendInfo.appendInfoModel.appendContent;
            }
            productInfo.appendList.add(appendList);
        }
        request.isReservationOrder = cacheBean.isSubscribeRob;
        request.packageInfoModel = productInfo;

        TrainOrderContactInfoV4Model contactInfo = new TrainOrderContactInfoV4Model();
        contactInfo.contactMobile = cacheBean.contactPhone;
        contactInfo.countryCode = cacheBean.countryCode;
        request.contactInfoModel = contactInfo;

        // The first loop picks a guardian passenger whose documents are lent to passengers who are
        // neither adult nor student. The first adult ends the search. Before that, a student
        // marked stuToAdu is taken, and a later one replaces it. Example: a child, then a
        // converted student, then an adult gives the adult.
        ArrayList<TrainOrderPassengerInfoV4Model> listPassenger = new ArrayList<>();
        ArrayList<TrainPassengerViewModel> passengerViewModelList = cacheBean.selectPassengerList;
        if (passengerViewModelList != null && passengerViewModelList.size() > 0) {
            TrainPassengerViewModel parentPassengerViewModel = null;
            for (TrainPassengerViewModel viewModel : passengerViewModelList) {
                if (TrainPassengerUtil.isAdultTicket(viewModel)) {
                    parentPassengerViewModel = viewModel.clone();
                    break;
                }
                if (TrainPassengerUtil.isStudentTicket(viewModel) && viewModel.stuToAdu)
                    parentPassengerViewModel = viewModel.clone();
            }
            // Builds one passenger entry for each selected passenger, in list order.
            for (TrainPassengerViewModel viewModel : passengerViewModelList) {

                TrainOrderPassengerInfoV4Model model = new TrainOrderPassengerInfoV4Model();
                model.birthday = TrainDateUtil.convertDateFormat1(viewModel.birthday);

                model.passengerName = viewModel.getBookNameCtripOrder();
                // A student marked stuToAdu has the ticketType name overwritten on the shared view
                // model before the ID lookup. That change stays in cacheBean.selectPassengerList
                // for later calls.
                if (viewModel.stuToAdu)
                    viewModel.ticketType = "成人票";
                model.ticketType = TrainPassengerUtil.getTicketTypeIDByName(viewModel.ticketType);
                // Adult and student tickets use the passenger's own document, and the document
                // name equals the booking name. Any other ticket type sends the guardian's
                // document type and number under the passenger's own name.
                if (TrainPassengerUtil.isAdultTicket(viewModel) || TrainPassengerUtil.isStudentTicket(viewModel)) {
                    model.passportType = TrainPassengerUtil.getPassportTypeIDByName(viewModel.passportType);
                    model.passportNo = viewModel.passportValue;

                    model.passportName = model.passengerName;
                } else {
                    model.passportType = TrainPassengerUtil.getPassportTypeIDByName(parentPassengerViewModel.passportType);
                    model.passportNo = parentPassengerViewModel.passportValue;

                    model.passengerName = viewModel.getBookNameCtripOrder();
                }
                model.routeSequence = 1;

                // A passenger whose id matches markedSelfPassenger is flagged as self. Otherwise
                // the passenger's own isSelf value is sent.
                if (cacheBean.markedSelfPassenger != null && cacheBean.markedSelfPassenger.passengerID == viewModel.passengerID) {
                    model.isSelf = true;
                } else {
                    model.isSelf = viewModel.isSelf;
                }
                listPassenger.add(model);
            }
        }

        request.passengerList = listPassenger;


        // Delivery details are sent for delivery tickets and VIP rob delivery tickets.
        if (cacheBean.isDeliveryTicket || cacheBean.isVipRobDeliveryTicket) {
            TrainOrderDeliveryInfoV4Model deliveryInfo = new TrainOrderDeliveryInfoV4Model();
            deliveryInfo.address = cacheBean.deliveryAddress;
            deliveryInfo.areaID = cacheBean.deliveryAreaID;
            deliveryInfo.deliveryFee = new PriceType(cacheBean.deliveryFee.priceValue);
            // When no receiver name is set, the first selected passenger's booking name is used.
            // It is also written back into cacheBean, so later requests reuse it.
            if (StringUtil.emptyOrNull(cacheBean.deliveryReceiverName))
                cacheBean.deliveryReceiverName = cacheBean.selectPassengerList.get(0).getBookNameCtripOrder();
            deliveryInfo.receiverName = cacheBean.deliveryReceiverName;
            deliveryInfo.deliverTypeID = cacheBean.deliveryTypeID;
            deliveryInfo.deliveryRemark = cacheBean.deliveryRemark;
            // A non-empty remarksZL replaces deliveryRemark.
            if (!StringUtil.emptyOrNull(cacheBean.remarksZL))
                deliveryInfo.deliveryRemark = cacheBean.remarksZL;
            request.deliveryInfoModel = deliveryInfo;
        }

        // The order check code obtained by the check-code flow is sent in this field.
        request.cookie12306 = cacheBean.orderCheckCode;

        ChannelUtil.ChannelInfo channelInfo = ChannelUtil.getChannelInfo(CtripBaseApplication.getInstance());
        // Alliance and sub-channel ids are parsed from the channel info, and text that is not a
        // number sends 0.
        request.unionInfoModel.allianceID = StringUtil.toInt(channelInfo.alianceId, 0);
        request.unionInfoModel.sID = StringUtil.toInt(channelInfo.sId, 0);
        request.unionInfoModel.oUID = channelInfo.ouId;

        // Echoes back the confirmation code stored when a previous create returned result 4. A
        // first attempt sends the bean's current value.
        request.confirmOrder = cacheBean.confirmCode;
        // The timeline model comes from sendTrainCheckBookingAndDetail and must be non-null here.
        request.jLBeginDateTime = cacheBean.jlTimeLineInfoModel.beginDateTime;
        request.jLExpireDateTime = cacheBean.jLExpireDateTime;
        // The all-day flag follows isVipRobDeliveryTicket, not the isOpenAllDayJL value from the
        // details response.
        request.isAllDayJL = cacheBean.isVipRobDeliveryTicket;
        request.isAcceptRecTrainJL = cacheBean.isAcceptRec;
        // Starts as false and is set to true only in the branch below.
        request.isUseFastPay = false;

        //如果使用了快捷支付，则传preOrderId与是否使用快捷支付
        if (cacheBean.mPreOrderCreateModel != null && cacheBean.isUseFastPay) {
            // This pre-order id may be replaced below by the split pre-order id for any order type
            // other than "P".
            request.isUseFastPay = true;
            request.preOrderId = cacheBean.mPreOrderCreateModel.preOrderId;
        }

        // utm_source 营销入口
        if (TrainSessionCacheManager.getInstance().getSessionCache("train_order_utmsource") != null) {
            // The marketing source is sent only when the cached value's string form is non-empty.
            String orderCource = TrainSessionCacheManager.getInstance().getSessionCache("train_order_utmsource").toString();
            if (!StringUtil.emptyOrNull(orderCource)) {
                request.orderSource = orderCource;
            }
        }

        // 订单标签
        if (TrainSessionCacheManager.getInstance().getSessionCache("train_order_traffictag") != null) {
            // The traffic tag is parsed as an integer. A value that does not parse is logged and
            // sent as 0. Example: "12" sends 12, while "x" sends 0.
            int trafficTag = 0;
            try {
                trafficTag = Integer.valueOf(TrainSessionCacheManager.getInstance().getSessionCache("train_order_traffictag").toString());
            } catch (Exception e) {
                TrainExceptionLogUtil.logException(TrainOrderSender.this.getClass().getName(), "getTrainRequestByCtrip", e);
            }
            request.orderSign = trafficTag;
        }

        // For any order type other than "P" (case-insensitive), the split pre-order id, when
        // present, overrides the fast-pay pre-order id, and isSplitPay is copied. "P" orders keep
        // only the fast-pay id.
        if (!cacheBean.getOrderType().equalsIgnoreCase("P")) {

            if (cacheBean.mPreOrderCreateSplitModel != null) {
                request.preOrderId = cacheBean.mPreOrderCreateSplitModel.preOrderId;
            }
            request.isSplitPay = cacheBean.isSplitPay;
        }

        // Pay code 4 is sent as 3. Every other code is sent unchanged. Example: 4 sends 3, and 2
        // sends 2.
        if (cacheBean.newPayCode == 4) {
            request.newPayCode = 3;
        } else {
            request.newPayCode = cacheBean.newPayCode;
        }

        // The position block uses the contact phone as userMobile and the stored location city
        // name, not the cached city.
        TrainUserPositionModel userPositionModel = new TrainUserPositionModel();
        userPositionModel.latitude = "" + CTLocationUtil.getCachedLatitude();
        userPositionModel.longitude = "" + CTLocationUtil.getCachedLongitude();
        userPositionModel.userLocationCityName = TrainDBUtil.getValueByKey("train.location.cityname");
        userPositionModel.userMobile = cacheBean.contactPhone;
        request.userPositionInfoModel = userPositionModel;

        //下单扩展信息
        request.orderExtend = buildOrderExtend();
        return request;
    }

    /**
     * Packs up to five session-cache JSON objects into a JSON array of objects holding "Action"
     * and "Content". Action is the key's position plus one, so "fareAdjustmentInfo" is 1 and
     * "deliveryInfo" is 5. Missing keys are skipped without renumbering. Example: only
     * roundTripInfo and deliveryInfo present gives Actions 2 and 5. With no keys present the
     * result is "[]". Any exception, including a cached value that is not a JSONObject, is logged
     * and returns "".
     */
    private String buildOrderExtend() {
        String result = "";
        try {
            String[] keys = new String[]{"fareAdjustmentInfo", "roundTripInfo", "transferInof", "nearSolutionInfo", "deliveryInfo"};
            JSONArray array = new JSONArray();
            for (int i = 0; i < keys.length; i++) {
                JSONObject content = (JSONObject) TrainSessionCacheManager.getInstance().getSessionCache(keys[i]);
                if (content != null && content != null) {
                    JSONObject json = new JSONObject();
                    json.put("Action", i + 1);
                    json.put("Content", content);
                    // Each included content object is also traced under "o_" plus its key.
                    LogUtil.logTrace("o_" + keys[i], content);
                    array.put(json);
                }
            }
            result = array.toString();
        } catch (Exception e) {
            TrainExceptionLogUtil.logException(TrainOrderSender.this.getClass().getName(), "buildOrderExtend", e);
        }
        return result;
    }

    /**
     * Joins the date and the time with a space and adds ":00" seconds, so the time must be in
     * HH:mm form. Example: time "08:30" ends in "08:30:00".
     */
    private String getDateTime(String date, String time) {
        return date + " " + time + ":00";
    }

    /**
     * Requests a check-code image for an order. The image, key, order check code and offset are
     * stored in checkCodeBean. isRetry is cleared on each response and set again only when retCode
     * is 1, together with the error message.
     */
    public SenderResultModel sendTrainCheckCodeService(final TrainCheckCodeCacheBean checkCodeBean) {

        SenderResultModel resultModel = createSenderResult("sendTrainCheckCodeService");
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        TrainCheckCodeServiceRequest request = new TrainCheckCodeServiceRequest();
        request.checkCodeKey = checkCodeBean.checkCodeKey;
        request.checkCodeValue = checkCodeBean.checkCodeValue;
        request.orderId = checkCodeBean.orderId;

        entity.setRequestBean(request);

        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int taskIndex) {
                BusinessResponseEntity responseEntity = senderTask.getResponseEntityArr()[taskIndex];
                TrainCheckCodeServiceResponse bean = (TrainCheckCodeServiceResponse) responseEntity.getResponseBean();
                checkCodeBean.byteCheckCodeImage = bean.checkCodeImage;
                // A null image is replaced by an empty array so the length test below always has
                // an array to read.
                if (checkCodeBean.byteCheckCodeImage == null)
                    checkCodeBean.byteCheckCodeImage = new byte[0];
                checkCodeBean.checkCodeKey = bean.checkCodeKey;
                checkCodeBean.orderCheckCode = bean.orderCheckCode;
                checkCodeBean.isRetry = false;
                checkCodeBean.offsetY = bean.offY;
                if (bean.retCode == 1) {
                    checkCodeBean.isRetry = true;
                    checkCodeBean.errorMessage = bean.message;
                }
                // When the response has neither an image nor an order check code, a fixed
                // placeholder code is stored, so orderCheckCode is never empty after a successful
                // call.
                if (checkCodeBean.byteCheckCodeImage.length == 0 && StringUtil.emptyOrNull(checkCodeBean.orderCheckCode)) {
                    checkCodeBean.orderCheckCode = "ctrip_android_check_code_default";
                }
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int taskIndex) {
                return false;
            }
        }, entity);

        return resultModel;
    }

    /**
     * Sends the contact mobile, the passengers with their document details, and the selected
     * package and combos as additional services in a TrainCheckIsInsuranceRequest. The whole
     * response is stored in mTrainCheckIsInsuranceResponse. The order type here is the orderType
     * field, not getOrderType().
     */
    public SenderResultModel sendTrainUserBindService(final TrainOrderCacheBean cacheBean) {

        SenderResultModel resultModel = createSenderResult("sendTrainUserBindService");
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        TrainCheckIsInsuranceRequest request = new TrainCheckIsInsuranceRequest();

        request.vendorID = cacheBean.selectedVendorID;
        request.mobileNo = cacheBean.contactPhone;
        request.orderType = cacheBean.orderType;
        ArrayList<TrainCheckPassengerInfoModel> list = new ArrayList<>();
        if (cacheBean.selectPassengerList != null && cacheBean.selectPassengerList.size() > 0) {
            for (TrainPassengerViewModel model : cacheBean.selectPassengerList) {
                TrainCheckPassengerInfoModel item = new TrainCheckPassengerInfoModel();
                item.passengerName = model.getBookNameCtripOrder();
                item.passportType = TrainPassengerUtil.getPassportTypeIDByName(model.passportType);
                item.passportNo = model.passportValue;
                item.passportName = model.getBookNameCtripOrder();
                // Type mapping: the student ticket name gives 3, the child ticket name gives 2,
                // and every other name gives 1. ticketType must be non-null.
                item.ticketType = model.ticketType.equals("学生票") ? 3 : (model.ticketType.equals("儿童票") ? 2 : 1);
                // Dashes are removed from the birthday, so a dash-separated date becomes digits
                // only. An empty or null birthday sends "".
                item.birthday = StringUtil.emptyOrNull(model.birthday) ? "" : model.birthday.replace("-", "");
                list.add(item);
            }
        }

        ArrayList<TrainAdditionalSevicesTypeModel> additinalServiceList = new ArrayList<>();
        // A selected package is listed as type 1 with booking type "P", count 1 and its unit
        // price.
        if (cacheBean.salePackageSelected != null) {
            TrainAdditionalSevicesTypeModel packageItem = new TrainAdditionalSevicesTypeModel();
            packageItem.additionnalID = cacheBean.salePackageSelected.packageID;
            packageItem.additionnalBookingType = "P";
            packageItem.additionnalCount = 1;
            packageItem.additionnalPrice = cacheBean.salePackageSelected.unitPrice;
            packageItem.additionnalType = 1;
            additinalServiceList.add(packageItem);
        }

        if (cacheBean.mSelectedOrderComboList != null) {
            for (int i = 0; i < cacheBean.mSelectedOrderComboList.size(); i++) {
                int key = cacheBean.mSelectedOrderComboList.keyAt(i);
                TrainOrderComboModel comboItem = cacheBean.mSelectedOrderComboList.get(key);
                // Combos pass the same filter as in getTrainRequestByCtrip and are listed as type
                // 0 with their own booking type, count and price.
                if (comboItem.appendActionCode == 1 || !comboItem.bookingType.equalsIgnoreCase("O")
                        || comboItem.appendInfoModel.appendCount != 0) {
                    TrainAdditionalSevicesTypeModel packageItem = new TrainAdditionalSevicesTypeModel();
                    packageItem.additionnalID = comboItem.appendID;
                    packageItem.additionnalBookingType = comboItem.bookingType;
                    packageItem.additionnalCount = comboItem.appendInfoModel.appendCount;
                    packageItem.additionnalPrice = comboItem.appendPrice;
                    packageItem.additionnalType = 0;
                    additinalServiceList.add(packageItem);
                }
            }
        }

        TrainUserPositionModel userPositionModel = new TrainUserPositionModel();
        userPositionModel.userMobile = cacheBean.contactPhone;
        userPositionModel.longitude = "" + CTLocationUtil.getCachedLongitude();
        userPositionModel.latitude = "" + CTLocationUtil.getCachedLatitude();
        // The city name comes from the cached city object, and "" is sent when none is cached.
        userPositionModel.userLocationCityName = CTLocationUtil.getCachedCtripCity() == null ? "" : CTLocationUtil.getCachedCtripCity().DestinationName;

        request.passengerlistList = list;
        request.trainAdditionalSevicesList = additinalServiceList;
        request.userPositionInfoModel = userPositionModel;

        entity.setRequestBean(request);

        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int taskIndex) {
                BusinessResponseEntity responseEntity = senderTask.getResponseEntityArr()[taskIndex];
                TrainCheckIsInsuranceResponse bean = (TrainCheckIsInsuranceResponse) responseEntity.getResponseBean();
                cacheBean.mTrainCheckIsInsuranceResponse = bean;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int taskIndex) {
                return false;
            }
        }, entity);

        return resultModel;
    }

    /**
     * Reports a single user action code. The success callback writes nothing back, so only the
     * result model shows the outcome.
     */
    public SenderResultModel sendTrainUserActionService(int action) {

        SenderResultModel resultModel = createSenderResult("sendTrainUserActionService");

        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        TrainUserActionRequest request = new TrainUserActionRequest();
        request.action = action;

        entity.setRequestBean(request);

        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int taskIndex) {
                BusinessResponseEntity responseEntity = senderTask.getResponseEntityArr()[taskIndex];
                TrainUserActionResponse bean = (TrainUserActionResponse) responseEntity.getResponseBean();
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int taskIndex) {
                return false;
            }
        }, entity);

        return resultModel;
    }

    /**
     * Starts contact validation for the selected passengers. The encrypted credentials are always
     * sent, without the checks that order creation applies. The response stored in
     * pushValidateResponse supplies the key that senTrainGetValidateContact needs.
     */
    public SenderResultModel senTrainPushValidateContact(final TrainOrderCacheBean cacheBean) {

        SenderResultModel resultModel = createSenderResult("senTrainPushValidateContact");
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        TrainPushValidateContactRequest request = new TrainPushValidateContactRequest();

        request.trainContactList = getRobTicketPassengers(cacheBean.selectPassengerList);

        request.userName12306 = TrainEnDecryptUtil.encrypt(Train6Util.getLogin12306UserName());
        request.userPass12306 = TrainEnDecryptUtil.encrypt(Train6Util.getLogin12306UserPass());
        request.contactMobile = cacheBean.contactPhone;

        entity.setRequestBean(request);

        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int taskIndex) {
                BusinessResponseEntity responseEntity = senderTask.getResponseEntityArr()[taskIndex];
                TrainPushValidateContactResponse bean = (TrainPushValidateContactResponse) responseEntity.getResponseBean();
                cacheBean.pushValidateResponse = bean;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int taskIndex) {
                return false;
            }
        }, entity);

        return resultModel;
    }

    /**
     * Asks whether the trip conflicts with the passengers' existing journeys. Depart and arrive
     * times are sent as compact strings, with spaces, colons and dashes removed. Example: a time
     * part "08:30:00" becomes "083000". The response is stored in conflictResponse.
     */
    public SenderResultModel sendTrainCheckRouteConflict(final TrainOrderCacheBean cacheBean) {
        SenderResultModel resultModel = createSenderResult("sendTrainCheckRouteConflict");
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        TrainCheckRouteConflictRequest request = new TrainCheckRouteConflictRequest();
        request.departDateTime = getDateTime(TrainDateUtil.convertDateFormat1(cacheBean.departDate), cacheBean.trainItemModel.departTime).replaceAll(" ", "").replaceAll(":", "").replaceAll("-", "");
        request.arriveDateTime = getDateTime(TrainDateUtil.convertDateFormat1(cacheBean.arriveDate), cacheBean.trainItemModel.arriveTime).replaceAll(" ", "").replaceAll(":", "").replaceAll("-", "");
        request.orderType = cacheBean.orderType;
        request.allArriveStation = cacheBean.trainItemModel.arriveStation;
        request.allDepartStation = cacheBean.trainItemModel.departStation;

        ArrayList<TrainCheckPassengerInfoModel> passengerModelList = new ArrayList<>();
        // Passengers are built with the same guardian rule as in getTrainRequestByCtrip.
        // Non-adult, non-student passengers borrow the guardian's document, and stuToAdu students
        // have their shared ticketType name overwritten.
        if (cacheBean.selectPassengerList != null
                && cacheBean.selectPassengerList.size() > 0) {
            TrainPassengerViewModel parentPassengerViewModel = null;
            for (TrainPassengerViewModel viewModel : cacheBean.selectPassengerList) {
                if (TrainPassengerUtil.isAdultTicket(viewModel)) {
                    parentPassengerViewModel = viewModel.clone();
                    break;
                }
                if (TrainPassengerUtil.isStudentTicket(viewModel) && viewModel.stuToAdu) {
                    parentPassengerViewModel = viewModel.clone();
                }
            }
            for (TrainPassengerViewModel passenger : cacheBean.selectPassengerList) {
                TrainCheckPassengerInfoModel item = new TrainCheckPassengerInfoModel();
                item.birthday = TrainDateUtil.convertDateFormat1(passenger.birthday);
                item.passengerName = passenger.getBookNameCtripOrder();
                if (passenger.stuToAdu) {
                    passenger.ticketType = "成人票";
                }
                item.ticketType = TrainPassengerUtil.getTicketTypeIDByName(passenger.ticketType);
                if (TrainPassengerUtil.isAdultTicket(passenger) || TrainPassengerUtil.isStudentTicket(passenger)) {
                    item.passportType = TrainPassengerUtil.getPassportTypeIDByName(passenger.passportType);
                    item.passportNo = passenger.passportValue;

                    item.passportName = item.passengerName;
                } else {
                    item.passportType = TrainPassengerUtil.getPassportTypeIDByName(parentPassengerViewModel.passportType);
                    item.passportNo = parentPassengerViewModel.passportValue;

                    item.passengerName = passenger.getBookNameCtripOrder();
                }
                passengerModelList.add(item);
            }
        }

        // Entries are added to the request's existing list rather than replacing it.
        request.passenagerlistList.addAll(passengerModelList);
        entity.setRequestBean(request);

        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int taskIndex) {
                BusinessResponseEntity responseEntity = senderTask.getResponseEntityArr()[taskIndex];
                TrainCheckRouteConflictResponse bean = (TrainCheckRouteConflictResponse) responseEntity.getResponseBean();
                cacheBean.conflictResponse = bean;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int taskIndex) {
                return false;
            }
        }, entity);
        return resultModel;
    }

    /**
     * Fetches the outcome of the validation started by senTrainPushValidateContact.
     * cacheBean.pushValidateResponse must be non-null, because its key is read before the request
     * is built.
     */
    public SenderResultModel senTrainGetValidateContact(final TrainOrderCacheBean cacheBean) {
        SenderResultModel resultModel = createSenderResult("senTrainGetValidateContact");
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        TrainGetValidateContactRequest request = new TrainGetValidateContactRequest();
        request.getValidateKey = cacheBean.pushValidateResponse.getValidateKey;
        entity.setRequestBean(request);

        senderService(resultModel, new SenderCallBack() {
            @Override
            public boolean senderSuccess(SenderTask senderTask, int taskIndex) {
                BusinessResponseEntity responseEntity = senderTask.getResponseEntityArr()[taskIndex];
                TrainGetValidateContactResponse bean = (TrainGetValidateContactResponse) responseEntity.getResponseBean();
                cacheBean.getValidateResponse = bean;
                return true;
            }

            @Override
            public boolean senderFail(SenderTask senderTask, int taskIndex) {
                return false;
            }
        }, entity);

        return resultModel;
    }

    /**
     * Maps each selected passenger to a validation contact. The document type is passed as its
     * display name, not converted to an ID, while the ticket type is converted. A null or empty
     * input gives an empty list.
     */
    public ArrayList<TrainValidateContactModel> getRobTicketPassengers(ArrayList<TrainPassengerViewModel> passengerViewModelList) {
        ArrayList<TrainValidateContactModel> passengerModelList = new ArrayList<>();
        if (passengerViewModelList != null && passengerViewModelList.size() > 0) {
            for (TrainPassengerViewModel viewModel : passengerViewModelList) {
                TrainValidateContactModel contact = new TrainValidateContactModel();
                contact.name = viewModel.getBookNameCtripOrder();
                contact.passportNo = viewModel.passportValue;
                contact.passportType = viewModel.passportType;
                contact.passengerType = TrainPassengerUtil.getTicketTypeIDByName(viewModel.ticketType);
                passengerModelList.add(contact);
            }
        }
        return passengerModelList;
    }

    /**
     * Wraps each package product in a view model, in the same order. The input list must be
     * non-null.
     */
    public ArrayList<TrainSalePackageInfoViewModel> getViewModelListFromBusinessModelListV3(ArrayList<TrainPackageProductTypeModel> businessModelList) {
        ArrayList<TrainSalePackageInfoViewModel> viewModelList = new ArrayList<>();
        for (TrainPackageProductTypeModel businessModel : businessModelList) {
            viewModelList.add(new TrainSalePackageInfoViewModel(businessModel));
        }
        return viewModelList;
    }

    /**
     * Wraps each append product in a combo model, in the same order. The input list must be
     * non-null.
     */
    public ArrayList<TrainOrderComboModel> getOrderTicketComboModelList(ArrayList<TrainAppendProductTypeModel> typeModels) {
        ArrayList<TrainOrderComboModel> Models = new ArrayList<>();
        for (TrainAppendProductTypeModel model : typeModels) {
            Models.add(new TrainOrderComboModel(model));
        }
        return Models;
    }

}
