/*
 * Carries the query for recommended transfer routes: names and codes for both ends, a date string
 * and an optional query type. It pairs with TrainTransferRouteRecommendResponse through the shared
 * realServiceCode, and clone returns a copy, or null when cloning throws.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 火车票ETS请求
 */
public class TrainTransferRouteRecommendRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(require = true, length = 0, index = 0, format = "", serverType = "", type = SerializeType.Int4)
    public int serviceVersion = 0;
    /**
     * The names at index 1 and 2 and the codes at index 3 and 4 are separate required fields, so
     * each end needs both a name and a code filled in.
     */
    @SerializeField(require = true, length = 0, index = 1, format = "", serverType = "", type = SerializeType.Dynamic)
    public String departName = "";
    @SerializeField(require = true, length = 0, index = 2, format = "", serverType = "", type = SerializeType.Dynamic)
    public String arriveName = "";
    @SerializeField(require = true, length = 0, index = 3, format = "", serverType = "", type = SerializeType.Dynamic)
    public String departCode = "";
    @SerializeField(require = true, length = 0, index = 4, format = "", serverType = "", type = SerializeType.Dynamic)
    public String arriveCode = "";
    /**
     * Unlike departDate in TrainTransferListSearchRequest, this field is typed Dynamic, yet its
     * annotation still declares the yyyyMMdd format.
     */
    @SerializeField(require = true, length = 0, index = 5, format = "yyyyMMdd", serverType = "", type = SerializeType.Dynamic)
    public String departDate = "";
    /**
     * This is the only optional field here, and it is left as an empty string when unset.
     */
    @SerializeField(require = false, length = 0, index = 6, format = "", serverType = "", type = SerializeType.Dynamic)
    public String queryType = "";

    public TrainTransferRouteRecommendRequest() {
        this.realServiceCode = "25107501";
    }

    @Override
    public TrainTransferRouteRecommendRequest clone() {
        TrainTransferRouteRecommendRequest object = null;
        try {
            object = (TrainTransferRouteRecommendRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
