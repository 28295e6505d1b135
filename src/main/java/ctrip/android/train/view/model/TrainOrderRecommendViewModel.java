/*
 * Groups the recommendations shown for one order: the "more" text and link, the order id, the
 * ticket info and the recommended items. The list starts empty instead of null.
 */
package ctrip.android.train.view.model;

import ctrip.android.train.business.basic.model.TrainOrderRecommendTypeV2Model;
import ctrip.android.train.business.basic.model.TrainOrderTicketInfoModel;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainOrderRecommendViewModel implements Serializable {
    public String moreText = "";
    public String moreUrl = "";
    public long ctripOrderId = 0;

    public TrainOrderTicketInfoModel ticketInfoModel = null;

    public ArrayList<TrainOrderRecommendTypeV2Model> recommendItemModels = new ArrayList<>();
}
