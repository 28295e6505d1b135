/*
 * Serializable per-passenger ticket record with public fields and only the default constructor, so
 * every field starts null, false or 0 until filled, as happens when order JSON is parsed into
 * these objects. Because no serialVersionUID is declared, Java derives one from the class shape,
 * so adding or removing fields changes it.
 */
package ctrip.android.train.sender.train6.model;

import java.io.Serializable;

/**
 * 车票信息
 */
public class Train6TicketInfoModel implements Serializable {
    /**
     * 序号
     */
    public String sequence_no;
    /**
     * 姓名
     */
    public String name;
    /**
     * 证件代号
     */
    public String passportName;
    /**
     * 证件号
     */
    public String passportValue;
    /**
     * 证件类型
     */
    public String passportType;
    /**
     * 座位code
     */
    public String seatType;
    /**
     * 车次 如D121
     */
    public String trainNo;
    /**
     * 车厢号
     */
    public String coachNo;
    /**
     * 席别名字
     */
    public String seatName;
    /**
     * 价格
     */
    public double price;
    /**
     * 乘车日期
     */
    public String fromDate;
    /**
     * 出站日期
     */
    public String toDate;
    /**
     * 出发站
     */
    public String fromStation;
    /**
     * 到达站
     */
    public String toStation;
    /**
     * 到达时间
     */
    public String toTime;
    /**
     * 出发时间
     */
    public String fromTime;
    /**
     * 状态 已出票的一些标识
     */
    public String status;

    /**
     * 12306 长订单号
     */
    public String longOrderNo12306;
    /**
     * 12306 短订单号
     */
    public String shortOrderNo12306;

    /**
     * 座位号
     */
    public String seatNo;

    /**
     * 座席信息
     */
    public String seat;
    /**
     * 座席信息
     */
    public String seatTag;
    /**
     * 座席信息
     */
    public String chexiang;
    /**
     * 座席信息
     */
    public String zuoxihao;

    /**
     * 车票状态
     */
    public String statusName;
    /**
     * 车票类型
     */
    public String ticketType;
    /**
     * 批次号
     */
    public String batchNo;
    /**
     * 附加标签
     */
    public String extraTag;
    /**
     * 扁平化信息
     */
    public String flatMsg;

    /**
     * 是否可改签
     */
    public boolean canResign;
    /**
     * 是否可退票
     */
    public boolean canReturn;
    /**
     * 是否可改签付款
     */
    public boolean canChange;

    /**
     * 取当前乘客的id
     */
    public String getPassengerID() {
        // Builds a passenger key by joining name, ticketType, passportName and passportValue with
        // no separator. For example, "A", "1", "ID" and "123" give "A1ID123". A null field is
        // written as the text null.
        return String.format("%s%s%s%s", name, ticketType, passportName, passportValue);
    }

}
