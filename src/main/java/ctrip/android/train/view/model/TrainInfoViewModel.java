/*
 * Extends the train info model with screen state: selection, whether it can be picked for ticket
 * grabbing, and a notice.
 */
package ctrip.android.train.view.model;

import ctrip.android.train.business.basic.model.TrainInfoModel;

public class TrainInfoViewModel extends TrainInfoModel{
	public boolean isSelected = false;
	public boolean canRobChoose = true;
	public String notice = "";
}
