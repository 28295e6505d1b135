// Host stand-in: a page's server interface with every hook empty, for pages that override only some.
package ctrip.business.sotp;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;

public class CtripServerInterfaceNormal implements BaseServerInterface {
    @Override
    public void bussinessStar(SenderResultModel senderResultModel) {
    }

    @Override
    public void bussinessSuccess(String token, ResponseModel responseModel, boolean isCache) {
    }

    @Override
    public void bussinessFail(String token, ResponseModel responseModel, boolean isCache) {
    }

    @Override
    public void bussinessCancel(String token, ResponseModel responseModel) {
    }
}
