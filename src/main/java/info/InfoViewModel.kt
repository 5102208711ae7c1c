/*
 * Gives the info screen four label-and-value rows, built on each call, and reports whether account
 * deletion is offered. Labels come from resources; values are read fresh from DeviceInfoProvider,
 * the session and PermissionSettingsManager.
 */
package info

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import app.alerts.DeviceInfoProvider
import com.gfk.mobilitytracker.R
import licenses.LicenseItem
import platform.PermissionSettingsManager
import session.Session

/**
 * The info screen: the app's details for its list, and whether the account can be deleted.
 */
class InfoViewModel(
    private val permissionSettingsManager: PermissionSettingsManager,
    private val buildManager: DeviceInfoProvider,
    private val resources: Resources,
    private val session: Session
) : ViewModel() {

    /**
     * The row order is fixed: app version, tracker version, account, then permissions. A new list
     * is built on every call, so a permission granted since the last call shows on the next one.
     */
    fun getLicenses(): List<LicenseItem> = listOf(
        LicenseItem(resources.getString(R.string.info_app_version), buildManager.getAppVersion()),
        LicenseItem(resources.getString(R.string.info_tracker_version), buildManager.getSolvaRenVersion()),
        LicenseItem(resources.getString(R.string.info_account), session.getString(R.string.user_email, "")),
        LicenseItem(
            resources.getString(R.string.info_permissions),
            resources.getString(
                if (permissionSettingsManager.hasRequiredPermissions()) R.string.info_granted else R.string.info_not_granted
            )
        )
    )

    /** Only a signed-in user has an account to delete. */
    fun isAccountDeletionAvailable(): Boolean = session.isLoggedIn()
}
