/*
 * Holds a ticket-detail response with thirty serialized fields at indexes 0 to 29. These mix
 * Boolean flags, display strings, two PriceType amounts, an Int4 delivery type and pay code, two
 * product lists, and two nested models tagged NullableClass. clone() starts from the superclass
 * clone and then reassigns both lists through BusinessListUtil.cloneList. It replaces each nested
 * model with that model's own clone() only when the source field is not null.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.JLTimeLineInfoModel;
import ctrip.android.train.business.basic.model.TrainAppendProductTypeModel;
import ctrip.android.train.business.basic.model.TrainPackageProductTypeModel;
import ctrip.android.train.business.basic.model.TrainSupermemberInfoModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainTicketDetailSearchV4Response extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isBookable = false;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String ticketDetailSlogan = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "TrainPackageProductType", type = SerializeType.List)
    public ArrayList<TrainPackageProductTypeModel> trainPackageProductList = new ArrayList<TrainPackageProductTypeModel>();
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String packagePrompt = "";
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String alternativeSeat = "";
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String alternativeSeatDesc = "";
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isSaleDelivery = false;
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isUseCoupon = false;
    /**
     * Neither this nor deliveryPrice at index 9 is reassigned in clone(), so the copy keeps
     * whatever super.clone() set.
     */
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType servicePrice = new PriceType();
    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType deliveryPrice = new PriceType();
    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int deliveryTypeId = 0;
    @SerializeField(format = "", index = 11, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String resultMessage = "";
    /**
     * This field is tagged NullableClass and is public, so it can become null even though it
     * starts as a new instance. clone() therefore checks it for null before cloning it.
     */
    @SerializeField(format = "", index = 12, length = 0, require = false, serverType = "JLTimeLineInfo", type = SerializeType.NullableClass)
    public JLTimeLineInfoModel jLTimeLineModel = new JLTimeLineInfoModel();
    @SerializeField(format = "", index = 13, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isOpenAllDayJL = false;
    @SerializeField(format = "", index = 14, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String openAllDayJLTitle = "";
    @SerializeField(format = "", index = 15, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String openAllDayJLDesc = "";
    @SerializeField(format = "", index = 16, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isOpenAcceptRecTrainJL = false;
    @SerializeField(format = "", index = 17, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String openAcceptRecTrainJLTitle = "";
    @SerializeField(format = "", index = 18, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String openAcceptRecTrainJLDesc = "";
    @SerializeField(format = "", index = 19, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isBindAccount = false;
    @SerializeField(format = "", index = 20, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String deliveryMessage = "";
    @SerializeField(format = "", index = 21, length = 0, require = false, serverType = "TrainAppendProductType", type = SerializeType.List)
    public ArrayList<TrainAppendProductTypeModel> trainAppendProductList = new ArrayList<TrainAppendProductTypeModel>();
    @SerializeField(format = "", index = 22, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isFastPay = false;
    @SerializeField(format = "", index = 23, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isReceiveCoupon = false;
    @SerializeField(format = "", index = 24, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isSplitPay = false;
    @SerializeField(format = "", index = 25, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String userName12306 = "";
    @SerializeField(format = "", index = 26, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int newPayCode = 0;
    @SerializeField(format = "", index = 27, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String packageStyleCode = "";
    @SerializeField(format = "", index = 28, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isShowPriceDetail = false;
    /**
     * Like jLTimeLineModel, this is a NullableClass field that starts non-null but is null-checked
     * in clone().
     */
    @SerializeField(format = "", index = 29, length = 0, require = false, serverType = "TrainSupermemberInfo", type = SerializeType.NullableClass)
    public TrainSupermemberInfoModel supermemberInfoModel = new TrainSupermemberInfoModel();

    public TrainTicketDetailSearchV4Response() {
    }

    @Override
    public TrainTicketDetailSearchV4Response clone() {
        TrainTicketDetailSearchV4Response obj = null;
        try {
            obj = (TrainTicketDetailSearchV4Response) super.clone();
            // The steps run in field order. If any of them throws, the steps before it have taken
            // effect, the later fields keep their super.clone() values, and obj is still returned.
            obj.trainPackageProductList = BusinessListUtil.cloneList(this.trainPackageProductList);
            // When jLTimeLineModel is null, the copy's field is left as super.clone() set it, with
            // no clone() call on a null reference.
            if (this.jLTimeLineModel != null) {
                obj.jLTimeLineModel = this.jLTimeLineModel.clone();
            }
            obj.trainAppendProductList = BusinessListUtil.cloneList(this.trainAppendProductList);
            // The same null guard applies here. A null supermemberInfoModel skips the call to its
            // clone() method.
            if (this.supermemberInfoModel != null) {
                obj.supermemberInfoModel = this.supermemberInfoModel.clone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
