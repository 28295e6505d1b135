/*
 * Holds the result of a ticket return: prices, fee, return amount, code, instruction and message.
 */
package ctrip.android.train.view.model;

import ctrip.business.handle.PriceType;

public class TrainTicketReturnInfosModel {
    public PriceType ticketPrice;
    public PriceType procedureFee; // Service charge
    public PriceType returnPrice; // Return amount
    public int retCode;
    public String returnInstruction;
    public String message;

    /**
     * Sets every field to a non-null default, so readers can use the prices and strings without
     * null checks.
     */
    public TrainTicketReturnInfosModel () {

        message = "";
        retCode = 0;
        ticketPrice = new PriceType();
        procedureFee = new PriceType();
        returnPrice = new PriceType();
        returnInstruction = "";
    }
}
