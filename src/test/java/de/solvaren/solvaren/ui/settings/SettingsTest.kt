/*
 * Checks the settings screen for a signed-in user who has location permissions and location turned
 * on. It taps switches and rows, then reads back the session store, the tracker singleton, the
 * crash reporting flag and the next started activity. settings() builds a new, fully set-up
 * activity on every call. click idles the main looper, so work posted by the click handler has
 * finished before anything is asserted. Two tests follow the started intent into the info and
 * power-save screens and build those activities from it.
 */
package de.solvaren.solvaren.ui.settings

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.os.PowerManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.gfk.mobilitytracker.R
import de.solvaren.solvaren.ui.auth.AuthActivity
import de.solvaren.solvaren.ui.info.InfoActivity
import de.solvaren.solvaren.ui.powerSaveMode.PowerSaveModeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testing.AppRule
import tracker.sdk.TrackerSdk

/** The settings screen and the info and power-save screens it opens, for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val rule = AppRule()

    @Before
    fun signIn() {
        // The grants and the enabled location are the baseline in which the tracking switch starts
        // the tracker; the refusal test takes the permissions back.
        rule.signIn("anna@example.org", "anna-secret")
        shadowOf(rule.app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
        shadowOf(rule.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
    }

    /**
     * Each call creates a new activity, so a screen built after a state change sees that change
     * from its creation.
     */
    private fun settings() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    private fun click(view: View) {
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun trackingSwitchStartsAndStopsTheTracker() {
        val activity = settings()
        val switch = activity.findViewById<SwitchCompat>(R.id.trackingOnSwitch)
        val status = activity.findViewById<View>(R.id.tracking_status_layout).findViewById<TextView>(R.id.tracking_status_text)
        assertFalse(TrackerSdk.getInstance().isTrackingActive())

        click(switch)
        assertTrue(TrackerSdk.getInstance().isTrackingActive())
        assertEquals(activity.getString(R.string.tracking_status_on), status.text.toString())

        click(switch)
        assertFalse(TrackerSdk.getInstance().isTrackingActive())
        assertFalse(switch.isChecked)
        assertEquals(activity.getString(R.string.tracking_status_off), status.text.toString())
    }

    @Test
    fun trackingSwitchFallsBackWhenThePermissionIsRefused() {
        // All three location permissions are revoked after the baseline grant, so the click leads
        // to a permission request rather than a direct start.
        shadowOf(rule.app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val activity = settings()
        val switch = activity.findViewById<SwitchCompat>(R.id.trackingOnSwitch)
        click(switch)

        rule.answerPermissions(activity, granted = false) // the system's permission dialog, refused

        // The refused request must leave the tracker stopped and the switch unchecked.
        assertFalse(TrackerSdk.getInstance().isTrackingActive())
        assertFalse(switch.isChecked)
    }

    @Test
    fun crashReportsSwitchedOffStopCollectionAtTheNextStart() {
        // Signed in: the next start turns collection on.
        rule.app.onCreate()
        // Calling onCreate by hand reruns application start-up, which is where collection is
        // switched on or off.
        assertTrue(rule.app.crashlytics.isCrashlyticsCollectionEnabled)

        click(settings().findViewById(R.id.crashReportsSwitch))
        // The default is true, so this passes only if false was actually stored by the click.
        assertFalse(rule.app.session.getBoolean(R.string.pref_crash_reports_enabled, true))
        // The dialog's OK restarts the process, which starts the application again.
        rule.app.onCreate()
        // The switch takes effect only at the next start, so onCreate runs again before the flag
        // is checked.
        assertFalse(rule.app.crashlytics.isCrashlyticsCollectionEnabled)
    }

    @Test
    fun wifiOnlyIsStoredAndHandedToTheTracker() {
        click(settings().findViewById(R.id.wifiTransferOnlySwitch))
        // One click must both store the preference and change the tracker's own flag.
        assertTrue(rule.app.session.getBoolean(R.string.pref_allow_wifi_transfer_only, false))
        assertTrue(TrackerSdk.getInstance().getWifiOnlyDataTransfer())
    }

    @Test
    fun loggingOutClearsTheSessionAndOpensTheSignIn() {
        val activity = settings()
        click(activity.findViewById(R.id.logoutButton))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the positive button's work finish (clearing the session and starting the
        // sign-in screen) before the checks.
        ShadowLooper.idleMainLooper()

        assertFalse(rule.app.session.isLoggedIn())
        assertEquals(AuthActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun infoListsTheAppDetailsAndOpensTheWebsite() {
        val settings = settings()
        click(settings.findViewById<View>(R.id.info_layout))
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(InfoActivity::class.java.name, intent.component!!.className)

        // The info screen is built from the exact intent that settings started, so any extras it
        // carries reach the screen.
        val info = Robolectric.buildActivity(InfoActivity::class.java, intent).setup().get()
        val list = info.findViewById<RecyclerView>(R.id.recycler_view)
        // The list is measured and laid out by hand at 1000 by 2000 px so the RecyclerView binds
        // its rows and childCount counts them.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val rows = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.license_value).text.toString() }
        // The first row holds the version "1.0", and some later row holds the signed-in email.
        assertEquals("1.0", rows[0])
        assertTrue("anna@example.org" in rows)

        click(info.findViewById(R.id.website_button))
        val web = shadowOf(info).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals(info.getString(R.string.web_address), web.dataString)
    }

    @Test
    fun powerSaveScreenOpensOnlyInPowerSaveMode() {
        val powerManager = rule.app.getSystemService(Context.POWER_SERVICE) as PowerManager
        val normal = settings()
        click(normal.findViewById(R.id.power_save_mode_layout))
        // Outside power save mode, clicking the row starts nothing, so nextStartedActivity is
        // null.
        assertNull(shadowOf(normal).nextStartedActivity)

        shadowOf(powerManager).setIsPowerSaveMode(true)
        // A new settings activity is built after power save mode is turned on. Its row click must
        // then start the power-save screen.
        val saving = settings()
        click(saving.findViewById(R.id.power_save_mode_layout))
        val intent = shadowOf(saving).nextStartedActivity
        assertEquals(PowerSaveModeActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(PowerSaveModeActivity::class.java, intent).setup().get()
        // The power-save screen proves it opened correctly by showing its own title in the
        // toolbar.
        assertEquals(screen.getString(R.string.power_save_mode),
            screen.findViewById<TextView>(R.id.toolbar_title).text.toString())
    }
}
