/*
 * Carries the data gathered for one train order booking: sale package, appended items, invoice
 * choice and address, order type, alliance and session ids, and the train account cookie and login
 * fields. It is a plain Serializable field holder with no methods of its own.
 */
package ctrip.android.train.view.model;

import ctrip.android.personinfo.address.model.CustomerAddressItemModel;
import ctrip.android.train.business.basic.model.TrainOrderAppendInfoV4Model;

import java.io.Serializable;
import java.util.ArrayList;

public class Train6OrderBookingModel implements Serializable, Cloneable {

    public TrainSalePackageInfoViewModel salePackage;
    public ArrayList<TrainOrderAppendInfoV4Model> appendList;
    public boolean isSelectInvoice;

    //Receipt information
    public CustomerAddressItemModel invoiceAddress = new CustomerAddressItemModel();
    /**
     * Starts at 0 and is left for callers to set.
     */
    public int transferSequence = 0;
    public String orderType;
    public boolean isOffsetTicket;
    public String appVersion;
    public int allianceID;
    public int sID;
    public String cookie12306;
    public String oUID;
    public String userName12306;
    public String userPass12306;
    public String contactPhone;

}
