/*
 * Page state holding only a string of passenger IDs, empty by default.
 */
package ctrip.android.train.view.cachebean;

import ctrip.android.basebusiness.pagedata.PageCacheBean;

public class TrainPassengerListCacheBean extends PageCacheBean {
	public String passengerIDs = "";
}
