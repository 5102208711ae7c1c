/*
 * Runs the onboarding pager. It builds the ordered list of steps once, from device capabilities
 * and account state, and keeps the current page index in a LiveData that is mirrored to the
 * session, so it survives restarts. Each check method advances through nextPage at once when its
 * permission or setting is already satisfied. Otherwise it starts a request, and some callbacks
 * advance or retry. The label getters turn the same checks into string resource ids.
 * finishOnboarding stores the finished flag and signals it through onboardingFinished.
 */
package onboarding

import account.AccountStatusChecker
import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gfk.mobilitytracker.R
import de.solvaren.solvaren.network.models.appConfigurations.AppConfigurationsResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.alerts.BatteryOptimizationHelper
import app.alerts.DeviceInfoProvider
import app.alerts.WebLauncher
import network.api.ApiResult
import platform.PermissionSettingsManager
import session.Session

class OnboardingViewModel(
    private val session: Session,
    private val permissionSettingsManager: PermissionSettingsManager,
    private val batterySettingsManager: BatteryOptimizationHelper,
    private val webBrowserManager: WebLauncher,
    private val buildManager: DeviceInfoProvider,
    private val accountManager: AccountStatusChecker
) : ViewModel() {

    /**
     * Starts from the page index saved by nextPage, or 0 when nothing has been saved.
     */
    private val _currentPage = MutableLiveData<Int>(loadSavedPage())
    val currentPage: MutableLiveData<Int> get() = _currentPage

    private val _onboardingFinished = MutableLiveData<Boolean>(false)
    val onboardingFinished: MutableLiveData<Boolean> get() = _onboardingFinished

    /**
     * Evaluated once at construction, so later changes, such as an account being created, do not
     * change the list. Example: usage access disabled, API 29 but not 33, account setup enabled
     * and no account gives Welcome, Location, BackgroundLocation, ActivityRecognition,
     * BatteryOptimization, PowerSaveMode, Account and Finish, which is 8 steps.
     */
    val steps = buildSteps()

    private fun buildSteps(): List<OnboardingStep> {
        val list = mutableListOf<OnboardingStep>(
            OnboardingStep.Welcome,
            OnboardingStep.Location,
            OnboardingStep.BackgroundLocation
        )

        // Optional steps are appended in a fixed position, so the steps shown always keep the same
        // relative order.
        if (buildManager.isUsageAccessEnabled()) {
            list += OnboardingStep.UsageAccess
        }
        if (buildManager.isApi29OrLater()) {
            list += OnboardingStep.ActivityRecognition
        }
        if (buildManager.isApi33OrLater()) {
            list += OnboardingStep.Notifications
        }

        list += OnboardingStep.BatteryOptimization
        list += OnboardingStep.PowerSaveMode

        // The account step is only offered while the session has no account yet
        if (buildManager.isAccountSetupEnabled() && !session.hasAccount()) {
            list += OnboardingStep.Account
        }

        list += OnboardingStep.Finish

        return list
    }

    private fun saveAppConfigurations(appConfigurations: AppConfigurationsResponse) {
        // Stored under the app configurations preference, together with the class needed to
        // serialize the response.
        session.putObject(
            R.string.pref_app_configurations,
            appConfigurations,
            AppConfigurationsResponse::class.java
        )
    }

    fun hasLocationPermissions(): Boolean {
        // Both the general and the fine location checks must pass.
        return permissionSettingsManager.isLocationGranted() && permissionSettingsManager.isFineLocationGranted()
    }

    val locationButtonLabel: Int
        get() = enableButtonLabel(hasLocationPermissions())

    fun isNotificationsEnabled(): Boolean {
        return permissionSettingsManager.isNotificationsEnabled()
    }

    val usageButtonLabel: Int
        get() = enableButtonLabel(arePermissionsGranted = isUsageAccessGranted())

    fun isBackgroundLocationGranted(): Boolean {
        return permissionSettingsManager.isBackgroundLocationGranted()
    }

    fun isUsageAccessGranted(): Boolean {
        return permissionSettingsManager.isUsageAccessGranted()
    }

    val activityButtonLabel: Int
        get() = enableButtonLabel(isActivityRecognitionGranted())

    fun isActivityRecognitionGranted(): Boolean {
        return permissionSettingsManager.isActivityRecognitionGranted()
    }

    val batteryLabel: Int
        get() = batteryButtonLabel(isBatteryHintNeeded())

    fun isBatteryHintNeeded(): Boolean {
        return batterySettingsManager.isBatteryHintNeeded()
    }

    val notificationLabel: Int
        get() = enableButtonLabel(isNotificationsEnabled())

    val backgroundLocationLabel: Int
        get() = enableButtonLabel(isBackgroundLocationGranted())

    val powerSaveLabel: Int
        get() = powerSaveButtonLabel(isPowerSaveModeActive())

    fun isPowerSaveModeActive(): Boolean {
        return batterySettingsManager.isPowerSaveModeEnabled()
    }

    fun nextPage() {
        // Does nothing while the page value is null. The new index is saved before the LiveData is
        // updated, so the stored and observed values match. Example: from page 3 it saves 4, then
        // emits 4.
        val currentValue = _currentPage.value ?: return
        val newPage = currentValue + 1
        session.putInt(R.string.pref_onboarding_selected_page_number, newPage)
        _currentPage.value = newPage
    }

    fun openFaq(activity: Activity) {
        val url = activity.getString(R.string.uri_path_faq)
        webBrowserManager.launchUrl(activity, url)
    }

    fun finishOnboarding() {
        session.putBoolean(R.string.pref_onboarding_finished, true)
        _onboardingFinished.value = true
    }

    fun checkNotificationPermissions(activity: Activity) {
        if (isNotificationsEnabled()) {
            nextPage()
        } else {
            // The callback advances without checking the permission again.
            permissionSettingsManager.requestNotificationPermission(activity) { nextPage() }
        }
    }

    fun checkBatteryOptimization(activity: Activity, rootView: ViewGroup) {
        if (!isBatteryHintNeeded()) {
            nextPage()
        } else {
            // Shows the hint without advancing. The page stays put until this method is called
            // again and no hint is needed.
            batterySettingsManager.showHint(activity, rootView)
        }
    }

    fun checkBackgroundLocation(activity: Activity) {
        if (isBackgroundLocationGranted()) {
            nextPage()
        } else {
            // While the permission is still missing, the callback calls this method again, which
            // requests again. The request repeats until the permission is granted.
            permissionSettingsManager.requestBackgroundLocation(activity) {
                if (!isBackgroundLocationGranted()) {
                    checkBackgroundLocation(activity)
                } else {
                    nextPage()
                }
            }
        }
    }

    fun checkLocationPermissions(activity: Activity) {
        if (hasLocationPermissions()) {
            nextPage()
        } else {
            permissionSettingsManager.requestLocation(activity) {
                // The recheck runs in viewModelScope, so the retry loop stops when the view model
                // is cleared. If the permissions are still missing, it waits 100 ms and then
                // checks and requests again.
                viewModelScope.launch {
                    if (hasLocationPermissions()) {
                        nextPage()
                    } else {
                        delay(100)
                        checkLocationPermissions(activity)
                    }
                }
            }
        }
    }

    fun checkUsageAccess(activity: Activity) {
        if (isUsageAccessGranted()) {
            nextPage()
        } else {
            // Launches the request without a callback and does not advance. Moving on needs a
            // later call to this method, once access is granted.
            permissionSettingsManager.requestUsageAccess(activity)
        }
    }

    fun checkActivityRecognition(activity: Activity) {
        if (isActivityRecognitionGranted()) {
            nextPage()
        } else {
            // The same nextPage reference is passed for both callbacks, so the pager advances
            // whether the outcome is a grant or a denial.
            permissionSettingsManager.requestActivityRecognition(activity, ::nextPage, ::nextPage)
        }
    }

    fun checkPowerSaveMode(activity: Activity) {
        if (!isPowerSaveModeActive()) {
            nextPage()
        } else {
            // Opens the battery saver settings without advancing. The user passes this page only
            // on a later call, once power save mode is off.
            batterySettingsManager.openBatterySaverSettings(activity)
        }
    }

    fun skipPage() {
        // Records the skip in the session before advancing one page.
        session.setSkipped(true)
        nextPage()
    }

    private fun loadSavedPage(): Int {
        return session.getInt(R.string.pref_onboarding_selected_page_number, 0)
    }

    /**
     * Gets app configurations.
     */
    fun fetchAppConfigurations() {
        // Only a successful result is saved. Any other result is ignored, which leaves any
        // previously stored configuration in place.
        viewModelScope.launch {
            when (val result = accountManager.getAppConfigurations()) {
                is ApiResult.Success -> {
                    saveAppConfigurations(result.value)
                }
                else -> {
                }
            }
        }
    }

    private fun enableButtonLabel(arePermissionsGranted: Boolean): Int {
        // A granted permission shows the acknowledgement text, and a missing one shows the enable
        // text.
        return if (arePermissionsGranted)
            R.string.onboarding_ok_understood
        else
            R.string.onboarding_enable
    }

    private fun batteryButtonLabel(isHintNeeded: Boolean): Int {
        return if (isHintNeeded)
            R.string.onboarding_battery_optimization_button
        else
            R.string.onboarding_ok_understood
    }

    private fun powerSaveButtonLabel(isSaving: Boolean): Int {
        return if (isSaving)
            R.string.onboarding_power_save_mode_button
        else
            R.string.onboarding_ok_understood
    }

    companion object
}
