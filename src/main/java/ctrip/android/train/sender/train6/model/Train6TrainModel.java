/*
 * Holds one train, or a two-leg transfer plan, for listing and booking: stations, times, duration,
 * availability, lowest price and seats. Each of the four filling constructors copies a different
 * backend model, marks dataSource "S", maps the start/end booleans to the strings "start", "pass"
 * or "end", and appends one Train6SeatModel per source seat. Three constructors pick a display
 * seat through TrainInfoModelHelper and copy its style, name, quantity text and price into the
 * yupiao and price fields. A few getters derive and cache values on first read (getArrivalYmd,
 * getStartDateMMDD, isHighLight). Most other members are plain accessors.
 */
package ctrip.android.train.sender.train6.model;

import ctrip.android.train.business.basic.model.TrainBookingInfoV3Model;
import ctrip.android.train.business.basic.model.TrainInfoModel;
import ctrip.android.train.business.basic.model.TrainSeatInfoModel;
import ctrip.android.train.business.basic.model.TrainSeatInfoV3Model;
import ctrip.android.train.business.basic.model.TrainTransferGroupInfoModelModel;
import ctrip.android.train.business.basic.model.TrainTransferInfoModelModel;
import ctrip.android.train.utils.PubFun;
import ctrip.android.train.view.util.TrainInfoModelHelper;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.handle.PriceType;
import ctrip.foundation.util.DateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 
 * 车次信息结构体
 */
@SuppressWarnings("serial")
public class Train6TrainModel extends Train6BaseModel {

    /**
     * train_no:列车号（内部使用）
     */
    public String trainNo = "";

    /**
     * station_train_code:车次
     */
    public String stationTrainCode = "";
    
    /**
     * Set only by the transfer-group constructor, from the second leg's train number. That
     * constructor also takes toStationName, arriveTime and arriveDate from the second leg.
     */
    public String stationSecondTrainCode = "";//第二车次，其他属性为第一车次属性

    /**
     * start_station_name:始发站中文名
     */
    public String startStationName = "";

    /**
     * start_station_telecode:始发站编码
     */
    public String startStationTelecode = "";

    /**
     * 
     * end_station_name:到达站中文名
     */
    public String endStationName = "";

    /**
     * end_station_telecode:到达站编码
     */
    public String endStationTelecode = "";

    /**
     * start_train_date:始发站日期
     */
    public String startTrainDate = "";

    /**
     * from_station_name:出发站中文名
     */
    public String fromStationName = "";

    /**
     * from_station_telecode:出发站编码
     */
    public String fromStationTelecode = "";

    /**
     * from_station_targ:出发站类型
     */
    public String fromStationTarg = "";// 始发：start 过路：pass 终点：end

    /**
     * to_station_name:到达站中文名
     */
    public String toStationName = "";

    /**
     * to_station_telecode:到达站编码
     */
    public String toStationTelecode = "";

    /**
     * 
     * to_station_targ:到达站类型
     */
    public String toStationTarg = "";// 始发：start 过路：pass 终点：end

    /**
     * 
     * start_time:出发时间
     */
    public String startTime = "";// HH:mm

    /**
     * startTime_date
     */
    public String startDate = "";//yyyy-MM-dd

    /**
     * arrive_time:到达时间
     */
    public String arriveTime = "";// HH:mm

    /**
     * arriveTime_date
     */

    public String arriveDate = "";//yyyy-MM-dd

    /**
     * lishi:历时'字符串'
     */
    public String lishi = "";

    /**
     * 历时描述
     */
    public String lishiDesc = "";

    /*
     * 车票总数描述
     */
    public String ticketsDesc = "";

    /**
     * Every filling constructor appends to this list in the source order. getSeat relies on that
     * order when it picks a seat.
     */
    public ArrayList<Train6SeatModel> seats = new ArrayList<Train6SeatModel>();

    /**
     * 扩展字段
     */
    public String extraString = "";

    /**
     * Filled lazily by getArrivalYmd from arriveDate by dropping the dashes, so yyyy-MM-dd becomes
     * yyyyMMdd.
     */
    public String arrivalYmd = "";// 到达时间，yyyyMMdd

    public String trainTypeName = "";// 车型，高铁、动车....

    public String showStyle = "";// 1、高亮

    /**
     * The transfer-group constructor computes this from the two legs' timestamps. The other
     * filling constructors copy runTime as given.
     */
    public int lishiValue;// 历时的值,时长,分钟
    public boolean bookable;// 是否可预订

    public String priceDesc = "";
    public String seatName = "";
    public String yupiaoDesc = "";
    public String yupiaoDesc2 = "";
    // 3 可抢票、1有票，2售卖中
    public int yupiaoStyle = 0;
    /**
     * Each constructor that picks a display seat sets this to the same value as yupiaoStyle.
     */
    public int yupiaoStyle2 = 0;
    /**
     * The transfer-group constructor parses this from the group's price text. The transfer-info
     * and TrainInfoModel constructors convert the display seat's price. The booking constructor
     * leaves it at 0.
     */
    public double price = 0;// 最低价
    /**
     * dataSource:数据源
     */
    public String dataSource = "";
    public String notice = "";//消息（车票紧张，无法抢票，被限制退票）

    public boolean forawrdAble = false;//是否可添加到我的预约
    public boolean seatChooseable = false;//是否可选座
    public String saleDate = "";//开售时间
    public String seatsInfo = "";//有票座位信息
    
    public String token = "";
    public boolean fastpass = false; // 快速通关
    public boolean exchangeable = false;//是否可积分兑换

    /**
     * No constructor here changes this, so it stays true unless set from outside.
     */
    public boolean canRobChoose = true;//是否可抢票
    
    //中转方案使用
    public String transferStation = "";//中转站
    public String firstArriveStation = "";//第一到达站
    public String secondDepartStation = "";//第二出发站
    
    public int seatAllNum = 0;
    public int seatUnbookableNum = 0;//几个不可订
        
    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }

    public void setYupiaoDesc(String yupiaoDesc) {
        this.yupiaoDesc = yupiaoDesc;
    }

    public void setYupiaoStyle(int yupiaoStyle) {
        this.yupiaoStyle = yupiaoStyle;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * This is true only for "start", compared ignoring case. The literal is the receiver, so a
     * null fromStationTarg yields false rather than an exception.
     */
    public boolean isStartStation() {
        return "start".equalsIgnoreCase(fromStationTarg);
    }

    /**
     * This is true only for "end", compared ignoring case, and a null toStationTarg yields false.
     */
    public boolean isEndStation() {
        return "end".equalsIgnoreCase(toStationTarg);
    }

    public Train6TrainModel() {

    }

    public boolean isRefreshData = false;//是否刷新数据后
    /**
     * Set only by the constructor that builds one leg from a TrainTransferInfoModelModel.
     */
    public boolean isFirstRoute = false;//是否第一路车次
    //中转方案
    public Train6TrainModel(TrainTransferGroupInfoModelModel model) {
    	// trainList must hold at least two legs: get(1) throws when there are fewer. Departure
    	// fields come from leg 0 and arrival fields from leg 1, so the model spans the whole
    	// journey, with the change point kept in transferStation, firstArriveStation and
    	// secondDepartStation.
    	this.transferStation = model.transferStation;
    	
    	this.trainNo = model.trainList.get(0).trainNo;
    	this.stationTrainCode = model.trainList.get(0).trainNumber;
    	this.stationSecondTrainCode = model.trainList.get(1).trainNumber;
    	this.fromStationName = model.trainList.get(0).departStation;
    	this.secondDepartStation = model.trainList.get(1).departStation;
    	this.firstArriveStation = model.trainList.get(0).arriveStation;
    	this.toStationName = model.trainList.get(1).arriveStation;
    	this.startTime = model.trainList.get(0).departTime;
    	this.arriveTime = model.trainList.get(1).arriveTime;
    	this.fromStationTarg = model.trainList.get(0).isStartStation ? "start":"pass";
    	this.toStationTarg = model.trainList.get(1).isEndStation ? "end":"pass";
    	// Date and time are joined, and the colons and dashes are removed, leaving only digits. A
    	// departTime of "08:30" therefore adds "0830" after the date digits.
    	String startLong = (model.trainList.get(0).departDate + model.trainList.get(0).departTime).replace(":", "").replace("-", "");
    	String arriveLong = (model.trainList.get(1).arriveDate + model.trainList.get(1).arriveTime).replace(":", "").replace("-", "");
    	// The result is divided by 60000 to turn milliseconds into whole minutes. For legs 5 h 30
    	// min apart, 19,800,000 / 60000 gives 330.
    	this.lishiValue =  (int) (DateUtil.compareDateStringByLevel(arriveLong, startLong, 4) / 60000L);
    	this.lishiDesc = TrainInfoModelHelper.getTrainRunTimeDesc(this.lishiValue);
    	
    	this.startDate = PubFun.get12306Time(model.trainList.get(0).departDate);
    	this.arriveDate = PubFun.get12306Time(model.trainList.get(1).arriveDate);
    	// Bookability comes from the first leg only.
    	this.bookable = model.trainList.get(0).isBookable;
    	// The display seat comes from the first leg's seats. When none is found, the styles fall
    	// back to 0 and the texts to "".
    	TrainSeatInfoModel seatModel = TrainInfoModelHelper.getShowSeatModel(model.trainList.get(0).seatList);
    	this.yupiaoStyle = (null == seatModel ? 0 : seatModel.seatShowStyle);
    	this.yupiaoStyle2 = (null == seatModel ? 0 : seatModel.seatShowStyle);
    	this.seatName = (null == seatModel ? "" : seatModel.seatName);
    	this.yupiaoDesc = (null == seatModel ? "" : seatModel.seatQtyShow);
    	this.yupiaoDesc2 = (null == seatModel ? "" : seatModel.seatQtyShow);
    	// The RMB symbol is always prefixed, so with no display seat priceDesc is the bare symbol.
    	this.priceDesc = PubFun.getSymbolofRMB(CtripBaseApplication.getInstance()) + (null == seatModel ? "" : seatModel.seatPrice.getPriceValueForDisplay());
    	// The symbol and the trailing "起" are stripped before parsing. For example, symbol +
    	// "123起" becomes "123" and then 123.0.
    	this.price = StringUtil.toDouble(model.showPriceText.replace(PubFun.getSymbolofRMB(CtripBaseApplication.getInstance()), "").replace("起", ""));
    	this.dataSource = "S";
	    if(null==seats) seats = new ArrayList<Train6SeatModel>();
	    // Only the first leg's seats are copied; the second leg's seat list is ignored.
	    if (!model.trainList.get(0).seatList.isEmpty()) {
	    	for (TrainSeatInfoModel seatModel_ : model.trainList.get(0).seatList) {
	    		this.seats.add(new Train6SeatModel(seatModel_));
	    	}
	    }
	}
    
    //抢票用车次结构体
    public Train6TrainModel(String date,TrainBookingInfoV3Model bean) {
    	// Here date is the departure date. lishiDesc, the display-seat fields and price are not
    	// set, so they keep their defaults ("", 0 and 0).
    	this.trainNo = bean.trainNo;
    	this.stationTrainCode = bean.trainNumber;
    	this.fromStationName = bean.departStation;
    	this.toStationName = bean.arriveStation;
    	this.startTime = bean.departTime;
    	this.arriveTime = bean.arriveTime;
    	this.fromStationTarg = bean.isStartStation ? "start" : "pass";
    	this.toStationTarg = bean.isEndStation ? "end" : "pass";
    	this.lishiValue = bean.runTime;
    	this.startDate = PubFun.get12306Time(date);
    	// The arrival date is derived from the departure date plus bean.takeDays, not read from
    	// the bean.
    	this.arriveDate =  PubFun.getTrainArriveDate(date, bean.takeDays);
    	this.bookable = bean.isBookable;
        this.dataSource = "S";
        if (null == seats) {
            seats = new ArrayList<Train6SeatModel>();
        }
        if (!bean.seatList.isEmpty()) {
            for (TrainSeatInfoV3Model seatModel_ : bean.seatList) {
                this.seats.add(new Train6SeatModel(seatModel_));
            }
        }

	
	}

    //构建中转方案
    public Train6TrainModel(boolean isFirst,TrainTransferInfoModelModel model) {
        // This constructor builds one leg of a transfer plan; isFirst records which leg it is.
        this.isFirstRoute = isFirst;
    	this.trainNo = model.trainNo;
    	this.stationTrainCode = model.trainNumber;
    	this.fromStationName = model.departStation;
    	this.toStationName = model.arriveStation;
    	this.startTime = model.departTime;
    	this.arriveTime = model.arriveTime;
    	this.fromStationTarg = model.isStartStation ? "start" : "pass";
    	this.toStationTarg = model.isEndStation ? "end" : "pass";
    	this.lishiValue = model.runTime;
    	this.lishiDesc = TrainInfoModelHelper.getTrainRunTimeDesc(model.runTime);
    	this.startDate = PubFun.get12306Time(model.departDate);
    	this.arriveDate =  PubFun.get12306Time(model.arriveDate);
    	this.bookable = model.isBookable;
    	TrainSeatInfoModel seatModel = TrainInfoModelHelper.getShowSeatModel(model.seatList);
    	this.yupiaoStyle = (null == seatModel ? 0 : seatModel.seatShowStyle);
    	this.yupiaoStyle2 = (null == seatModel ? 0 : seatModel.seatShowStyle);
    	this.seatName = (null == seatModel ? "" : seatModel.seatName);
    	this.yupiaoDesc = (null == seatModel ? "" : seatModel.seatQtyShow);
    	this.yupiaoDesc2 = (null == seatModel ? "" : seatModel.seatQtyShow);
    	this.priceDesc = PubFun.getSymbolofRMB(CtripBaseApplication.getInstance()) + (null == seatModel ? "" : seatModel.seatPrice.getPriceValueForDisplay());
    	// With no display seat, a zero PriceType is converted, so price becomes the zero result of
    	// getPriceFromCtrip.
    	this.price = PubFun.getPriceFromCtrip((null == seatModel ? new PriceType(0L) : seatModel.seatPrice));
    	this.dataSource = "S";
	    if(null == seats) seats = new ArrayList<Train6SeatModel>();
	    if (!model.seatList.isEmpty()) {
	    	for (TrainSeatInfoModel seatModel_ : model.seatList) {
	    		this.seats.add(new Train6SeatModel(seatModel_));
	    	}
	    }
    
    }
    
    public Train6TrainModel(String date,TrainInfoModel bean) {
        // This constructor fills the same fields as the transfer-leg constructor. The departure
        // date is passed separately, and the arrival date is derived from takeDays.
        trainNo = bean.trainNo;
        stationTrainCode = bean.trainNumber;
        fromStationName = bean.departStation;
        toStationName = bean.arriveStation;
        startTime = bean.departTime;
        arriveTime = bean.arriveTime;
        fromStationTarg = bean.isStartStation ? "start" : "pass";
        toStationTarg = bean.isEndStation ? "end" : "pass";
        lishiValue = bean.runTime;
        lishiDesc = TrainInfoModelHelper.getTrainRunTimeDesc(bean);
        startDate = PubFun.get12306Time(date);
        arriveDate =  PubFun.getTrainArriveDate(date, bean.takeDays);
        bookable = bean.isBookable;
        // The display seat is chosen from the whole bean, not only from its seat list.
        TrainSeatInfoModel seatModel = TrainInfoModelHelper.getShowSeatModel(bean);
        yupiaoStyle = (null == seatModel ? 0 : seatModel.seatShowStyle);
        yupiaoStyle2 = (null == seatModel ? 0 : seatModel.seatShowStyle);
        seatName = (null == seatModel ? "" : seatModel.seatName);
        yupiaoDesc = (null == seatModel ? "" : seatModel.seatQtyShow);
        yupiaoDesc2 = (null == seatModel ? "" : seatModel.seatQtyShow);
        priceDesc = PubFun.getSymbolofRMB(CtripBaseApplication.getInstance()) + (null == seatModel ? "" : seatModel.seatPrice.getPriceValueForDisplay());
        price = PubFun.getPriceFromCtrip((null == seatModel ? new PriceType(0L) : seatModel.seatPrice));
        dataSource = "S";
        if (null == seats) {
            seats = new ArrayList<Train6SeatModel>();
        }
        if (!bean.seatList.isEmpty()) {
            for (TrainSeatInfoModel seatModel_ : bean.seatList) {
                this.seats.add(new Train6SeatModel(seatModel_));
            }
        }
    }

    public String getTrainNo() {
        return trainNo;
    }

    public void setTrainNo(String trainNo) {
        this.trainNo = trainNo;
    }

    public String getStationTrainCode() {
        return stationTrainCode;
    }

    public void setStationTrainCode(String stationTrainCode) {
        this.stationTrainCode = stationTrainCode;
    }

    public String getStartStationName() {
        return startStationName;
    }

    public void setStartStationName(String startStationName) {
        this.startStationName = startStationName;
    }

    public String getStartStationTelecode() {
        return startStationTelecode;
    }

    public void setStartStationTelecode(String startStationTelecode) {
        this.startStationTelecode = startStationTelecode;
    }

    public String getEndStationName() {
        return endStationName;
    }

    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }

    public String getEndStationTelecode() {
        return endStationTelecode;
    }

    public void setEndStationTelecode(String endStationTelecode) {
        this.endStationTelecode = endStationTelecode;
    }

    public String getStartTrainDate() {
        return startTrainDate;
    }

    public void setStartTrainDate(String startTrainDate) {
        this.startTrainDate = startTrainDate;
    }

    public String getFromStationName() {
        return fromStationName;
    }

    public void setFromStationName(String fromStationName) {
        this.fromStationName = fromStationName;
    }

    public String getFromStationTelecode() {
        return fromStationTelecode;
    }

    public void setFromStationTelecode(String fromStationTelecode) {
        this.fromStationTelecode = fromStationTelecode;
    }

    public String getFromStationTarg() {
        return fromStationTarg;
    }

    public void setFromStationTarg(String fromStationTarg) {
        this.fromStationTarg = fromStationTarg;
    }

    public String getToStationName() {
        return toStationName;
    }

    public void setToStationName(String toStationName) {
        this.toStationName = toStationName;
    }

    public String getToStationTelecode() {
        return toStationTelecode;
    }

    public void setToStationTelecode(String toStationTelecode) {
        this.toStationTelecode = toStationTelecode;
    }

    public String getToStationTarg() {
        return toStationTarg;
    }

    public void setToStationTarg(String toStationTarg) {
        this.toStationTarg = toStationTarg;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getArriveDate() {
        return arriveDate;
    }

    public void setArriveDate(String arriveDate) {
        this.arriveDate = arriveDate;
    }

    public String getLishi() {
        return lishi;
    }

    public void setLishi(String lishi) {
        this.lishi = lishi;
    }

    public int getLishiValue() {
        return lishiValue;
    }

    public void setLishiValue(int lishiValue) {
        this.lishiValue = lishiValue;
    }

    public String getLishiDesc() {
        return lishiDesc;
    }

    public void setLishiDesc(String lishiDesc) {
        this.lishiDesc = lishiDesc;
    }

    public ArrayList<Train6SeatModel> getSeats() {
        return seats;
    }

    public void setSeats(ArrayList<Train6SeatModel> seats) {
        this.seats = seats;
    }

    public String getArrivalYmd() {
        // The value is computed once and cached. After arrivalYmd is set, later changes to
        // arriveDate no longer affect it.
        if (StringUtil.emptyOrNull(arrivalYmd) && !StringUtil.emptyOrNull(arriveDate))
            arrivalYmd = arriveDate.replace("-", "");
        return arrivalYmd;
    }

    public void setArrivalYmd(String arrivalYmd) {
        this.arrivalYmd = arrivalYmd;
    }

    public String getTicketsDesc() {
        return ticketsDesc;
    }

    public void setTicketsDesc(String ticketsDesc) {
        this.ticketsDesc = ticketsDesc;
    }

    public String getStartDateMMDD() {
        // When startTrainDate is empty, it is filled with the current date in DateUtil format 15
        // and stored. Later calls then return that same value.
        if (StringUtil.emptyOrNull(startTrainDate)) {
            startTrainDate = DateUtil.getCalendarStrBySimpleDateFormat(Calendar.getInstance(), 15);
        }
        return startTrainDate;
    }

    
    public int getTakeDays() {
        int days = 0;
        // The result is 0 unless both dates pass StringUtil.isDate.
        if(StringUtil.isDate(arriveDate) && StringUtil.isDate(startDate)){            
            String arriveTime = arriveDate.replace("-", "");
            String startTime = startDate.replace("-", "");
            
            long timeDistance = DateUtil.compareDateStringByLevel(arriveTime, startTime,
                    2);
            // The difference is divided by 86,400,000 ms per day. Dates one day apart give
            // 86,400,000, which yields 1.
            days = (int) timeDistance / 86400000;    
        }
        return days;
    }
    
    /**
     * 某个车次是否可预订
     */
    public boolean canBooking() {
        // The result is false only for style 3. A model with no display seat keeps style 0 and
        // counts as bookable.
        return yupiaoStyle != 3;
    }
    
    /**
     * 第一个有票的座位
     */
    public Train6SeatModel getSeat() {
        Train6SeatModel model = null;
        // The first seat with flagShow above 0 wins, in list order.
        for (Train6SeatModel temp : seats) {
            if (temp.flagShow > 0) {//有票
                model = temp;
                break;
            }
        }
        // Without such a seat, the first seat is used. With no seats at all, a new empty
        // Train6SeatModel is returned, so the result is never null.
        if (null == model && seats.size() > 0) {
            model = seats.get(0);
        }else if (null == model) {
            model = new Train6SeatModel();
        }
        return model;
    }

    // 是否为高铁G、城际C、动车D
    public boolean isGDC() {
        // Only the first character is tested. "G123" gives "G" and true, "K45" gives false, and a
        // null or empty code gives false before substring runs.
        if (null != stationTrainCode && !stationTrainCode.isEmpty() && "GDCgdc".contains(stationTrainCode.substring(0, 1))) {
            return true;
        } else {
            return false;
        }
    }

    public void setTrainTypeName(String trainTypeName) {
        this.trainTypeName = trainTypeName;
    }

    public String getShowStyle() {
        return showStyle;
    }

    public void setShowStyle(String showStyle) {
        this.showStyle = showStyle;
    }

    // 是否为高亮显示
    public boolean isHighLight() {
        // An empty style is overwritten with "1". A model without a style therefore reads as
        // highlighted and keeps "1" afterwards.
        if (StringUtil.emptyOrNull(showStyle)) {
            showStyle = "1";
        }
        return showStyle.equals("1");
    }
}
