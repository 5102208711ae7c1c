/*
 * Grant checks read ContextCompat or AppOpsManager, and the tracking-wide checks go through
 * SolvaRenProxy. Each runtime request goes through request, which registers a one-shot launcher,
 * marks a request as pending, and on the answer clears the mark, unregisters and runs the
 * callback. Location-settings results instead come back to the activity under
 * REQUEST_LOCATION_SETTINGS.
 */
package platform

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.alerts.DeviceInfoProvider
import solvaren.SolvaRenProxy

/**
 * Asks for the permissions and location settings that tracking needs. A request reports back
 * through its callback once the user has answered; the activity must be a ComponentActivity.
 */
class PermissionSettingsManager(
    private val application: Application,
    private val buildManager: DeviceInfoProvider,
    private val solvaRenProxy: SolvaRenProxy
) {
    /**
     * True from launch until the registry delivers the answer; resolveSettings and
     * requestUsageAccess never set it.
     */
    private var permissionRequestPending = false

    fun hasRequiredPermissions(): Boolean = solvaRenProxy.hasRequiredPermissions()

    /**
     * Java callers also get an overload without the callback; that default callback does nothing.
     */
    @JvmOverloads
    fun requestRequiredPermissions(activity: Activity, onResult: () -> Unit = {}) =
        request(activity, solvaRenProxy.getRequiredPermissions().toTypedArray(), onResult)

    fun areSettingsSatisfied(): Boolean = solvaRenProxy.hasRequiredLocationSettings()

    /** Runs onResolved when the settings are met; else asks for them, and the activity gets the result. */
    fun resolveSettings(activity: Activity, onResolved: () -> Unit) {
        if (areSettingsSatisfied()) {
            onResolved()
        } else {
            solvaRenProxy.requestRequiredLocationSettings(activity, REQUEST_LOCATION_SETTINGS)
        }
    }

    fun isLocationGranted(): Boolean = isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

    fun isFineLocationGranted(): Boolean = isGranted(Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * True with no check whenever isApi29OrLater is false; the permission itself is read only on
     * later versions. isActivityRecognitionGranted follows the same rule.
     */
    fun isBackgroundLocationGranted(): Boolean =
        !buildManager.isApi29OrLater() || isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    fun isActivityRecognitionGranted(): Boolean =
        !buildManager.isApi29OrLater() || isGranted(Manifest.permission.ACTIVITY_RECOGNITION)

    fun isNotificationsEnabled(): Boolean = NotificationManagerCompat.from(application).areNotificationsEnabled()

    fun isUsageAccessGranted(): Boolean {
        val appOps = application.getSystemService(AppOpsManager::class.java)!!
        @Suppress("DEPRECATION")
        val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), application.packageName)
        // Only MODE_ALLOWED counts; MODE_DEFAULT and MODE_IGNORED both read as not granted.
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /**
     * onResult runs whatever the user chose, so callers must check isLocationGranted or
     * isFineLocationGranted afterwards.
     */
    fun requestLocation(activity: Activity, onResult: () -> Unit) = request(
        activity,
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
        onResult
    )

    fun requestBackgroundLocation(activity: Activity, onResult: () -> Unit) =
        request(activity, arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), onResult)

    fun requestNotificationPermission(activity: Activity, onResult: () -> Unit) =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            request(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), onResult)
        } else {
            onResult()
        }

    fun requestActivityRecognition(activity: Activity, onGranted: () -> Unit, onDenied: () -> Unit) =
        request(activity, arrayOf(Manifest.permission.ACTIVITY_RECOGNITION)) {
            // Reads the grant again instead of the returned map; below API 29 that check is always
            // true, so onGranted runs.
            if (isActivityRecognitionGranted()) onGranted() else onDenied()
        }

    /**
     * Only opens the settings screen and nothing reports back, so the grant must be read again
     * later with isUsageAccessGranted.
     */
    fun requestUsageAccess(activity: Activity) =
        activity.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))

    fun requestBluetoothConnectPermission(activity: Activity, onResult: () -> Unit) =
        request(activity, arrayOf(Manifest.permission.BLUETOOTH_CONNECT), onResult)

    fun isPermissionRequestPending(): Boolean = permissionRequestPending

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(application, permission) == PackageManager.PERMISSION_GRANTED

    private fun request(activity: Activity, permissions: Array<String>, onResult: () -> Unit) {
        permissionRequestPending = true
        // lateinit lets the result callback refer to its own launcher and unregister it after the
        // single answer. A launcher registered without a lifecycle owner stays registered until
        // unregister is called.
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        // The cast throws ClassCastException for an activity that is not a ComponentActivity.
        launcher = (activity as ComponentActivity).activityResultRegistry.register(
            REQUEST_KEY, ActivityResultContracts.RequestMultiplePermissions()
        ) {
            permissionRequestPending = false
            launcher.unregister()
            onResult()
        }
        launcher.launch(permissions)
    }

    companion object {
        /**
         * Public so the activity can match this code when the location-settings result comes back.
         */
        const val REQUEST_LOCATION_SETTINGS = 300
        private const val REQUEST_KEY = "permission_settings_request"
    }
}
