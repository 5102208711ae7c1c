/*
 * Backs an Int property with one int preference; an absent key reads as defaultValue, and apply
 * changes the in-memory value before the disk write.
 */
package app.prefs

import android.app.Application
import kotlin.reflect.KProperty

class IntPrefDelegate(app: Application, keyId: Int, private val defaultValue: Int) : PrefDelegate<Int>(app, keyId) {

    override fun getValue(thisRef: Any, property: KProperty<*>): Int = prefs.getInt(key, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) = prefs.edit().putInt(key, value).apply()
}
