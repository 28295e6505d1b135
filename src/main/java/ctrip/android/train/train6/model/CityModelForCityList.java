/*
 * Wraps a CityModel with a flag for whether it came from location lookup and a selected-tab index.
 * clone copies the wrapper and then the CityModel, putting in a fresh model when the source has
 * none, so the copy does not share its city object with the source.
 */
package ctrip.android.train.train6.model;

import ctrip.business.CtripBusinessBean;
import ctrip.foundation.util.LogUtil;

public class CityModelForCityList extends CtripBusinessBean {

	private static final long serialVersionUID = 1L;

	public CityModel cityModel = new CityModel();
	public boolean isFromPositionLocation = false;
	public int selectTab = 0;

	@Override
	public CityModelForCityList clone() {
		CityModelForCityList cityListModel = null;
		try {
			cityListModel = (CityModelForCityList) super.clone();
			// Without this step the shallow super.clone would leave both wrappers pointing at one
			// CityModel.
			if (cityModel != null) {
				cityListModel.cityModel = cityModel.clone();
			} else {
				cityListModel.cityModel = new CityModel();
			}
		} catch (CloneNotSupportedException e) {
			LogUtil.d("Exception", e);
		}
		return cityListModel;
	}

}
