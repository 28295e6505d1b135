// Host stand-in: where the host's plant-home page places a page's floating view.
package ctrip.business.planthome.model;

public class CtripPlantHomeFloatingViewPoistion {
}
