/*
 * Drives the onboarding activity under Robolectric from page to page, using shadowed system
 * services to grant or withhold each permission and setting, and checks which page fragment is
 * shown after every step. Every test first signs in a user who has not finished onboarding. start
 * opens the activity, optionally at a stored page number, and click and answer move the flow on.
 * Both start and click idle the main looper, so fragment transactions settle before page() reads
 * the fragment. The tests cover the full grant path, denials, a skip, and resuming the stored page
 * after recreation and after a fresh launch.
 */
package de.solvaren.solvaren.ui.onboarding

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Intent
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import android.view.View
import com.gfk.mobilitytracker.R
import de.solvaren.solvaren.ui.home.HomeActivity
import java.time.Duration
import onboarding2.OnboardingActivityPermissionFragment
import onboarding2.OnboardingAllSetFragment
import onboarding2.OnboardingBatteryOptimizationFragment
import onboarding2.OnboardingLocationSettingsFragment
import onboarding2.OnboardingNotificationPermissionFragment
import onboarding2.OnboardingPowerSaveModeFragment
import onboarding2.OnboardingWelcomeFragment
import onboardingsteps.OnboardingDataFragment
import onboardingsteps.OnboardingTrackingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import testing.AppRule

/** Onboarding as a user meets it after sign-in: one page a step, from welcome to home. */
@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    /**
     * The rule provides the application, its session store and the permission answering that the
     * helpers below rely on.
     */
    @get:Rule
    val rule = AppRule()

    /**
     * Only start assigns this, so every helper that reads activity must run after start, or the
     * lateinit access throws.
     */
    private lateinit var controller: ActivityController<OnboardingActivity>
    /**
     * A getter rather than a stored value, so it always returns the controller's current activity,
     * which is replaced on recreate.
     */
    private val activity get() = controller.get()

    /**
     * onboarded = false means every test begins with a user whose onboarding is not yet finished.
     */
    @Before
    fun signIn() = rule.signIn("anna@example.org", "anna-secret", onboarded = false)

    /** Opens onboarding, at [page] when given (as saved by an earlier run). */
    private fun start(page: Int? = null) {
        // Writes the page number under the session key that a fresh launch resumes from, as the
        // last test shows.
        page?.let { rule.app.session.putInt(R.string.pref_onboarding_selected_page_number, it, true) }
        // setup() takes the activity through create, start, resume and visible, so the first page
        // is attached before the looper is idled.
        controller = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        // Runs posted work such as fragment commits, so page() sees the page chosen at start.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Pages are fragments placed directly in android.R.id.content; the !! fails the test if no
     * page is shown.
     */
    private fun page(): Class<*> = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!.javaClass

    /**
     * Defaults to the pages' shared action button; the skip test passes the skip button instead.
     */
    private fun click(id: Int = R.id.action_button) {
        activity.findViewById<View>(id).performClick()
        // Idles so the click's page change or permission request has taken effect before the next
        // assertion.
        ShadowLooper.idleMainLooper()
    }

    /** Answers the permission dialog as the system does; returns the permissions it asked for. */
    private fun answer(granted: Boolean): List<String> = rule.answerPermissions(activity, granted)

    /** The screen started last. */
    private fun lastStarted(): Intent = shadowOf(activity).nextStartedActivity

    /**
     * Walks all nine pages with every request granted. Each settings-screen step is modelled by
     * changing the shadow's state between two taps: the first tap opens the settings screen, and
     * the second tap moves on.
     */
    @Test
    fun grantingEachStepLeadsFromWelcomeToHome() {
        // Fetched once because both battery steps use the same shadow.
        val powerManager = rule.app.getSystemService(PowerManager::class.java)
        start()
        assertEquals(OnboardingWelcomeFragment::class.java, page())
        click()

        assertEquals(OnboardingDataFragment::class.java, page())
        click()
        // The data page asks for fine and coarse location together, in this order, and the
        // tracking page appears only after they are granted.
        assertEquals(listOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"), answer(true))

        assertEquals(OnboardingTrackingFragment::class.java, page())
        click()
        assertEquals(listOf("android.permission.ACCESS_BACKGROUND_LOCATION"), answer(true))

        // Usage access (not given on a new device) is a settings screen: the user grants it there,
        // comes back and taps again.
        val appOps = shadowOf(rule.app.getSystemService(AppOpsManager::class.java))
        // MODE_DEFAULT counts as not granted, so the first tap on this page must open the usage
        // access settings rather than advance.
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), rule.app.packageName, AppOpsManager.MODE_DEFAULT)
        assertEquals(OnboardingLocationSettingsFragment::class.java, page())
        click()
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, lastStarted().action)
        // Once the mode is MODE_ALLOWED, the second tap moves on to the activity permission page.
        appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), rule.app.packageName, AppOpsManager.MODE_ALLOWED)
        click()

        assertEquals(OnboardingActivityPermissionFragment::class.java, page())
        click()
        assertEquals(listOf("android.permission.ACTIVITY_RECOGNITION"), answer(true))

        val notifications = shadowOf(rule.app.getSystemService(NotificationManager::class.java))
        assertEquals(OnboardingNotificationPermissionFragment::class.java, page())
        // Notifications are off during the tap, so the page asks for POST_NOTIFICATIONS. They are
        // turned back on before the grant is answered.
        notifications.setNotificationsEnabled(false)
        click()
        notifications.setNotificationsEnabled(true)
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), answer(true))

        assertEquals(OnboardingBatteryOptimizationFragment::class.java, page())
        click()
        // The tap opens the battery-optimisation settings and leaves the page in place until the
        // package is exempted on the next line.
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, lastStarted().action)
        assertEquals(OnboardingBatteryOptimizationFragment::class.java, page())
        shadowOf(powerManager).setIgnoringBatteryOptimizations(rule.app.packageName, true)
        click()

        assertEquals(OnboardingPowerSaveModeFragment::class.java, page())
        // With power save mode on, the tap opens the battery saver settings. Turning the mode off
        // lets the next tap pass.
        shadowOf(powerManager).setIsPowerSaveMode(true)
        click()
        assertEquals(Settings.ACTION_BATTERY_SAVER_SETTINGS, lastStarted().action)
        assertEquals(OnboardingPowerSaveModeFragment::class.java, page())
        shadowOf(powerManager).setIsPowerSaveMode(false)
        click()

        assertEquals(OnboardingAllSetFragment::class.java, page())
        click()
        // The last tap must start home, finish this activity and store the finished flag, all
        // three checked here.
        assertEquals(HomeActivity::class.java.name, lastStarted().component!!.className)
        assertTrue(activity.isFinishing)
        assertTrue(rule.app.session.getBoolean(R.string.pref_onboarding_finished, false))
    }

    @Test
    fun deniedLocationStaysOnItsPageAndAsksAgain() {
        // Page 1 is the data page, the second page in the order of the walk above.
        start(page = 1)
        click()
        answer(false)
        // Advances the looper clock by 100 ms so delayed work after the denial runs. The page must
        // still be the data page afterwards.
        shadowOf(activity.mainLooper).idleFor(Duration.ofMillis(100))
        assertEquals(OnboardingDataFragment::class.java, page())
        // Asked again: granted at the next answer, it moves on.
        answer(true)

        // A denied background location is asked for again at once.
        click()
        // A denied background location leaves the tracking page in place. The grant that follows
        // reaches the location settings page.
        answer(false)
        assertEquals(OnboardingTrackingFragment::class.java, page())
        answer(true)
        assertEquals(OnboardingLocationSettingsFragment::class.java, page())
    }

    @Test
    fun deniedActivityRecognitionStillMovesOn() {
        // Page 4 is the activity permission page. Unlike location, a denial here still advances to
        // the notification page.
        start(page = 4)
        click()
        answer(false)
        assertEquals(OnboardingNotificationPermissionFragment::class.java, page())
    }

    @Test
    fun theSavedPageIsResumedAfterRecreation() {
        start(page = 3)
        assertEquals(OnboardingLocationSettingsFragment::class.java, page())
        // Skipping the location settings page stores the skipped flag and advances to the next
        // page.
        click(R.id.skip_button)
        assertEquals(OnboardingActivityPermissionFragment::class.java, page())
        assertTrue(rule.app.session.getBoolean(R.string.pref_onboarding_skipped, false))

        // Rebuilds the activity as on a configuration change; the shown page must survive this.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        assertEquals(OnboardingActivityPermissionFragment::class.java, page())

        // A new run (new view model) reads the page from the session.
        controller.pause().stop().destroy()
        start()
        assertEquals(OnboardingActivityPermissionFragment::class.java, page())
    }
}
