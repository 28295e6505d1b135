// stand-in for the host's fragment that runs services; it saves the user's record on pause.
package ctrip.base.component;

public class CtripServiceFragment extends CtripBaseFragment {
    /** Saves the user's choices of the page; true when it saved something. */
    public boolean onSaveUserRecord() {
        return false;
    }

    @Override
    public void onPause() {
        onSaveUserRecord();
        super.onPause();
    }
}
