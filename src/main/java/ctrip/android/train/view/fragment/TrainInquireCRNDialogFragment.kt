/*
 * Loads the alert CRN component into a dialog-style fragment and follows the same holder pattern
 * as the bottom fragment, but without a loading view. onCreateView inflates the shared layout.
 * initCRNManager registers a listener that may preload a reusable RN instance once the view is
 * displayed, then attaches and starts the CRN fragment on the UI thread. onDestroy releases the
 * holder.
 */
package ctrip.android.train.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import ctrip.android.reactnative.CRNBaseFragment
import ctrip.android.reactnative.CRNURL
import ctrip.android.reactnative.manager.CRNInstanceManager
import ctrip.android.train.R
import ctrip.android.train.utils.TrainCrnComponentConst
import ctrip.android.train.utils.TrainExceptionLogUtil
import ctrip.android.train.view.util.TrainCommonConfigUtil
import ctrip.base.component.CtripBaseFragment
import ctrip.foundation.util.threadUtils.ThreadUtils

class TrainInquireCRNDialogFragment : CtripBaseFragment() {
    private var rootView: View? = null
    private var trainInquireRNHolder: View? = null

    /**
     * Each fragment owns one holder, which initCRNManager, setParentLayout and onDestroy all use.
     */
    private val crnHolder = CRNHolder(1359610032)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.train_inquire_bottom_rn_layout, null)
        return rootView
    }

    override fun getTagName(): String {
        return "TrainInquireCRNDialogFragment"
    }

    override fun onDestroy() {
        super.onDestroy()
        crnHolder.release()
    }

    /**
     * Call only after onCreateView, so that rootView and the holder view can be found.
     */
    fun initCRNManager() {
        rootView?.let {
            trainInquireRNHolder = it.findViewById(R.id.train_inquire_rn_holder)
            crnHolder.setOnReactViewDisplayListener(object : CRNBaseFragment.OnReactViewDisplayListener {
                override fun reactViewDisplayed() {
                    if (TrainCommonConfigUtil.isReuseInstance()) {
                        try {
                            CRNInstanceManager.preloadReactInstanceBusiness(CRNURL("/rn_train_main/main.js?CRNModuleName=TrainCRN&CRNType=1&initialPage=TrainPreloadPage"))
                        } catch (e: Exception) {
                            TrainExceptionLogUtil.logException(this@TrainInquireCRNDialogFragment.javaClass.name, "preLoadRN", e)
                        }
                    }
                }
            })
        }
        // Posted to the UI thread and skipped once the fragment is no longer added, because
        // childFragmentManager requires an attached fragment.
        ThreadUtils.runOnUiThread {
            if (!isAdded) return@runOnUiThread
            // Unlike the bottom fragment, this uses attachCRNFragment, so no loading view is
            // involved.
            crnHolder.attachCRNFragment(childFragmentManager, trainInquireRNHolder, TrainCrnComponentConst.TrainInquireTrainAlertCRN)
            crnHolder.startLoad()
        }
    }

    fun setParentLayout(parentLayout: RelativeLayout) {
        crnHolder.setParentLayout(parentLayout)
    }
}
