/*
 * Describes one transfer line: a line tag, total price as text, an action type, a display tag with
 * its color, a jump URL, a direct flag, a data type, and linesList, whose segments are
 * TrainTransferMetaLineInfoModel entries. Fields carry SerializeField indices 0 to 8. clone calls
 * super.clone and then reassigns linesList from BusinessListUtil.cloneList.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainTransferLineInfoModel extends CtripBusinessBean implements Cloneable {
	@SerializeField(index = 0, type = SerializeType.Dynamic)
	public String transferLineTag = "";
	@SerializeField(index = 1, type = SerializeType.Dynamic)
	public String totalPrice = "";
	@SerializeField(index = 2, type = SerializeType.Dynamic)
	public String actionType = "";
	@SerializeField(index = 3, type = SerializeType.Dynamic)
	public String tag = "";
	@SerializeField(index = 4, type = SerializeType.Dynamic)
	public String tagColor = "";
	@SerializeField(index = 5, type = SerializeType.Dynamic)
	public String jumpUrl = "";
	/**
	 * This flag at index 6 is what sets this class apart from TrainTransferLineRecommendInfoModel.
	 * That class has the same other fields, but its dataType and list sit one index lower.
	 */
	@SerializeField(index = 6, type = SerializeType.Boolean)
	public boolean isDirect = false;
	@SerializeField(index = 7, type = SerializeType.Int4)
	public int dataType = 0;
	@SerializeField(index = 8, type = SerializeType.List, serverType = "TrainTransferMetaLineInfo")
	public ArrayList<TrainTransferMetaLineInfoModel> linesList = new ArrayList<>();

	public TrainTransferLineInfoModel() {
		realServiceCode = "25107101";
	}

	@Override
	public TrainTransferLineInfoModel clone() {
		TrainTransferLineInfoModel cloneModel = null;

		try {
			cloneModel = (TrainTransferLineInfoModel) super.clone();
			// If this throws, the object from super.clone is returned with its list field left as
			// super.clone set it.
			cloneModel.linesList = BusinessListUtil.cloneList(linesList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cloneModel;
	}

}
