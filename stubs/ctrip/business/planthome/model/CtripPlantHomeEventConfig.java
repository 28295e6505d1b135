// Host stand-in: the settings of the title bar's right-hand view on the host's plant-home page.
package ctrip.business.planthome.model;

public class CtripPlantHomeEventConfig {
}
