// Host stand-in: a page's hooks on an exchange that CtripServerManager runs.
package ctrip.android.basebusiness.sotp;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;

public interface BaseServerInterface {
    void bussinessStar(SenderResultModel senderResultModel);

    void bussinessSuccess(String token, ResponseModel responseModel, boolean isCache);

    void bussinessFail(String token, ResponseModel responseModel, boolean isCache);

    void bussinessCancel(String token, ResponseModel responseModel);
}
