/*
 * Orders trains only by whether they can be booked, mapped to 1 or 0. With isUp true, unbookable
 * trains come first; with false, bookable ones do. Equal values return 0, so a stable sort keeps
 * their existing order.
 */
package ctrip.android.train.view.util;

import ctrip.android.train.sender.train6.model.Train6TrainModel;

import java.util.Comparator;

public class TrainYupiaoComparator implements Comparator<Train6TrainModel>{
	private  boolean isUp = true;

	public boolean isUp() {
		return isUp;
	}

	public void setUp(boolean isUp) {
		this.isUp = isUp;
	}

	@Override
	public int compare(Train6TrainModel base, Train6TrainModel compare) {
		Integer vBase = base.canBooking()?1:0;
		Integer vcompare = compare.canBooking()?1:0;
		int result = isUp ? vBase.compareTo(vcompare) : vcompare.compareTo(vBase);   
		return result;
	}
	

}
