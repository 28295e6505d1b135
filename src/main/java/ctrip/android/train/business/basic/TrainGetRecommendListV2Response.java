/*
 * Response message for the recommendation list call, decoded by ProtoBufferField tag. It carries a
 * message text and return code, a bus hint, and two repeated lists: CTTrainRecommendInfoModel
 * entries and CTTrainBusInfoModel entries.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.CTTrainBusInfoModel;
import ctrip.android.train.business.basic.model.CTTrainRecommendInfoModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.protobuf.ProtoBufferField;

import java.util.ArrayList;

/**
 * As constructed, both lists are empty rather than null, so code reading a response with no
 * entries can iterate them directly.
 */
public class TrainGetRecommendListV2Response extends CtripBusinessBean implements Cloneable{
	/**
	消息信息
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 1, type = ProtoBufferField.Datatype.STRING)
	public String message = "";

	/**
	返回码
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 2, type = ProtoBufferField.Datatype.INT32)
	public int retCode = 0;

	/**
	汽车票提示语
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 3, type = ProtoBufferField.Datatype.STRING)
	public String recommendBusHint = "";

	/**
	推荐信息
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.REPEATED,tag = 4, type = ProtoBufferField.Datatype.MESSAGE)
	public ArrayList<CTTrainRecommendInfoModel> recommendList = new ArrayList();

	/**
	推荐汽车票车次
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.REPEATED,tag = 5, type = ProtoBufferField.Datatype.MESSAGE)
	public ArrayList<CTTrainBusInfoModel> busList = new ArrayList();


	public TrainGetRecommendListV2Response() {
		// This is the same service code value the request sets.
		realServiceCode = "88100101";
	}
}
