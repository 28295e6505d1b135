/*
 * Defines the gateway request kinds as a nested enum and keeps two base URL strings as private
 * static fields.
 */
package ctrip.android.train.view;

public class TrainGatewayUrl {

	/**
	 * A nested enum is implicitly static. Its constants carry no values, so callers tell them
	 * apart only by identity, name or ordinal, and reordering them changes ordinals.
	 */
	public static enum TrainGatewayRequestType {
		TrainGatewayType_DictConfig,
		TrainGatewayType_Bus_GetFromCityLit,
		TrainGatewayType_Bus_GetToCityList,
		Train_GetTrainBookingDetailInfo,// 获取车次详情
		Train_OrderCreate,// 提交订单
		Train_ValidateCancelOrder,// 验证是否可以取消订单
		Train_OrderCancel,// 取消订单
		Train_GetBookingByTrainName,// 查询订单
		Train_RefundTicket,// 退票
		Train_MultipleValidateContact,
		Train_GetCheckCodeFromCtrip,// 获取客服校验码接口
		Train_GetPaymentRequestID;// getpaymentrequestid接口
	}

	private static String soa2JsonUrl = "http://m.travel.example/restapi/soa2/10103/json/";
	private static String busHomeApiUrl = "http://m.travel.example/restapi/busphp/app/index.php?param=/api/home&method=";
}
