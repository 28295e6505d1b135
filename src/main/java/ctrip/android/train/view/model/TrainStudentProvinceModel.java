/*
 * Adds a station telecode to the base student info model for province entries.
 */
package ctrip.android.train.view.model;

public class TrainStudentProvinceModel extends TrainStudentInfoBaseModel{
	public String stationTelecode="";
	
	@Override
	public String toString(){
		return String.format("%s,%s,%s,%s", chineseName,allPin,simplePin,stationTelecode);
	}
}
