/*
 * Sends account requests through one lazily created shared instance. Unbind has two forms: a
 * Sender call that returns a SenderResultModel, and a SOTPClient call with no callback. The
 * passenger fetch goes only through SOTPClient and writes its result into the list owned by
 * TrainSessionCache rather than returning it. No method here hands server data back to its caller.
 */
package ctrip.android.train.sender;

import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;
import ctrip.android.train.business.basic.TrainAccountUnBindRequest;
import ctrip.android.train.business.basic.TrainAccountUnBindResponse;
import ctrip.android.train.business.basic.TrainGetPassengerListRequest;
import ctrip.android.train.business.basic.TrainGetPassengerListResponse;
import ctrip.android.train.business.basic.model.TrainAccountPassengerModel;
import ctrip.android.train.sender.cachebean.TrainSessionCache;
import ctrip.android.train.view.model.TrainPassengerViewModel;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.comm.SOTPClient;
import ctrip.business.util.CommEncodingType;

import java.util.ArrayList;

/**
 * Sends account unbind requests, whose replies are not read, and fetches the account's passenger
 * list into the session cache.
 */
public class TrainOftenPassengerSender  extends Sender {

	
	private TrainOftenPassengerSender(){	
	}
	
	
	private static TrainOftenPassengerSender instance ;
	
	/**
	 * Creates the single instance on the first call; every later call returns it.
	 */
	public static TrainOftenPassengerSender getInstance(){
		if (instance == null){
			instance = new TrainOftenPassengerSender();
		}
		return instance;
	}

	/**
	 * senderSuccess returns true without reading the response, so the result model tells only
	 * whether the request succeeded or failed, never what the server answered.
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
	
	public void sendUnBindAccountV2(String accountUserName) {
		TrainAccountUnBindRequest trainAccountUnBindRequest = new TrainAccountUnBindRequest();
		trainAccountUnBindRequest.accountUserName = accountUserName;
		// The response class is given for parsing, but with a null callback the reply is never
		// handled and the caller gets no outcome.
		BusinessRequestEntity busRequestEntity = BusinessRequestEntity.getInstance(trainAccountUnBindRequest,
				CommEncodingType.None, TrainAccountUnBindResponse.class);
		busRequestEntity.setRequestBean(trainAccountUnBindRequest);
		busRequestEntity.setToken("sendUnBindAccountV2");
		SOTPClient.getInstance().sendSOTPRequest(busRequestEntity, null);
	}

	/**
	 * Fetches the account's passengers and puts them in the session's frequent-passenger list,
	 * which the order page matches its saved passengers against. On failure the list is left as it is.
	 */
	public void sendGetPassengerList() {
		TrainGetPassengerListRequest request = new TrainGetPassengerListRequest();
		BusinessRequestEntity busRequestEntity = BusinessRequestEntity.getInstance(request,
				CommEncodingType.None, TrainGetPassengerListResponse.class);
		busRequestEntity.setToken("sendGetPassengerList");
		SOTPClient.getInstance().sendSOTPRequest(busRequestEntity, new SOTPClient.SOTPCallback() {
			@Override
			public void onResponse(BusinessResponseEntity responseEntity, SOTPClient.SOTPError error) {
				// Any error, missing entity or body of another type returns early, before the
				// clear below, so the cached list keeps its old contents.
				if (error != null || responseEntity == null || !(responseEntity.getResponseBean() instanceof TrainGetPassengerListResponse)) {
					return;
				}
				TrainGetPassengerListResponse response = (TrainGetPassengerListResponse) responseEntity.getResponseBean();
				// This is the shared session list, cleared and refilled in place, so code holding
				// the same reference sees the new passengers.
				ArrayList<TrainPassengerViewModel> oftenPassengerList = TrainSessionCache.getInstance().getTrainOftenPassengerList();
				oftenPassengerList.clear();
				// Only name, ID type name and ID number are copied from each entry; every
				// passenger added is flagged isOftenPassenger.
				for (TrainAccountPassengerModel model : response.passengerList) {
					TrainPassengerViewModel passenger = new TrainPassengerViewModel();
					passenger.nameCN = model.passengerName;
					passenger.passportType = model.iDCardTypeName;
					passenger.passportValue = model.iDCardNumber;
					passenger.isOftenPassenger = true;
					oftenPassengerList.add(passenger);
				}
			}
		});
	}
}
