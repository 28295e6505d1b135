// stand-in for kotterknife (not served by a registry): lazy view-binding delegates for fragments.
package kotterknife

import android.support.v4.app.Fragment
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * With no fragment view this throws IllegalStateException; kotterknife itself throws a
 * null-pointer exception.
 */
@Suppress("UNCHECKED_CAST")
fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> = Lazy { fragment, prop ->
    fragment.view?.findViewById<View>(id) as V?
        ?: throw IllegalStateException("View ID $id for '${prop.name}' not found.")
}

private class Lazy<T, V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    private var value: Any? = null

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (value == null) value = initializer(thisRef, property)
        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}
