/*
 * Holds one transfer recommendation as a serializable bean with five text fields, a PriceType
 * price and two ints. Each field carries a SerializeField annotation, and the index values run 0
 * through 8 in declaration order. The constructor fixes the superclass realServiceCode, and clone
 * copies the instance through super.clone.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainTransferRecommentInfoModel extends CtripBusinessBean implements Cloneable {

    public TrainTransferRecommentInfoModel() {
        // Every instance gets the same service code the moment it is built, and nothing else in
        // the class reads or changes it.
        super.realServiceCode = "25107101";
    }

    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String jumpUrl = "";

    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departName = "";

    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String arriveName = "";

    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String departDate = "";

    /**
     * price starts as a fresh PriceType, so a new bean never holds null here; the two int fields
     * default to 0 and the strings default to empty.
     */
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType price = new PriceType();

    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String transferName = "";

    /**
     * The two int fields use different wire types, Int4 here and Int10 for runTime, so each must
     * keep its own SerializeType when edited.
     */
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int recommentType = 0;

    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String tag = "";//换乘标签

    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Int10)
    public int runTime = 0;//预计历时

    @Override
    public TrainTransferRecommentInfoModel clone() {
        try {
            // Any exception from super.clone is printed and swallowed, so callers receive null
            // instead of an exception and must check for it.
            return (TrainTransferRecommentInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
