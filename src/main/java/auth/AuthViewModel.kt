/*
 * Reports sign-in and activation to the screen through LiveData. login and handleDeepLink each
 * launch a coroutine in viewModelScope, raise loading, await AccountStatusChecker, post a success
 * value or an ApiError, and lower loading again.
 */
package auth

import account.AccountStatusChecker
import android.content.res.Resources
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.alerts.DeviceInfoProvider
import com.gfk.mobilitytracker.R
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse
import kotlinx.coroutines.launch
import network.api.ApiError
import network.api.ApiResult
import session.Session

/**
 * Signs the user in with e-mail and password or activates the account from an activation link;
 * the account manager stores the token it gets.
 */
class AuthViewModel(
    private val resources: Resources,
    private val session: Session,
    private val buildManager: DeviceInfoProvider,
    private val accountManager: AccountStatusChecker
) : ViewModel() {

    val loading = MutableLiveData<Boolean>()
    /**
     * Login failures go to error and activation failures to activationError, so the screen can
     * react to each flow on its own.
     */
    val error = MutableLiveData<ApiError>()
    val loginSuccess = MutableLiveData<Boolean>()
    val activationSuccess = MutableLiveData<AccessTokenResponse>()
    val activationError = MutableLiveData<ApiError>()

    fun isHeadlineVisible(): Boolean = resources.getBoolean(R.bool.auth_headline_visible)

    /**
     * Reads false until the onboarding flag has been stored.
     */
    fun isOnboardingCompleted(): Boolean = session.getBoolean(R.string.pref_onboarding_finished, false)

    /** A user who is signed in already goes straight on. */
    fun load() {
        // Only ever sets true; a user who is signed out leaves loginSuccess untouched.
        if (session.isLoggedIn()) {
            loginSuccess.value = true
        }
    }

    fun login(email: String, password: String) {
        viewModelScope.launch {
            loading.value = true
            when (val result = accountManager.login(email, password)) {
                is ApiResult.Success -> loginSuccess.value = true
                is ApiResult.Error -> error.value = ApiError.companion.fromApiException(result.apiException)
            }
            // loading drops only after the result has been posted, whichever branch ran.
            loading.value = false
        }
    }

    /** The activation link carries its token as the last path segment. */
    fun handleDeepLink(uri: Uri?) {
        // A null uri, or one without path segments, returns before loading is raised; e.g. a path
        // ending in activate/abc gives the token abc.
        val token = uri?.lastPathSegment ?: return
        viewModelScope.launch {
            loading.value = true
            when (val result = accountManager.activate(token)) {
                is ApiResult.Success -> activationSuccess.value = result.value
                is ApiResult.Error -> activationError.value = ApiError.companion.fromApiException(result.apiException)
            }
            loading.value = false
        }
    }
}
