/*
 * Maps each request type to its gateway URL and appends encoded query parameters. The switch
 * chooses a bus or train base path, or a full URL. In test environments FAT and UAT, the
 * production host is then rewritten to the matching gateway host. Two types are reset to their
 * production URL after this step. Finally any parameters are joined with "?" or "&".
 */
package ctrip.android.train.sender.train.help;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.train.utils.PubFun;
import ctrip.business.config.CtripConfig;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;

import org.apache.http.client.utils.URLEncodedUtils;

/**
 * 专用来获取交通的URL路径
 */
public class TrainGatewayUrl {
	/**
	 * 网关的请求类型
	 */
	public enum TrainGatewayRequestType {
		/** 配置表请求 */
		TrainGatewayType_DictConfig,

		/** bus的请求url */
		TrainGatewayType_Bus_GetFromCityLit, TrainGatewayType_Bus_GetToCityList,

		/** 查看车次信息接口 */
		Train_GetTrainBookingDetailInfo,

		/** 创建订单接口 */
		Train_OrderCreate,

		/** 校验取消订单 */
		Train_ValidateCancelOrder,

		/** 取消订单 */
		Train_OrderCancel,

		/** 得到车次信息 */
		Train_GetBookingByTrainName,

		/** 退票 */
		Train_RefundTicket,

		/** 多人接口验证 */
		Train_MultipleValidateContact,

		/** 获取验证码 */
		Train_GetCheckCodeFromCtrip,

		/** 获取短信验证码 */
		Train_GetMobileCheckCodeForApp,
		/** 余票走势图 */
		Train_YupiaoTrend,
		/** 快递送票信息 */
		Train_FastDelieveInfo,

		/** 获得抢票改签链接 */
		Train_GetGrabRobResignUrl,
		/** 获得当前是否为新用户 */
		Train_GetIsNewGuest,
		/** 获取其他推荐lable */
		Train_GetOtherRecommendLable,
		/** 获取火车通知 */
		Train_GetTrainNotice,
		/** 获取BANNER信息 */
		Train_GetTrainRESULTBANNER,
		/** 获取促销信息 */
		Train_GetPromotionInfo,
		/** 获取X产品数据 */
		Train_GetXProductList,
		/** 获取绑定支付信息 */
		Train_GetUserBindPayInfo,
		/** 获取微信小程序二维码 */
		Train_GetWXProgramQRCode,
		/** 获取抢票成功率信息 */
		Train_GetGrabTicketSucRateInfo;

	}

	/** bus的网关的基本路径 */
	private static String BUS_GATEWAY_BASE_URL = "https://m.travel.example/restapi/busphp/app/index.php?param=/api/home&method=";

	/** train的gateWay的基本路径 */
	private static String TRAIN_GATEWAY_BASE_URL = "https://m.travel.example/restapi/soa2/10103/json/";

	/**
	 * 得到url
	 */
	public static String getUrl(TrainGatewayRequestType requestType) {
		// Same as the two-argument form with no parameters, so no query string is added.
		return getUrl(requestType, null);
	}

	/**
	 * 得到url
	 */
	public static String getUrl(TrainGatewayRequestType requestType, HashMap<String, String> paramsMap) {

		String url = null;

		// Each of the 24 enum values has its own case, so default is not reached by any current
		// value.
		switch (requestType) {
		case TrainGatewayType_Bus_GetFromCityLit:
			url = BUS_GATEWAY_BASE_URL + "product.getFromCityList";
			break;

		case TrainGatewayType_Bus_GetToCityList:
			url = BUS_GATEWAY_BASE_URL + "product.getToCityList";
			break;

		case TrainGatewayType_DictConfig:
			url = BUS_GATEWAY_BASE_URL + "config.getAppConfig";
			break;

		case Train_GetTrainBookingDetailInfo:
			url = TRAIN_GATEWAY_BASE_URL + "GetTrainBookingDetailInfo";
			break;
		case Train_OrderCreate:
			url = "https://m.travel.example/restapi/soa2/10064/json/OrderCreate";
			break;

		case Train_ValidateCancelOrder:
			url = "https://m.travel.example/restapi/soa2/10064/json/ValidateCancelOrder";
			break;

		case Train_OrderCancel:
			url = "https://m.travel.example/restapi/soa2/10064/json/OrderCancel";
			break;

		case Train_GetBookingByTrainName:
			url = "https://m.travel.example/restapi/soa2/10103/json/GetBookingByTrainName";
			break;

		case Train_RefundTicket:
			url = "https://m.travel.example/restapi/soa2/10064/json/RefundTicket";
			break;

		case Train_MultipleValidateContact:
			url = "https://m.travel.example/restapi/soa2/10103/json/MultipleValidateContact";
			break;

		case Train_GetCheckCodeFromCtrip:
			url = "https://m.travel.example/restapi/soa2/10103/json/GetCheckCodeFromCtrip";
			break;

		case Train_GetMobileCheckCodeForApp:
			url = "https://m.travel.example/restapi/soa2/10103/json/GetMobileCheckCodeForApp";
			break;
		case Train_YupiaoTrend:
			url = "https://m.travel.example/restapi/soa2/10103/json/GetTicketBigData";
			break;
		case Train_FastDelieveInfo:
			url = "https://m.travel.example/restapi/soa2/10103/json/FastDeliverService";
			break;
		case Train_GetGrabRobResignUrl:
			url = "https://m.travel.example/restapi/soa2/10064/json/GetGrabTicketChangeUrl";
			break;
		case Train_GetIsNewGuest:
			url = "https://m.travel.example/restapi/soa2/10103/json/CheckNewGuest";
			break;
		case Train_GetOtherRecommendLable:
			url = "https://m.travel.example/restapi/soa2/10103/json/GetOtherRecommendLable";
			break;
		case Train_GetTrainNotice:
			url = "https://m.travel.example/restapi/soa2/10103/json/GetTrainNotice";
			break;
		case Train_GetTrainRESULTBANNER:
			url = "https://m.travel.example/restapi/soa2/10103/json/GetTrainResultBanner";
			break;
		case Train_GetPromotionInfo:
			url = "https://m.travel.example/restapi/soa2/10103/json/GetPromotionInfo";
			break;
		case Train_GetXProductList:
			url = "https://m.travel.example/restapi/soa2/10064/json/GetShowXProductDetail";
			break;
		case Train_GetUserBindPayInfo:
			url = "https://m.travel.example/restapi/soa2/10064/json/GetUserBindPayInfo";
			break;
		case Train_GetWXProgramQRCode:
			url = "https://m.travel.example/restapi/soa2/13242/getWxqrCode?format=json";
			break;
		case Train_GetGrabTicketSucRateInfo:
			url = "https://m.travel.example/restapi/soa2/10103/json/GetGrabTicketSucRateInfo";
			break;
		default:
			break;
		}
		// Only FAT and UAT rewrite the host; other test environment types keep the production URL.
		if (Env.isTestEnv()) {
			CtripConfig.EnvType env = CtripConfig.getEnv();
			if (env == CtripConfig.EnvType.FAT) {
				url = url.replace("https://m.travel.example/", "http://gateway.fat.travel.example/");
			} else if (env == CtripConfig.EnvType.UAT) {
				url = url.replace("https://m.travel.example/", "http://gateway.uat.travel.example/");
			}
		}

		// These two checks run after the environment rewrite, so these two types use the
		// production host in every environment.
		if (requestType == TrainGatewayRequestType.Train_MultipleValidateContact) {
			url = "https://m.travel.example/restapi/soa2/10103/json/MultipleValidateContact";
		}

		if (requestType == TrainGatewayRequestType.Train_GetCheckCodeFromCtrip) {
			url = "https://m.travel.example/restapi/soa2/10103/json/GetCheckCodeFromCtrip";
		}

		// Parameters are URL-encoded as UTF-8. A URL that already has a query string is joined
		// with "&", so the QR code URL with format=json and a map {a=1} ends in
		// "?format=json&a=1".
		if (!StringUtil.emptyOrNull(url) && paramsMap != null) {
			String temp_url_params = URLEncodedUtils.format(PubFun.getParamsList(paramsMap), "UTF-8");
			if (url.indexOf("?") < 0)
				url += "?";
			else
				url += "&";

			url += temp_url_params;
		}

		LogUtil.e(url);
		return url;
	}
}
