// Host stand-in: the settings of the host's plant-home "second floor" (pull-down) area.
package ctrip.business.planthome.model;

import java.util.HashMap;

public class CtripPlantHomeSecondFloorConfig {
    private final HashMap<CtripPlantHomeSecondFloorState, String> eventTexts = new HashMap<CtripPlantHomeSecondFloorState, String>();

    public void setEventText(String text, CtripPlantHomeSecondFloorState state) {
        eventTexts.put(state, text);
    }
}
