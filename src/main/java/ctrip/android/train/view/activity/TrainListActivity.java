/*
 * Hosts the train list screen as a single fragment and routes activity results back to it.
 * onCreate adds the fragment only when the base class holds list cache data. onActivityResult acts
 * only on RESULT_OK. It finds the fragment by tag and, depending on the request code, forwards a
 * picked date, a picked city or sort and filter choices, or just signals it.
 */
package ctrip.android.train.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.train.sender.cachebean.TrainListCacheBean;
import ctrip.android.train.train6.model.CityModelForCityList;
import ctrip.android.train.view.fragment.TrainListFragmentV2;
import ctrip.android.train.view.util.TrainActivityHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * @功能描述 : 火车票列表界面
 */
public class TrainListActivity extends TrainBaseActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without list cache data, no fragment is created and later results find nothing to
        // deliver to.
        if (mViewData == null || !(mViewData instanceof TrainListCacheBean)) {
            return;
        } else {
            // The bundle is null on first creation and holds saved state when the activity is
            // recreated.
            TrainListFragmentV2 fragment = TrainListFragmentV2.newInstance(bundle);
            // The fragment is registered under getTagName(), and onActivityResult looks it up by
            // the literal "TrainListFragmentV2", so the two must stay equal.
            CtripFragmentExchangeController.initFragment(getSupportFragmentManager(), fragment, fragment.getTagName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == TrainActivityHelper.REQUEST_SINGLE_CALENDAR) {
                if (getSupportFragmentManager() != null) {
                    // Each branch checks the fragment exists, since onCreate may not have added
                    // it.
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("TrainListFragmentV2");
                    if (fragment != null && fragment instanceof TrainListFragmentV2) {
                        // A missing extra gives null, and the fragment is not called.
                        Calendar data1 = (Calendar) data.getSerializableExtra("key_calendar_single_date");
                        if (data1 != null) {
                            ((TrainListFragmentV2)fragment).getCalanderBack(data1);
                        }

                    }
                }
            } else if (requestCode == TrainCityActivity.GET_SINGLE_CITY) {
                if (getSupportFragmentManager() != null) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("TrainListFragmentV2");
                    if (fragment != null && fragment instanceof TrainListFragmentV2) {
                        CityModelForCityList citymodel = (CityModelForCityList) data.getSerializableExtra("key_city_data");
                        if (citymodel != null) {
                            ((TrainListFragmentV2)fragment).getCityBack(citymodel);
                        }
                    }
                }
            } else if (requestCode == 10015) {
                if (getSupportFragmentManager() != null) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("TrainListFragmentV2");
                    if (fragment != null && fragment instanceof TrainListFragmentV2) {

                        // The sort screen returns two serializable selections, three string lists
                        // and two flags.
                        Serializable timeSelect = data.getSerializableExtra("train_senior_time_data");
                        Serializable trainSelect = data.getSerializableExtra("train_senior_train_data");
                        ArrayList<String> engineTypeSelect = data.getStringArrayListExtra("train_sort_depart_sel");
                        ArrayList<String> engineTypeTrypeSelect = data.getStringArrayListExtra("train_sort_arrive_sel");
                        ArrayList<String >  dessTransfer = data.getStringArrayListExtra("train_sort_transfer_sel");
                        boolean timeqa = data.getBooleanExtra("train_all_gd", false);
                        // If the extra is absent, this flag defaults to true, unlike the previous
                        // one, which defaults to false.
                        boolean trainno = data.getBooleanExtra("train_same_transfer", true);
                        ((TrainListFragmentV2)fragment).onSortBack(timeSelect, trainSelect, engineTypeSelect, engineTypeTrypeSelect, dessTransfer, timeqa, trainno);
                    }
                }
            } else if (requestCode == 10011) {
                // This request carries no data; it only triggers the fragment's goRobTicket.
                if (getSupportFragmentManager() != null) {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("TrainListFragmentV2");
                    if (fragment != null && fragment instanceof TrainListFragmentV2) {
                        ((TrainListFragmentV2)fragment).goRobTicket();
                    }
                }
            }
        }
    }
}
