/*
 * Held by the view model. ResolutionScreen navigates on Success and passes a Failure's message id
 * to the confirmation page.
 */
package account.deletion.layout

import androidx.annotation.StringRes

/**
 * The states of an account deletion request; only Failure carries data, the id of its message.
 */
sealed class DeletionState {
    object Idle : DeletionState()

    object Loading : DeletionState()

    object Success : DeletionState()

    data class Failure(@StringRes val messageId: Int) : DeletionState()
}
