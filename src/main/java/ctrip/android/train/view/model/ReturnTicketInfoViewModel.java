/*
 * Copies the return-ticket fields of a TrainReturnTicketInfoModel into public view fields, which
 * start as empty strings and an empty PriceType until the copy runs.
 */
package ctrip.android.train.view.model;

import ctrip.android.train.business.basic.model.TrainReturnTicketInfoModel;
import ctrip.business.ViewModel;
import ctrip.business.handle.PriceType;

public class ReturnTicketInfoViewModel extends ViewModel implements Cloneable {

    public String warmTips = "";
    public String refundFailInfo = "";
    public String refundPercentage = "";
    public PriceType lowestRefundFee = new PriceType();
    public String cannotReason = "";

    /**
     * Assigns references one to one, so lowestRefundFee then shares the source's PriceType object,
     * and a null source field replaces the matching empty default with null.
     */
    public void getTransResponseModelToViewModel(TrainReturnTicketInfoModel trainReturnTicketInfoModel) {
        warmTips = trainReturnTicketInfoModel.tips;
        refundFailInfo = trainReturnTicketInfoModel.returnFailTips;
        refundPercentage = trainReturnTicketInfoModel.feePercentage;
        lowestRefundFee = trainReturnTicketInfoModel.lowestFee;
        cannotReason = trainReturnTicketInfoModel.cannotReason;

    }
}
