// stand-in for the host's fragment that runs services; it saves the user's record on pause.
package ctrip.base.component;

public class CtripServiceFragment extends CtripBaseFragment {
    /** The page's loading layout, shown while the page's exchanges run. */
    protected ctrip.base.ui.loadinglayout.CtripLoadingLayout mCtripPartProLayout;

    /** The page parts that follow the page's exchanges. */
    public java.util.ArrayList<ctrip.android.basebusiness.sotp.BaseServerInterface> getServerInterfaces(String pageCode) {
        return new java.util.ArrayList<ctrip.android.basebusiness.sotp.BaseServerInterface>();
    }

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
