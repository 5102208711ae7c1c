/*
 * Backs a Double property with a long preference; the default goes through the same bit
 * conversion, so a missing key reads as defaultValue.
 */
package app.prefs

import android.app.Application
import kotlin.reflect.KProperty

/**
 * SharedPreferences has no double, so the value is stored as its raw long bits.
 */
class DoublePrefDelegate(app: Application, keyId: Int, private val defaultValue: Double) : PrefDelegate<Double>(app, keyId) {

    /**
     * The bit conversion is exact both ways, so -0.0 stays distinct from 0.0 after a round trip.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Double =
        Double.fromBits(prefs.getLong(key, defaultValue.toRawBits()))

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Double) = prefs.edit().putLong(key, value.toRawBits()).apply()
}
