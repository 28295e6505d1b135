/*
 * Lists the CRN components of the train home page; each holds its page name, an event tag kept in
 * heightEventTag, and a readable description.
 */
package ctrip.android.train.utils

enum class TrainCrnComponentConst(var pageName: String, var heightEventTag: String, var desc: String) {

    TrainInquireOtherEntrance("TrainPageMiddle", "updateHomePageMiddleView", "首页交叉服务入口"),
    TrainInquireBottomMenu("TrainPageBottom", "updateHomePageBottomView", "首页底部菜单"),
    TrainInquireTrainTravelArea("TrainPageTravelArea", "updateHomePageTravelAreaView", "首页出行区域"),
    TrainInquireTrainAlertCRN("TrainPageAlert", "updateHomePageAlertView", "首页弹窗")
}
