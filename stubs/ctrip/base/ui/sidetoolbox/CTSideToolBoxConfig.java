// Host stand-in: the host's settings of the side tool box shown on a plant-home page.
package ctrip.base.ui.sidetoolbox;

public class CTSideToolBoxConfig {
}
