/*
 * Embeds a React Native page in a LinearLayout by adding a CRNBaseFragment into an inflated child
 * container, and keeps the layout hidden until the page reports it has been displayed. Callers
 * pass the URL and a height event tag through setCRNBaseParam, which registers a height callback
 * with TrainRNMethodManager and then loads the fragment. The page calls that tag with a height in
 * dip, and the layout resizes its container to match. Load start, success and failure go to an
 * optional onLoadStatueChange watcher, and success and failure are also logged as metrics.
 * Attaching to a window registers the callback again, and detaching unregisters it and clears the
 * fragment listeners.
 */
package ctrip.android.train.view.widget

import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.alipay.deviceid.R
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.Callback

import ctrip.android.basebusiness.env.Env
import ctrip.android.reactnative.CRNBaseFragment
import ctrip.android.reactnative.CRNURL
import ctrip.android.reactnative.utils.CRNLogUtil
import ctrip.android.train.utils.TrainCrnComponentConst
import ctrip.android.train.sender.database.TrainDBUtil
import ctrip.android.train.utils.TrainExceptionLogUtil
import ctrip.android.train.utils.TrainRNMethodManager
import ctrip.android.train.utils.TrainUrlUtil
import ctrip.android.train.view.interfaces.RNMethodCallback
import ctrip.business.ubt.CtripActionLogUtil
import ctrip.business.util.DeviceInfoUtil
import ctrip.foundation.util.LogUtil
import ctrip.foundation.util.StringUtil

import java.util.HashMap
import java.util.UUID

import org.json.JSONObject

class TrainCRNLayout(context : Context , attr : AttributeSet) : LinearLayout(context,attr){

    /**
     * When true, with the test environment and the debug switch both on, checkDebugAble points the
     * URL at the debug bundle server. When false with the switch on, loadCRNFragment does not load
     * at all.
     */
    var debuggerAble = false
    private var container : View? = null
    private var crnUrl  = ""
    /**
     * The callback name the page calls to report its height, also sent to the page as eventTag.
     * While it is empty, no callback is registered.
     */
    private var HEIGHT_EVENT_TAG = ""
    /**
     * The view id the fragment is added into. It comes from the styleable attribute at index 2, or
     * from the inflated container's own id when that attribute is 0.
     */
    private var containerId = 0
    /**
     * Time in milliseconds taken just before the fragment is created, which watchTimeLoad
     * subtracts to get the load duration.
     */
    private var useTime : Long = 0
    private var mCRNBaseFragment : CRNBaseFragment?= null
    private var loadWatcher : onLoadStatueChange ? = null
    interface onLoadStatueChange{
        fun onComplete()
        fun onStart()
        fun onError()
    }

    fun setLoadWatcher(watcher  : onLoadStatueChange){
        loadWatcher = watcher
    }

    init {
        initAttributeSet(attr)
        initView()

    }
    fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.train_crnlayout,null)
        container = view.findViewById(R.id.train_rnFragmentView)
        // A nonzero attribute id is given to the container so the transaction targets it.
        // Otherwise the container's layout id is recorded instead.
        if(containerId != 0 ){
            container?.id = containerId
        }else
            containerId = R.id.train_rnFragmentView
        // The container starts 1 pixel tall and the layout starts GONE. onHeightChange sets the
        // real height, and the display listener makes the layout visible.
        addView(view,LayoutParams(LayoutParams.MATCH_PARENT,1))
        visibility = View.GONE
        // During construction crnUrl still holds its empty initial value, so loading normally
        // starts from setCRNBaseParam.
        if(!StringUtil.emptyOrNull(crnUrl)){
            loadCRNFragment()
        }

    }
    private fun initAttributeSet(attr: AttributeSet){
        val typedArray = context.obtainStyledAttributes(attr,
                ctrip.android.train.R.styleable.TrainCRNLayoutAttr)
        try {
            typedArray.apply {
                containerId = getResourceId(2, 0)
            }
        } catch (e: Exception) {
            TrainExceptionLogUtil.logException(javaClass.name,"initAttributeSet",e)
        } finally {
            // Recycled in finally, so the TypedArray is released even when reading the attribute
            // throws.
            typedArray.recycle()
        }

    }
    private fun loadCRNFragment(){
        if(StringUtil.emptyOrNull(crnUrl)){
            visibility = View.GONE
            return
        }
        // With the debug switch on in the test environment, only debuggable layouts load
        if(Env.isTestEnv()){
            if(!debuggerAble &&
                    TrainDBUtil.getValueByKey("train_setting_debugcrn_switch", "0") == "1"){
                return
            }
        }
        useTime = System.currentTimeMillis()
        if(context is FragmentActivity){
            loadWatcher?.onStart()
            val transaction = (context as FragmentActivity)
                    .supportFragmentManager
                    .beginTransaction()
            // Must run before the CRNURL is built, because it can replace crnUrl.
            checkDebugAble()
            // For example, crnUrl "x?a=1" with tag "h" becomes
            // "x?a=1&eventTag=h&nativeComponent=1".
            val crn = CRNURL("${crnUrl}&eventTag=${HEIGHT_EVENT_TAG}&nativeComponent=1")
            mCRNBaseFragment = CRNBaseFragment()
            mCRNBaseFragment?.run {
                setLoadRNErrorListener(object : CRNBaseFragment.OnLoadRNErrorListener{
                    override fun onErrorBrokeCallback(errCode: Int, message: String) {
                        // The code is -1 with no ReactInstanceManager, -2 with no instance info,
                        // -3 when nothing is rendered yet, and 0 otherwise.
                        var exitCode = -1
                        loadWatcher?.onError()
                        val reactInstanceManager = getReactInstanceManager()
                        if (reactInstanceManager == null){
                            exitCode = -1
                        }else{
                            val instanceInfo = reactInstanceManager.crnInstanceInfo
                            if (instanceInfo == null){
                                exitCode = -2
                            }else if(!instanceInfo.isRendered){
                                exitCode = -3
                            }else{
                                exitCode = 0
                            }
                        }
                        val dicParams: HashMap<String, Any?> = HashMap()
                        dicParams["exitCode"] = exitCode
                        dicParams["errCode"] = errCode
                        if (crn != null){
                            dicParams["productName"] = crn.productName // CRN产品
                            dicParams["crnURL"] = CRNLogUtil.wrapLogString(crn.url) //CRN URL
                        }
                        CRNLogUtil.logCRNMetrics(reactInstanceManager,null,"o_crn_query_show_failed_view",errCode,dicParams)

                        // A failed load hides the whole layout.
                        this@TrainCRNLayout.visibility = View.GONE
                    }
                })
                setReactViewDisplayListener(object :CRNBaseFragment.OnReactViewDisplayListener{
                    override fun reactViewDisplayed() {
                        watchTimeLoad()
                        loadWatcher?.onComplete()
                        // The layout is shown only after the page has displayed, so an empty area
                        // never appears first.
                        this@TrainCRNLayout.visibility = View.VISIBLE
                    }
                })
            }
            try {
                val bundle = Bundle()
                // The fragment reads the final URL from its arguments under CRNURLKey.
                bundle.putString("CRNURLKey",crn.url)
                mCRNBaseFragment?.arguments = bundle
            } catch (e: Exception) {
                TrainExceptionLogUtil.logException(javaClass.name,"loadCRNFragment",e)
            }
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state. Every instance uses the same TAG.
            transaction.add(containerId,mCRNBaseFragment!!,TAG)
                    .commitAllowingStateLoss()
        }


    }

    private fun  onHeightChange(b: Float) {
        // post defers the resize to the view's message queue, so the layout params are changed on
        // the UI thread.
        post {
            container?.apply {
                LogUtil.e("TrainCRNLayout  onHeightChange  $b")
                val params = layoutParams
                // Converts dip to pixels. For example, 50 dip becomes 150 px at density 3.
                params.height = DeviceInfoUtil.getPixelFromDip(b.toFloat())
                layoutParams = params
            }
        }
    }
    fun setCRNBaseParam(crnUrl : String , eventTag : String){
        this.crnUrl = crnUrl
        HEIGHT_EVENT_TAG = eventTag
        register()
        loadCRNFragment()
    }
    fun setCRNBaseParam(componentType: TrainCrnComponentConst){
        crnUrl = TrainUrlUtil.buildCRNUrl(componentType.pageName,null)
        HEIGHT_EVENT_TAG = componentType.heightEventTag
        register()

        loadCRNFragment()
    }
    private fun checkDebugAble(){
        if (debuggerAble && Env.isTestEnv() &&
                TrainDBUtil.getValueByKey("train_setting_debugcrn_switch", "0") == "1"){
            val address =  TrainDBUtil.getValueByKey("train_setting_debugcrn_host","10.32.120.144:5389")
            val server = "http://$address/index.android.bundle"
            crnUrl = server + crnUrl.substring(crnUrl.indexOf("?"), crnUrl.length)
            val uuid = UUID.randomUUID()
            crnUrl = "${crnUrl}&aa=$uuid"
        }
    }

    private fun getReactInstanceManager(): ReactInstanceManager? {
        return mCRNBaseFragment?.getReactInstanceManager()
    }
    private fun register(){
        if(!StringUtil.emptyOrNull(HEIGHT_EVENT_TAG)){
            TrainRNMethodManager.getInstance().registerMethod(HEIGHT_EVENT_TAG,object
               : RNMethodCallback {
                override fun call(params: JSONObject, callback: Callback) {
                    val height = params.opt("height")
                    // A missing height collapses the container to 0. Otherwise the value's text is
                    // parsed as a float in dip.
                    if( height!= null)
                        onHeightChange(height.toString().toFloat())
                    else
                        onHeightChange(0f)
                }

            })
        }
    }

    private fun unRegister(){
        if(!StringUtil.emptyOrNull(HEIGHT_EVENT_TAG)){
            TrainRNMethodManager.getInstance().unregisterMethod(HEIGHT_EVENT_TAG)
        }
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs again on each attach, so a layout that was detached and reattached can receive
        // height events once more.
        register()
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unRegister()
        // Clearing both listeners stops the fragment from calling back into a detached layout.
        mCRNBaseFragment?.setReactViewDisplayListener(null)
        mCRNBaseFragment?.setLoadRNErrorListener(null)
    }

    private fun watchTimeLoad(){
        val hashMap = hashMapOf<String,String>()
        hashMap["url"] = crnUrl
        // Reports the time from useTime to display under o_train_rnlayout, tagged with the URL
        // that was loaded.
        CtripActionLogUtil.logMetrics("o_train_rnlayout", (System.currentTimeMillis() - useTime).toDouble(),hashMap)
    }

    companion object{
        const val  TAG = "FRAGMENT_TAG"
    }
}
