/*
 * Response bean for refund detail. It holds a help title and a help URL string, then a list of
 * TrainRefundDetailInfoModel entries at index 2; none of the fields is marked required. The
 * constructor sets the same service code as TrainRefundDetailInfoRequest. clone() follows
 * super.clone() with a separate list copy through BusinessListUtil.cloneList.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainRefundDetailInfoModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 退款详情数据返回
 */
public class TrainRefundDetailInfoResponse extends CtripBusinessBean implements Cloneable {

    /**
     * Description : 帮助类标题
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String helpTitle = "";

    /**
     * Description : 帮助类地址
     */
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String helpUrl = "";

    /**
     * Description : 退款详情列表
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "TrainRefundDetailInfo", type = SerializeType.List)
    public ArrayList<TrainRefundDetailInfoModel> refundInfoList = new ArrayList<>();


    public TrainRefundDetailInfoResponse() {
        super.realServiceCode = "25105601";
    }

    @Override
    public TrainRefundDetailInfoResponse clone() {
        TrainRefundDetailInfoResponse object = null;
        try {
            object = (TrainRefundDetailInfoResponse) super.clone();
            // This reassigns the list after super.clone(), so the copy takes its list from
            // cloneList. If that call throws, the copy already made is still returned.
            object.refundInfoList = BusinessListUtil.cloneList(refundInfoList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
