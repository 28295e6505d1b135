/*
 * Holds the booking page's state: stations, date, selected passengers, the chosen train and seat,
 * chosen add-on packages, invoice and contact details, the entered account name and password, and
 * the two legs of a transfer trip. getPassengerNum counts the newly selected passengers and falls
 * back to the base class count when there are none. clone delegates to super.clone(). If that
 * throws CloneNotSupportedException, clone logs the error and returns a freshly constructed bean
 * with default values instead of a copy.
 */
package ctrip.android.train.view.cachebean;

import ctrip.android.train.business.basic.model.TrainAppendProductTypeV3Model;
import ctrip.android.train.business.basic.model.TrainBookingInfoV3Model;
import ctrip.android.train.business.basic.model.TrainSeatInfoV3Model;
import ctrip.android.train.business.basic.model.TrainTransferGroupInfoModelModel;
import ctrip.android.train.business.basic.model.TrainTransferInfoModelModel;
import ctrip.android.train.sender.cachebean.TrainBasePageCacheBean;
import ctrip.android.train.view.model.Train6ChooseModel;
import ctrip.android.train.sender.train6.model.Train6SeatModel;
import ctrip.android.train.sender.train6.model.Train6TrainModel;
import ctrip.android.train.utils.TrainExceptionLogUtil;
import ctrip.android.train.train6.model.CityModel;
import ctrip.android.train.view.model.TrainPassengerViewModel;
import ctrip.android.train.view.model.TrainSalePackageInfoViewModel;
import ctrip.android.personinfo.address.model.CustomerAddressItemModel;
import ctrip.business.handle.PriceType;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;

/**
 * 下单界面缓存对象
 */

public class Train6OrderCacheBean extends TrainBasePageCacheBean implements Cloneable {
    public CityModel departStationModel = new CityModel();
    public CityModel arriveStationModel = new CityModel();
    public String departDate = "";
    public boolean isFromMonitorList = false;//是否来自监控列表
    //-----------选择的乘客
    public ArrayList<TrainPassengerViewModel> newSelectPassengerList = new ArrayList<TrainPassengerViewModel>();

    @Override
    public int getPassengerNum() {
        // A null or empty selection list defers to the base class count. For example, three
        // selected passengers return 3.
        if (newSelectPassengerList == null || newSelectPassengerList.size() <= 0) {
            return super.getPassengerNum();
        }
        return newSelectPassengerList.size();
    }

    /**
     * Total price of the order being booked.
     */
    public PriceType totalPrice = new PriceType();
    public long orderID = 0;
    public Train6ChooseModel chooseModel = null;

    //---------预填单时保存选择的车票信息
    public boolean bBookFromResult = false;
    /**
     * Train and seat choices saved when booking starts from a result list.
     */
    public TrainBookingInfoV3Model trainItemModel = new TrainBookingInfoV3Model();
    public Train6TrainModel train6TrainModel = new Train6TrainModel();
    public Train6SeatModel seatItemModelV2 = new Train6SeatModel();
    public TrainSeatInfoV3Model seatItemModel = new TrainSeatInfoV3Model();//choosed seat

    //---storage all the choosed package_type
    public ArrayList<TrainAppendProductTypeV3Model> packageModelsChoosed = new ArrayList<TrainAppendProductTypeV3Model>();

    public String phoneCode = "";
    public boolean phoneCodeFlag = false;

    public int selectedVendorID = 0;

    //---------12306下单（HuocheService.confirmOrder）
    public String validateCode = "";//验证码
    public String choosedSeatNames = "";//选座，逗号分隔，如"1A,1F"
    public String orderType = "";//订单类型，由预订校验返回
    public boolean isOffsetTicket = false;
    public boolean isSelectInvoice = false;//是否申请发票
    /**
     * Starts as an empty address model rather than null.
     */
    public CustomerAddressItemModel selectInvoiceAddressModel = new CustomerAddressItemModel();//所选的发票地址
    public String contactPhone = "";//联系人手机
    public TrainSalePackageInfoViewModel salePackageSelected;//选中的套餐产品
    public String t6UserName = "";//12306账号
    public String t6UserPass = "";//12306密码
    /**
     * Stays null unless the booking is a transfer trip; the two route fields below hold its first
     * and second legs.
     */
    public TrainTransferGroupInfoModelModel mTransferModel = null;//中转
    public TrainTransferInfoModelModel firstRouteModel = null;// 第一程车次信息
    public TrainTransferInfoModelModel secondRouteModel = null; //第二程车次信息

    public String getOrderType() {
        return orderType;
    }

    @Override
    public Train6OrderCacheBean clone() {
        Train6OrderCacheBean mCacheBean = new Train6OrderCacheBean();

        try {
            // On success this copy replaces the bean constructed above.
            mCacheBean = (Train6OrderCacheBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // The method name passed to the logger is "getJsonObject", as written.
            TrainExceptionLogUtil.logException(this.getClass().getName(), "getJsonObject", e);
            LogUtil.d("Exception", e);
        }
        return mCacheBean;

    }

}
