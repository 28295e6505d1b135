// Host stand-in: the colour styles of the host's side tool box.
package ctrip.base.ui.sidetoolbox;

public enum CTSideToolBoxStyleType {
    CTSideToolBoxBlack,
    CTSideToolBoxWhiteWithGrayBackground
}
