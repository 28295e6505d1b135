// stand-in for the host's callback of a loading layout: the outcome of the exchange it watches.
package ctrip.base.ui.loadinglayout;

import ctrip.android.basebusiness.sotp.models.ResponseModel;

public interface CtripLoadingCallBackListener {
    void businessSuccess(String token, ResponseModel responseModel, boolean isCache);

    void businessFail(String token, ResponseModel responseModel, boolean isCache);

    void businessCancel(String token, ResponseModel responseModel);
}
