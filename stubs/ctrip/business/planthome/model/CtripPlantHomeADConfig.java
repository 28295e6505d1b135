// Host stand-in: the ad carousel settings of the host's plant-home page.
package ctrip.business.planthome.model;

import java.util.HashMap;

public class CtripPlantHomeADConfig {
    private String adId;
    private String impId;
    private String mediaCode;
    private String pageCode;
    private HashMap<String, Object> optionData;

    public CtripPlantHomeADConfig(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    public void setImpId(String impId) {
        this.impId = impId;
    }

    public void setMediaCode(String mediaCode) {
        this.mediaCode = mediaCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setOptionData(HashMap<String, Object> optionData) {
        this.optionData = optionData;
    }
}
