// Host stand-in: the host's base of a fragment shown as a plant-home page's content.
package ctrip.business.planthome;

import android.support.v4.app.Fragment;

public class PlantHomeBaseFragment extends Fragment {
}
