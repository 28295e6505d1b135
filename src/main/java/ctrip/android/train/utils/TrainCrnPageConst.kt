/*
 * Catalogs the CRN page names of train screens. Each constant pairs the pageName string with a
 * readable description and a useFuzzyCache flag. The properties are var, so assigning one changes
 * that value for every user of the constant in the process.
 */
package ctrip.android.train.utils

/**
 * useFuzzyCache defaults to false. Of these constants, only CommonBook passes true.
 */
enum class TrainCrnPageConst(var pageName: String, var desc: String, var useFuzzyCache: Boolean = false) {
    DeliveryPage("DistributeAddress", "配送地址列表"),
    RobPage("RobInfoV2", "抢票填写页"),
    TransferBook("TransferBook", "中转X页(火火中转)"),
    T6Login("Train12306Login", "12306登录页"),
    TestPage("RnRedirectTestPage", "测试页"),
    StationInfo("TrainStationInfo", "经停信息页"),
    T6OrderEdit("Order6Edit", "直连订单填写页"),
    BuPiao("TrainBuPiao", "无票方案解决页"),
    CtripOrderDetailV2("CtripOrderDetailV2", "代购填写页V2"),
    CtripOrderDetail("CtripOrderDetail", "代购填写页"),
    T6OrderList("Order6List", "直连订单列表页"),
    SelectTransportation("SelectTransportation", "大搜落地页"),
    DevJsNetLog("DevJsNetLog", "RN版本环境设置页"),
    TrafficBookIndex("TrafficBookIndex", "中转X页(非火火中转)"),
    DepartureTrainList("DepartureTrainList", "往返票选择车次页"),
    ScenicTrafficListIndex("ScenicTrafficListIndex", "景点落地页"),
    RobTrainList("RobTrainList", "备选车次列表页"),
    VIPDetail("TrainVIPDetail", "超级会员售卖页"),
    OrderResult("OrderResult", "订单结果页"),
    MinGuaranteeOrder("MinGuaranteeOrder", "改签填写页"),
    Combo("TrainCombo", "套餐选择页"),
    NightVip("TrainNightVip", "夜间强绑说明页"),
    Coupon("TrainOrderCoupon", "优惠券选择页"),
    Invoice("Invoice", "发票填写页"),
    T6OrderDetail("OrderDetail12306", "直连订单详情页"),
    T6OrderDetailV2("OrderDetail12306V2", "直连订单详情页V2"),
    CustomInquire("TrainCustomInquire", "私人订制首页"),
    RobTaskList("RobTaskList", "抢票首页"),
    CommonBook("TrainCommonBook", "RN版本X页", true),
    T6Accout("Train6Account", "直连帐号管理页"),
    TransitListIndex("TransitListIndex", "中转列表页"),
    TrainPreloadPage("TrainPreloadPage", "用于预加载的空白页"),
    ScanTrainsTestPage("ScanTrainsTestPage", "扫票测试页"),
}
