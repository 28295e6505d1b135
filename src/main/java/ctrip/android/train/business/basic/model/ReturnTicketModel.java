/*
 * Carries two ticket ids, both marked require for serialization. The constructor sets the
 * inherited realServiceCode, and clone prints the trace and returns null if copying throws.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class ReturnTicketModel extends CtripBusinessBean implements Cloneable {
	@SerializeField(require = true, index = 0, type = SerializeType.Int10)
	public int oldOrderTicketId = 0;
	/**
	 * This id is a long serialized as Int20, while the old id beside it is an int serialized as
	 * Int10.
	 */
	@SerializeField(require = true, index = 1, type = SerializeType.Int20)
	public long orderTicketId = 0;

	public ReturnTicketModel() {
		realServiceCode = "25101201";		
	}

	@Override
	public ReturnTicketModel clone() {
		ReturnTicketModel cloneModel = null;

		try {
			cloneModel = (ReturnTicketModel) super.clone();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return cloneModel;
	}
	
}
