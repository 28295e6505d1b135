/*
 * Flat form of an order for local storage. The order's fields are copied one to one, with each
 * boolean flag turned into 1 or 0, realPay and ctripOrderID held as strings, and the ticket list
 * kept as a JSON array string, plus the type and account name the caller gives.
 * Train6OrderModelSqlConverter reads and writes this shape.
 */
package ctrip.android.train.sender.train6.json.impl;

import ctrip.android.train.sender.train6.json.JsonUtil;
import ctrip.android.train.sender.train6.model.Train6OrderModel;

public class Train6LocalOrderModel {


    public String ctripOrderID = "";

    public String orderType = "";

    public String oldTicketDate = "";

    public String orderDate = "";

    /**
     * Unlike the other strings, realPay has no default and is null after the no-argument
     * constructor.
     */
    public String realPay;

    public String orderTimeoutDate = "";

    public String orderAction = "";

    public String shortOrderNo12306 = "";

    public String orderStatus = "";

    public int canCancel = 0;

    public int canPay = 0;

    public int canReturn = 0;
    public int canResignPay = 0;

    public int canResign = 0;

    public int canChange = 0;

    public int cacheOrder = 0;

    public String topMessage = "";

    public String topMessageUrl = "";

    public int isWaitPay;

    public String payMode = "";

    public int statusValue = 0;

    public String ticketsInfo = "";

    /**
     * Defaults to "0" here, but reading back through Train6OrderModelSqlConverter gives "" when
     * the key is absent.
     */
    public String type = "0";

    public String mAccoutName = "";

    public Train6LocalOrderModel() {

    }

    public Train6LocalOrderModel(Train6OrderModel orderModel, String type, String accountName) {
        this.ctripOrderID = String.valueOf(orderModel.ctripOrderID);
        this.orderType = orderModel.orderType;
        this.oldTicketDate = orderModel.oldTicketDate;
        this.orderDate = orderModel.orderDate;
        // realPay comes from a number; for example, 12.5 is stored as "12.5".
        this.realPay = String.valueOf(orderModel.realPay);
        this.orderTimeoutDate = orderModel.orderTimeoutDate;
        this.orderAction = orderModel.orderAction;
        this.shortOrderNo12306 = orderModel.shortOrderNo12306;
        this.orderStatus = orderModel.orderStatus;
        // true becomes 1 and false becomes 0, and the same mapping holds for each flag below.
        this.canCancel = orderModel.canCancel ? 1 : 0;
        this.canPay = orderModel.canPay ? 1 : 0;
        this.canReturn = orderModel.canReturn ? 1 : 0;
        this.canResignPay = orderModel.canResignPay ? 1 : 0;
        this.canResign = orderModel.canResign ? 1 : 0;
        this.canChange = orderModel.canChange ? 1 : 0;
        this.cacheOrder = orderModel.cacheOrder ? 1 : 0;
        this.topMessage = orderModel.topMessage;
        this.topMessageUrl = orderModel.topMessageUrl;
        this.isWaitPay = orderModel.isWaitPay ? 1 : 0;
        this.payMode = orderModel.payMode;
        this.statusValue = orderModel.statusValue;
        // Serialized through JsonUtil with the registered ticket converter; an empty list gives
        // "[]".
        this.ticketsInfo = JsonUtil.toJsonString(orderModel.ticketInfos);
        this.type = type;
        this.mAccoutName = accountName;
    }
}
