/*
 * Holds the reply to the transfer route recommendation: a message, a return code, bottom tips with
 * a display type, reload settings, one top transfer line and a list of recommended lines. Every
 * field is declared require = false, so any of them may be absent and keep its default. clone
 * copies the bean, then gives the copy its own clone of the top line and reassigns the list.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainTopTransferLineInfoModel;
import ctrip.android.train.business.basic.model.TrainTransferLineRecommendInfoModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 火车票ETS返回
 */
public class TrainTransferRouteRecommendResponse extends CtripBusinessBean implements Cloneable {
    /**
     * 提示信息
     */
    @SerializeField(require = false, length = 0, index = 0, format = "", serverType = "", type = SerializeType.Dynamic)
    public String message = "";
    /**
     * 返回码
     */
    @SerializeField(require = false, length = 0, index = 1, format = "", serverType = "", type = SerializeType.Int4)
    public int retCode = 0;
    /**
     * 底部tip
     */
    @SerializeField(require = false, length = 0, index = 2, format = "", serverType = "", type = SerializeType.Dynamic)
    public String tips = "";
    /**
     * Declared Int4 with a default of 0; this class does not interpret what each value means.
     */
    @SerializeField(require = false, length = 0, index = 3, format = "", serverType = "", type = SerializeType.Int4)
    public int bottomShowType = 0;
    /**
     * 是否重新加载
     */
    @SerializeField(require = false, length = 0, index = 4, format = "", serverType = "", type = SerializeType.Boolean)
    public boolean isReLoad = false;
    /**
     * Declared Int10, unlike the Int4 fields above, and defaults to 0.
     */
    @SerializeField(require = false, length = 0, index = 5, format = "", serverType = "", type = SerializeType.Int10)
    public int reLoadRate = 0;
    /**
     * 转乘详细信息
     */
    @SerializeField(require = false, length = 0, index = 6, format = "", serverType = "TrainTopTransferLineInfo", type = SerializeType.NullableClass)
    public TrainTopTransferLineInfoModel topTransferLineModel = new TrainTopTransferLineInfoModel();
    /**
     * 换乘线路列表
     */
    @SerializeField(require = false, length = 0, index = 7, format = "", serverType = "TrainTransferLineRecommendInfo", type = SerializeType.List)
    public ArrayList<TrainTransferLineRecommendInfoModel> transferLinesList = new ArrayList();

    public TrainTransferRouteRecommendResponse() {
        this.realServiceCode = "25107501";
    }

    @Override
    public TrainTransferRouteRecommendResponse clone() {
        TrainTransferRouteRecommendResponse object = null;
        try {
            object = (TrainTransferRouteRecommendResponse) super.clone();
            // The field is declared NullableClass and may be set to null, so the nested clone runs
            // only when a model is present.
            if (this.topTransferLineModel != null) {
                object.topTransferLineModel = this.topTransferLineModel.clone();
            }
            // The list is reassigned every time through BusinessListUtil.cloneList; if either
            // nested copy throws, the catch prints it and null is returned.
            object.transferLinesList = BusinessListUtil.cloneList(this.transferLinesList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
