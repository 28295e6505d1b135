/*
 * Holds a recommended transfer line with the same tag, price text, action, tag color, jump URL and
 * data type fields as TrainTransferLineInfoModel, but with no direct flag, so dataType is at index
 * 6 and linesList at 7. Its segments are TrainTransferRecommendInfoModel entries. clone reassigns
 * linesList from BusinessListUtil.cloneList after super.clone.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 接驳线路推荐方案
 */
public class TrainTransferLineRecommendInfoModel extends CtripBusinessBean implements Cloneable {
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
	@SerializeField(index = 6, type = SerializeType.Int4)
	public int dataType = 0;
	@SerializeField(index = 7, type = SerializeType.List, serverType = "TrainTransferRecommendInfo")
	public ArrayList<TrainTransferRecommendInfoModel> linesList = new ArrayList<>();

	public TrainTransferLineRecommendInfoModel() {
		// This is the same code that TrainTransferRecommendInfoModel sets; that is the class this
		// linesList holds.
		realServiceCode = "25107501";
	}

	@Override
	public TrainTransferLineRecommendInfoModel clone() {
		TrainTransferLineRecommendInfoModel cloneModel = null;

		try {
			cloneModel = (TrainTransferLineRecommendInfoModel) super.clone();
			// If this throws, the object from super.clone is still returned, with linesList as
			// super.clone left it.
			cloneModel.linesList = BusinessListUtil.cloneList(linesList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cloneModel;
	}

}
