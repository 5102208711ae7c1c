/*
 * Holds the home screen's state as LiveData flags for tracking, battery and permissions, sets them
 * when the view model is built, and refreshes them on explicit calls and on posted
 * TrackingStateEvent objects. The event bus subscription starts in init and ends in onCleared.
 * fetchAppConfigurations loads configurations in a coroutine and stores them in the session, where
 * getAppConfigurationsAttributes and isOpenMobilityCoinsApp later read them. The other methods
 * pass straight through to the injected helpers or read and write session preferences.
 */
package ui.home

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.gfk.mobilitytracker.R
import account.AccountStatusChecker
import app.alerts.BatteryOptimizationHelper
import app.alerts.DeviceInfoProvider
import app.alerts.FcmTokenManager
import app.alerts.TrackingController
import app.alerts.WebLauncher
import storage.AppEventBus
import session.Session
import de.solvaren.solvaren.exceptions.ApiException
import network.api.ApiError
import network.api.ApiResult
import de.solvaren.solvaren.network.models.appConfigurations.AppConfigurationsResponse
import platform.PermissionSettingsManager
import events.TrackingStateEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

class HomeViewModel(
    private val trackerManager: TrackingController,
    private val permissionSettingsManager: PermissionSettingsManager,
    private val batterySettingsManager: BatteryOptimizationHelper,
    private val eventBus: AppEventBus,
    private val buildManager: DeviceInfoProvider,
    private val accountManager: AccountStatusChecker,
    private val deviceTokenManager: FcmTokenManager,
    private val webBrowserManager: WebLauncher,
    private val session: Session
): ViewModel() {

    val trackingStoppedLive = MutableLiveData<Boolean>()
    val trackingStateLive = MutableLiveData<Boolean>()
    val batteryStateLive = MutableLiveData<Boolean>()
    val batterySettingsLive = MutableLiveData<Boolean>()
    val permissionsLive = MutableLiveData<Boolean>()

    private val appConfigurationsErrorLive = MutableLiveData<ApiError>()

    init {
        // The bus keeps this subscriber until onCleared unregisters it, so the two calls must stay
        // paired.
        eventBus.register(this)
        // The flag is the inverse of the running state, so it is true when tracking is not
        // running.
        trackingStoppedLive.value = !trackerManager.isSolvaRenRunning()
        permissionsLive.value = permissionSettingsManager.hasRequiredPermissions()
        updateBatterySettings()
    }

    private fun saveAppConfigurations(successResult: AppConfigurationsResponse) {
        session.putObject(R.string.pref_app_configurations, successResult, AppConfigurationsResponse::class.java)
    }

    override fun onCleared() {
        super.onCleared()
        eventBus.unregister(this)
    }

    fun fetchTrackingValidity() {
        viewModelScope.launch {
            // The result of this call is not used here.
            accountManager.getTrackingValidity(null)
        }
        // This line runs once the launched coroutine first suspends, so it reads the validity
        // known at that moment; onEvent reads it again later.
        trackingStateLive.value = trackerManager.isTrackingValid()
    }

    fun registerDeviceToken() {
        // The method returns without requesting a token when the device check reports tokens as
        // disabled.
        if (!buildManager.isDeviceTokenEnabled())
            return
        deviceTokenManager.requestToken()
    }

    @Subscribe
    fun onEvent(event: TrackingStateEvent) {
        // The event's active state is inverted, the same way init sets this flag.
        trackingStoppedLive.value = !event.isTrackingActive()
        trackingStateLive.value = trackerManager.isTrackingValid()
    }

    fun isOpenMobilityCoinsApp(context: Context?): Boolean {
        // The result is true only on an open-mobility build whose stored project equals the
        // resource name. With a null context, the right side is null, so a missing configuration
        // or project also matches.
        return when {
            !buildManager.isOpenMobilityBuild() -> {
                false
            }
            getAppConfigurationsAttributes()?.project == context?.getString(R.string.open_mobility_coins_app_project_name) -> {
                true
            }
            else -> {
                false
            }
        }
    }

    fun openBannerExternalLink(context: Context) {
        // The stored user email, or the given default when none is stored, fills the placeholder
        // in the link format.
        val url =
            context.getString(R.string.uri_path_banner_external_link, session.getString(R.string.user_email, ""))
        webBrowserManager.launchUrl(context, url)
    }

    fun updateBatterySettings() {
        // batterySettingsLive holds the battery-hint flag, batteryStateLive the power-save state.
        batterySettingsLive.value = batterySettingsManager.isBatteryHintNeeded()
        batteryStateLive.value = batterySettingsManager.isPowerSaveModeEnabled()
    }

    private fun setAppConfigurationsError(e: ApiException) {
        // The exception becomes an ApiError, which is kept in the private
        // appConfigurationsErrorLive.
        appConfigurationsErrorLive.value = ApiError.companion.fromApiException(e)
    }

    fun requestPermissions(activity: Activity) {
        permissionSettingsManager.requestRequiredPermissions(activity) {
            // Re-reads the grant state once the request callback runs and publishes it to the
            // permissionsLive observers.
            permissionsLive.value = permissionSettingsManager.hasRequiredPermissions()
        }
    }

    fun setSurveyDisplayed(value: Boolean) {
        session.putBoolean(R.string.pref_is_survey_displayed, value)
    }

    fun startTracking(activity: Activity) {
        trackerManager.resume(activity)
    }

    fun fetchAppConfigurations() {
        viewModelScope.launch {
            // Nothing is returned to the caller. Success persists the response for
            // getAppConfigurationsAttributes, and an error only records the ApiError.
            when (val result = accountManager.getAppConfigurations()) {
                is ApiResult.Success -> {
                    saveAppConfigurations(result.value)
                }
                is ApiResult.Error -> {
                    setAppConfigurationsError(result.apiException)
                }
            }
        }
    }

    /**
     * The result is null when no configuration is stored or when any step in the chain is null.
     */
    fun getAppConfigurationsAttributes() = session.getAppConfigurations()?.data?.attributes

    /**
     * The value is false until setSurveyDisplayed stores a value.
     */
    fun isSurveyDisplayed() = session.getBoolean(R.string.pref_is_survey_displayed, false)

    fun showBatteryOptimization(activity: Activity, rootView: ViewGroup) {
        batterySettingsManager.showHint(activity, rootView)
    }

    fun openBatterySettings(activity: Activity) {
        batterySettingsManager.openBatterySaverSettings(activity)
    }
}
