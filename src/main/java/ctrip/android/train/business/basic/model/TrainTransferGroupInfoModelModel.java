/*
 * Groups one transfer route: depart, arrive and transfer station names, a transfer take time, a
 * price text to show, and trainList, whose legs are TrainTransferInfoModelModel entries. trainList
 * is the only field marked require, and it maps to serverType TrainTransferInfoModel. clone calls
 * super.clone and then reassigns trainList from BusinessListUtil.cloneList.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainTransferGroupInfoModelModel extends CtripBusinessBean implements Cloneable {
	@SerializeField(index = 0, type = SerializeType.Dynamic)
	public String departStation = "";
	@SerializeField(index = 1, type = SerializeType.Dynamic)
	public String arriveStation = "";
	@SerializeField(index = 2, type = SerializeType.Dynamic)
	public String transferStation = "";
	@SerializeField(index = 3, type = SerializeType.Int10)
	public int transferTakeTime = 0;
	@SerializeField(index = 4, type = SerializeType.Dynamic)
	public String showPriceText = "";
	@SerializeField(require = true, index = 5, type = SerializeType.List, serverType = "TrainTransferInfoModel")
	public ArrayList<TrainTransferInfoModelModel> trainList = new ArrayList<>();
	
	public TrainTransferGroupInfoModelModel() {
		realServiceCode = "25106501";
	}

	@Override
	public TrainTransferGroupInfoModelModel clone() {
		TrainTransferGroupInfoModelModel cloneModel = null;

		try {
			cloneModel = (TrainTransferGroupInfoModelModel) super.clone();
			// The list is reassigned so the copy does not just keep the original's list reference.
			// If this throws, the object from super.clone is returned as it stands.
			cloneModel.trainList = BusinessListUtil.cloneList(trainList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cloneModel;
	}

}
