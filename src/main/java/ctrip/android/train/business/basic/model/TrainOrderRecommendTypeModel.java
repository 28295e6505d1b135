/*
 * Holds one recommendation entry for a train order as public fields. The fields cover the type,
 * the title texts, content, remark, price text, link, image, tags and an integer priority, and
 * each carries a SerializeField index from 0 to 9. Callers read and write the fields directly, the
 * constructor sets the inherited service code, and clone returns a copy or null.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainOrderRecommendTypeModel extends CtripBusinessBean implements Cloneable {
	/**
	 * All nine String fields default to the empty string rather than null. Only priority uses the
	 * Int4 type, and no field is marked required.
	 */
	@SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String recommendType = "";
	@SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String title = "";
	@SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String subTitle = "";
	@SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String content = "";
	@SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String remark = "";
	@SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String priceView = "";
	@SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String urlSchema = "";
	@SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String imageUrl = "";
	@SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
	public String tags = "";
	@SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Int4)
	public int priority = 0;

	public TrainOrderRecommendTypeModel(){
	    // This code value is written into the inherited realServiceCode field on every
	    // construction. It differs from the value used by the passenger, ticket and union models.
	    super.realServiceCode = "25102701";
	}

	@Override
	public TrainOrderRecommendTypeModel clone(){
		TrainOrderRecommendTypeModel ret = null;
		try {
			ret = (TrainOrderRecommendTypeModel) super.clone();
		} catch (Exception e) {
			e.printStackTrace();
			ret = null;
		}
		return ret;
	}

}
