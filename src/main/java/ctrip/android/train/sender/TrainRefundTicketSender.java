/*
 * Sends the two refund calls for an order-detail cache bean and records their outcome locally.
 * sendRefundTicketInfos asks for refund terms on the given tickets and stores them as a new
 * TrainTicketReturnInfosModel. sendRefundTicket submits the chosen tickets and, on success,
 * updates the matching passengers in place. Both calls identify the order by
 * cacheBean.orderIdForDetail and each ticket by orderTicketId. One shared instance is created
 * lazily by getInstance.
 */
package ctrip.android.train.sender;

import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.train.business.basic.TrainTicketReturnRequest;
import ctrip.android.train.business.basic.TrainTicketReturnRuleRequest;
import ctrip.android.train.business.basic.TrainTicketReturnRuleResponse;
import ctrip.android.train.business.basic.model.ReturnTicketModel;
import ctrip.android.train.business.basic.model.TrainReturnTicketRequestModel;
import ctrip.android.train.business.basic.model.TrainTicketPassengerInfoModel;
import ctrip.android.train.view.cachebean.TrainOrderDetailCacheBean;
import ctrip.android.train.view.model.TrainTicketReturnInfosModel;
import ctrip.business.BusinessRequestEntity;

import java.util.ArrayList;

public class TrainRefundTicketSender extends Sender {

	private static TrainRefundTicketSender instance = null;
	
	public static TrainRefundTicketSender getInstance() {
		if (null == instance) {
			instance = new TrainRefundTicketSender();
		}
		return instance;
	}
	
	private TrainRefundTicketSender() {
		super();
	}
	
	/**
	 * Only refundPassengers go into the request, together with the order id and contact details
	 * from cacheBean; allPassengers is touched only after a successful reply.
	 */
	public SenderResultModel sendRefundTicket(final TrainOrderDetailCacheBean cacheBean, 
			final ArrayList<TrainTicketPassengerInfoModel> allPassengers, final ArrayList<TrainTicketPassengerInfoModel> refundPassengers) {
		SenderResultModel senderResultModel = createSenderResult("sendRefundTicket");
		BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
		TrainTicketReturnRequest requset = new TrainTicketReturnRequest();
		requestEntity.setRequestBean(requset);
		// 为request赋值实体bean对象set值方法
		requset.orderId = cacheBean.orderIdForDetail;
		requset.contactName = cacheBean.contactName;
		requset.contactMobile = cacheBean.contactMobilephone;
		ArrayList<ReturnTicketModel> tmpvalues = new ArrayList<ReturnTicketModel>();
		
		for(TrainTicketPassengerInfoModel info: refundPassengers){
			//填写车次乘客请求bean
			ReturnTicketModel returnTicket = new ReturnTicketModel();
			returnTicket.orderTicketId = info.orderTicketId;
			tmpvalues.add(returnTicket);
			
		}
		requset.ticketsList = tmpvalues;
		
		senderService(senderResultModel, new SenderCallBack() {
			
			@Override
			public boolean senderSuccess(SenderTask arg0, int index) {
				
				//根据请求 修改本地乘客车票状态
				for(TrainTicketPassengerInfoModel passengerInfoModel: allPassengers){
					for(TrainTicketPassengerInfoModel refund: refundPassengers){
						if(refund.orderTicketId == passengerInfoModel.orderTicketId){
							passengerInfoModel.ticketStatus = 1;
							passengerInfoModel.ticketStatusName = "\u9000\u7968\u5904\u7406\u4e2d";
							passengerInfoModel.ticketCanReturn = false;
						}
					}
					
				}
				
				return true;
			}
			
			@Override
			public boolean senderFail(SenderTask arg0, int arg1) {
				// On failure no passenger is modified.
				return false;
			}
		}, requestEntity);
		return senderResultModel;
	}
	
	/**
	 * Sends each ticket's id and price, along with departDateTime and whether the order included a
	 * package, so the service can compute the refund terms.
	 */
	public SenderResultModel sendRefundTicketInfos(final TrainOrderDetailCacheBean cacheBean, String departDateTime, final ArrayList<TrainTicketPassengerInfoModel> passengers) {
		SenderResultModel senderResultModel = createSenderResult("sendRefundTicketInfo");
		BusinessRequestEntity requestEntity = BusinessRequestEntity.getInstance();
		TrainTicketReturnRuleRequest requset = new TrainTicketReturnRuleRequest();
		requestEntity.setRequestBean(requset);
		// 为request赋值实体bean对象set值方法
		requset.orderId = cacheBean.orderIdForDetail;
		requset.isBuyPackage = cacheBean.haveBuyPackage;
		requset.departDateTime = departDateTime;
		ArrayList<TrainReturnTicketRequestModel> tmpvalues = new ArrayList<TrainReturnTicketRequestModel>();
		
		for(TrainTicketPassengerInfoModel info: passengers){
			//填写车次乘客请求bean
			TrainReturnTicketRequestModel returnTicket = new TrainReturnTicketRequestModel();
			returnTicket.orderTicketId = info.orderTicketId;
			returnTicket.ticketPrice = info.ticketPrice;
			tmpvalues.add(returnTicket);
			
		}
		requset.ticketList = tmpvalues;
		senderService(senderResultModel, new SenderCallBack() {
			
			@Override
			public boolean senderSuccess(SenderTask arg0, int index) {
				
				
				
				TrainTicketReturnRuleResponse response = (TrainTicketReturnRuleResponse) arg0.getResponseEntityArr()[index].getResponseBean();		
				// 成功之后把返回数据存到cache bean里面
				
				TrainTicketReturnInfosModel returnInfosModel = new TrainTicketReturnInfosModel();
				returnInfosModel.message = response.message;
				returnInfosModel.procedureFee = response.procedureFee;
				returnInfosModel.returnPrice = response.returnPrice;
				returnInfosModel.ticketPrice = response.ticketPrice;
				returnInfosModel.retCode = response.retCode;
				returnInfosModel.returnInstruction = response.returnInstruction;
				
				cacheBean.returnInfosModel = returnInfosModel;
				return true;
			}
			
			@Override
			public boolean senderFail(SenderTask arg0, int arg1) {
				return false;
			}
		}, requestEntity);
		return senderResultModel;
	}
}
