// Host stand-in: the states of the host's plant-home "second floor" (pull-down) area.
package ctrip.business.planthome.model;

public enum CtripPlantHomeSecondFloorState {
    CTPlatHomeSecondFloorStateNormal
}
