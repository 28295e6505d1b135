// Host stand-in: one tab of the host's plant-home page.
package ctrip.business.planthome.model;

public class CtripPlantHomeTabItem {
    public String identifier;
    public String tabName;
    public String detail;
    public String bubble;
    public int index;

    public CtripPlantHomeTabItem(String identifier, String tabName, String detail, String bubble, int index) {
        this.identifier = identifier;
        this.tabName = tabName;
        this.detail = detail;
        this.bubble = bubble;
        this.index = index;
    }
}
