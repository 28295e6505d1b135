/*
 * Holds the state of the train account login screen as plain public fields, with defaults of empty
 * strings, so readers never see null until a caller sets one. setShowCtripBuyType is the only
 * method.
 */
package ctrip.android.train.view.model;

import ctrip.business.ViewModel;
import ctrip.foundation.util.StringUtil;

public class Train6LoginViewModel extends ViewModel{
	public boolean isChanageAccount = false;
	public boolean isEditUserAccount = true;
	
	public String userName = "";
	public String userPwd="";
	public String mLoginTopHintText = "";
	public boolean isFromMore = false;
	public boolean isAddAccout = false;
	public boolean isShowCtripBuy = false;
	public boolean isShowLitterCtripBuy = false;
	public boolean isFromCRN = false;

	public String userLogin12306Code ="";

	public String regiestCtripName = "";
	public String regiestCtripMobile = "";
	public String regiestCtripCardValue = "";
	
	/**
	 * A value of "1" turns on only isShowCtripBuy, "2" only isShowLitterCtripBuy, and any other
	 * non-empty value turns both off. A null or empty value leaves both flags as they were.
	 */
	public void setShowCtripBuyType(String ctripShowType) {
		if (!StringUtil.emptyOrNull(ctripShowType)) {
			isShowCtripBuy = "1".equalsIgnoreCase(ctripShowType);
			isShowLitterCtripBuy = "2".equalsIgnoreCase(ctripShowType);
		}
	}
}
