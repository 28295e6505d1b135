/*
 * Describes one segment of a transfer line: its index, a type, a traffic icon and a traffic type,
 * plus five detail models for flight, train, bus, car and scenic data, each serialized as a
 * NullableClass. All five start as new instances. clone calls super.clone and then replaces each
 * detail model that is not null with that model's own clone, leaving null ones null.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainTransferMetaLineInfoModel extends CtripBusinessBean implements Cloneable {
	@SerializeField(index = 0, type = SerializeType.Int4)
	public int index = 0;
	@SerializeField(index = 1, type = SerializeType.Dynamic)
	public String type = "";
	@SerializeField(index = 2, type = SerializeType.Dynamic)
	public String trafficIcon = "";
	@SerializeField(index = 3, type = SerializeType.Dynamic)
	public String trafficType = "";
	/**
	 * Because the field is public and typed NullableClass, it can be null even though it starts as
	 * an instance, and clone checks for that before copying.
	 */
	@SerializeField(index = 4, type = SerializeType.NullableClass, serverType = "TrainFlightInfo")
	public TrainFlightInfoModel flightModel = new TrainFlightInfoModel();
	@SerializeField(index = 5, type = SerializeType.NullableClass, serverType = "TrainInfoV5")
	public TrainInfoV5Model trainModel = new TrainInfoV5Model();
	@SerializeField(index = 6, type = SerializeType.NullableClass, serverType = "TrainBusInfo")
	public TrainBusInfoModel busModel = new TrainBusInfoModel();
	@SerializeField(index = 7, type = SerializeType.NullableClass, serverType = "TrainCarInfo")
	public TrainCarInfoModel carModel = new TrainCarInfoModel();
	/**
	 * Index 8 is the one field that TrainTransferRecommendInfoModel does not have.
	 */
	@SerializeField(index = 8, type = SerializeType.NullableClass, serverType = "TrainScenicInfo")
	public TrainScenicInfoModel scenicModel = new TrainScenicInfoModel();

	public TrainTransferMetaLineInfoModel() {
		realServiceCode = "25107101";
	}

	@Override
	public TrainTransferMetaLineInfoModel clone() {
		TrainTransferMetaLineInfoModel cloneModel = null;

		try {
			cloneModel = (TrainTransferMetaLineInfoModel) super.clone();
			// The checks run in field order. If one nested clone throws, the later models keep the
			// references super.clone gave them, and the partly copied object is returned.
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
			if (scenicModel != null) {
				cloneModel.scenicModel = scenicModel.clone();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cloneModel;
	}

}
