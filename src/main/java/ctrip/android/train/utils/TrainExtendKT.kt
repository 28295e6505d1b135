/*
 * Kotlin extension helpers for train screens: wrapping a JSON result for a CRN return,
 * code-logging shortcuts on activities and fragments, null-safe emptiness checks, toasts and a
 * version-aware background setter.
 */
package ctrip.android.train.utils

import android.app.Activity
import android.os.Build
import android.support.v4.app.Fragment
import android.view.View
import android.widget.Toast
import ctrip.business.ubt.CtripActionLogUtil
import android.content.Context
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONObject

fun Activity.assembleCRNBackInfo(mydata: JSONObject): JSONObject {
    // The result shape is {"trainBusinessObj": {"data": mydata, "code": 1, "messenger": ""}}; if
    // an inner put throws, the outer object is returned empty.
    var result = JSONObject()
    try {
        var dataInfo = JSONObject()
        dataInfo.put("data", mydata)
        dataInfo.put("code", 1)
        dataInfo.put("messenger", "")
        result.put("trainBusinessObj", dataInfo)
    } catch (e: Exception) {
        // do nothing
    }

    return result
}

private inline fun <reified V : View> Activity.find(id: Int): V {
    // The !! turns a missing view into a NullPointerException rather than returning null.
    return findViewById<V>(id)!!
}

fun Activity.logCode(code: String) {
    CtripActionLogUtil.logCode(code)
}

fun Fragment.logCode(code: String) {
    CtripActionLogUtil.logCode(code)
}

private inline fun <reified V : View> View.find(id: Int): V {
    return findViewById<V>(id)!!
}

private fun <E> ArrayList<E>?.NotEmptyArrayList(): Boolean {
    return this != null && !this.isEmpty()
}
fun JSONArray?.NotEmptyJsonArray(): Boolean {
    return this != null && this.length() > 0
}

fun Context.showTrainShortToast(message: String?) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Context.showTrainLongToast(message: String?) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

inline fun View.bg(rid: Int) {
    // A null context yields a null drawable, which clears the background; below API 16 the older
    // setter is used.
    val drawable = this.context?.resources?.getDrawable(rid)
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
        this.setBackgroundDrawable(drawable)
    } else {
        this.background = drawable
    }
}
