// Host stand-in: one of the customer's saved postal addresses (older hosts had it as ctrip.business.system.model.CustomerAddressItemModel).
package ctrip.android.personinfo.address.model;

import java.io.Serializable;

public class CustomerAddressItemModel implements Serializable {
    public int inforID = 0;
    public String recipient = "";
    public String mobilephone = "";
    public String provinceName = "";
    public String cityName = "";
    public String cantonName = "";
    public String address = "";
    public String postCode = "";
}
