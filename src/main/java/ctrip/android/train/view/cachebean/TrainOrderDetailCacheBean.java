/*
 * Holds the order-detail page's state, which TrainOrderDetailSender.sendTrainOrderDetail fills
 * from the server response. sortOrderPriceList orders the price rows by their sequence value. The
 * delivery-record overrides save only when isSaveDelivery is set, and load records from
 * TrainDBUtil under the key "TrainOrderCacheBean" before running the base logic. getPassengerNum
 * takes its count from the first ticket's passenger list.
 */
package ctrip.android.train.view.cachebean;

import ctrip.android.train.business.basic.TrainGrabTicketScheduleInfoResponse;
import ctrip.android.train.business.basic.model.TrainExpansionInfoV3Model;
import ctrip.android.train.business.basic.model.TrainOrderPriceInfoV3Model;
import ctrip.android.train.business.basic.model.TrainOrderTicketInfoV3Model;
import ctrip.android.train.sender.cachebean.TrainBasePageCacheBean;
import ctrip.android.train.sender.database.TrainDBUtil;
import ctrip.android.train.view.util.TrainUserRecordUtil;
import ctrip.business.handle.PriceType;
import ctrip.business.pay.bus.model.InsuranceInfoModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TrainOrderDetailCacheBean extends TrainBasePageCacheBean {

    public String orderType = "";
    public long orderIdForDetail = 0L;
    public PriceType priceForDetail = new PriceType();

    public String completeMobilephone = "";//订单完整的手机联系信息
    public String lastPayDate = "";
    /**
     * These lists start empty but are replaced by the response's lists on each detail load.
     */
    public ArrayList<TrainOrderTicketInfoV3Model> ticketInfoList = new ArrayList<>();
    public ArrayList<TrainOrderPriceInfoV3Model> orderPriceList = new ArrayList<>();
    public ArrayList<TrainExpansionInfoV3Model> expansionList = new ArrayList<>();

    public boolean orderCanCancel = false;//订单可以取消
    public boolean orderDelay = false;//订单延迟出票

    public boolean orderCanChange = false;//订单可以改签
    public boolean orderCanPay = false;//订单可以重新支付
    public String arriveDate = "";


    public boolean isOpenRealTimePay = false;//实时支付
    public int payTypeList = 0;//支付方式
    public int subTypeList = 0;//支付子类型
    public boolean isPreHoldSeat = false;//预提单成功支付
    public boolean payButtonDisplay = false;

    /**
     * 携程抢票需要修改时间
     */
    public TrainGrabTicketScheduleInfoResponse mTrainRobTicketScheduleInfoResponse = new TrainGrabTicketScheduleInfoResponse();
    public String travelerKey = "";//携程抢票订单点列表,返回给服务端
    public String contactName = "";//联系人
    public String contactMobilephone = "";//联系人手机
    public boolean haveBuyPackage = false;//是否购买了套餐
    public ctrip.android.train.view.model.TrainTicketReturnInfosModel returnInfosModel = null;//退票规则

    /**
     * Refilled on each detail load from the response's insurance data via TrainXProductUtil.
     */
    public ArrayList<InsuranceInfoModel> paymentExtend = new ArrayList<>();//额外保险

    public void sortOrderPriceList() {
        // A null list, or one with fewer than two rows, is left as is.
        if (orderPriceList != null && orderPriceList.size() > 1) {
            Collections.sort(orderPriceList, new OrderPriceComparator());
        }
    }

    /**
     * Raw Comparator that casts both arguments to TrainOrderPriceInfoV3Model, so the list must
     * hold only that type.
     */
    class OrderPriceComparator implements Comparator {
        public int compare(Object arg0, Object arg1) {
            return compareBySequence((TrainOrderPriceInfoV3Model) arg0, (TrainOrderPriceInfoV3Model) arg1);
        }

        public int compareBySequence(TrainOrderPriceInfoV3Model a1, TrainOrderPriceInfoV3Model a2) {
            // Compares numerically in ascending order; rows with sequences 3, 1, 2 sort to 1, 2,
            // 3. Collections.sort is stable, so rows with equal sequences keep their order.
            return Integer.valueOf(a1.orderPriceSequence).compareTo(Integer.valueOf(a2.orderPriceSequence));
        }
    }

    @Override
    public void saveToRecordByDelivery() {
        // The record is written only when isSaveDelivery is set; otherwise the call does nothing.
        if (isSaveDelivery) {
            super.saveToRecordByDelivery();
        }
    }

    @Override
    public void getRecordByDelivery() {
        // recordDataMap is loaded first, for the current user id under "TrainOrderCacheBean", so
        // that the base method works on this map.
        recordDataMap = TrainDBUtil.getUserInfoPageMap(TrainUserRecordUtil.getUidForSave(), "TrainOrderCacheBean");
        super.getRecordByDelivery();
    }

    @Override
    public int getPassengerNum() {
        try {
            if (ticketInfoList == null || ticketInfoList.size() <= 0) {
                return super.getPassengerNum();
            }
            // Uses only the first ticket's passenger list. Any exception here, such as a null
            // passenger list, falls back to the base class count.
            return ticketInfoList.get(0).passengerInfoList.size();
        } catch (Exception e) {
            return super.getPassengerNum();
        }
    }
}
