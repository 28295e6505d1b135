/*
 * Hosts the train city picker. It reads the selection type from the launching intent's extras, or
 * from mExtraData when the intent lacks it, and installs a CityListForTrain fragment built from
 * the same extras.
 */
package ctrip.android.train.view.activity;

import android.os.Bundle;

import com.alipay.deviceid.R;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.train.view.city.CityListForTrain;

public class TrainCityActivity extends  CtripBaseActivity {
    public static final int GET_SINGLE_CITY = 0x1001;
    private int mType ;
    private CityListForTrain mListFragmentV2 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bd = getIntent().getExtras();

        // -1 marks a type that is absent from the intent and triggers the lookup in mExtraData.
        mType = bd.getInt("SELECT_CITY_TYPE", -1);
        if (mType == -1) {
            if (mExtraData != null)
                mType = mExtraData.getInt("SELECT_CITY_TYPE", -1);
        }
        mListFragmentV2 = CityListForTrain.newInstance(bd);
        if (mListFragmentV2 != null) {
            CtripFragmentExchangeController.initFragment(getSupportFragmentManager(), mListFragmentV2, mListFragmentV2.getTagName());
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so that the push-down animation replaces the default exit
        // transition when the picker closes.
        overridePendingTransition(0, R.anim.common_push_down_out);
    }
}
