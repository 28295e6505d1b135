/*
 * Carries the data shown on a train order result page as public fields that callers read and write
 * directly. These include stations, price, order identifiers, the chosen train and seat, dates,
 * passengers, insurance flags and coupons. Every reference field except selectedJKKTIModel starts
 * as an empty instance, an empty list or an empty string. The one method gives the arrive date
 * without hyphens.
 */
package ctrip.android.train.sender.cachebean;

import ctrip.android.train.business.basic.model.CouponInfoModel;
import ctrip.android.train.business.basic.model.JLKeepTimeInfoModel;
import ctrip.android.train.business.basic.model.TrainBookingInfoV3Model;
import ctrip.android.train.business.basic.model.TrainSeatInfoV3Model;
import ctrip.android.train.view.model.TrainPassengerViewModel;
import ctrip.business.basicModel.BasicStringModel;
import ctrip.business.handle.PriceType;
import ctrip.android.train.train6.model.CityModel;
import ctrip.android.basebusiness.pagedata.PageCacheBean;

import java.util.ArrayList;

/**
 * 火车票
 * 订单结果数据层
 */
public class TrainOrderResultCacheBean extends PageCacheBean {

    public CityModel departStationModel = new CityModel();

    public CityModel arriveStationModel = new CityModel();

    public PriceType totalPrice = new PriceType();

    //火车票订单ID
    public long orderID = 0;

    public String orderResultMessage = "";

    public int isDirect = 0;

    public String electronicOrderNo = "";

    public boolean isSubscribeRob = false;

    public String robExpireTime = "";


    public ArrayList<BasicStringModel> recommendTextList = new ArrayList<>();

    //选中的某一车次
    public TrainBookingInfoV3Model trainItemModel = new TrainBookingInfoV3Model();

    //选中的某一车次的某一坐席信息
    public TrainSeatInfoV3Model seatItemModel = new TrainSeatInfoV3Model();

    public String departDate = "";

    public String arriveDate = "";

    // 去掉日期中的"-"
    public String getArriveDate() {
        // Removes every hyphen, so a value written with hyphen separators comes back as digits
        // only. The field itself keeps its hyphens, and arriveDate must be non-null here.
        return arriveDate.replace("-", "");
    }

    public String trainPassengerListStr = "";

    /**
     * Unlike the other model fields this one starts null, so readers must check it before use.
     */
    public JLKeepTimeInfoModel selectedJKKTIModel;

    public boolean isDeliveryTicket = false;

    // 免费投保链接
    public String freeInsuranceUrl = "";


    //保存可重购的乘客

    public ArrayList<TrainPassengerViewModel> trainPassengerViewModels = new ArrayList<>();

    //是否来自订单填写页
    public boolean isFromOrderInput = false;

    //是否展示免费投保
    public boolean showFreeInsurance = false;

    //状态文案统一显示为出票成功
    public boolean changStatusText2TicketSuccess = false;

    //是否购买了套餐
    public boolean isBuyPackage = false;

    public boolean isFromUrl = false;
    public String title = "";
    public String subTitle = "";
    public ArrayList<CouponInfoModel> mCoupomList = new ArrayList<>();

}
