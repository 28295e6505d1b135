/*
 * Carries one keyword-search entry: a real name, a shown name, a tag with its color, a code and a
 * city ID, each marked with SerializeField. Indexes run from 0 to 5 in declaration order, with the
 * strings typed Dynamic and the ID typed Int4. clone returns the super.clone() result cast to this
 * type, or null if that throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainKeywordSearcInfoModel extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String realName = "";
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String showName = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String tag = "";
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String tagColor = "";
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String code = "";
    /**
     * cityID is the only integer here, declared Int4, and a new instance holds 0 until it is
     * assigned.
     */
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int cityID = 0;

    public TrainKeywordSearcInfoModel() {
    }

    @Override
    public TrainKeywordSearcInfoModel clone() {
        TrainKeywordSearcInfoModel obj = null;
        try {
            obj = (TrainKeywordSearcInfoModel) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
