/*
 * Holds the reply to the transfer list search: a required return code, an optional message and a
 * list of TrainTransferGroupInfoModelModel groups. The constructor uses the same realServiceCode
 * as TrainTransferListSearchRequest, which pairs the two. clone copies the bean and then reassigns
 * its group list.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainTransferGroupInfoModelModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 首页换乘搜索相关接口
 */
public class TrainTransferListSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(require = true, length = 0, index = 0, format = "", serverType = "", type = SerializeType.Int4)
    public int retCode = 0;
    @SerializeField(require = false, length = 0, index = 1, format = "", serverType = "", type = SerializeType.Dynamic)
    public String retMessage = "";
    /**
     * serverType names the element type TrainTransferGroupInfoModel, while the Java element class
     * carries an extra Model suffix; the list starts empty rather than null.
     */
    @SerializeField(require = false, length = 0, index = 2, format = "", serverType = "TrainTransferGroupInfoModel", type = SerializeType.List)
    public ArrayList<TrainTransferGroupInfoModelModel> trainTransferGroupList = new ArrayList();

    public TrainTransferListSearchResponse() {
        this.realServiceCode = "25106501";
    }

    @Override
    public TrainTransferListSearchResponse clone() {
        TrainTransferListSearchResponse object = null;
        try {
            object = (TrainTransferListSearchResponse) super.clone();
            // The copy's list field is reassigned from BusinessListUtil.cloneList instead of
            // keeping the value super.clone left; on any exception the copy is dropped and null is
            // returned.
            object.trainTransferGroupList = BusinessListUtil.cloneList(this.trainTransferGroupList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
