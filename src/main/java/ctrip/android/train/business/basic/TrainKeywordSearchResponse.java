/*
 * Holds a response with one List field of TrainKeywordSearcInfoModel items at index 0. clone()
 * puts the result of BusinessListUtil.cloneList into that list field after the superclass clone.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.TrainKeywordSearcInfoModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainKeywordSearchResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "TrainKeywordSearcInfo", type = SerializeType.List)
    public ArrayList<TrainKeywordSearcInfoModel> keywordSearchResultsList = new ArrayList<TrainKeywordSearcInfoModel>();

    public TrainKeywordSearchResponse() {
    }

    @Override
    public TrainKeywordSearchResponse clone() {
        TrainKeywordSearchResponse obj = null;
        try {
            obj = (TrainKeywordSearchResponse) super.clone();
            // If cloneList throws, the non-null obj from super.clone() is still returned, with its
            // list field as super.clone() left it.
            obj.keywordSearchResultsList = BusinessListUtil.cloneList(this.keywordSearchResultsList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
