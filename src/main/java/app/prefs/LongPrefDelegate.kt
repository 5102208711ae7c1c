/*
 * Backs a Long property with one long preference; an absent key reads as defaultValue, and apply
 * changes the in-memory value before the disk write.
 */
package app.prefs

import android.app.Application
import kotlin.reflect.KProperty

class LongPrefDelegate(app: Application, keyId: Int, private val defaultValue: Long) : PrefDelegate<Long>(app, keyId) {

    override fun getValue(thisRef: Any, property: KProperty<*>): Long = prefs.getLong(key, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) = prefs.edit().putLong(key, value).apply()
}
