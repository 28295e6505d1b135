/*
 * Holds a search's depart and arrive names and codes, plus a search type, as five string fields
 * with SerializeField indices 0 to 4, all starting empty. The constructor sets the same
 * realServiceCode as RecommendInfoModel, and clone returns null when the copy throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class SearchInfoModel extends CtripBusinessBean implements Cloneable {
	@SerializeField(index = 0, type = SerializeType.Dynamic)
	public String departName = "";
	@SerializeField(index = 1, type = SerializeType.Dynamic)
	public String arriveName = "";
	@SerializeField(index = 2, type = SerializeType.Dynamic)
	public String departCode = "";
	@SerializeField(index = 3, type = SerializeType.Dynamic)
	public String arriveCode = "";
	@SerializeField(index = 4, type = SerializeType.Dynamic)
	public String searchType = "";
	
	public SearchInfoModel() {
		realServiceCode = "25101701";
	}

	@Override
	public SearchInfoModel clone() {
		// The class has no object fields beyond immutable strings, so super.clone alone gives the
		// copy; this stays null only if that call throws.
		SearchInfoModel cloneModel = null;

		try {
			cloneModel = (SearchInfoModel) super.clone();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return cloneModel;
	}
	
}
