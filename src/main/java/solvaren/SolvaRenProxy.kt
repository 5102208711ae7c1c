/*
 * Forwards every call to the tracker SDK singleton and adds only two rules of its own: a null
 * token is ignored, and readiness callbacks run immediately. Most methods are expression bodies,
 * so they return whatever the SDK returns.
 */
package solvaren

import android.app.Activity
import android.app.Application
import android.app.Notification
import de.solvaren.tracker.SolvaRen
import tracker.sdk.TrackerSdk

/**
 * The app's one way to the tracker SDK.
 */
class SolvaRenProxy {
    /**
     * A getter, not a stored field: every call fetches the instance anew from TrackerSdk.
     */
    private val tracker: SolvaRen
        get() = TrackerSdk.getInstance()

    fun initialize(application: Application, notification: Notification, callback: SolvaRen.Callback) =
        tracker.initialize(application, notification, callback)

    fun setWifiTransferOnly(wifiOnly: Boolean) = tracker.setWifiOnlyDataTransfer(wifiOnly)

    /** The SDK carries a debug id in its internal settings. */
    fun setDebugId(debugId: String) = tracker.setInternalSettings(debugId)

    /**
     * Reports the SDK's isTrackingActive under another name.
     */
    fun isRunning(): Boolean = tracker.isTrackingActive()

    /** The SDK takes no null token: a missing one leaves the stored token as it is. */
    fun setAccessToken(accessToken: String?) {
        if (accessToken != null) tracker.setUserToken(accessToken)
    }

    fun start() = tracker.start()

    fun stop() = tracker.stop()

    /** The SDK is ready as soon as it is initialized, so the callback runs at once. */
    fun whenReady(callback: () -> Unit) = callback()

    fun isPowerSaveModeEnabled(): Boolean = tracker.isPowerSaveModeEnabled()

    fun isBatteryOptimizationEnabled(): Boolean = tracker.isBatteryOptimizationsEnabled()

    fun getVersion(): String = tracker.getVersion()

    fun hasRequiredPermissions(): Boolean = tracker.hasRequiredPermissions()

    fun getRequiredPermissions(): List<String> = tracker.getRequiredPermissions()

    fun hasRequiredLocationSettings(): Boolean = tracker.hasRequiredLocationSettings()

    /**
     * The request code is passed through unchanged, so the caller can match the answer it gets
     * back.
     */
    fun requestRequiredLocationSettings(activity: Activity, requestCode: Int) =
        tracker.requestRequiredLocationSettings(activity, requestCode)
}
