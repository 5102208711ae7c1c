/*
 * Two values, which CenterView and the button columns attach through layoutId.
 */
package account.deletion.layout

/**
 * Ids the constraint set uses to look up the two views it places.
 */
enum class AccountDeletionViewId {
    ACCOUNT_DELETION_CENTER_VIEW,
    ACCOUNT_DELETION_BUTTON
}
