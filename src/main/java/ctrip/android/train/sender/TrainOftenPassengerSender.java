package ctrip.android.train.sender;

import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.train.business.basic.TrainAccountUnBindRequest;
import ctrip.android.train.business.basic.TrainAccountUnBindResponse;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.comm.SOTPClient;
import ctrip.business.util.CommEncodingType;

/**
 * Sends account unbind requests. Neither method reads the reply.
 */
public class TrainOftenPassengerSender  extends Sender {

	
	private TrainOftenPassengerSender(){	
	}
	
	
	private static TrainOftenPassengerSender instance ;
	
	public static TrainOftenPassengerSender getInstance(){
		if (instance == null){
			instance = new TrainOftenPassengerSender();
		}
		return instance;
	}

	/**
	 * Success and failure are reported only through the result model. The reply bean is never
	 * read.
	 */
	public SenderResultModel sendUnBindAccount(String accountUserName){
		SenderResultModel senderForResultModel = createSenderResult("sendUnBindAccount");
		BusinessRequestEntity busRequestEntity = BusinessRequestEntity.getInstance();
		TrainAccountUnBindRequest TrainAccountUnBindRequest = new TrainAccountUnBindRequest();
		TrainAccountUnBindRequest.accountUserName = accountUserName;
		busRequestEntity.setRequestBean(TrainAccountUnBindRequest);
		senderService(senderForResultModel, new SenderCallBack(){
			@Override
			public boolean senderSuccess(SenderTask task,
					int taskId) {
				return true;
			}

			@Override
			public boolean senderFail(SenderTask task,
					int taskId) {
				return false;
			}
		}, busRequestEntity);
		return senderForResultModel;
	}
	
	/**
	 * No callback is passed, so neither the result nor an error reaches the caller.
	 */
	public void sendUnBindAccountV2(String accountUserName) {
		TrainAccountUnBindRequest trainAccountUnBindRequest = new TrainAccountUnBindRequest();
		trainAccountUnBindRequest.accountUserName = accountUserName;
		BusinessRequestEntity busRequestEntity = BusinessRequestEntity.getInstance(trainAccountUnBindRequest,
				CommEncodingType.None, TrainAccountUnBindResponse.class);
		busRequestEntity.setRequestBean(trainAccountUnBindRequest);
		busRequestEntity.setToken("sendUnBindAccountV2");
		SOTPClient.getInstance().sendSOTPRequest(busRequestEntity, null);
	}
}
