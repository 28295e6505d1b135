// Host stand-in: a price in cents.
package ctrip.business.handle;

import java.io.Serializable;
import java.math.BigDecimal;

public class PriceType implements Serializable {
    public long priceValue;

    public PriceType() {
    }

    public PriceType(long priceValue) {
        this.priceValue = priceValue;
    }

    /** The price in yuan, without trailing zeros: 12050 gives "120.5". */
    public String getPriceValueForDisplay() {
        return BigDecimal.valueOf(priceValue, 2).stripTrailingZeros().toPlainString();
    }
}
