/*
 * Wraps the auth repository's token calls and ties their results to local state. login and
 * activate save the access token from a successful response in the session, and login also saves
 * the email. Every later request reads that token back through authorization() and sends it as its
 * authorization value. logout resets tracking, push token, cookies and notifications, and only
 * then clears the session. The tracking validity result and the server's on/off request are
 * applied to the tracking controller on the main dispatcher.
 */
package account

import app.alerts.DeviceInfoProvider
import app.alerts.FcmTokenManager
import app.alerts.NotificationHelper
import app.alerts.TrackingController
import app.alerts.WebLauncher
import app.auth.AuthRepository
import com.gfk.mobilitytracker.R
import de.solvaren.solvaren.network.models.appConfigurations.AppConfigurationsResponse
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse
import de.solvaren.solvaren.network.models.credentials.ActivationToken
import de.solvaren.solvaren.network.models.credentials.UserCredentials
import de.solvaren.solvaren.network.models.trackingValidity.TrackingValidityResponse
import de.solvaren.solvaren.network.models.user.UserResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.api.ApiResult
import session.Session

/**
 * The user's account: signs in and out, deletes the account and keeps the server's settings for
 * the account (app configuration, tracking validity) in the session and the tracking controller.
 */
class AccountStatusChecker(
    private val authRepository: AuthRepository,
    private val trackingController: TrackingController,
    private val notificationServiceManager: NotificationHelper,
    private val webLauncher: WebLauncher,
    private val fcmTokenManager: FcmTokenManager,
    private val buildManager: DeviceInfoProvider,
    private val session: Session
) {
    /**
     * Only a Success changes anything. Any other result is returned untouched and leaves the
     * session as it was.
     */
    suspend fun login(email: String, password: String): ApiResult<AccessTokenResponse> {
        val result = authRepository.getAccessToken(UserCredentials(email, password))
        if (result is ApiResult.Success) {
            session.putString(R.string.user_email, email)
            storeAccessToken(result.value)
        }
        return result
    }

    /**
     * Works like login but stores no email. The activation string is wrapped as it is and sent.
     */
    suspend fun activate(token: String): ApiResult<AccessTokenResponse> {
        val result = authRepository.activateUser(ActivationToken(token))
        if (result is ApiResult.Success) {
            storeAccessToken(result.value)
        }
        return result
    }

    /**
     * The session and tracking are left as they are, whatever the result.
     */
    suspend fun deleteAccount(): ApiResult<UserResponse> = authRepository.deleteUser(authorization())

    /** Stops tracking and forgets the user, the push token, web cookies and shown notifications. */
    fun logout() {
        // The session is cleared last, after every other component has been reset.
        trackingController.stop()
        fcmTokenManager.clearToken()
        webLauncher.clearCookies()
        notificationServiceManager.cancelAll()
        session.clear()
    }

    suspend fun getAppConfigurations(): ApiResult<AppConfigurationsResponse> =
        authRepository.getAppConfigurations(authorization())

    /** Fetches the tracking validity and hands it to the tracking controller, then calls onStored. */
    suspend fun getTrackingValidity(onStored: (() -> Unit)?) {
        // Only a Success reaches the controller. On any other result onStored is never called, so
        // a caller cannot count on it.
        val result = authRepository.getTrackingValidity(authorization())
        if (result is ApiResult.Success<TrackingValidityResponse>) {
            // Storing and the callback both run on the main dispatcher. onStored runs only after
            // storeTrackingValidity has returned.
            withContext(Dispatchers.Main) {
                trackingController.storeTrackingValidity(result.value)
                onStored?.invoke()
            }
        }
    }

    /** Turns tracking on or off as the server asks; null asks for nothing. */
    suspend fun setTrackingEnabled(enabled: Boolean?) = withContext(Dispatchers.Main) {
        // true calls restartTracking, not a plain start. null leaves tracking exactly as it is.
        when (enabled) {
            true -> trackingController.restartTracking()
            false -> trackingController.stop()
            null -> Unit
        }
    }

    /**
     * The token is stored under pref_access_token together with its class, so it can be read back
     * as an AccessTokenResponse.
     */
    private fun storeAccessToken(accessToken: AccessTokenResponse) =
        session.putObject(R.string.pref_access_token, accessToken, AccessTokenResponse::class.java, true)

    /**
     * With no stored token, or a null auth, this falls back to an empty string instead of null,
     * and the request is still sent.
     */
    private fun authorization(): String = session.getAccessToken()?.auth.orEmpty()
}
