/*
 * Holds one recommendation entry as a serializable bean. It has eight public fields tagged with
 * SerializeField indices 0 through 7: seven text fields that start as empty strings, and a
 * PriceType price. The constructor sets the inherited realServiceCode to the same value
 * SearchInfoModel sets, and clone returns a copy of the bean.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

/**
 * 推荐信息model
 */
public class RecommendInfoModel extends CtripBusinessBean implements Cloneable {
	@SerializeField(index = 0, type = SerializeType.Dynamic)
	public String recommendType = "";
	@SerializeField(index = 1, type = SerializeType.Dynamic)
	public String title = "";
	@SerializeField(index = 2, type = SerializeType.Dynamic)
	public String subTitle = "";
	@SerializeField(index = 3, type = SerializeType.Dynamic)
	public String content = "";
	@SerializeField(index = 4, type = SerializeType.Dynamic)
	public String remark = "";
	@SerializeField(index = 5, type = SerializeType.Dynamic)
	public String urlSchema = "";
	@SerializeField(index = 6, type = SerializeType.Dynamic)
	public String subContent = "";
	/**
	 * This is the only field that is not a string; it uses the Price serialize type and starts as
	 * a new PriceType rather than null.
	 */
	@SerializeField(index = 7, type = SerializeType.Price)
	public PriceType price = new PriceType();

	public RecommendInfoModel() {
		realServiceCode = "25101701";
	}

	@Override
	public RecommendInfoModel clone() {
		// This method only calls super.clone and copies no field again, price included, so any
		// deeper copy depends on CtripBusinessBean. If the call throws, the stack trace is printed
		// and null is returned instead of an exception.
		RecommendInfoModel cloneModel = null;

		try {
			cloneModel = (RecommendInfoModel) super.clone();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return cloneModel;
	}

}
