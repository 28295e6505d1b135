/*
 * Mutable holder for one payment option: payType, payTypeCode and payTypeIcon. All three are
 * Strings that stay null until set and are never checked.
 */
package ctrip.android.train.train6.model;

public class T6PayTypeModel {

    private String payType;
    private String payTypeCode;
    private String payTypeIcon;

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getPayTypeIcon() {
        return payTypeIcon;
    }

    public void setPayTypeIcon(String payTypeIcon) {
        this.payTypeIcon = payTypeIcon;
    }
}
