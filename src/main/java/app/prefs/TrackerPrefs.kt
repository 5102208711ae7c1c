/*
 * Implements TrackerPreferences by binding each property to a preference delegate keyed by a
 * string resource, so reads and writes go to stored preference values rather than to fields on
 * this object. Each delegate is created once per TrackerPrefs instance with its own default. Two
 * properties interact: trackingState is read through TrackingStateDelegate, which also reads the
 * key named by isTrackingActive's resource. It reports Active while that flag is true and the
 * stored state is Inactive.
 */
package app.prefs

import android.app.Application
import de.solvaren.tracker.R
import de.solvaren.tracker.internal.core.events.batch.Connectivity
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking
import settings.TrackerPreferences
import state.TrackingState

internal class TrackerPrefs(app: Application) : TrackerPreferences {
    override var accessToken by StringPrefDelegate(app, R.string.solvaren_pref_access_token, null)

    override var deviceId by StringPrefDelegate(app, R.string.solvaren_pref_device_id, null)

    override var encryptedDbPassphrase by StringPrefDelegate(app, R.string.solvaren_pref_encrypted_db_passphrase, null)
    override var trackingState by TrackingStateDelegate(app, R.string.solvaren_pref_tracking_state_id, TrackingState.Inactive)

    /**
     * Setting this to true makes the trackingState getter turn a stored Inactive into Active, even
     * though trackingState's own stored value is unchanged.
     */
    override var isTrackingActive by BooleanPrefDelegate(app, R.string.solvaren_pref_tracking_active, false)

    override var isWifiOnlyDataTransfer by BooleanPrefDelegate(app, R.string.solvaren_pref_wifi_only_data_transfer, false)

    override var internalSettings by StringPrefDelegate(app, R.string.solvaren_pref_internal_settings, null)

    override var eventBatchSequentialId by LongPrefDelegate(app, R.string.solvaren_pref_event_batch_sequential_id, 0L)

    override var eventBatchId by StringPrefDelegate(app, R.string.solvaren_pref_event_batch_id, null)

    override var currentLatitude by DoublePrefDelegate(app, R.string.solvaren_pref_current_latitude, 0.0)

    override var currentLongitude by DoublePrefDelegate(app, R.string.solvaren_pref_current_longitude, 0.0)

    /**
     * Falls back to UNKNOWN when the stored name is missing or is not a Reason constant.
     */
    override var interruptionReason by InterruptionReasonDelegate(app, R.string.solvaren_pref_interruption_reason, ToggleTracking.Reason.UNKNOWN)

    override var connectivityStatus by ConnectivityPrefDelegate(app, R.string.solvaren_pref_connectivity_status, Connectivity.Status.OTHER)

    /**
     * The default passed is null rather than false, so an unset value stays distinct from a stored
     * false.
     */
    override var isBatteryOptimizationsEnabled by NullableBooleanPrefDelegate(
        app,
        R.string.solvaren_pref_battery_optimizations_enabled,
        null
    )

    override var isPowerSaveModeEnabled by NullableBooleanPrefDelegate(app, R.string.solvaren_pref_power_save_mode_enabled, null)

    override var activityTransitionTimeNano by LongPrefDelegate(app, R.string.solvaren_pref_activity_transition_time_nano, 0)

    override var trackerCheckerWorkerVersion by IntPrefDelegate(app, R.string.solvaren_pref_tracker_checker_worker_version, 0)

    override var batteryCheckerWorkerVersion by IntPrefDelegate(app, R.string.solvaren_pref_battery_checker_worker_version, 0)

    override var eventBatchTransmitterWorkerVersion by IntPrefDelegate(app,
        R.string.solvaren_pref_event_batch_transmitter_worker_version,
        0)

    override var locationCheckerWorkerVersion by IntPrefDelegate(app, R.string.solvaren_pref_location_checker_worker_version, 0)
}
