/*
 * Serializable bean for one seat class of a train: name, code, remaining amount, price and booking
 * flags. getPriceStr is the only method that derives a value.
 */
package ctrip.android.train.train6.model;

import java.io.Serializable;

/**
 * train seat
 *
 */
public class Seat implements Serializable {

    private static final long serialVersionUID = 5453260164837232670L;
    private String name;
    private String code;
    /**
     * Primitive fields default to 0 or false, so an unset amount reads as zero seats and an unset
     * price as 0.0 rather than missing.
     */
    private int amount;
    private double price;//票面价格
    private boolean discount;//是否可以打折
    private boolean bookable;
    private boolean robable;
    private String amountDesc;
    private String amountStyle;
    private String ztCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isDiscount() {
        return discount;
    }

    public void setDiscount(boolean discount) {
        this.discount = discount;
    }

    public boolean isBookable() {
        return bookable;
    }

    public void setBookable(boolean bookable) {
        this.bookable = bookable;
    }

    public boolean isRobable() {
        return robable;
    }

    public void setRobable(boolean robable) {
        this.robable = robable;
    }

    /**
     * Accessor names use the underscore form amount_desc while the field is amountDesc, so
     * anything that maps by accessor name sees amount_desc; amount_style and ztcode work the same
     * way.
     */
    public String getAmount_desc() {
        return amountDesc;
    }

    public void setAmount_desc(String amount_desc) {
        this.amountDesc = amount_desc;
    }

    public String getAmount_style() {
        return amountStyle;
    }

    public void setAmount_style(String amount_style) {
        this.amountStyle = amount_style;
    }

    public String getZtcode() {
        return ztCode;
    }

    public void setZtcode(String ztcode) {
        this.ztCode = ztcode;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Returns an empty string only when price is NaN, which can only come through setPrice.
     * Otherwise Double.toString keeps the decimal part: 120 becomes "120.0" and 0.5 stays "0.5".
     */
    public String getPriceStr() {
        double price = getPrice();
        if (Double.isNaN(price))
            return "";
        String priceStr = Double.toString(price);
        return priceStr;
    }

}
