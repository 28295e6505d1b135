// Host stand-in: what a page asks CtripServerManager to run: a sender's result, the page's server interfaces and the display options.
package ctrip.business.sotp;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.SenderResultModel;

public class CtripBussinessExchangeModel {
    // The model reads its builder, so that a setting made on the builder after create() still counts.
    private final BussinessSendModelBuilder builder;

    private CtripBussinessExchangeModel(BussinessSendModelBuilder builder) {
        this.builder = builder;
    }

    public void addServerInterface(BaseServerInterface serverInterface) {
        builder.addServerInterface(serverInterface);
    }

    public SenderResultModel getSenderResultModel() {
        return builder.senderResultModel;
    }

    public List<BaseServerInterface> getServerInterfaces() {
        return builder.serverInterfaces;
    }

    public boolean isJumpFirst() {
        return builder.jumpFirst;
    }

    public boolean isbShowProcess() {
        return builder.bShowProcess;
    }

    public boolean isbIsCancleable() {
        return builder.bIsCancleable;
    }

    public boolean isbIsShowErrorInfo() {
        return builder.bIsShowErrorInfo;
    }

    public Class<?> getJumpClass() {
        return builder.jumpClass;
    }

    public Object getViewData() {
        return builder.viewData;
    }

    public android.os.Bundle getExtraBundle() {
        return builder.extraBundle;
    }

    public static class BussinessSendModelBuilder {
        private final SenderResultModel senderResultModel;
        private final List<BaseServerInterface> serverInterfaces = new ArrayList<>();
        private boolean jumpFirst;
        private boolean bShowProcess = true;
        private boolean bIsCancleable = true;
        private boolean bIsShowErrorInfo = true;
        private Class<?> jumpClass;
        private Object viewData;
        private android.os.Bundle extraBundle;

        public BussinessSendModelBuilder(SenderResultModel senderResultModel) {
            this.senderResultModel = senderResultModel;
        }

        public BussinessSendModelBuilder setJumpFirst(boolean jumpFirst) {
            this.jumpFirst = jumpFirst;
            return this;
        }

        public BussinessSendModelBuilder setbShowProcess(boolean bShowProcess) {
            this.bShowProcess = bShowProcess;
            return this;
        }

        public BussinessSendModelBuilder setbIsCancleable(boolean bIsCancleable) {
            this.bIsCancleable = bIsCancleable;
            return this;
        }

        public BussinessSendModelBuilder setbIsShowErrorInfo(boolean bIsShowErrorInfo) {
            this.bIsShowErrorInfo = bIsShowErrorInfo;
            return this;
        }

        /** The cover over the page while the exchange runs; the stand-in's process dialog is that cover. */
        public BussinessSendModelBuilder setbShowCover(boolean bShowCover) {
            return this;
        }

        public BussinessSendModelBuilder setJumpClass(Class<?> jumpClass) {
            this.jumpClass = jumpClass;
            return this;
        }

        public BussinessSendModelBuilder setViewData(Object viewData) {
            this.viewData = viewData;
            return this;
        }

        public BussinessSendModelBuilder setExtraBundle(android.os.Bundle extraBundle) {
            this.extraBundle = extraBundle;
            return this;
        }

        public BussinessSendModelBuilder addServerInterface(BaseServerInterface serverInterface) {
            if (serverInterface != null) {
                serverInterfaces.add(serverInterface);
            }
            return this;
        }

        public CtripBussinessExchangeModel create() {
            return new CtripBussinessExchangeModel(this);
        }
    }
}
