/*
 * Copies a package's id and unit price from either the booking or the grab reply's package type,
 * so both replies give the same model. unitPrice refers to the same PriceType object as the
 * source.
 */
package ctrip.android.train.view.model;

import ctrip.android.train.business.basic.model.TrainGrabPackageProductTypeModel;
import ctrip.android.train.business.basic.model.TrainPackageProductTypeModel;
import ctrip.business.handle.PriceType;

import java.io.Serializable;

/**
 * A sale package offered on the order page, built from the booking or grab reply.
 */
public class TrainSalePackageInfoViewModel implements Serializable {
    public int packageID = 0;
    public PriceType unitPrice = new PriceType();

    /**
     * model must not be null, since its fields are read directly.
     */
    public TrainSalePackageInfoViewModel(TrainPackageProductTypeModel model) {
        packageID = model.packageID;
        unitPrice = model.unitPrice;
    }

    public TrainSalePackageInfoViewModel(TrainGrabPackageProductTypeModel model) {
        packageID = model.packageID;
        unitPrice = model.unitPrice;
    }
}
