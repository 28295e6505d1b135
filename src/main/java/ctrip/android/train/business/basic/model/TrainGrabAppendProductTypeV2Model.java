/*
 * Has the same five fields and SerializeField indexes 0 to 4 as TrainGrabAppendProductTypeModel:
 * an id, a booking type, an action code, a PriceType price and a content string. Nothing in the
 * shown code links the two classes, so a value must be copied field by field to move between them.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainGrabAppendProductTypeV2Model extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int appendID = 0;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String bookingType = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int appendActionCode = 0;
    /**
     * The one object field, created fresh for each instance.
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType appendPrice = new PriceType();
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String appendContent = "";

    public TrainGrabAppendProductTypeV2Model() {
    }

    @Override
    public TrainGrabAppendProductTypeV2Model clone() {
        TrainGrabAppendProductTypeV2Model obj = null;
        try {
            // If super.clone() throws, the exception is printed and null is returned; no field is
            // swapped afterwards.
            obj = (TrainGrabAppendProductTypeV2Model) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
