/*
 * Builds the app's Material alert dialogs: confirmations, an HTTP error notice, a crash-reporting
 * notice that restarts the app, and a prompt that opens the app's system settings page. Only the
 * confirm-all-items dialog has a "never ask again" checkbox. Ticking it writes a boolean
 * preference at once, and any later call that finds the preference true runs the confirmed action
 * without showing a dialog. Actions are passed in as lambdas and run from the button listeners.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.gfk.mobilitytracker.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jakewharton.processphoenix.ProcessPhoenix
import de.solvaren.solvaren.network.models.HttpError
import de.solvaren.solvaren.ui.auth.AuthActivity
import session.Session

/**
 * The key passed here must be the same one the caller reads to decide whether to skip the dialog,
 * or the checkbox has no effect.
 */
private fun createConfirmationView(
    context: Context,
    session: Session,
    @StringRes messageRes: Int,
    @StringRes preferenceKeyRes: Int
): View {
    val view = View.inflate(context, R.layout.v_confirmation_dialog_content, null)
    // The layout must contain R.id.checkBox and R.id.message; if either is missing, the !! throws
    // while the dialog is being built.
    val checkBox = view.findViewById<CheckBox>(R.id.checkBox)!!

    // The choice is saved on every toggle, before the dialog is answered, so ticking the box and
    // then pressing cancel still skips the dialog next time.
    checkBox.setOnCheckedChangeListener { button, isChecked ->
        saveNeverAskAgain(session, preferenceKeyRes, button, isChecked)
    }

    view.findViewById<TextView>(R.id.message)!!.text = context.getString(messageRes)

    return view
}

private fun saveNeverAskAgain(
    session: Session,
    @StringRes keyRes: Int,
    button: CompoundButton,
    checked: Boolean
) {
    // The value is stored under the string resource id, which is the same id
    // showConfirmAllItemsDialog passes when reading it back.
    session.putBoolean(keyRes, checked)
}

private fun openAppSettings(activity: Activity) {
    val intent = Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The resulting URI has the form package:<packageName>, which selects this app's details
        // screen.
        data = Uri.fromParts("package", activity.packageName, null)
    }
    activity.startActivity(intent)
}

/**
 * Shows or skips a confirmation dialog to confirm all items.
 */
fun showConfirmAllItemsDialog(
    context: Context,
    session: Session,
    onConfirmed: () -> Unit
): AlertDialog? {
    // With a default of false, the dialog keeps appearing until the checkbox has been ticked and
    // left ticked.
    val shouldSkipDialog = session.getBoolean(R.string.pref_should_never_ask_again_check_items, false)
    if (shouldSkipDialog) {
        onConfirmed()
        // Callers must handle null here, because no dialog exists when the step is skipped.
        return null
    }

    val dialog = MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialogTheme)
        .setTitle(context.getString(R.string.confirm_all_items))
        .setView(
            createConfirmationView(
                context,
                session,
                R.string.confirm_all_items_dialog_message,
                R.string.pref_should_never_ask_again_check_items
            )
        )
        .setPositiveButton(R.string.ok) { _, _ -> onConfirmed() }
        .setNegativeButton(android.R.string.cancel, null)
        .create()

    dialog.show()

    return dialog
}

/**
 * Shows a dialog notifying the user about crash reporting and restarts the app on confirmation.
 */
fun showCrashReportingDialog(context: Context) =
    MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialogTheme)
        .setTitle(R.string.dialog_crash_reporting_title)
        .setMessage(R.string.dialog_crash_reporting_content)
        .setPositiveButton(R.string.ok) { dialog, _ ->
            dialog.dismiss()
            val intent = Intent(context, AuthActivity::class.java).apply {
                // Clearing the task means the restarted app opens on AuthActivity with no earlier
                // screens in the back stack.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            // ProcessPhoenix starts a fresh process with this intent; because the dialog cannot be
            // cancelled, this button is the only way to leave it.
            ProcessPhoenix.triggerRebirth(context, intent)
        }
        .setCancelable(false)
        .create()
        .show()

/**
 * Shows a dialog indicating an HTTP error response from the API.
 */
fun showHttpErrorDialog(context: Context, error: HttpError?) {
    // A null error shows nothing.
    val err = error ?: return

    MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialogTheme)
        .setTitle(err.title)
        .setMessage(err.detail)
        .setPositiveButton(R.string.ok, null)
        .create()
        .show()
}

/**
 * Shows the log out confirmation dialog.
 */
fun showLogOutDialog(context: Context, onConfirmed: () -> Unit) =
    MaterialAlertDialogBuilder(context, R.style.MaterialAlertDialogTheme)
        .setTitle(R.string.log_out)
        .setMessage(R.string.log_out_dialog_message)
        .setNegativeButton(android.R.string.cancel, null)
        .setPositiveButton(R.string.ok) { _, _ -> onConfirmed() }
        .create()
        .show()

/**
 * Shows a dialog with a button that opens the app's settings.
 */
fun showGoToSettingsDialog(activity: Activity, messageRes: Int) =
    MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogTheme)
        .setMessage(messageRes)
        .setNegativeButton(android.R.string.cancel, null)
        .setPositiveButton(R.string.dialog_go_to_settings) { _, _ -> openAppSettings(activity) }
        .create()
        .show()

/**
 * Shows a generic confirmation dialog with positive and negative button actions.
 * Cancelling the dialog also runs the negative action.
 */
fun showConfirmDialog(
    activity: Activity,
    messageRes: Int,
    positiveRes: Int,
    onPositiveAction: () -> Unit,
    onNegativeAction: () -> Unit
) =
    MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialogTheme)
        .setMessage(messageRes)
        .setNegativeButton(android.R.string.cancel) { _, _ -> onNegativeAction() }
        .setPositiveButton(positiveRes) { _, _ -> onPositiveAction() }
        .setOnCancelListener { onNegativeAction() }
        .create()
        .show()
