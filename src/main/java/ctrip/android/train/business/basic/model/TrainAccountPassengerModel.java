/*
 * Holds one passenger record from an account: the name, the id card number and the card type name
 * as strings, and a check status int serialized as Int4. The constructor sets realServiceCode, and
 * clone wraps super.clone, printing the trace and returning null on failure.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainAccountPassengerModel extends CtripBusinessBean implements Cloneable {
	@SerializeField(index = 0, type = SerializeType.Dynamic)
	public String passengerName = "";
	@SerializeField(index = 1, type = SerializeType.Dynamic)
	public String iDCardNumber = "";
	@SerializeField(index = 2, type = SerializeType.Dynamic)
	public String iDCardTypeName = "";
	@SerializeField(index = 3, type = SerializeType.Int4)
	public int checkStatus = 0;
	
	public TrainAccountPassengerModel() {
		realServiceCode = "25104001";
	}

	@Override
	public TrainAccountPassengerModel clone() {
		// This stays null if super.clone throws, and null is then what the caller receives.
		TrainAccountPassengerModel cloneModel = null;

		try {
			cloneModel = (TrainAccountPassengerModel) super.clone();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return cloneModel;
	}
		
}
