/*
 * Protobuf message for one recent search, supplied in the searchList of
 * TrainGetRecommendListV2Request. It carries station names, station codes and a search type, all
 * as strings bound by tag.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.protobuf.ProtoBufferField;

/**
 * Station names and station codes are separate fields, each starting as an empty string, so a
 * caller sets whichever it has.
 */
public class CTTrainSearchInfoModel extends CtripBusinessBean implements Cloneable{
	/**
	出发站名
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 1, type = ProtoBufferField.Datatype.STRING)
	public String departName = "";

	/**
	到达站名
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 2, type = ProtoBufferField.Datatype.STRING)
	public String arriveName = "";

	/**
	出发站code
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 3, type = ProtoBufferField.Datatype.STRING)
	public String departCode = "";

	/**
	到达站code
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 4, type = ProtoBufferField.Datatype.STRING)
	public String arriveCode = "";

	/**
	查询类型
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 5, type = ProtoBufferField.Datatype.STRING)
	public String searchType = "";


	public CTTrainSearchInfoModel() {
		// The service code is empty, as in the other nested models, since this model is sent as an
		// element of the request's list.
		realServiceCode = "";
	}
}
