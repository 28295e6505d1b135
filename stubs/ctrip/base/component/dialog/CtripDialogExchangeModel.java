// stand-in for the host's description of a dialog to show.
package ctrip.base.component.dialog;

public class CtripDialogExchangeModel {
    public final CtripDialogType type;
    public final String tag;
    public String title = "";
    public String content = "";
    public String singleText = "";
    public String positiveText = "";
    public String negativeText = "";
    public boolean hasTitle = true;
    public boolean backable = true;
    public boolean spaceable = true;
    public boolean bussinessCancleable = true;

    private CtripDialogExchangeModel(CtripDialogType type, String tag) {
        this.type = type;
        this.tag = tag;
    }

    public static class CtripDialogExchangeModelBuilder {
        private final CtripDialogExchangeModel model;

        public CtripDialogExchangeModelBuilder(CtripDialogType type, String tag) {
            model = new CtripDialogExchangeModel(type, tag);
        }

        public CtripDialogExchangeModelBuilder setDialogTitle(String title) { model.title = title; return this; }
        public CtripDialogExchangeModelBuilder setDialogContext(String content) { model.content = content; return this; }
        public CtripDialogExchangeModelBuilder setSingleText(String text) { model.singleText = text; return this; }
        public CtripDialogExchangeModelBuilder setPostiveText(String text) { model.positiveText = text; return this; }
        public CtripDialogExchangeModelBuilder setNegativeText(String text) { model.negativeText = text; return this; }
        public CtripDialogExchangeModelBuilder setHasTitle(boolean hasTitle) { model.hasTitle = hasTitle; return this; }
        public CtripDialogExchangeModelBuilder setBackable(boolean backable) { model.backable = backable; return this; }
        public CtripDialogExchangeModelBuilder setSpaceable(boolean spaceable) { model.spaceable = spaceable; return this; }
        public CtripDialogExchangeModelBuilder setBussinessCancleable(boolean b) { model.bussinessCancleable = b; return this; }
        public CtripDialogExchangeModelBuilder setIsSingleLine(boolean singleLine) { return this; }
        public CtripDialogExchangeModelBuilder setLayoutParams(int width, int height) { return this; }

        public CtripDialogExchangeModel creat() {
            return model;
        }
    }
}
