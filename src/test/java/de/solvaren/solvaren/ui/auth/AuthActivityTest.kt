/*
 * Exercises the sign-in activity under Robolectric with the rule's backend, entered through the
 * launcher intent, ACTION_VIEW links on the server's address, or a push extra. start builds the
 * activity and fully sets it up. signIn switches to the login tab, fills both fields and submits,
 * and dialogMessage and waitUntil poll until the asynchronous answer shows. nextUrl renders the
 * next started intent as its action plus its data, so browser hand-offs compare as one string.
 */
package de.solvaren.solvaren.ui.auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.gfk.mobilitytracker.R
import de.solvaren.solvaren.ui.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testing.AppRule

/** The sign-in screen, started by the launcher or by a link, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthActivityTest {
    @get:Rule
    val rule = AppRule()

    /**
     * Links and the expected browser URLs are built from this base.
     */
    private val server = "http://127.0.0.1:18080"

    private fun launcher(): Intent = rule.app.packageManager.getLaunchIntentForPackage(rule.app.packageName)!!

    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse(server + path))

    private fun start(intent: Intent): ActivityController<AuthActivity> =
        Robolectric.buildActivity(AuthActivity::class.java, intent).setup()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Null when nothing was started; each call takes one recorded intent off the queue.
     */
    private fun Activity.nextUrl() = shadowOf(this).nextStartedActivity?.let { "${it.action} ${it.data}" }

    /** Waits for a dialog with a message and returns that message. */
    private fun dialogMessage(): String {
        // Dialogs show only after the server answers, so this polls instead of reading at once.
        rule.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // android.R.id.message is the message view of a platform AlertDialog.
        return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
    }

    private fun signIn(activity: Activity, email: String, password: String) {
        // The form stays hidden until the login tab is tapped, so the tab comes first.
        activity.findViewById<View>(R.id.login_tab).performClick()
        activity.findViewById<TextView>(R.id.email).text = email
        activity.findViewById<TextView>(R.id.password).text = password
        activity.findViewById<View>(R.id.submit).performClick()
    }

    @Test
    fun rightPasswordOpensOnboardingAndKeepsTheToken() {
        val activity = start(launcher()).get()
        // The password padded with spaces still signs in.
        signIn(activity, "anna@example.org", " anna-secret ")
        rule.waitUntil { activity.isFinishing }
        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The stored token is the Bearer scheme followed by word characters.
        assertTrue(rule.app.session.getAccessToken()!!.auth.matches(Regex("Bearer \\w+")))
        assertEquals("anna@example.org", rule.app.session.getString(R.string.user_email, ""))
    }

    @Test
    fun wrongPasswordOpensTheServersErrorAndEndsLoading() {
        val activity = start(launcher()).get()
        signIn(activity, "anna@example.org", "wrong")
        assertEquals("The e-mail address or the password is wrong.", dialogMessage())
        // On failure the spinner hides and submit is enabled again, so the user can retry.
        assertFalse(activity.shown(R.id.loading))
        assertTrue(activity.findViewById<View>(R.id.submit).isEnabled)
        assertFalse(rule.app.session.isLoggedIn())
    }

    @Test
    fun activationLinkSucceedsOnceThenIsAlreadyTaken() {
        val controller = start(launcher())
        // newIntent delivers the link to the activity that is already running.
        controller.newIntent(link("/activation/act-ben"))
        assertEquals("Your account is active. Sign in to use SolvaRen.", dialogMessage())
        ShadowDialog.getLatestDialog().dismiss()
        // The same code used a second time gets a different answer, because the first use
        // activated the account.
        controller.newIntent(link("/activation/act-ben"))
        assertEquals("This account is already active.", dialogMessage())
        assertTrue(controller.get().shown(R.id.form))
    }

    @Test
    fun otherErrorsShowASnackbarOrTheServersError() {
        val activity = start(link("/activation/unknown")).get()
        assertEquals("This activation link is not known.", dialogMessage())
        // With the backend gone there is no server message, so the generic unknown-error text
        // appears in a snackbar.
        rule.backend.stop()
        signIn(activity, "anna@example.org", "anna-secret")
        // The snackbar's text view is in the tree only once it shows, so a non-null lookup marks
        // its arrival.
        rule.waitUntil { activity.findViewById<TextView>(R.id.snackbar_text) != null }
        assertEquals(activity.getString(R.string.error_unknown), activity.text(R.id.snackbar_text))
    }

    @Test
    fun loginLinkPrefillsTheFormAndRegistrationLinksOpenTheRegistrationPage() {
        // The query parameters fill the form, and the header is skipped.
        val activity = start(link("/login?email=ben@example.org&password=ben-secret")).get()
        assertTrue(activity.shown(R.id.form))
        assertFalse(activity.shown(R.id.header))
        assertEquals("ben@example.org", activity.text(R.id.email))
        assertEquals("ben-secret", activity.text(R.id.password))

        // The code is passed on to the registration page as a query parameter.
        assertEquals("${Intent.ACTION_VIEW} $server/users/new?code=7", start(link("/register?code=7")).get().nextUrl())
        // Without a code the URL keeps an empty query, ending in a bare '?'.
        assertEquals("${Intent.ACTION_VIEW} $server/users/new?", start(link("/user_registration")).get().nextUrl())
    }

    @Test
    fun tabsResetPasswordAndBack() {
        val activity = start(launcher()).get()
        assertTrue(activity.shown(R.id.header))
        assertFalse(activity.shown(R.id.form))
        activity.findViewById<View>(R.id.register_tab).performClick()
        // The register tab opens the registration page outside the app, with no trailing '?',
        // unlike the plain registration link.
        assertEquals("${Intent.ACTION_VIEW} $server/users/new", activity.nextUrl())

        activity.findViewById<View>(R.id.login_tab).performClick()
        assertTrue(activity.shown(R.id.form))
        activity.findViewById<View>(R.id.reset_password).performClick()
        assertEquals("${Intent.ACTION_VIEW} $server/users/password/new", activity.nextUrl())

        // The first back returns from the form to the header; only a second back closes the
        // activity.
        activity.onBackPressed()
        assertTrue(activity.shown(R.id.header))
        assertFalse(activity.shown(R.id.form))
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pushNotificationUrlOpensThatUrl() {
        // An openURL extra on the launcher intent is handed to a viewer, and the activity
        // finishes.
        val activity = start(launcher().putExtra("openURL", "https://survey.example.org/mobility/1")).get()
        assertEquals("${Intent.ACTION_VIEW} https://survey.example.org/mobility/1", activity.nextUrl())
        assertTrue(activity.isFinishing)
    }
}
