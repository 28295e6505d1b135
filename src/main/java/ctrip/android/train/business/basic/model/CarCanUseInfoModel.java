/*
 * Describes one shelf item: an id, a station name, recommendation and service names with a service
 * id, a pattern type, an original and a recommended price, and a list of tag models. Both prices
 * use PriceType objects that are created up front, and the tags start as an empty list of
 * TrainCarTagInfoModel. clone copies the bean and then reassigns the tag list.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 货架子项
 */
public class CarCanUseInfoModel extends CtripBusinessBean implements Cloneable {
    /**
     * 编号
     */
    @SerializeField(require = false, length = 0, index = 0, format = "", serverType = "", type = SerializeType.Int4)
    public int trainRangeID = 0;
    @SerializeField(require = false, length = 0, index = 1, format = "", serverType = "", type = SerializeType.Dynamic)
    public String stationName = "";
    @SerializeField(require = false, length = 0, index = 2, format = "", serverType = "", type = SerializeType.Dynamic)
    public String recommendName = "";
    @SerializeField(require = false, length = 0, index = 3, format = "", serverType = "", type = SerializeType.Dynamic)
    public String serviceName = "";
    /**
     * serviceID and patternType are declared Int10, while trainRangeID is Int4, so their declared
     * wire widths differ even though all three are Java ints.
     */
    @SerializeField(require = false, length = 0, index = 4, format = "", serverType = "", type = SerializeType.Int10)
    public int serviceID = 0;
    @SerializeField(require = false, length = 0, index = 5, format = "", serverType = "", type = SerializeType.Int10)
    public int patternType = 0;
    /**
     * originalPrice and recommendPrice start as new PriceType instances rather than null.
     */
    @SerializeField(require = false, length = 0, index = 6, format = "", serverType = "", type = SerializeType.Price)
    public PriceType originalPrice = new PriceType();
    @SerializeField(require = false, length = 0, index = 7, format = "", serverType = "", type = SerializeType.Price)
    public PriceType recommendPrice = new PriceType();
    /**
     * serverType names the elements TrainCarTagInfo, and they are read into TrainCarTagInfoModel
     * on the Java side.
     */
    @SerializeField(require = false, length = 0, index = 8, format = "", serverType = "TrainCarTagInfo", type = SerializeType.List)
    public ArrayList<TrainCarTagInfoModel> carTagList = new ArrayList();

    public CarCanUseInfoModel() {
        this.realServiceCode = "25106201";
    }

    @Override
    public CarCanUseInfoModel clone() {
        CarCanUseInfoModel object = null;
        try {
            object = (CarCanUseInfoModel) super.clone();
            // Only the tag list is reassigned after super.clone; if an exception is thrown, it is
            // printed and null is returned.
            object.carTagList = BusinessListUtil.cloneList(this.carTagList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
