/*
 * Holds an order's invoice request: a need-invoice flag followed by ten strings. These are the
 * address, receiver name, post code, invoice type, invoice header, identification number, phone,
 * bank account, account number and email. Indexes run from 0 to 10 in declaration order, with the
 * flag typed Boolean and each string typed Dynamic.
 */
package ctrip.android.train.business.basic.model;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainOrderInvoiceInfoV4Model extends CtripBusinessBean implements Cloneable {
    /**
     * Defaults to false, and the other ten fields default to empty strings. An instance that has
     * not been filled in therefore carries a false flag and ten empty values.
     */
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Boolean)
    public boolean isNeedInvoice = false;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String address = "";
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String receiverName = "";
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String postCode = "";
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String invoiceType = "";
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String invoiceHeader = "";
    @SerializeField(format = "", index = 6, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String identificationNumber = "";
    @SerializeField(format = "", index = 7, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String phone = "";
    /**
     * bankAccount and accountNumber are separate strings at indexes 8 and 9. No index repeats
     * across the eleven fields.
     */
    @SerializeField(format = "", index = 8, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String bankAccount = "";
    @SerializeField(format = "", index = 9, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String accountNumber = "";
    @SerializeField(format = "", index = 10, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String email = "";

    public TrainOrderInvoiceInfoV4Model() {
    }

    @Override
    public TrainOrderInvoiceInfoV4Model clone() {
        TrainOrderInvoiceInfoV4Model obj = null;
        try {
            // On any exception the catch prints the trace and the method returns null, so callers
            // must allow for a null copy.
            obj = (TrainOrderInvoiceInfoV4Model) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
