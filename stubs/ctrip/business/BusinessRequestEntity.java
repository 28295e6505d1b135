// Host stand-in: one SOTP request: its bean, the expected response class and the sending options.
package ctrip.business;

import ctrip.business.util.CommEncodingType;

public class BusinessRequestEntity {
    private CtripBusinessBean requestBean;
    private Class<?> responseClass;
    private CommEncodingType encodingType = CommEncodingType.None;
    private String token = "";
    private boolean needRetry = true;
    private boolean marketTrack;
    private boolean supportExtention;

    public static BusinessRequestEntity getInstance() {
        return new BusinessRequestEntity();
    }

    public static BusinessRequestEntity getInstance(CtripBusinessBean requestBean, CommEncodingType encodingType, Class<?> responseClass) {
        BusinessRequestEntity entity = new BusinessRequestEntity();
        entity.requestBean = requestBean;
        entity.encodingType = encodingType;
        entity.responseClass = responseClass;
        return entity;
    }

    public CtripBusinessBean getRequestBean() {
        return requestBean;
    }

    public void setRequestBean(CtripBusinessBean requestBean) {
        this.requestBean = requestBean;
    }

    public Class<?> getResponseClass() {
        return responseClass;
    }

    public CommEncodingType getEncodingType() {
        return encodingType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isNeedRetry() {
        return needRetry;
    }

    public void setNeedRetry(boolean needRetry) {
        this.needRetry = needRetry;
    }

    public boolean isMarketTrack() {
        return marketTrack;
    }

    public void setMarketTrack(boolean marketTrack) {
        this.marketTrack = marketTrack;
    }

    public boolean isSupportExtention() {
        return supportExtention;
    }

    public void setSupportExtention(boolean supportExtention) {
        this.supportExtention = supportExtention;
    }
}
