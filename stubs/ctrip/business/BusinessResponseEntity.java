// Host stand-in: the answer to one SOTP request: the response bean, or the error that took its place.
package ctrip.business;

public class BusinessResponseEntity {
    private CtripBusinessBean responseBean;
    private int errorCode;
    private String errorInfo = "";

    public static BusinessResponseEntity success(CtripBusinessBean responseBean) {
        BusinessResponseEntity entity = new BusinessResponseEntity();
        entity.responseBean = responseBean;
        return entity;
    }

    public static BusinessResponseEntity failure(int errorCode, String errorInfo) {
        BusinessResponseEntity entity = new BusinessResponseEntity();
        entity.errorCode = errorCode;
        entity.errorInfo = errorInfo;
        return entity;
    }

    public boolean isSuccess() {
        return responseBean != null;
    }

    public CtripBusinessBean getResponseBean() {
        return responseBean;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
