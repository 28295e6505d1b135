/*
 * Manages one embedded React Native component on a host view. attachCRNFragmentWithLoading stores
 * the views, adds the container if the holder lacks it, and registers a height method under the
 * component's event tag. startLoad then puts a new CRNBaseFragment in the container, and its
 * callbacks show or hide the loading and holder views. Height calls from the page resize the
 * holder on its UI thread. release unregisters the method, removes the fragment and drops the
 * views.
 */
package ctrip.android.train.view.fragment

import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.facebook.react.bridge.Callback
import ctrip.android.reactnative.CRNBaseFragment
import ctrip.android.train.utils.TrainCrnComponentConst
import ctrip.android.train.utils.TrainRNMethodManager
import ctrip.android.train.utils.TrainUrlUtil
import ctrip.android.train.view.interfaces.RNMethodCallback
import ctrip.business.util.DeviceInfoUtil
import org.json.JSONObject

/**
 * Holds one embedded CRN component of the home page: a CRNBaseFragment in a container with the
 * given id inside the holder view, an optional loading view, and the component's height method.
 */
class CRNHolder(private val containerId: Int) {
    private var fragmentManager: FragmentManager? = null
    private var holderView: View? = null
    private var loadingView: View? = null
    private var parentLayout: RelativeLayout? = null
    private var component: TrainCrnComponentConst? = null
    private var crnFragment: CRNBaseFragment? = null
    private var displayListener: CRNBaseFragment.OnReactViewDisplayListener? = null

    fun setOnReactViewDisplayListener(listener: CRNBaseFragment.OnReactViewDisplayListener?) {
        displayListener = listener
    }

    fun setParentLayout(parentLayout: RelativeLayout?) {
        this.parentLayout = parentLayout
    }

    fun attachCRNFragment(fragmentManager: FragmentManager, holderView: View?, component: TrainCrnComponentConst) {
        attachCRNFragmentWithLoading(fragmentManager, holderView, component, null)
    }

    fun attachCRNFragmentWithLoading(fragmentManager: FragmentManager, holderView: View?, component: TrainCrnComponentConst, loadingView: View?) {
        this.fragmentManager = fragmentManager
        this.holderView = holderView
        this.component = component
        this.loadingView = loadingView
        // A container is added only when the holder is a ViewGroup without one, so repeated
        // attaches do not stack containers.
        if (holderView is ViewGroup && holderView.findViewById<View>(containerId) == null) {
            val container = FrameLayout(holderView.context)
            container.id = containerId
            holderView.addView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        TrainRNMethodManager.getInstance().registerMethod(component.heightEventTag, object : RNMethodCallback {
            override fun call(params: JSONObject, callback: Callback) {
                // A call without "height" yields 0.
                onHeightChange(params.optDouble("height", 0.0).toFloat())
            }
        })
    }

    /** Loads the component's CRN page into the container; does nothing before an attach. */
    fun startLoad() {
        // Needs a prior attach. After release, holderView is null, so this returns early.
        val manager = fragmentManager ?: return
        val comp = component ?: return
        if (holderView == null) return
        // The URL carries the same tag that attach registered for height calls.
        val url = TrainUrlUtil.buildCRNUrl(comp.pageName, null) + "&eventTag=" + comp.heightEventTag + "&nativeComponent=1"
        val fragment = CRNBaseFragment()
        fragment.arguments = Bundle().apply { putString("CRNURLKey", url) }
        fragment.setReactViewDisplayListener(object : CRNBaseFragment.OnReactViewDisplayListener {
            override fun reactViewDisplayed() {
                // On display, the loading view is hidden and the holder shown before the outer
                // listener is told.
                loadingView?.visibility = View.GONE
                holderView?.visibility = View.VISIBLE
                displayListener?.reactViewDisplayed()
            }
        })
        fragment.setLoadRNErrorListener(object : CRNBaseFragment.OnLoadRNErrorListener {
            override fun onErrorBrokeCallback(errCode: Int, message: String?) {
                // On a load error, the loading view and the holder are both hidden, and the outer
                // listener is not called.
                loadingView?.visibility = View.GONE
                holderView?.visibility = View.GONE
            }
        })
        crnFragment = fragment
        // replace swaps out any fragment already in the container. commitAllowingStateLoss does
        // not throw after the host's state is saved.
        manager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }

    private fun onHeightChange(heightDp: Float) {
        // post runs the change on the view's UI thread. holderView is read again inside because
        // release may have cleared it in the meantime.
        holderView?.post {
            val view = holderView ?: return@post
            val params = view.layoutParams ?: return@post
            params.height = DeviceInfoUtil.getPixelFromDip(heightDp)
            view.layoutParams = params
            // The parent is asked to lay out again so siblings move with the new height.
            parentLayout?.requestLayout()
        }
    }

    fun release() {
        component?.let { TrainRNMethodManager.getInstance().unregisterMethod(it.heightEventTag) }
        crnFragment?.let {
            // Listeners are cleared so late callbacks from the removed fragment touch no views.
            it.setReactViewDisplayListener(null)
            it.setLoadRNErrorListener(null)
            val manager = fragmentManager
            // A transaction is not committed on a destroyed FragmentManager.
            if (manager != null && !manager.isDestroyed) manager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        // fragmentManager and component are kept, but startLoad still stops because holderView is
        // now null.
        crnFragment = null
        holderView = null
        loadingView = null
        parentLayout = null
    }
}
