/*
 * Requests ad content for a given page and ad position, and turns the reply into view models
 * appended to a TrainADInfoViewModel that the caller supplies. sendTrainADInfoSearch builds a
 * TrainGetGlobalADListRequest carrying the screen size from the given DisplayMetrics. It hands
 * that request to the inherited senderService together with a callback made by
 * createADSenderCallBack. The callback fills adInfoModel.adList later, and only after a reply with
 * retCode 0. All callers share one instance obtained through getInstance.
 */
package ctrip.android.train.sender;

import android.util.DisplayMetrics;

import ctrip.android.train.business.basic.TrainGetGlobalADListRequest;
import ctrip.android.train.business.basic.TrainGetGlobalADListResponse;
import ctrip.android.train.business.basic.model.ADContentModel;
import ctrip.android.train.sender.train.model.TrainADInfoViewModel;
import ctrip.android.train.sender.train.model.TrainADItemViewModel;
import ctrip.android.train.sender.train.model.TrainAdContextViewModel;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.BusinessResponseEntity;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.basebusiness.sotp.SenderTask;
import ctrip.android.basebusiness.sotp.Sender;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;

import java.util.ArrayList;

/**
 * 广告发送器
 */
public class TrainAdSender extends Sender {

	/**
	 * Created on the first getInstance call and reused after that. The constructor is private, so
	 * getInstance is the only way to obtain a sender.
	 */
	private static TrainAdSender instance = null;

	private TrainAdSender() {

		super();
	}


	public static TrainAdSender getInstance() {
		if (instance == null)
			instance = new TrainAdSender();
		return instance;
	}

	public SenderResultModel sendTrainADInfoSearch(final TrainADInfoViewModel adInfoModel, String pageCode, int adPosition, DisplayMetrics displayMetrics) {
		Object[] params = null;
		// The check gets a null parameter array. The request is built and sent only if the
		// returned result allows sending, and that same result is returned either way.
		SenderResultModel senderResult = checkValueAndGetSenderResul(params, "sendTrainADInfoSearch");
		if (senderResult.isCanSender()) {
			BusinessRequestEntity businessEntity = BusinessRequestEntity.getInstance();

			int[] screenWidthAndHeight = DeviceInfoUtil.getScreenSize(displayMetrics);

			TrainGetGlobalADListRequest adRequest = new TrainGetGlobalADListRequest();
			adRequest.adPosition = adPosition;
			adRequest.pageCode = pageCode;
			// Width and height are set only when the screen-size array has exactly two entries,
			// width first. Otherwise this method leaves them unset.
			if(screenWidthAndHeight != null && screenWidthAndHeight.length == 2){
				adRequest.pageWidth = screenWidthAndHeight[0];
				adRequest.pageHeight = screenWidthAndHeight[1];
			}

			businessEntity.setRequestBean(adRequest);
			SenderCallBack senderCallBack = this.createADSenderCallBack(adInfoModel,displayMetrics);
			senderService(senderResult, senderCallBack, new BusinessRequestEntity[] { businessEntity });
		}
		return senderResult;
	}

	private SenderCallBack createADSenderCallBack(final TrainADInfoViewModel adInfoModel, final DisplayMetrics displayMetrics){

		return new SenderCallBack(){
			@Override
			public boolean senderSuccess(SenderTask senderTask, int messageCode) {
				// The reply is looked up at the messageCode index of the task's response array. A
				// null entry leaves adInfoModel unchanged.
				BusinessResponseEntity businessEntity = senderTask.getResponseEntityArr()[messageCode];
				if (businessEntity != null) {

					TrainGetGlobalADListResponse response = (TrainGetGlobalADListResponse) businessEntity.getResponseBean();
					if(response.retCode == 0) {
						ArrayList<ADContentModel> aDContentList = response.aDContentList;
						// All ad contents go into this one item. aDPosition is set to 1 and
						// frequency is overwritten on each pass, so the last content's adWaitTime
						// wins. An empty content list still adds an item with no contents.
						TrainADItemViewModel	itemViewModel = new TrainADItemViewModel();
						for (ADContentModel adContentMode : aDContentList) {
							TrainAdContextViewModel  aDContextViewModel = new TrainAdContextViewModel();
							aDContextViewModel.aDImgUrl = adContentMode.adImageUrl;
							aDContextViewModel.aDtitle = adContentMode.adTitle;
							aDContextViewModel.isDisplay = true;
							aDContextViewModel.linkedUrl = adContentMode.adLinkUrl;
							aDContextViewModel.loadTrackUrl = adContentMode.adLoadTrackUrl;

							itemViewModel.contents.add(aDContextViewModel);
							itemViewModel.aDPosition = 1;
							itemViewModel.frequency = adContentMode.adWaitTime;
							try {
								int[] screenWidthAndHeight = DeviceInfoUtil.getScreenSize(displayMetrics);
								if(screenWidthAndHeight != null && screenWidthAndHeight.length == 2){
									// For example, adWidth 540, adHeight 1080 and a screen width
									// of 1080 give a height of 1080/540*1080 = 2160. An exception
									// in this block is printed and the loop moves on to the next
									// content.
									itemViewModel.width = response.adWidth;
									itemViewModel.height = response.adHeight;
									// scale the ad height to the screen width
									itemViewModel.height  = itemViewModel.height/itemViewModel.width*screenWidthAndHeight[0];
								}
							}catch (Exception e){
								e.printStackTrace();
							}
						}
						adInfoModel.adList.add(itemViewModel);
					}
				}

				// Both callbacks return false. A failure adds nothing to adInfoModel.
				return false;
			}

			@Override
			public boolean senderFail(SenderTask senderTask, int messageCode) {
				return false;
			}
		};
	}


}
