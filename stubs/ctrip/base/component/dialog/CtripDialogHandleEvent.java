// stand-in for the host's callback of a dialog button.
package ctrip.base.component.dialog;

public interface CtripDialogHandleEvent {
    void callBack();
}
