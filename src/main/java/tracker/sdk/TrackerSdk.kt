package tracker.sdk

import android.app.Activity
import android.app.Application
import android.app.Notification
import de.solvaren.tracker.SolvaRen
import monitor.AppStateMonitor

/**
 * Implementation of the SolvaRen SDK. !This is an internal class and should not be used within client apps!
 * Clients need to initialize the SolvaRenSDK with [TrackerSdk.getInstance] inside their Application.onCreate method.
 *
 * @see SolvaRen
 */
class TrackerSdk private constructor() : SolvaRen() {

    /**
     * Must be assigned before initialize or any other call, since every public method reaches it;
     * reading an unset lateinit property throws.
     */
    lateinit var executor: TrackerExecutor

    /**
     * Set only after attaching and executor.initialize both return, so if either throws the SDK
     * stays uninitialized and initialize can run again.
     */
    private var initialized = false

    /**
     * Set once this instance listens for app state callbacks, which stays so when
     * executor.initialize throws afterwards.
     */
    private var attached = false

    /**
     * Registers this instance for app state callbacks; repeating it would add the listener again,
     * so an initialize that runs again after a failed one skips it.
     */
    private fun attachToApplication(application: Application) {
        if (attached)
            return
        AppStateMonitor.init(application)
        AppStateMonitor.getInstance().addListener(this)
        attached = true
    }

    /**
     * Clears the SDK's data and invokes [onComplete] afterwards.
     */
    @Synchronized
    override fun clearData(onComplete: () -> Unit) {
        checkInitialized()
        executor.clearData(onComplete)
    }

    /**
     * Get all permissions that are required to track properly, but are currently denied for this application.
     *
     * @return list of denied permissions
     */
    @Synchronized
    override fun getDeniedRequiredPermissions(): List<String> {
        checkInitialized()
        return executor.getDeniedRequiredPermissions()
    }

    /**
     * Returns currently set internal settings.
     *
     * @return configuration string
     */
    @Synchronized
    override fun getInternalSettings(): String {
        checkInitialized()
        return executor.getInternalSettings()
    }

    /**
     * Returns current notification
     */
    @Synchronized
    override fun getNotification(): Notification {
        checkInitialized()
        return executor.getNotification()
    }

    /**
     * Get all permissions required to track properly.
     *
     * @return list of required Permissions
     */
    @Synchronized
    override fun getRequiredPermissions(): List<String> {
        checkInitialized()
        return executor.getRequiredPermissions()
    }

    /**
     * Gets the current user's token
     *
     * @return current user token or null if no token has been set
     */
    @Synchronized
    override fun getUserToken(): String? {
        checkInitialized()
        return executor.getUserToken()
    }

    /**
     * Returns sdk version
     */
    @Synchronized
    override fun getVersion(): String {
        checkInitialized()
        return executor.getVersion()
    }

    /**
     * Indicates whether wi-fi only data transfer is enabled.
     * @return true if wi-fi only data transfer is enabled, false otherwise
     */
    @Synchronized
    override fun getWifiOnlyDataTransfer(): Boolean {
        checkInitialized()
        return executor.getWifiOnlyDataTransfer()
    }

    /**
     * Checks if all the required location settings are satisfied.
     *
     * @return True if all required location settings are active, else false.
     */
    @Synchronized
    override fun hasRequiredLocationSettings(): Boolean {
        checkInitialized()
        return executor.hasRequiredLocationSettings()
    }

    /**
     * Checks if all required permissions have been granted to the application.
     *
     * @return True if all required permissions are granted, else false.
     */
     @Synchronized
     override fun hasRequiredPermissions(): Boolean {
        checkInitialized()
        return executor.hasRequiredPermissions()
    }

    /**
     * All public methods lock the same instance, so no other call can run while initialize is
     * halfway through.
     */
    @Synchronized
    override fun initialize(
        application: Application,
        notification: Notification,
        callback: SolvaRen.Callback
    ) {
        // Repeat calls are ignored, so a later notification or callback passed here is discarded;
        // use setNotification to change it.
        if (initialized)
            return
        attachToApplication(application)
        executor.initialize(notification, callback)
        initialized = true
    }

    /**
     * Checks if the battery optimization is enabled for this application.
     *
     * @return True if battery optimization is enabled.
     */
    @Synchronized
    override fun isBatteryOptimizationsEnabled(): Boolean {
        checkInitialized()
        return executor.isBatteryOptimizationsEnabled()
    }

    /**
     * Checks if the power save mode is enabled for this application.
     *
     * @return True if power save mode is enabled.
     */
    @Synchronized
    override fun isPowerSaveModeEnabled(): Boolean {
        checkInitialized()
        return executor.isPowerSaveModeEnabled()
    }

    /**
     * Checks if tracking is active.
     * @return True if tracking is active.
     */
    @Synchronized
    override fun isTrackingActive(): Boolean {
        checkInitialized()
        return executor.isTrackingActive()
    }

    /**
     * Request activation of all the required location settings.
     *
     * @param activity    Activity which receives the callback.
     * @param requestCode Result code returned to the caller.
     */
    @Synchronized
    override fun requestRequiredLocationSettings(activity: Activity, requestCode: Int) {
        checkInitialized()
        executor.requestRequiredLocationSettings(activity, requestCode)
    }

    /**
     * Sets internal settings.
     *
     * @param value configuration string, must not be null
     */
    @Synchronized
    override fun setInternalSettings(value: String?) {
        checkInitialized()
        // Null is rejected with IllegalStateException before the executor sees it.
        checkUserToken(value)
        executor.setInternalSettings(value)
    }

    /**
     * Sets a new notification
     *
     * @param value new notification
     */
    @Synchronized
    override fun setNotification(value: Notification) {
        checkInitialized()
        executor.setNotification(value)
    }

    /**
     * Sets the current user's token
     *
     * @param value current user token, must not be null
     */
    @Synchronized
    override fun setUserToken(value: String?) {
        checkInitialized()
        checkUserToken(value)
        executor.setUserToken(value)
    }

    /**
     * Enables or disables wi-fi only data transfer.
     * @param value true if data should only be transmitted over wi-fi
     */
    @Synchronized
    override fun setWifiOnlyDataTransfer(value: Boolean) {
        checkInitialized()
        executor.setWifiOnlyDataTransfer(value)
    }

    /**
     * Start tracking.
     */
    @Synchronized
    override fun start() {
        checkInitialized()
        executor.start()
    }

    /**
     * Stops tracking. Can be restarted with [SolvaRen.start]
     */
    @Synchronized
    override fun stop() {
        checkInitialized()
        executor.stop()
    }

    /**
     * Throws IllegalStateException rather than IllegalArgumentException on null.
     */
    private fun checkUserToken(userToken: String?) {
        if (userToken == null) {
            throw IllegalStateException("User token can not be set to null")
        }
    }

    /**
     * Every public method except initialize calls this first, so any use before initialize throws.
     */
    private fun checkInitialized() {
        if (!initialized) {
            throw IllegalStateException("The SDK must be initialized inside the Application's onCreate() method!")
        }
    }

    companion object {
        /**
         * Volatile so a thread taking the lock-free path sees a fully constructed instance.
         */
        @Volatile
        private var instance: TrackerSdk? = null

        // Lazily creates the single instance using double-checked locking
        fun getInstance(): TrackerSdk {
            // Local copy so the fast path reads the volatile field only once.
            var sdk = instance
            if (sdk == null) {
                synchronized(this) {
                    // Re-read under the lock, because another thread may have created the instance
                    // between the first check and acquiring the lock.
                    sdk = instance
                    if (sdk == null) {
                        sdk = TrackerSdk().apply { executor = TrackerExecutor() }
                        instance = sdk
                    }
                }
            }
            // Both branches leave sdk non-null, so this assertion never throws.
            return sdk!!
        }
    }
}
