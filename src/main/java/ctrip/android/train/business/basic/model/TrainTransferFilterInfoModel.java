/*
 * Holds transfer-route filter settings: station, transfer and train types, a sort type, a ticket
 * flag, minimum and maximum transfer minutes, a same-station flag, and two
 * TrainTimePeriodInfoModel lists for departure and arrival periods. Fields carry SerializeField
 * indices 0 through 9, and both lists map to serverType TrainTimePeriodInfo. clone calls
 * super.clone first, then reassigns both lists through BusinessListUtil.cloneList.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
 * 接驳线路筛选项目
 */
public class TrainTransferFilterInfoModel extends CtripBusinessBean implements Cloneable {
	@SerializeField(index = 0, type = SerializeType.Dynamic)
	public String transferStation = "";
	@SerializeField(index = 1, type = SerializeType.Dynamic)
	public String transferType = "";
	@SerializeField(index = 2, type = SerializeType.Boolean)
	public boolean hasTicket = false; // 是否有票
	/**
	 * Both bounds start at 0, and nothing in this class enforces that the minimum stays at or
	 * below the maximum.
	 */
	@SerializeField(index = 3, type = SerializeType.Int4)
	public int minTransferMinutes = 0;
	@SerializeField(index = 4, type = SerializeType.Int4)
	public int maxTransferMinutes = 0;
	@SerializeField(index = 5, type = SerializeType.List, serverType = "TrainTimePeriodInfo")
	public ArrayList<TrainTimePeriodInfoModel> departureTrainTimePeriodList = new ArrayList<>();
	@SerializeField(index = 6, type = SerializeType.List, serverType = "TrainTimePeriodInfo")
	public ArrayList<TrainTimePeriodInfoModel> arrivalTrainTimePeriodList = new ArrayList<>();
	@SerializeField(index = 7, type = SerializeType.Boolean)
	public boolean transferInSameStation = false;
	@SerializeField(index = 8, type = SerializeType.Dynamic)
	public String trainType = "";
	@SerializeField(index = 9, type = SerializeType.Dynamic)
	public String sortType = "";
	
	public TrainTransferFilterInfoModel() {
		realServiceCode = "25107101";
	}

	@Override
	public TrainTransferFilterInfoModel clone() {
		TrainTransferFilterInfoModel cloneModel = null;

		try {
			cloneModel = (TrainTransferFilterInfoModel) super.clone();
			// If super.clone is the standard field copy, the copy would otherwise hold the same
			// list references as the original. Both lists are reassigned, so neither copy's list
			// is left pointing at the original's.
			cloneModel.departureTrainTimePeriodList = BusinessListUtil.cloneList(departureTrainTimePeriodList);
			cloneModel.arrivalTrainTimePeriodList = BusinessListUtil.cloneList(arrivalTrainTimePeriodList);
		} catch (Exception e) {
			// If cloneList throws after super.clone has succeeded, the partly copied object is
			// still returned.
			e.printStackTrace();
		}
		return cloneModel;
	}

}
