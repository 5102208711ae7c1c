/*
 * Backs a Boolean? property with one optional boolean preference.
 */
package app.prefs

import android.app.Application
import kotlin.reflect.KProperty

/**
 * A missing key reads as the default, and writing null removes the key.
 */
class NullableBooleanPrefDelegate(app: Application, keyId: Int, private val defaultValue: Boolean?) : PrefDelegate<Boolean?>(app, keyId) {

    /**
     * contains is checked first because getBoolean alone cannot report absence; its false fallback
     * never applies, since the key exists. E.g. with defaultValue true, writing null and then
     * reading gives true.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean? =
        if (prefs.contains(key)) prefs.getBoolean(key, false) else defaultValue

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean?) =
        if (value == null) prefs.edit().remove(key).apply() else prefs.edit().putBoolean(key, value).apply()
}
