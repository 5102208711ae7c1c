/*
 * Backs a Boolean property with one preference entry; an absent key reads as defaultValue, and
 * apply makes each write visible to the next read at once.
 */
package app.prefs

import android.app.Application
import kotlin.reflect.KProperty

class BooleanPrefDelegate(app: Application, keyId: Int, private val defaultValue: Boolean) : PrefDelegate<Boolean>(app, keyId) {

    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean = prefs.getBoolean(key, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
