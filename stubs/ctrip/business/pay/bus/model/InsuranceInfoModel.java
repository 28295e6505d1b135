// stand-in for the host pay bundle's model of an insurance paid with an order.
package ctrip.business.pay.bus.model;

import java.io.Serializable;

public class InsuranceInfoModel implements Serializable {
    /** Amount in hundredths. */
    public long amount;
    public int provider;
    public String currency = "";
}
