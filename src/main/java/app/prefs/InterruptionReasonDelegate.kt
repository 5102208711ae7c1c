/*
 * Stores a ToggleTracking.Reason under its enum name and reads it back, falling back to the fixed
 * default when nothing valid is stored.
 */
package app.prefs

import android.app.Application
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking
import kotlin.reflect.KProperty

internal class InterruptionReasonDelegate(app: Application, keyId: Int, private val defaultValue: ToggleTracking.Reason) : PrefDelegate<ToggleTracking.Reason?>(app, keyId) {

    override fun getValue(thisRef: Any, property: KProperty<*>): ToggleTracking.Reason {
        return try {
            val valueName = prefs.getString(key, defaultValue.name) ?: defaultValue.name
            ToggleTracking.Reason.valueOf(valueName)
        } catch (e: Exception) {
            defaultValue
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: ToggleTracking.Reason?) = prefs.edit().putString(key, value?.name).apply()
}
