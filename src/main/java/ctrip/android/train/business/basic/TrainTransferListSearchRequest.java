/*
 * Carries the parameters of a transfer search between two stations on one day: a service version,
 * depart and arrive station strings, a date string, a page id and an optional transfer-stations
 * string. Each field's SerializeField annotation gives its index, whether it is required and its
 * wire type. The constructor sets realServiceCode, and clone returns a copy, or null if cloning
 * throws.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 首页换乘相关搜索接口
 */
public class TrainTransferListSearchRequest extends CtripBusinessBean implements Cloneable {
    @SerializeField(require = true, length = 0, index = 0, format = "", serverType = "", type = SerializeType.Int4)
    public int serviceVersion = 0;
    @SerializeField(require = true, length = 0, index = 1, format = "", serverType = "", type = SerializeType.Dynamic)
    public String departStation = "";
    @SerializeField(require = true, length = 0, index = 2, format = "", serverType = "", type = SerializeType.Dynamic)
    public String arriveStation = "";
    /**
     * Although this is held as a String, the annotation types it as DateTime with format yyyyMMdd,
     * so the text is expected in that eight-digit pattern.
     */
    @SerializeField(require = true, length = 0, index = 3, format = "yyyyMMdd", serverType = "", type = SerializeType.DateTime)
    public String departDate = "";
    @SerializeField(require = true, length = 0, index = 4, format = "", serverType = "", type = SerializeType.Int4)
    public int pageId = 0;
    /**
     * This is the only field here marked require = false, and it stays an empty string when no
     * transfer stations are set.
     */
    @SerializeField(require = false, length = 0, index = 5, format = "", serverType = "", type = SerializeType.Dynamic)
    public String transferStations = "";

    public TrainTransferListSearchRequest() {
        // The matching TrainTransferListSearchResponse sets this same code.
        this.realServiceCode = "25106501";
    }

    @Override
    public TrainTransferListSearchRequest clone() {
        TrainTransferListSearchRequest object = null;
        try {
            // Nothing more is copied because every field is an int or a String; if super.clone
            // throws, the exception is printed and null is returned, so callers must handle null.
            object = (TrainTransferListSearchRequest) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
