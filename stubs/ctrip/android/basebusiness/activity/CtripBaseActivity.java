// stand-in for the host's base activity: it reads the page data bean and extras from the intent.
package ctrip.android.basebusiness.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;

public class CtripBaseActivity extends FragmentActivity {
    /** The page's data bean handed over in the intent (extra "CtripBaseExchangeModel"). */
    protected CacheBean mViewData;
    /** The intent's extras. */
    protected Bundle mExtraData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mExtraData = getIntent() != null ? getIntent().getExtras() : null;
        if (mExtraData != null) {
            Object exchange = mExtraData.getParcelable("CtripBaseExchangeModel");
            if (exchange instanceof CtripPageExchangeModel) {
                mViewData = ((CtripPageExchangeModel) exchange).getViewData();
            }
        }
    }

    public void finishCurrentActivity() {
        finish();
    }
}
