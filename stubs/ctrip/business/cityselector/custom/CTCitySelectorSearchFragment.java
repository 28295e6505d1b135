// stand-in for the host city selector's search panel base: the selector feeds it the search text, and a pick or a close takes the panel off.
package ctrip.business.cityselector.custom;

import ctrip.base.component.CtripBaseFragment;
import ctrip.business.cityselector.data.CTCitySelectorCityModel;

public abstract class CTCitySelectorSearchFragment extends CtripBaseFragment {

    public abstract void onSearch(String key);

    public abstract void onSearchTextChange(String searchText);

    public abstract void onClearSearchText();

    public void onClose() {
        dismissSelf();
    }

    /** The selector takes the picked city over; here no selector stands around the panel, so it closes. */
    public void onSelected(CTCitySelectorCityModel city) {
        onClose();
    }
}
