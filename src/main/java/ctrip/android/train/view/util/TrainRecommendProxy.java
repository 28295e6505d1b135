/*
 * Wraps a recommendation model in a Bundle and creates a TrainRecommendLayout fragment from it; a
 * null model gives a null fragment.
 */
package ctrip.android.train.view.util;

import android.os.Bundle;

import ctrip.android.train.view.model.TrainOrderRecommendViewModel;
import ctrip.android.train.view.widget.TrainRecommendLayout;
import ctrip.base.component.CtripBaseFragment;

public class TrainRecommendProxy {

    /**
     * Key under which the model is put in the Bundle passed to TrainRecommendLayout.newInstances.
     */
    public static final String RECOMMEND_MODEL = "recommend_item_model";

    public static CtripBaseFragment getRecommendFragment(TrainOrderRecommendViewModel recommendItemModel) {
        CtripBaseFragment fragment = null;
        if (recommendItemModel != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(RECOMMEND_MODEL, recommendItemModel);
            fragment = TrainRecommendLayout.newInstances(bundle);
        }
        return fragment;
    }

}
