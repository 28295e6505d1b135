/*
 * Plain passenger record; its strings start empty rather than null and isChild starts false.
 */
package ctrip.android.train.view.model;

public class TrainPassengerItem {
	public String name = "";
	public String cardname = "";
	public String cardNO = "";
	public boolean isChild = false;
}
