/*
 * Runs account deletion for the UI. deleteUser cancels any earlier request, launches a coroutine
 * in viewModelScope and publishes progress through the state flow. The call is padded so Loading
 * lasts at least timeoutMs. On success it logs out, and on an error it emits a Failure with a
 * string resource.
 */
package accountdeletion

import account.AccountStatusChecker
import account.deletion.layout.DeletionState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.solvaren.solvaren.network.models.user.UserResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import network.api.ApiError
import network.api.ApiResult

class AccountDeletionViewModel(
    private val accountManager: AccountStatusChecker
) : ViewModel() {
    private var deletionJob: Job? = null

    val state = MutableStateFlow<DeletionState>(DeletionState.Idle)
    val loading = MutableLiveData(false)
    val deleted = MutableLiveData(false)

    // Waits after the call until at least timeoutMs have passed since it started.
    private suspend fun deleteUserCall(timeoutMs: Long): ApiResult<UserResponse> {
        val startTime = System.currentTimeMillis()
        val response = accountManager.deleteAccount()
        val elapsedTime = System.currentTimeMillis() - startTime
        // For example, with timeoutMs 2000 and a call taking 500 ms, remainingTimeout is 1500 and
        // the coroutine waits that long; a call taking over 2000 ms returns at once.
        val remainingTimeout = timeoutMs - elapsedTime

        if (remainingTimeout > 0) {
            delay(remainingTimeout)
        }

        return response
    }

    fun deleteUser(timeoutMs: Long = 2_000) {
        // Any earlier job is cancelled first, so at most one launched request stays live;
        // cancellation takes effect at its suspension points.
        deletionJob?.cancel()
        deletionJob = viewModelScope.launch {
            // Each new request shows Loading while the call runs.
            state.value = DeletionState.Loading
            val result = deleteUserCall(timeoutMs)

            when (result) {
                is ApiResult.Success -> {
                    state.value = DeletionState.Success
                    accountManager.logout()
                }

                is ApiResult.Error -> {
                    val apiError = ApiError.companion.fromApiException(result.apiException)
                    state.value = DeletionState.Failure(apiError.errorStringRes)
                }
            }
        }
    }
}
