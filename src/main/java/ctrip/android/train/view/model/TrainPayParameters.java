/*
 * Holds shared payment constants: integer codes for bind-card and pay results, and string keys
 * naming payment parameters such as order id, amount, currency, allowed pay types and activity
 * limits. The class has no behavior; code that builds or reads payment parameters looks values up
 * under these names, so the key text must stay exactly as written.
 */
package ctrip.android.train.view.model;

/**
 * Title: 支付参数定义-抽象共有属性.
 */

public class TrainPayParameters {
    /**
     * The three request codes run from 11001 to 11003, with GO_WALLET_AND_BIND_CARD below taking
     * 11002.
     */
    public static final int GET_BIND_CARD_STATUS = 11001;
    public static final int INPUT_PASSWORD_AND_COMMIT_PAY = 11003;

    public static final int GO_WALLET_AND_BIND_CARD = 11002;
    public static final String IS_REALTIMEPAY = "is_realtimepay";
    public static final String AUTO_PAY = "autoPay";
    public static final String IS_AUTOAPPLYBILL = "is_autoapplybill";
    public static final String PAY_SOURCE_TYPE = "pay_source_type";
    public static final String PAY_REMIND = "pay_remind";
    public static final String ORDER_ID = "order_id";
    public static final String ORDER_REQUESTID = "order_requestid";
    public static final String ORDER_BUSINESSTYPE = "order_businesstype";
    public static final String ORDER_MAIN_AMOUNT = "order_main_amount";
    public static final String ORDER_MAIN_CURRENCY = "order_main_currency";
    public static final String INSURANCE_INFOS = "insurance_infos";//保险信息
    public static final String TRAVELER_INFO = "traveler_info";//旅客信息

    /**
     * 对应以下
     * A_WeChat 微信支付(海外微信)，
     * A_WeChat_Element 微信支付，
     * AliPay_Invoke 支付宝
     * Union_Invoke 银联
     * WEB 网关web
     * MTA 惠航系列支付方式
     */
    public static final String RESTRICT_PAYTYPE = "restrict_paytype";
    /**
     * subPayType 指定支付方式对应的子支付方式（用于分账）
     * A_WeChat 微信支付(海外微信)，微信app分账，传2（8888，准确)
     * A_WeChat_Element 微信支付，微信h5支付分账，传1
     * Union_Invoke 银联支付分账，云闪付5，银联快捷6，银联SDK7
     * AliPay_Invoke 支付宝
     * WEB 网关web
     * MTA 惠航系列支付方式
     */
    public static final String RESTRICT_SUBPAYTYPE = "restrict_subpaytype";
    /**
     * The key text keeps its own spelling, RESTRIC and whiteList, and a lookup by value must use
     * that exact string.
     */
    public static final String RESTRIC_PAYWAY_WHITELIST = "restric_payway_whiteList";
    public static final String ACTIVITY_MAXCOUNT = "activity_maxcount";

    /**
     * Pay outcome codes begin at 0 for success and use the same numbers as the bind-card codes
     * below, so an int only has meaning together with the flow that produced it.
     */
    public static final int CREDIT_CARD_PAY_SUCCESS = 0;
    public static final int CREDIT_CARD_PAY_FAILED = 1;
    public static final int CREDIT_CARD_PAY_CANCEL = 2;

    public static final int BIND_CARD_SUCCESS = 0;
    public static final int BIND_CARD_FAILED = 1;
    /**
     * CARD_BINDED equals BIND_CARD_SUCCESS (0) and CARD_NOT_BINDED equals BIND_CARD_FAILED (1), so
     * a status and a result cannot be told apart by number alone.
     */
    public static final int CARD_BINDED = 0;
    public static final int CARD_NOT_BINDED = 1;
    /**
     * 最高可减金额 添加活动key
     */
    public static final String ACTIVITY_KEY = "activity_key";
    /**
     * 部分支付界面没有标题栏 用于客户端指定标题 主要为国际支付
     */
    public static final String CUSTOM_TITLE = "custom_title";
    /**
     * 有效期 日期格式 yyyy-MM-dd hh:mm
     */
    public static final String ORDER_SUBTITLE = "order_subtitle";
    /**
     * 订单描述
     */
    public static final String ORDER_SUMMARY = "order_summary";
    /**
     * 订单标题
     */
    public static final String ORDER_TITLE = "order_title";

}
