/*
 * Describes one train leg of a transfer route: its sequence, train number fields, stations, depart
 * and arrive date and time, start and end station flags, run time, pre-sale time, days taken, a
 * bookable flag and a seat list. Fields use SerializeField indices 0 through 15 in declaration
 * order. clone calls super.clone and then reassigns seatList from BusinessListUtil.cloneList. The
 * constructor sets the same realServiceCode as TrainTransferGroupInfoModelModel.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

public class TrainTransferInfoModelModel extends CtripBusinessBean implements Cloneable {
	@SerializeField(index = 0, type = SerializeType.Int4)
	public int sequence = 0;
	@SerializeField(index = 1, type = SerializeType.Dynamic)
	public String trainNo = "";
	@SerializeField(index = 2, type = SerializeType.Dynamic)
	public String trainNumber = "";
	@SerializeField(index = 3, type = SerializeType.Dynamic)
	public String departStation = "";
	@SerializeField(index = 4, type = SerializeType.Dynamic)
	public String arriveStation = "";
	/**
	 * The date is held as a String. The yyyyMMdd format is only handed to the serializer through
	 * the annotation; this class never parses or checks the value. The time fields carry no
	 * format.
	 */
	@SerializeField(index = 5, type = SerializeType.Dynamic, format = "yyyyMMdd")
	public String departDate = "";
	@SerializeField(index = 6, type = SerializeType.Dynamic)
	public String departTime = "";
	@SerializeField(index = 7, type = SerializeType.Dynamic, format = "yyyyMMdd")
	public String arriveDate = "";
	@SerializeField(index = 8, type = SerializeType.Dynamic)
	public String arriveTime = "";
	@SerializeField(index = 9, type = SerializeType.Boolean)
	public boolean isStartStation = false;
	@SerializeField(index = 10, type = SerializeType.Boolean)
	public boolean isEndStation = false;
	@SerializeField(index = 11, type = SerializeType.Int10)
	public int runTime = 0;
	@SerializeField(index = 12, type = SerializeType.Dynamic)
	public String preSaleTime = "";
	@SerializeField(index = 13, type = SerializeType.Int4)
	public int takeDays = 0;
	@SerializeField(index = 14, type = SerializeType.Boolean)
	public boolean isBookable = false;
	@SerializeField(index = 15, type = SerializeType.List, serverType = "TrainSeatInfo")
	public ArrayList<TrainSeatInfoModel> seatList = new ArrayList<>();
	
	public TrainTransferInfoModelModel() {
		realServiceCode = "25106501";
	}

	@Override
	public TrainTransferInfoModelModel clone() {
		TrainTransferInfoModelModel cloneModel = null;

		try {
			cloneModel = (TrainTransferInfoModelModel) super.clone();
			// seatList is the only object field reassigned after super.clone; every other field is
			// a string, an int or a boolean.
			cloneModel.seatList = BusinessListUtil.cloneList(seatList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cloneModel;
	}

}
