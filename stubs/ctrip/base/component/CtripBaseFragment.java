// stand-in for the host's base fragment: page code, tag name, the page data bean from the arguments (else its activity's).
package ctrip.base.component;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;

public class CtripBaseFragment extends Fragment {
    public String PageCode = "";
    /** The page's data bean handed over in the arguments (key "CtripBussinessExchangeModel"). */
    protected CacheBean mViewData;
    /** The arguments. */
    protected Bundle mExtraData;
    /** The page that shows this fragment, when it is a host page. */
    protected ctrip.android.basebusiness.activity.CtripBaseActivity mCtripBaseActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mExtraData = getArguments();
        if (getActivity() instanceof ctrip.android.basebusiness.activity.CtripBaseActivity) {
            mCtripBaseActivity = (ctrip.android.basebusiness.activity.CtripBaseActivity) getActivity();
        }
        if (mExtraData != null) {
            Object exchange = mExtraData.getParcelable("CtripBussinessExchangeModel");
            if (exchange instanceof CtripPageExchangeModel) {
                mViewData = ((CtripPageExchangeModel) exchange).getViewData();
            }
        }
        if (mViewData == null && mCtripBaseActivity != null) {
            // A page whose fragment gets no bean in its arguments shows its activity's bean.
            mViewData = mCtripBaseActivity.getViewData();
        }
    }

    public String getTagName() {
        return getClass().getName();
    }

    /** Takes this fragment off its activity's fragment manager. */
    public void dismissSelf() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /** Goes back to the host's home page: here the activities of this module are closed. */
    public void goHome(int index) {
        if (getActivity() != null) {
            getActivity().finishAffinity();
        }
    }
}
