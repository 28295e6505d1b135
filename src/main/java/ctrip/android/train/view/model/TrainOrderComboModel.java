/*
 * Turns three reply types of append product into one model. Each public constructor passes the
 * same five values of its source to the private constructor. That constructor copies them and also
 * sets appendInfoModel's appendID and appendContent, so the ordered info starts with the product's
 * own id and content.
 */
package ctrip.android.train.view.model;

import ctrip.android.train.business.basic.model.TrainAppendProductTypeModel;
import ctrip.android.train.business.basic.model.TrainGrabAppendProductTypeModel;
import ctrip.android.train.business.basic.model.TrainGrabAppendProductTypeV2Model;
import ctrip.android.train.business.basic.model.TrainOrderAppendInfoV4Model;
import ctrip.business.handle.PriceType;

import java.io.Serializable;

/**
 * An append product (combo) offered with an order, built from the booking, grab or grab V2 reply.
 * appendInfoModel carries what is ordered of it: count and content.
 */
public class TrainOrderComboModel implements Serializable {
    public int appendID = 0;
    public String bookingType = "";
    public int appendActionCode = 0;
    public PriceType appendPrice = new PriceType();
    /**
     * A fresh instance per combo; after construction its appendID equals this combo's appendID.
     */
    public TrainOrderAppendInfoV4Model appendInfoModel = new TrainOrderAppendInfoV4Model();

    public TrainOrderComboModel(TrainAppendProductTypeModel model) {
        // model must not be null, since its fields are read directly.
        this(model.appendID, model.bookingType, model.appendActionCode, model.appendPrice, model.appendContent);
    }

    public TrainOrderComboModel(TrainGrabAppendProductTypeModel model) {
        this(model.appendID, model.bookingType, model.appendActionCode, model.appendPrice, model.appendContent);
    }

    public TrainOrderComboModel(TrainGrabAppendProductTypeV2Model model) {
        this(model.appendID, model.bookingType, model.appendActionCode, model.appendPrice, model.appendContent);
    }

    private TrainOrderComboModel(int appendID, String bookingType, int appendActionCode, PriceType appendPrice, String appendContent) {
        this.appendID = appendID;
        this.bookingType = bookingType;
        this.appendActionCode = appendActionCode;
        // The reply's PriceType reference is stored as is, so this combo and the reply share one
        // price object.
        this.appendPrice = appendPrice;
        appendInfoModel.appendID = appendID;
        appendInfoModel.appendContent = appendContent;
    }
}
