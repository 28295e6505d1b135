/*
 * Collects string keys, one per public static field, so other code can refer to a constant instead
 * of repeating the literal. The fields are not final, so an assignment anywhere changes the key
 * for every reader.
 */
package ctrip.android.train.sender.cachebean;

public class URLJumpKeyConstant {
    public static String TRAIN_DEPARTSTATIONPINYIN = "departStationPinyin";//始发站拼音
    public static String TRAIN_ARRIVESTATIONPINYIN = "arriveStationPinyin";//目的站拼音
    public static String TRAIN_DEPARTDATE= "departDate";//出发日期
    public static String TRAIN_DEPARTSTATIONID = "departStationID";//始发站ID
    public static String TRAIN_ARRIVESTATIONID = "arriveStationID";//目的站ID
    public static String TRAIN_ORDERID = "orderID";//订单号
    public static String TRAIN_TRAINTYPE = "trainType";//车型
    public static String TRAIN_DCITYNAME = "dCityName";//出发城市
    public static String TRAIN_DSTATIONNAME = "dStationName";//出发站点
    public static String TRAIN_ACITYNAME = "aCityName";//目的城市
    public static String TRAIN_ASTATIONNAME = "aStationName";//目的站点
    /**
     * Both this and TRAIN_DEPARTDATE are described as the departure date but hold different key
     * strings, so reader and writer must use the same constant.
     */
    public static String TRAIN_DDATE = "dDate";//出发日期
    public static String TRAIN_SEATTYPE = "seatType";//座位类型
    public static String TRAIN_OFFSETDATE = "offsetDate";//日历相对天数
}
