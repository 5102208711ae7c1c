package app.alerts

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.widget.TextView
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import com.gfk.mobilitytracker.R
import com.google.firebase.messaging.RemoteMessage
import de.solvaren.solvaren.services.PushNotificationService
import de.solvaren.solvaren.ui.auth.AuthActivity
import de.solvaren.solvaren.ui.home.HomeActivity
import de.solvaren.solvaren.ui.settings.SettingsActivity
import de.solvaren.solvaren.worker.days.UnconfirmedDaysWorker
import de.solvaren.solvaren.worker.token.DeviceTokenWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testing.AppRule

/** The app side of tracking: the controller, push messages, workers, as Android starts them. */
@RunWith(RobolectricTestRunner::class)
class TrackingAndBackgroundTest {
    @get:Rule
    val rule = AppRule()

    private val locationManager get() = rule.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val notifications get() = shadowOf(rule.app.getSystemService(NotificationManager::class.java))
    private val controller get() = rule.app.trackerManager

    @Before
    fun grantLocation() {
        shadowOf(rule.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        shadowOf(locationManager).setLocationEnabled(true)
    }

    private fun signInAndTrack(email: String = "anna@example.org", password: String = "anna-secret") {
        rule.signIn(email, password)
        controller.restartTracking()
        ShadowLooper.idleMainLooper()
        assertTrue(controller.isSolvaRenRunning())
    }

    private fun pushService() = Robolectric.buildService(PushNotificationService::class.java).create().get()

    private fun message(vararg data: Pair<String, String>) =
        RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } })

    /** The host does not send the broadcast that Android sends when location is switched. */
    private fun switchLocation(enabled: Boolean) {
        shadowOf(locationManager).setLocationEnabled(enabled)
        rule.app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun pushMessageWithTitleShowsNotificationThatOpensItsUrl() {
        pushService().onMessageReceived(message("gcm.n.e" to "1", "gcm.n.title" to "News",
            "gcm.n.body" to "Read this", "openURL" to "https://example.org/news"))

        val shown = notifications.getNotification(AlertType.PUSH_NOTIFICATION.code)
        assertEquals("News", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Read this", shown.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("https://example.org/news", shadowOf(shown.contentIntent).savedIntent.dataString)

        pushService().onMessageReceived(message("gcm.n.e" to "1", "gcm.n.title" to "News", "gcm.n.body" to "Open the app"))
        val withoutUrl = notifications.getNotification(AlertType.PUSH_NOTIFICATION.code)
        assertEquals(AuthActivity::class.java.name, shadowOf(withoutUrl.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun dataMessageTurnsTrackingOffAndOn() {
        signInAndTrack()

        pushService().onMessageReceived(message("toggle_tracking" to "false"))

        rule.waitUntil { !controller.isSolvaRenRunning() }
        assertTrue(notifications.allNotifications.isEmpty())

        pushService().onMessageReceived(message("toggle_tracking" to "true"))
        rule.waitUntil { controller.isSolvaRenRunning() }
    }

    @Test
    fun newTokenIsRegisteredThroughTheWorker() {
        rule.signIn("anna@example.org", "anna-secret")

        pushService().onNewToken("push-token-1")
        val work = WorkManager.getInstance(rule.app).getWorkInfosForUniqueWork("device_token").get()
        assertTrue(work.any { it.state == WorkInfo.State.ENQUEUED })
        // WorkManager here does not see its network constraint met: the enqueued worker is run here.
        val worker = TestListenableWorkerBuilder.from(rule.app, DeviceTokenWorker::class.java).build()

        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        assertEquals(listOf("push-token-1"), rule.backend.deviceTokens("anna@example.org"))
    }

    @Test
    fun reminderWorkerFetchesTheSeededDaysAndSucceeds() {
        rule.signIn("anna@example.org", "anna-secret")
        val worker = TestListenableWorkerBuilder.from(rule.app, UnconfirmedDaysWorker::class.java).build()

        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        // DeviceInfoProvider's default value (-1) lies outside 0..count: nothing is shown or stored.
        assertNull(notifications.getNotification(AlertType.UNCONFIRMED_DAYS.code))
        assertEquals(-1, rule.app.session.getInt(R.string.pref_unconfirmed_days_count, -1))
    }

    @Test
    fun autoStopShowsItsAlertAndAutoStartClearsIt() {
        signInAndTrack()

        switchLocation(false)
        assertNotNull(notifications.getNotification(AlertType.LOCATION_DEACTIVATED.code))
        assertTrue(controller.isTrackerInterrupted())
        // The SDK stays active during an automatic stop; settings opened anew tell it is interrupted.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals(settings.getString(R.string.tracking_status_interrupted),
            settings.findViewById<TextView>(R.id.tracking_status_text).text.toString())

        switchLocation(true)
        assertNull(notifications.getNotification(AlertType.LOCATION_DEACTIVATED.code))
        assertFalse(controller.isTrackerInterrupted())
    }

    @Test
    fun expiredTrackingValidityStopsTrackingWithItsNotification() {
        signInAndTrack("cara@example.org", "cara-secret")

        Robolectric.buildActivity(HomeActivity::class.java).setup()

        rule.waitUntil { !controller.isSolvaRenRunning() }
        assertNotNull(notifications.getNotification(AlertType.TRACKING_DISABLED.code))

        // At most once a day: a second expired validity stops quietly.
        rule.app.getSystemService(NotificationManager::class.java).cancelAll()
        controller.storeTrackingValidity(rule.app.session.getTrackingValidity()!!)
        assertNull(notifications.getNotification(AlertType.TRACKING_DISABLED.code))
    }
}
