/*
 * Protobuf message for one bus trip, held in the busList of TrainGetRecommendListV2Response. Its
 * fields are bound by tag, and its times, station names and price are all plain strings rather
 * than parsed types.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.protobuf.ProtoBufferField;

/**
 * Price arrives as the string priceDisplay, while CTTrainRecommendInfoModel uses a PriceType
 * field. The two boolean flags default to false, so an entry decoded without them reads as neither
 * first nor last.
 */
public class CTTrainBusInfoModel extends CtripBusinessBean implements Cloneable{
	/**
	出发时间
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 1, type = ProtoBufferField.Datatype.STRING)
	public String departTime = "";

	/**
	到达时间
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 2, type = ProtoBufferField.Datatype.STRING)
	public String arriveTime = "";

	/**
	出发站名
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 3, type = ProtoBufferField.Datatype.STRING)
	public String departName = "";

	/**
	到达站名
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 4, type = ProtoBufferField.Datatype.STRING)
	public String arriveName = "";

	/**
	是否第一个
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 5, type = ProtoBufferField.Datatype.BOOL)
	public boolean isStart = false;

	/**
	是否最后一个
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 6, type = ProtoBufferField.Datatype.BOOL)
	public boolean isEnd = false;

	/**
	价格显示
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 7, type = ProtoBufferField.Datatype.STRING)
	public String priceDisplay = "";

	/**
	url_schema
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 8, type = ProtoBufferField.Datatype.STRING)
	public String urlSchema = "";

	/**
	汽车票预定限制
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 9, type = ProtoBufferField.Datatype.STRING)
	public String buyCap = "";


	public CTTrainBusInfoModel() {
		// Unlike the top-level request and response, this model assigns an empty service code; it
		// travels nested inside TrainGetRecommendListV2Response.
		realServiceCode = "";
	}
}
