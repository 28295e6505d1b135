// Host stand-in: the host's base of a fragment shown as a plant-home page's content.
package ctrip.business.planthome;

import android.os.Bundle;

import ctrip.base.component.CtripBaseFragment;

public class PlantHomeBaseFragment extends CtripBaseFragment {

    /** The bundles that the plant-home page was opened with (its intent's extras, e.g. "urlData"). */
    public Bundle getBaseAllBundles() {
        return getActivity() == null || getActivity().getIntent() == null ? null : getActivity().getIntent().getExtras();
    }

    /** The host records nothing itself: false lets the content fragment save its own records. */
    public boolean onSaveUserRecord() {
        return false;
    }
}
