// Host stand-in: the host's animation-end listener type (the module only holds one).
package ctrip.android.basebusiness.ui.anim;

public interface OnAnimationEndListener {
}
