/*
 * Holds the settings screen's state as LiveData. Every value is filled once in init, then changed
 * by the setters, the permission callback or tracking events from the app's bus. The status text
 * is always re-read from the tracking controller, and the feedback subject and body are built anew
 * on every read. The instance stays subscribed to the bus from construction until onCleared.
 */
package settings

import account.AccountStatusChecker
import android.app.Activity
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.alerts.BatteryOptimizationHelper
import app.alerts.DeviceInfoProvider
import app.alerts.NetworkStateChecker
import app.alerts.TrackingController
import app.util.FeedbackEmails
import com.gfk.mobilitytracker.R
import events.TrackingStateEvent
import org.greenrobot.eventbus.Subscribe
import platform.PermissionSettingsManager
import session.Session
import storage.AppEventBus

/**
 * The settings screen: tracking on and off with its status, Wi-Fi-only transfer, crash reports,
 * the battery entries, the feedback e-mail and logging out.
 */
class SettingsViewModel(
    private val session: Session,
    private val eventBus: AppEventBus,
    private val buildManager: DeviceInfoProvider,
    private val trackerManager: TrackingController,
    private val batterySettingsManager: BatteryOptimizationHelper,
    private val permissionSettingsManager: PermissionSettingsManager,
    private val networkStateChecker: NetworkStateChecker,
    private val accountManager: AccountStatusChecker,
    private val resources: Resources
) : ViewModel() {

    /**
     * Text for the status line, always set through updateTrackingStatus.
     */
    val trackingStatus = MutableLiveData<String>()
    val trackingEnabled = MutableLiveData<Boolean>()
    val wifiTransferOnly = MutableLiveData<Boolean>()
    val crashReportsVisible = MutableLiveData<Boolean>()
    val crashReportsEnabled = MutableLiveData<Boolean>()
    val batteryOptimizationEnabled = MutableLiveData<Boolean>()
    val powerSaveModeEnabled = MutableLiveData<Boolean>()

    init {
        // Unregistered in onCleared, so the bus never keeps a cleared instance alive.
        eventBus.register(this)
        trackingEnabled.value = trackerManager.isSolvaRenRunning()
        updateTrackingStatus()
        wifiTransferOnly.value = FeedbackEmails.isWifiTransferOnly(session)
        // Crash reports are collected for signed-in users only.
        crashReportsVisible.value = session.isLoggedIn()
        // Defaults to true when the preference has never been stored, so crash reports start
        // switched on.
        crashReportsEnabled.value = session.getBoolean(R.string.pref_crash_reports_enabled, true)
        refreshBatteryOptimization()
        refreshPowerSaveMode()
    }

    override fun onCleared() {
        super.onCleared()
        eventBus.unregister(this)
    }

    /**
     * The bus calls this for each posted TrackingStateEvent, on the posting thread by default.
     * LiveData's value setter throws off the main thread, so these events must be posted from it.
     */
    @Subscribe
    fun onEvent(event: TrackingStateEvent) {
        trackingEnabled.value = event.isTrackingActive()
        updateTrackingStatus()
    }

    /**
     * The tracking controller asks for missing permissions but does not go on once they are
     * granted, so it is resumed again when the request returns.
     */
    fun startTracking(activity: Activity) {
        // With permissions in place, tracking resumes at once and no LiveData is touched here.
        if (permissionSettingsManager.hasRequiredPermissions()) {
            trackerManager.resume(activity)
        } else {
            permissionSettingsManager.requestRequiredPermissions(activity) {
                // Checked again because the user may have refused; a refusal only refreshes the
                // displayed state.
                if (permissionSettingsManager.hasRequiredPermissions()) {
                    trackerManager.resume(activity)
                }
                // Runs whether or not tracking resumed, so the switch snaps back to the real state
                // after a refusal.
                trackingEnabled.value = trackerManager.isSolvaRenRunning()
                updateTrackingStatus()
            }
        }
    }

    fun stopTracking() = trackerManager.stop()

    /**
     * The first matching case wins: expiry beats interruption, which beats running. A tracker that
     * is running but no longer valid shows the expired text, not the on text.
     */
    fun updateTrackingStatus() {
        trackingStatus.value = resources.getString(
            when {
                !trackerManager.isTrackingValid() -> R.string.tracking_status_expired
                trackerManager.isTrackerInterrupted() -> R.string.tracking_status_interrupted
                trackerManager.isSolvaRenRunning() -> R.string.tracking_status_on
                else -> R.string.tracking_status_off
            }
        )
    }

    /**
     * Stores the choice, hands it to the tracker, then updates the switch, so the view only shows
     * a value that has already been saved.
     */
    fun setWifiTransferOnly(wifiOnly: Boolean) {
        session.putBoolean(R.string.pref_allow_wifi_transfer_only, wifiOnly)
        trackerManager.setBackgroundMode(wifiOnly)
        wifiTransferOnly.value = wifiOnly
    }

    /** Written at once: the app restarts right after to apply it. */
    fun setCrashReportsEnabled(enabled: Boolean) {
        session.putBoolean(R.string.pref_crash_reports_enabled, enabled, commit = true)
    }

    fun refreshBatteryOptimization() {
        // Reads the helper anew on each call; the result is not cached.
        batteryOptimizationEnabled.value = batterySettingsManager.isBatteryHintNeeded()
    }

    fun refreshPowerSaveMode() {
        powerSaveModeEnabled.value = batterySettingsManager.isPowerSaveModeEnabled()
    }

    fun logout() = accountManager.logout()

    /**
     * Both getters run on every access. The body is a linkedMapOf, which keeps insertion order, so
     * the e-mail lines appear as listed. A missing stored e-mail becomes an empty string, and
     * booleans read as "true" or "false".
     */
    val feedbackSubject: String
        get() = resources.getString(R.string.feedback_subject)

    /** The details that support needs, one "key: value" line each in the e-mail. */
    val feedbackBody: Map<String, String>
        get() = linkedMapOf(
            "App version" to buildManager.getAppVersion(),
            "Tracker version" to buildManager.getSolvaRenVersion(),
            "Device" to "${buildManager.getManufacturer()} ${buildManager.getModel()}",
            "Android" to buildManager.getOsVersion(),
            "E-mail" to session.getString(R.string.user_email, ""),
            "Tracking" to trackerManager.isSolvaRenRunning().toString(),
            "Permissions granted" to permissionSettingsManager.hasRequiredPermissions().toString(),
            "Battery optimisation" to batterySettingsManager.isBatteryHintNeeded().toString(),
            "Power save mode" to batterySettingsManager.isPowerSaveModeEnabled().toString(),
            "Wi-Fi only" to FeedbackEmails.isWifiTransferOnly(session).toString(),
            "Wi-Fi connected" to networkStateChecker.isWifiConnected().toString()
        )
}
