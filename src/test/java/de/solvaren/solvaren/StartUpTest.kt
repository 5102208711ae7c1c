/*
 * Checks which screen the launcher activity moves on to for three session states. launch builds
 * the activity from the package's launcher intent and idles the main looper, so any start posted
 * during setup is issued. nextScreen then reads the class of the next activity Robolectric
 * recorded as started, or null when there was none.
 */
package de.solvaren.solvaren

import android.app.Activity
import de.solvaren.solvaren.ui.auth.AuthActivity
import de.solvaren.solvaren.ui.home.HomeActivity
import de.solvaren.solvaren.ui.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testing.AppRule

/** The app starts as Android starts it: the application builds its graph, then the launcher opens. */
@RunWith(RobolectricTestRunner::class)
class StartUpTest {
    @get:Rule
    val rule = AppRule()

    private fun launch(): Activity {
        val launcher = rule.app.packageManager.getLaunchIntentForPackage(rule.app.packageName)!!
        // AuthActivity is built directly; the first test confirms that it is the class the
        // launcher intent names.
        val activity = Robolectric.buildActivity(AuthActivity::class.java, launcher).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun Activity.nextScreen(): String? = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun signedOutTheLauncherShowsTheSignIn() {
        assertEquals(AuthActivity::class.java.name,
            rule.app.packageManager.getLaunchIntentForPackage(rule.app.packageName)!!.component!!.className)
        // Signed out, it stays where it is and starts nothing.
        assertNull(launch().nextScreen())
    }

    @Test
    fun signedInAndOnboardedTheLauncherOpensHome() {
        rule.signIn("anna@example.org", "anna-secret")
        assertEquals(HomeActivity::class.java.name, launch().nextScreen())
    }

    @Test
    fun signedInNotOnboardedTheLauncherOpensOnboarding() {
        // Same account as above; only the onboarded flag differs, and that alone changes the next
        // screen.
        rule.signIn("anna@example.org", "anna-secret", onboarded = false)
        assertEquals(OnboardingActivity::class.java.name, launch().nextScreen())
    }
}
