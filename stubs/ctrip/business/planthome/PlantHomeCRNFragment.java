// Host stand-in: the host's plant-home content fragment that shows a CRN page (bundle key "crn_url"); no React Native runs here, so it shows the URL it was asked to load.
package ctrip.business.planthome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class PlantHomeCRNFragment extends PlantHomeBaseFragment {
    private String crnPageTag;

    public void setCrnPageTag(String crnPageTag) {
        this.crnPageTag = crnPageTag;
    }

    public String getCrnPageTag() {
        return crnPageTag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText(getArguments() == null ? null : getArguments().getString("crn_url"));
        return view;
    }
}
