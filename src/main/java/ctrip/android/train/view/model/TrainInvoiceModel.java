package ctrip.android.train.view.model;

import java.io.Serializable;

/**
 * The invoice a user fills for an order's insurance; sent with the order as its invoice info.
 */
public class TrainInvoiceModel implements Serializable {
    public String address = "";
    public String name = "";
    public String postcode = "";
    public String type = "";
    public String title = "";
    public String taxid = "";
    public String phone = "";
    public String bankaccount = "";
    public String accountnum = "";
    public String email = "";
}
