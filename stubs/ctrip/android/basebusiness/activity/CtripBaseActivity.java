// stand-in for the host's base activity: it reads the page data bean and extras from the intent; a back key with no event is a back press.
package ctrip.android.basebusiness.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import ctrip.android.basebusiness.pagedata.CacheBean;
import ctrip.android.basebusiness.pagedata.CtripPageExchangeModel;

public class CtripBaseActivity extends FragmentActivity {
    /** The page's data bean handed over in the intent (extra "CtripBaseExchangeModel"). */
    protected CacheBean mViewData;
    /** The intent's extras. */
    protected Bundle mExtraData;
    /** Whether the page closes on a sideways swipe; the stand-in has no swipe. */
    protected boolean isSlideSwitch = true;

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

    /** The data that the page was started with, by kind: kind 1 is the exchange model, whose extra bundle is the intent's extras. */
    public Object supportBaseDataByType(int type) {
        if (type != 1 || mExtraData == null) return null;
        return new ctrip.business.sotp.CtripBussinessExchangeModel.BussinessSendModelBuilder(null).setExtraBundle(mExtraData).create();
    }

    /** The page's data bean. */
    public CacheBean getViewData() {
        return mViewData;
    }

    /** The host's pages call this with no event for a back button of their own: a back press. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event == null) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void finishCurrentActivity() {
        finish();
    }
}
