/*
 * Wraps the login, activation, user, configuration, tracking-validity and device-token endpoints
 * of ApiService, passing each call through safeApiCall so callers receive an ApiResult. Most
 * methods take their token or payload as an argument. Only setDeviceToken reads the token itself
 * from the shared Session, so a session must already be stored before that call.
 */
package app.auth

import de.solvaren.solvaren.network.models.appConfigurations.AppConfigurationsResponse
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse
import de.solvaren.solvaren.network.models.credentials.ActivationToken
import de.solvaren.solvaren.network.models.credentials.DeviceToken
import de.solvaren.solvaren.network.models.credentials.UserCredentials
import de.solvaren.solvaren.network.models.trackingValidity.TrackingValidityResponse
import de.solvaren.solvaren.network.models.user.UserResponse
import app.util.safeApiCall
import network.api.ApiResult
import network.api.ApiService
import session.Session
import java.util.Locale

class AuthRepository(
    private val apiService: ApiService,
    private val session: Session
) {
    /**
     * Requires the session to hold an access token: if getAccessToken() returns null, the !!
     * throws NullPointerException. Only the auth field of the stored token is returned.
     */
    private fun readAuthToken(): String = session.getAccessToken()!!.auth

    suspend fun activateUser(activationToken: ActivationToken): ApiResult<AccessTokenResponse> {
        return safeApiCall {
            apiService.activate(activationToken)
        }
    }

    suspend fun deleteUser(accessToken: String): ApiResult<UserResponse> {
        return safeApiCall {
            apiService.deleteUser(accessToken)
        }
    }

    suspend fun getAccessToken(credentials: UserCredentials): ApiResult<AccessTokenResponse> {
        return safeApiCall {
            // The language is read each time the block runs, so a device set to a German locale
            // sends "de" with the login request.
            val language = Locale.getDefault().language
            apiService.login(language, credentials)
        }
    }

    suspend fun getAppConfigurations(accessToken: String): ApiResult<AppConfigurationsResponse> {
        return safeApiCall {
            apiService.getAppConfiguration(accessToken)
        }
    }

    suspend fun getTrackingValidity(pushToken: String): ApiResult<TrackingValidityResponse> {
        return safeApiCall {
            apiService.getTrackingValidity(pushToken)
        }
    }

    suspend fun setDeviceToken(deviceToken: DeviceToken): ApiResult<Unit> {
        return safeApiCall {
            apiService.registerDeviceToken(readAuthToken(), deviceToken)
        }
    }
}
