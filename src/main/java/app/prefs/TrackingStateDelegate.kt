/*
 * Stores a TrackingState by integer id; on read, the tracking-active flag turns a stored Inactive
 * into Active.
 */
package app.prefs

import android.app.Application
import de.solvaren.tracker.R
import kotlin.reflect.KProperty
import state.TrackingState

class TrackingStateDelegate(app: Application, keyId: Int, private val defaultValue: TrackingState) : PrefDelegate<TrackingState>(app, keyId) {

    /**
     * The base class keeps app private, so this copy lets the getter resolve the tracking-active
     * key.
     */
    private val application: Application = app

    override fun getValue(thisRef: Any, property: KProperty<*>): TrackingState {
        val actualTrackingState = TrackingState.fromId(prefs.getInt(key, defaultValue.id))
        return if (prefs.getBoolean(application.getString(R.string.solvaren_pref_tracking_active), false) && actualTrackingState == TrackingState.Inactive) {
            // an active tracking flag overrides a stored inactive state
            TrackingState.Active
        } else {
            actualTrackingState
        }
    }

    /**
     * Only the id is written and the flag is left untouched, so storing Inactive while the flag is
     * true still reads back as Active.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: TrackingState) {
        prefs.edit().putInt(key, value.id).apply()
    }
}
