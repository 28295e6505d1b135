/*
 * Order record used in order lists. It is filled either field by field after the no-arg
 * constructor, or in one pass from a locally stored order through the converting constructor. That
 * constructor copies text fields directly, turns integer flags into booleans, and parses the
 * stored ticket JSON into ticket models. getOrderDate then picks which date string to show.
 */
package ctrip.android.train.sender.train6.model;

import ctrip.android.train.sender.train6.json.JsonUtil;
import ctrip.android.train.sender.train6.json.impl.Train6LocalOrderModel;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

/**
 * 订单信息
 */
public class Train6OrderModel extends Train6BaseModel {
    /**
     * 携程订单id
     */
    public long ctripOrderID = 0;
    /**
     * 车票信息列表
     */
    public ArrayList<Train6TicketInfoModel> ticketInfos = new ArrayList<>();
    /**
     * 12306 长订单号
     */
    public String mSelectedLongOrderNo = "";
    /**
     * 订单类型
     */
    public String orderType = "";
    /**
     * 车票的乘车时间
     */
    public String oldTicketDate = "";
    /**
     * 订单时间(北京时间)
     */
    public String orderDate = "";
    /**
     * 实付价格
     */
    public double realPay;
    /**
     * 订单取消时间（北京时间）
     */
    public String orderTimeoutDate = "";
    /**
     * 操作时间(北京时间)
     */
    public String orderAction = "";
    /**
     * 12306 短订单号
     */
    public String shortOrderNo12306 = "";
    /**
     * 订单状态
     */
    public String orderStatus = "";
    /**
     * 是否能取消
     */
    public boolean canCancel;
    /**
     * 是否能付款
     */
    public boolean canPay;
    /**
     * 是否可退票
     */
    public boolean canReturn;
    /**
     * 是否可退改签付款
     */
    public boolean canResignPay;
    /**
     * 是否可改签
     */
    public boolean canResign;
    /**
     * 是否可以改签付款
     */
    public boolean canChange;
    /**
     * 是否使用了缓票
     */
    public boolean cacheOrder;
    /**
     * 顶部提示
     */
    public String topMessage = "";
    /**
     * 跳转url
     */
    public String topMessageUrl = "";
    /**
     * 订单是否显示了等待支付
     */
    public boolean isWaitPay;
    /**
     * 支付方式
     */
    public String payMode = "";
    /**
     * 订单状态值
     */
    public int statusValue;
    /**
     * Not written by the converting constructor, so orders built from local records always have
     * false here, just as mSelectedLongOrderNo stays empty for them.
     */
    public boolean orderTrack;

    /**
     * Leaves every field at its declared default: empty strings, false flags, zero numbers and an
     * empty ticket list.
     */
    public Train6OrderModel() {

    }

    /**
     * 本地订单 进入订单列表 格式化数据 从json 到 本地model
     */
    public Train6OrderModel(Train6LocalOrderModel orderModel) {
        ctripOrderID = Long.valueOf(orderModel.ctripOrderID);
        orderType = orderModel.orderType;
        oldTicketDate = orderModel.oldTicketDate;
        orderDate = orderModel.orderDate;
        realPay = Double.valueOf(orderModel.realPay);
        orderTimeoutDate = orderModel.orderTimeoutDate;
        orderAction = orderModel.orderAction;
        shortOrderNo12306 = orderModel.shortOrderNo12306;
        orderStatus = orderModel.orderStatus;
        // Each flag is true only when the stored integer is exactly 1; 0, 2 or -1 all become
        // false.
        canCancel = orderModel.canCancel == 1;
        canPay = orderModel.canPay == 1;
        canReturn = orderModel.canReturn == 1;
        canResignPay = orderModel.canResignPay == 1;
        canResign = orderModel.canResign == 1;
        canChange = orderModel.canChange == 1;
        cacheOrder = orderModel.cacheOrder == 1;

        topMessage = orderModel.topMessage;
        topMessageUrl = orderModel.topMessageUrl;
        isWaitPay = orderModel.isWaitPay == 1;
        payMode = orderModel.payMode;
        statusValue = orderModel.statusValue;
        // The result of JsonUtil.toList is cast to ArrayList, so the conversion throws
        // ClassCastException if that call returns any other List type.
        ticketInfos = (ArrayList<Train6TicketInfoModel>) JsonUtil.toList(orderModel.ticketsInfo,
                Train6TicketInfoModel.class);
    }

    public boolean waitPay() {
        return isWaitPay;
    }

    /**
     * 订单显示的时间
     */
    public String getOrderDate() {
        // Prefers the ticket date. For example, with oldTicketDate empty and orderDate set,
        // orderDate is returned, while any non-empty oldTicketDate wins.
        return StringUtil.emptyOrNull(oldTicketDate) ? orderDate : oldTicketDate;
    }

}
