/*
 * Describes one segment of a recommended transfer line. It has the same index, type, traffic icon
 * and traffic type fields as TrainTransferMetaLineInfoModel, and four of its detail models
 * (flight, train, bus and car) but no scenic model. Each detail model is a NullableClass field
 * that starts as a new instance. clone calls super.clone and then clones each detail model that is
 * not null.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainTransferRecommendInfoModel extends CtripBusinessBean implements Cloneable {
	@SerializeField(index = 0, type = SerializeType.Int4)
	public int index = 0;
	@SerializeField(index = 1, type = SerializeType.Dynamic)
	public String type = "";
	@SerializeField(index = 2, type = SerializeType.Dynamic)
	public String trafficIcon = "";
	@SerializeField(index = 3, type = SerializeType.Dynamic)
	public String trafficType = "";
	@SerializeField(index = 4, type = SerializeType.NullableClass, serverType = "TrainFlightInfo")
	public TrainFlightInfoModel flightModel = new TrainFlightInfoModel();
	@SerializeField(index = 5, type = SerializeType.NullableClass, serverType = "TrainInfoV5")
	public TrainInfoV5Model trainModel = new TrainInfoV5Model();
	@SerializeField(index = 6, type = SerializeType.NullableClass, serverType = "TrainBusInfo")
	public TrainBusInfoModel busModel = new TrainBusInfoModel();
	@SerializeField(index = 7, type = SerializeType.NullableClass, serverType = "TrainCarInfo")
	public TrainCarInfoModel carModel = new TrainCarInfoModel();

	public TrainTransferRecommendInfoModel() {
		realServiceCode = "25107501";
	}

	@Override
	public TrainTransferRecommendInfoModel clone() {
		TrainTransferRecommendInfoModel cloneModel = null;

		try {
			cloneModel = (TrainTransferRecommendInfoModel) super.clone();
			// A null model is skipped and stays null. If flightModel.clone throws, the remaining
			// three fields keep what super.clone set, and the partly copied object is returned.
			if (flightModel != null) {
				cloneModel.flightModel = flightModel.clone();
			}
			if (trainModel != null) {
				cloneModel.trainModel = trainModel.clone();
			}
			if (busModel != null) {
				cloneModel.busModel = busModel.clone();
			}
			if (carModel != null) {
				cloneModel.carModel = carModel.clone();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cloneModel;
	}

}
