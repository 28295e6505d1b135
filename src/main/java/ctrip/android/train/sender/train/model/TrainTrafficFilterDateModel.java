/*
 * A date filter option with a name, value, extra value and chosen flag that can be serialized and
 * cloned. Equality and hashing look only at filterName, ignoring case. Two options whose names
 * differ only in case therefore count as one in sets and maps.
 */
package ctrip.android.train.sender.train.model;

import ctrip.foundation.util.LogUtil;

import java.io.Serializable;

public class TrainTrafficFilterDateModel implements Serializable, Cloneable {

	public boolean isChoosed = false;
	
	public String filterName = "";
	public String filterValue = "";
	public String extraValue = "";

	
	@Override
	public boolean equals(Object o) {
		if (o instanceof TrainTrafficFilterDateModel) {
			TrainTrafficFilterDateModel fm = (TrainTrafficFilterDateModel) o;
			if (fm.filterName.equalsIgnoreCase(this.filterName)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		if (filterName == null) {
			return 0;
		}
		int h = 0;
		for (int i = 0; i < filterName.length(); i++) {
			// Lowercasing the uppercased char folds case the same way equalsIgnoreCase does, so
			// names equal under equals get equal hashes; "Ab" and "aB" both hash as 'a','b',
			// giving 31*97+98 = 3105.
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(filterName.charAt(i)));
		}
		return h;
	}
	
	@Override
	public TrainTrafficFilterDateModel clone() {
		TrainTrafficFilterDateModel obj = null;
        try {
        	// Shallow copy via Object.clone; if it throws, the exception is logged and null is
        	// returned.
        	obj = (TrainTrafficFilterDateModel)super.clone();
        } catch (Exception ex) {
        	LogUtil.d("Exception", ex);
        }
        return obj;
	}
}
