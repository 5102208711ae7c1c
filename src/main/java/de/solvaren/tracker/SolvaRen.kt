/*
 * Declares the SDK's operations as abstract members and adds one concrete behaviour through
 * AppStateMonitor.Listener: restarting tracking when the app comes back to the foreground.
 * getInstance returns TrackerSdk.getInstance() typed as this abstract class.
 */
package de.solvaren.tracker

import android.app.Activity
import android.app.Application
import android.app.Notification
import monitor.AppStateMonitor
import tracker.sdk.TrackerSdk

/**
 * The public API of the tracker SDK. Clients initialize it with [getInstance] inside their
 * Application.onCreate method and receive its events through a [Callback].
 */
abstract class SolvaRen : AppStateMonitor.Listener {

    /**
     * Receives the SDK's public events on the main thread.
     */
    fun interface Callback {
        /**
         * Because this is a fun interface, callers can pass a lambda for it.
         */
        fun onEvent(event: Event)
    }

    abstract fun clearData(onComplete: () -> Unit)

    abstract fun getDeniedRequiredPermissions(): List<String>

    abstract fun getInternalSettings(): String

    abstract fun getNotification(): Notification

    abstract fun getRequiredPermissions(): List<String>

    abstract fun getUserToken(): String?

    abstract fun getVersion(): String

    abstract fun getWifiOnlyDataTransfer(): Boolean

    abstract fun hasRequiredLocationSettings(): Boolean

    abstract fun hasRequiredPermissions(): Boolean

    abstract fun initialize(application: Application, notification: Notification, callback: Callback)

    abstract fun isBatteryOptimizationsEnabled(): Boolean

    abstract fun isPowerSaveModeEnabled(): Boolean

    abstract fun isTrackingActive(): Boolean

    abstract fun requestRequiredLocationSettings(activity: Activity, requestCode: Int)

    abstract fun setInternalSettings(value: String?)

    abstract fun setNotification(value: Notification)

    abstract fun setUserToken(value: String?)

    abstract fun setWifiOnlyDataTransfer(value: Boolean)

    abstract fun start()

    abstract fun stop()

    /**
     * Permissions and settings may have changed while the app was away, so active tracking is
     * started again, which checks them and resumes or interrupts the recording.
     */
    override fun onAppForeground() {
        // When tracking is not active, coming back to the foreground does nothing; start never
        // begins tracking from here.
        if (isTrackingActive()) {
            start()
        }
    }

    companion object {
        /**
         * JvmStatic adds a static method, so Java code can call SolvaRen.getInstance() without
         * going through Companion.
         */
        @JvmStatic
        fun getInstance(): SolvaRen = TrackerSdk.getInstance()
    }
}
