/*
 * Request message for the recommendation list call, carrying route names, dates, a count, type and
 * page codes, and a list of recent searches. Each field is bound to a protobuf field by its
 * ProtoBufferField tag. It pairs with TrainGetRecommendListV2Response, which sets the same service
 * code.
 */
package ctrip.android.train.business.basic;

import ctrip.android.train.business.basic.model.CTTrainSearchInfoModel;
import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.protobuf.ProtoBufferField;

import java.util.ArrayList;

/**
 * Every field starts as an empty string, zero or an empty list, so a caller can fill only the
 * parts it needs without leaving nulls. The tag numbers, not the Java names, identify fields in
 * the encoded form, so renumbering a tag changes the message's layout.
 */
public class TrainGetRecommendListV2Request extends CtripBusinessBean implements Cloneable{
	/**
	服务版本号
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 1, type = ProtoBufferField.Datatype.INT32)
	public int serviceVersion = 0;

	/**
	出发站名
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 2, type = ProtoBufferField.Datatype.STRING)
	public String departName = "";

	/**
	到达站名
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 3, type = ProtoBufferField.Datatype.STRING)
	public String arriveName = "";

	/**
	出发日期
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 4, type = ProtoBufferField.Datatype.STRING)
	public String departDate = "";

	/**
	返程日期
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 5, type = ProtoBufferField.Datatype.STRING)
	public String returnDate = "";

	/**
	车次号数量
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 6, type = ProtoBufferField.Datatype.INT32)
	public int trainCount = 0;

	/**
	推荐类型
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 7, type = ProtoBufferField.Datatype.STRING)
	public String recommendType = "";

	/**
	页面类型
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.OPTIONAL,tag = 8, type = ProtoBufferField.Datatype.STRING)
	public String pageCode = "";

	/**
	最近搜索列表
	*/
	@ProtoBufferField(label = ProtoBufferField.Label.REPEATED,tag = 9, type = ProtoBufferField.Datatype.MESSAGE)
	public ArrayList<CTTrainSearchInfoModel> searchList = new ArrayList();


	public TrainGetRecommendListV2Request() {
		// TrainGetRecommendListV2Response assigns this same service code value, so a change here
		// must be made in both classes.
		realServiceCode = "88100101";
	}
}
