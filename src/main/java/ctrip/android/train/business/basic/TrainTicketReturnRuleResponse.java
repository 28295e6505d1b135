/*
 * Holds a reply made of an Int4 return code, a message, three PriceType amounts and an instruction
 * string, read and written through SerializeField metadata at indexes 0 to 5. Every field starts
 * non-null: 0, empty strings, or a fresh PriceType. clone() relies on super.clone() alone.
 */
package ctrip.android.train.business.basic;

import ctrip.business.CtripBusinessBean;
import ctrip.business.handle.PriceType;
import ctrip.business.handle.annotation.SerializeField;
import ctrip.business.handle.annotation.SerializeType;

public class TrainTicketReturnRuleResponse extends CtripBusinessBean implements Cloneable {
    @SerializeField(format = "", index = 0, length = 0, require = false, serverType = "", type = SerializeType.Int4)
    public int retCode = 0;
    @SerializeField(format = "", index = 1, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String message = "";
    /**
     * Each of procedureFee, returnPrice and ticketPrice gets its own new PriceType per instance,
     * so a freshly built response shares no price object with another.
     */
    @SerializeField(format = "", index = 2, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType procedureFee = new PriceType();
    @SerializeField(format = "", index = 3, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType returnPrice = new PriceType();
    @SerializeField(format = "", index = 4, length = 0, require = false, serverType = "", type = SerializeType.Price)
    public PriceType ticketPrice = new PriceType();
    @SerializeField(format = "", index = 5, length = 0, require = false, serverType = "", type = SerializeType.Dynamic)
    public String returnInstruction = "";

    public TrainTicketReturnRuleResponse() {
    }

    @Override
    public TrainTicketReturnRuleResponse clone() {
        TrainTicketReturnRuleResponse obj = null;
        try {
            // No field is replaced after super.clone(), so the copy's three PriceType references
            // are exactly what super.clone() returned.
            obj = (TrainTicketReturnRuleResponse) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when super.clone() threw, since the exception is only printed.
        return obj;
    }
}
