/*
 * Embeds a React Native page into this fragment's layout through a CRNHolder. onCreateView
 * inflates the layout and may show a loading view. A caller must then call initCRNManager to
 * register a display listener and attach and start the CRN fragment inside the holder view. Once
 * the React view reports that it is displayed, another RN instance may be preloaded. The holder is
 * released in onDestroy, and notifyRN2Update sends an event to the running page through the app
 * event center.
 */
package ctrip.android.train.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.reactnative.CRNBaseFragment
import ctrip.android.reactnative.CRNURL
import ctrip.android.reactnative.manager.CRNInstanceManager
import ctrip.android.train.R
import ctrip.android.train.utils.TrainCrnComponentConst
import ctrip.android.train.utils.TrainExceptionLogUtil
import ctrip.android.train.view.util.TrainCommonConfigUtil
import ctrip.base.component.CtripServiceFragment
import ctrip.foundation.util.threadUtils.ThreadUtils
import org.json.JSONObject

class TrainInquireBottomFragment : CtripServiceFragment() {
    private var rootView: View? = null
    private var trainInquireRNHolder: View? = null
    private var loadingView: View? = null

    /**
     * A single holder per fragment, shared by initCRNManager, setParentLayout and onDestroy; its
     * constructor argument is passed through as is.
     */
    private val crnHolder = CRNHolder(1359610032)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.train_inquire_bottom_rn_layout, null)
        loadingView = rootView?.findViewById(R.id.loading_view)
        // The second-loading switch only controls whether the view is forced visible here; the
        // view is handed to the holder in initCRNManager either way.
        if (TrainCommonConfigUtil.isOpenSecondLoading()) loadingView?.visibility = View.VISIBLE
        return rootView
    }

    override fun getTagName(): String {
        return "TrainInquireBottomFragment"
    }

    override fun onDestroy() {
        super.onDestroy()
        crnHolder.release()
    }

    /**
     * Must run after onCreateView; while rootView is null, no listener is set and no load starts.
     */
    fun initCRNManager() {
        rootView?.let {
            trainInquireRNHolder = it.findViewById(R.id.train_inquire_rn_holder)
            crnHolder.setOnReactViewDisplayListener(object : CRNBaseFragment.OnReactViewDisplayListener {
                override fun reactViewDisplayed() {
                    // The preload only happens when instance reuse is enabled in config, and it is
                    // triggered only after the first React view has shown; failures are logged,
                    // not rethrown.
                    if (TrainCommonConfigUtil.isReuseInstance()) {
                        try {
                            CRNInstanceManager.preloadReactInstanceBusiness(CRNURL("/rn_train_main/main.js?CRNModuleName=TrainCRN&CRNType=1&initialPage=TrainPreloadPage"))
                        } catch (e: Exception) {
                            TrainExceptionLogUtil.logException(this@TrainInquireBottomFragment.javaClass.name, "preLoadRN", e)
                        }
                    }
                }
            })
            // Posted to the UI thread and dropped if the fragment is no longer added, since
            // childFragmentManager is only usable while the fragment is attached.
            ThreadUtils.runOnUiThread {
                if (!isAdded) return@runOnUiThread
                val openSecondPage = TrainCommonConfigUtil.isOpenSecondPage()
                // The second-page switch selects which of the two CRN components is loaded into
                // the holder view.
                crnHolder.attachCRNFragmentWithLoading(childFragmentManager, trainInquireRNHolder, if (openSecondPage) TrainCrnComponentConst.TrainInquireTrainTravelArea else TrainCrnComponentConst.TrainInquireOtherEntrance, loadingView)
                crnHolder.startLoad()
            }
        }
    }

    fun notifyRN2Update() {
        // The payload is an empty JSON object, so listeners can react only to the event name.
        CtripEventCenter.getInstance().sendMessage("Train_Home_Page_View_Did_Appear", JSONObject())
    }

    fun setParentLayout(parentLayout: RelativeLayout) {
        crnHolder.setParentLayout(parentLayout)
    }
}
