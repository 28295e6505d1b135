// Host stand-in: the host's plant-home content fragment that shows a CRN page (bundle key "crn_url").
package ctrip.business.planthome;

public class PlantHomeCRNFragment extends PlantHomeBaseFragment {
    private String crnPageTag;

    public void setCrnPageTag(String crnPageTag) {
        this.crnPageTag = crnPageTag;
    }

    public String getCrnPageTag() {
        return crnPageTag;
    }
}
