/*
 * Carries the decoded reply of the remaining-ticket detail search. It holds booking and delivery
 * flags, prompt texts, two prices, the all-day and recommended-train service switches with their
 * texts, two lists and two nested models. Each field's SerializeField index, 0 through 22, sets
 * its position for the framework serializer, and require marks which fields the reply must
 * contain. The constructor sets the same realServiceCode as the request class above, which pairs
 * the two. clone starts from a field-by-field copy, then gives the copy its own package list,
 * keep-time list and two nested models.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.JLKeepTimeInfoModel;
import ctrip.android.train.business.basic.model.JLTimeLineInfoModel;
import ctrip.android.train.business.basic.model.TrainPackageInfoTypeV3Model;
import ctrip.android.train.business.basic.model.TrainPreJLInfoModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
* 余票情况列表
* 版本3
* TrainTicketDetailSearchV3
*/
public class TrainTicketDetailSearchV3Response extends CtripBusinessBean implements Cloneable {
    /*
    * 是否可预订
    * true   bool
    * @default false
    */
    @SerializeField(format = "", index = 0, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
    public boolean isBookable = false;
    /*
    * 是否支持送票
    * true   bool
    * @default false
    */
    @SerializeField(format = "", index = 1, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
    public boolean isSaleDelivery = false;
    /*
    * 提示信息
    * true   string
    * @default empty
    */
    @SerializeField(format = "", index = 2, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String packagePrompt = "";
    /*
    * resultMessage
    * true   string
    * @default empty
    */
    @SerializeField(format = "", index = 3, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String resultMessage = "";
    /*
    * 标签
    * true   string
    * @default empty
    */
    @SerializeField(format = "", index = 4, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String slogan = "";
    /*
    * 是否额外购买选座
    * true   string
    * @default empty
    */
    @SerializeField(format = "", index = 5, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String alternativeSeat = "";
    /*
    * 额外购买选座描述
    * true   string
    * @default empty
    */
    @SerializeField(format = "", index = 6, length = 0, require = true, serverType = "", type = SerializeType.Dynamic)
    public String alternativeSeatDesc = "";
    /*
    * 旗标
    * true   Int
    * @default 0
    */
    @SerializeField(format = "", index = 7, length = 0, require = true, serverType = "", type = SerializeType.Int4)
    public int flag = 0;
    /*
    * 是否有可用的优惠券
    * true   bool
    * @default false
    */
    @SerializeField(format = "", index = 8, length = 0, require = true, serverType = "", type = SerializeType.Boolean)
    public boolean isUseCoupon = false;
    /*
    * 套餐费用
    * false  decimal
    */
    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType servicePrice = new PriceType();
    /*
    * 配送费用
    * false  decimal
    */
    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType deliveryPrice = new PriceType();
    /*
    * 送票方式   400变陌生号，401去车站取票
    * false   Int
    * @default 0
    */
    @SerializeField(format = "", index = 11, length = 0, require = false, serverType = "", type = SerializeType.Int10)
    public int deliveryTypeId = 0;
    /*
    * 是否绑定常旅
    * false   bool
    * @default false
    */
    @SerializeField(format = "", index = 12, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isBindAccount = false;
    /*
    * 是否开通全天接人工
    * false   bool
    * @default false
    */
    @SerializeField(format = "", index = 13, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isOpenAllDayJL = false;
    /*
    * 全天接人工标题文案
    * false   string
    * @default empty
    */
    @SerializeField(format = "", index = 14, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String openAllDayJLTitle = "";
    /*
    * 全天接人工描述文案
    * false   string
    * @default empty
    */
    @SerializeField(format = "", index = 15, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String openAllDayJLDesc = "";
    /*
    * 是否开通优先接受推荐车次接人工
    * false   bool
    * @default false
    */
    @SerializeField(format = "", index = 16, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isOpenAcceptRecTrainJL = false;
    /*
    * 接受推荐车次接人工标题文案
    * false   string
    * @default empty
    */
    @SerializeField(format = "", index = 17, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String openAcceptRecTrainJLTitle = "";
    /*
    * 接受推荐车次接人工描述文案
    * false   string
    * @default empty
    */
    @SerializeField(format = "", index = 18, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String openAcceptRecTrainJLDesc = "";
    /*
    * 支持的套餐列表
    * true   TrainPackageInfoTypeV3
    */
    @SerializeField(format = "", index = 19, length = 0, require = true, serverType = "TrainPackageInfoTypeV3", type = SerializeType.List)
    public ArrayList<TrainPackageInfoTypeV3Model> trainPackageInfoList = new ArrayList<>();
    /*
    * 保留时长信息
    * true   JLKeepTimeInfo
    */
    @SerializeField(format = "", index = 20, length = 0, require = true, serverType = "JLKeepTimeInfo", type = SerializeType.List)
    public ArrayList<JLKeepTimeInfoModel> jLKeepTimeList = new ArrayList<>();
    /*
    * 预降级接人工信息
    * true   TrainPreJLInfo
    */
    @SerializeField(format = "", index = 21, length = 0, require = true, serverType = "TrainPreJLInfo", type = SerializeType.NullableClass)
    public TrainPreJLInfoModel preJLInfoModel = new TrainPreJLInfoModel();
    /*
    * 分时服务时间线信息
    * false   JLTimeLineInfo
    */
    @SerializeField(format = "", index = 22, length = 0, require = false, serverType = "JLTimeLineInfo", type = SerializeType.NullableClass)
    public JLTimeLineInfoModel jLTimeLineModel = new JLTimeLineInfoModel();



    /**
     * Every new instance carries service code 25100403, including one the framework builds while
     * decoding a reply. The matching request class sets the same code.
     */
    public TrainTicketDetailSearchV3Response(){
        super.realServiceCode = "25100403";
    }

    /**
     * super.clone on a Cloneable object gives a shallow copy, so the steps after it replace the
     * references that would otherwise be shared with the original.
     */
    @Override
    public TrainTicketDetailSearchV3Response clone() {
        // Stays null if super.clone throws, so callers can receive null from this method.
        TrainTicketDetailSearchV3Response cloneObj = null;
        try {
            cloneObj = (TrainTicketDetailSearchV3Response) super.clone();
            // Without these two lines, the copy and the original would point at the same ArrayList
            // objects, and adding or removing items in one would show in the other.
            cloneObj.trainPackageInfoList = BusinessListUtil.cloneList(trainPackageInfoList);
            cloneObj.jLKeepTimeList = BusinessListUtil.cloneList(jLKeepTimeList);
            // preJLInfoModel is declared NullableClass and may be null after decoding. Calling
            // clone on null would throw, so in that case the copy keeps the null reference it got
            // from super.clone.
            if (preJLInfoModel != null) {
                cloneObj.preJLInfoModel = preJLInfoModel.clone();
            }
            // Same guard for the optional time-line model, which is also declared NullableClass.
            if (jLTimeLineModel != null) {
                cloneObj.jLTimeLineModel = jLTimeLineModel.clone();
            }
        } catch (Exception e) {
            // A failure is only printed. If it happens after super.clone, the returned object is
            // partly copied and still shares any list or model not yet replaced.
            e.printStackTrace();
        }
        // The result is either a copy or null, so callers should check it before use.
        return cloneObj;
    }
}
