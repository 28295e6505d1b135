/*
 * Response bean for service code 25101601 holding message, retCode, adWidth, adHeight and a list
 * of ADContentModel at indexes 0 to 4, all marked not required. Each field starts from a default:
 * an empty string, zero or an empty list. clone copies the bean with super.clone and then replaces
 * the list reference.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.ADContentModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;
import ctrip.business.util.BusinessListUtil;

import java.util.ArrayList;

/**
* @ServiceCode 25101601
*/
public class TrainGetGlobalADListResponse extends CtripBusinessBean implements Cloneable {

	//0 //Dynamic
	@SerializeField(serverType = "", require = false, type = SerializeType.Dynamic, format = "", index = 0, length = 0)
	public String message = "";
	//1 //Int4
	@SerializeField(serverType = "", require = false, type = SerializeType.Int4, format = "", index = 1, length = 0)
	public int retCode = 0;
	//2 //Int4
	@SerializeField(serverType = "", require = false, type = SerializeType.Int4, format = "", index = 2, length = 0)
	public int adWidth = 0;
	//3 //Int4
	@SerializeField(serverType = "", require = false, type = SerializeType.Int4, format = "", index = 3, length = 0)
	public int adHeight = 0;
	//4 //ADContent
	@SerializeField(serverType = "ADContent", require = false, type = SerializeType.List, format = "", index = 4, length = 0)
	public ArrayList<ADContentModel> aDContentList = new ArrayList<ADContentModel>();
	

	public TrainGetGlobalADListResponse(){
		super.realServiceCode = "25101601";
	}
	@Override
	public TrainGetGlobalADListResponse clone(){
		TrainGetGlobalADListResponse response = null;
		try {
			response = (TrainGetGlobalADListResponse)super.clone();
			// Only the list field needs this step, because the other four fields are Strings and
			// ints. If cloneList throws, the copy already made by super.clone is returned with the
			// original list reference.
			response.aDContentList = BusinessListUtil.cloneList(aDContentList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
}
