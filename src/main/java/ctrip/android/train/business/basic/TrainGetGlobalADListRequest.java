/*
 * Request bean for service code 25101601 with five required fields at indexes 0 to 4: Int4
 * serviceVersion, a Dynamic pageCode string, and three Int4 values pageWidth, pageHeight and
 * adPosition. Every field is a primitive or a String, so clone needs only super.clone.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
* @ServiceCode 25101601
*/
public class TrainGetGlobalADListRequest extends CtripBusinessBean implements Cloneable {

	//0 //Int4
	@SerializeField(serverType = "", require = true, type = SerializeType.Int4, format = "", index = 0, length = 0)
	public int serviceVersion = 0;
	//1 //String
	@SerializeField(serverType = "", require = true, type = SerializeType.Dynamic, format = "", index = 1, length = 0)
	public String pageCode = "";
	//2 //Int4
	@SerializeField(serverType = "", require = true, type = SerializeType.Int4, format = "", index = 2, length = 0)
	public int pageWidth = 0;
	//3 //Int4
	@SerializeField(serverType = "", require = true, type = SerializeType.Int4, format = "", index = 3, length = 0)
	public int pageHeight = 0;
	//4 //Int4
	@SerializeField(serverType = "", require = true, type = SerializeType.Int4, format = "", index = 4, length = 0)
	public int adPosition = 0;
	

	public TrainGetGlobalADListRequest(){
		// Sets the inherited realServiceCode to the same code string that
		// TrainGetGlobalADListResponse uses.
		super.realServiceCode = "25101601";
	}
	@Override
	public TrainGetGlobalADListRequest clone(){
		TrainGetGlobalADListRequest request = null;
		try {
			request = (TrainGetGlobalADListRequest)super.clone();
		} catch (Exception e) {
			// A failed super.clone leaves request null, and that null is returned after the trace
			// is printed.
			e.printStackTrace();
		}
		return request;
	}
}
