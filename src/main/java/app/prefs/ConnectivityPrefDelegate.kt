/*
 * Backs a Connectivity.Status property with one string preference that holds the enum name;
 * reading matches that name against every entry.
 */
package app.prefs

import android.app.Application
import de.solvaren.tracker.internal.core.events.batch.Connectivity
import kotlin.reflect.KProperty

/**
 * Stores the status name; a missing or unknown name reads as the default.
 */
internal class ConnectivityPrefDelegate(app: Application, keyId: Int, private val defaultValue: Connectivity.Status) : PrefDelegate<Connectivity.Status>(app, keyId) {

    /**
     * The match is exact and case-sensitive, so a renamed entry makes older stored names read as
     * defaultValue.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Connectivity.Status =
        Connectivity.Status.entries.firstOrNull { it.name == prefs.getString(key, null) } ?: defaultValue

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Connectivity.Status) = prefs.edit().putString(key, value.name).apply()
}
