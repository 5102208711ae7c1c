/*
 * Backs a String? property with one string preference.
 */
package app.prefs

import android.app.Application
import kotlin.reflect.KProperty

class StringPrefDelegate(app: Application, keyId: Int, private val defaultValue: String?) : PrefDelegate<String?>(app, keyId) {

    override fun getValue(thisRef: Any, property: KProperty<*>): String? = prefs.getString(key, defaultValue)

    /**
     * Editor.putString with null removes the key, so writing null makes the next read return
     * defaultValue, not null.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) = prefs.edit().putString(key, value).apply()
}
