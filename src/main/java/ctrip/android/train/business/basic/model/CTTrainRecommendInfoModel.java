/*
 * Protobuf message for one recommendation entry, carried in the recommendList of
 * TrainGetRecommendListV2Response. Each entry has a type code, text fields, a link and a price,
 * all bound to protobuf fields by tag.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.protobuf.ProtoBufferField;

/**
 * Price uses PriceType with the Price datatype instead of a string. It starts as a new PriceType
 * object, so it is non-null even when the encoded entry omits it.
 */
public class CTTrainRecommendInfoModel extends CtripBusinessBean implements Cloneable{
	/**
	推荐类型
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 1, type = ProtoBufferField.Datatype.STRING)
	public String recommendType = "";

	/**
	标题
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 2, type = ProtoBufferField.Datatype.STRING)
	public String title = "";

	/**
	子标题
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 3, type = ProtoBufferField.Datatype.STRING)
	public String subTitle = "";

	/**
	内容
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 4, type = ProtoBufferField.Datatype.STRING)
	public String content = "";

	/**
	备注
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 5, type = ProtoBufferField.Datatype.STRING)
	public String remark = "";

	/**
	url_schema
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 6, type = ProtoBufferField.Datatype.STRING)
	public String urlSchema = "";

	/**
	子内容
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 7, type = ProtoBufferField.Datatype.STRING)
	public String subContent = "";

	/**
	价格
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 8, type = ProtoBufferField.Datatype.Price)
	public PriceType price = new PriceType();


	public CTTrainRecommendInfoModel() {
		// The service code is empty, as in the other nested models, since this entry is decoded as
		// an element of the response list.
		realServiceCode = "";
	}
}
