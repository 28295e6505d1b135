/*
 * Describes one bus segment: departure and arrival times and names, start and end flags, a price
 * text, a URL scheme string and sold-out text. Every field is optional and defaults to an empty
 * string or false, so a partly filled response still yields a usable object. clone has no nested
 * objects to handle and returns null if cloning throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 巴士Model
 */
public class BusInfoModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(require = false, length = 0, index = 0, format = "", serverType = "", type = SerializeType.Dynamic)
    public String departTime = "";
    @SerializeField(require = false, length = 0, index = 1, format = "", serverType = "", type = SerializeType.Dynamic)
    public String arriveTime = "";
    @SerializeField(require = false, length = 0, index = 2, format = "", serverType = "", type = SerializeType.Dynamic)
    public String departName = "";
    @SerializeField(require = false, length = 0, index = 3, format = "", serverType = "", type = SerializeType.Dynamic)
    public String arriveName = "";
    /**
     * isStart and isEnd are separate flags, so one segment may have both, one or neither set.
     */
    @SerializeField(require = false, length = 0, index = 4, format = "", serverType = "", type = SerializeType.Boolean)
    public boolean isStart = false;
    @SerializeField(require = false, length = 0, index = 5, format = "", serverType = "", type = SerializeType.Boolean)
    public boolean isEnd = false;
    /**
     * The price is held as a String, unlike the PriceType fields in CarCanUseInfoModel, so no
     * arithmetic is done on it here.
     */
    @SerializeField(require = false, length = 0, index = 6, format = "", serverType = "", type = SerializeType.Dynamic)
    public String priceDisplay = "";
    @SerializeField(require = false, length = 0, index = 7, format = "", serverType = "", type = SerializeType.Dynamic)
    public String urlSchema = "";
    /**
     * 售罄文字
     */
    @SerializeField(require = false, length = 0, index = 8, format = "", serverType = "", type = SerializeType.Dynamic)
    public String buyCap = "";

    public BusInfoModel() {
        this.realServiceCode = "25101701";
    }

    @Override
    public BusInfoModel clone() {
        BusInfoModel object = null;
        try {
            object = (BusInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
