/*
 * Holds one recommendation item for an order: a title, a tag with tagbg, an image URL, a urlSchema
 * and an action code. All six are Dynamic strings at indexes 0 to 5. Every field starts empty, and
 * clone returns the super.clone() result cast to this type, or null if that throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainOrderRecommendTypeV2Model extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String title = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String tag = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String tagbg = "";
    /**
     * imageUrl and urlSchema are raw strings. Nothing in this class checks their form, so they
     * hold whatever value is assigned, an empty one included.
     */
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String imageUrl = "";
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String urlSchema = "";
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String actionCode = "";

    public TrainOrderRecommendTypeV2Model() {
    }

    @Override
    public TrainOrderRecommendTypeV2Model clone() {
        TrainOrderRecommendTypeV2Model obj = null;
        try {
            obj = (TrainOrderRecommendTypeV2Model) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
