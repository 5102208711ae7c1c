/*
 * Robolectric tests that drive the tracker SDK through its public calls. Before each test, the SDK
 * and database singletons are reset, location permissions are granted and location is turned on.
 * Tests then feed simulated fixes, send location-switch broadcasts and run the upload worker
 * directly. Results are checked three ways: the Event objects passed to the SDK callback, the
 * database rows decoded as batch events, and, for uploads, the batches a local BackendStub
 * received. Storage runs off the main thread, so checks on stored rows poll instead of reading
 * once.
 */
package tracker.sdk

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import backend.BackendStub
import database.MotionTagDatabase
import de.solvaren.tracker.AutoStartEvent
import de.solvaren.tracker.AutoStopEvent
import de.solvaren.tracker.Event
import de.solvaren.tracker.LocationEvent
import de.solvaren.tracker.Reason
import de.solvaren.tracker.TransmissionEvent
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking
import de.solvaren.tracker.internal.core.events.batch.Waypoint
import events.BatchEvent
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import monitor.AppStateMonitor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import repository.EventsRepository
import serialization.EventSerializationHolder
import transmission.EventBatchTransmitterWorker

@RunWith(RobolectricTestRunner::class)
class TrackerSdkTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * JUnit builds a new instance for each test method, so this list starts empty in every test.
     */
    private val events = mutableListOf<Event>()
    private val serialization = EventSerializationHolder()
    private var backend: BackendStub? = null

    @Before
    fun setUp() {
        // The SDK and its database are process-wide; every test gets new ones for its application.
        listOf(TrackerSdk::class.java, MotionTagDatabase::class.java).forEach {
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        // Installs WorkManager's test setup for this application, so code that touches WorkManager
        // during a test needs no real initializer.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // Granted up front, background location included, so no test has to answer a permission
        // request.
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
        shadowOf(locationManager).setLocationEnabled(true)
    }

    @After
    fun tearDown() {
        // Null when the test never started a server. Stopping it frees port 18080 for the next
        // test.
        backend?.stop()
    }

    /** As the app's TrackingController does: initialize with its callback, then start. */
    private fun startTracking(token: String = "token") {
        val sdk = TrackerSdk.getInstance()
        // Every Event the SDK reports is appended to events, which the assertions read.
        sdk.initialize(app, NotificationCompat.Builder(app, "tracking").build()) { events.add(it) }
        sdk.setUserToken(token)
        sdk.start()
        // Runs the work start posted to the main looper before the test goes on.
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Only latitude and time vary. The returned Location is the object that tests compare with the
     * SDK's LocationEvent.
     */
    private fun feedLocation(latitude: Double, time: Long): Location {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            longitude = 13.4
            accuracy = 8f
            this.time = time
        }
        shadowOf(locationManager).simulateLocation(location)
        idle()
        return location
    }

    /**
     * Reads up to 100 stored rows with no upper time bound through a fresh repository on the same
     * database, decoding each payload with the same serializer.
     */
    private fun stored(): List<BatchEvent> = runBlocking {
        EventsRepository(MotionTagDatabase.getInstance(app).eventDao(), serialization)
            .getEventsUpTo(Long.MAX_VALUE, 100)
            .map { serialization.json.decodeFromString<BatchEvent>(it.payload) }
    }

    /** Events are stored off the main thread; waits until [count] of them match. */
    private fun awaitStored(count: Int, predicate: (BatchEvent) -> Boolean): List<BatchEvent> {
        // Polls 200 times, 10 ms apart, so about two seconds plus query time. The check is at
        // least count, so more matches than asked for can be returned.
        repeat(200) {
            val matching = stored().filter(predicate)
            if (matching.size >= count) return matching
            Thread.sleep(10)
        }
        // On timeout the message lists everything stored, which shows what arrived instead.
        throw AssertionError("stored: ${stored()}")
    }

    /** The host does not send the broadcast that Android sends when location is switched. */
    private fun switchLocation(enabled: Boolean) {
        // The shadow's setting changes before the broadcast, so whatever handles the broadcast
        // reads the new state.
        shadowOf(locationManager).setLocationEnabled(enabled)
        app.sendBroadcast(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
        idle()
    }

    private fun transmit() {
        // Builds the upload worker and calls doWork on this thread instead of going through
        // WorkManager, so no constraint or schedule delays it and assertions can follow at once.
        runBlocking { TestListenableWorkerBuilder.from(app, EventBatchTransmitterWorker::class.java).build().doWork() }
        idle()
    }

    private fun startBackendAndSignIn(): String {
        // Kept in the backend field so tearDown stops it.
        backend = BackendStub.start(18080, Paths.get("stubs/seed.json"))
        val body = RequestBody.create(MediaType.parse("application/json"), """{"email":"anna@example.org","password":"anna-secret"}""")
        val response = OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:18080/api/token").post(body).build()).execute()
        // Uses a seeded user's credentials. An error answer from BackendStub has no access_token
        // key, so the !! fails the test right here.
        return Json.parseToJsonElement(response.body()!!.string()).jsonObject["access_token"]!!.jsonPrimitive.content
    }

    @Test
    fun locationBecomesStoredWaypointAndLocationEvent() {
        startTracking()

        val location = feedLocation(52.5, 1_000L)

        assertTrue(events.contains(LocationEvent(location)))
        // single() also checks that the one fix stored exactly one waypoint. trackedAtMs is the
        // fix's own time, 1000 ms, not the clock's.
        val waypoint = awaitStored(1) { it is Waypoint }.single() as Waypoint
        assertEquals(1_000L, waypoint.trackedAtMs)
        assertEquals(52.5, waypoint.latitude, 0.0)
    }

    @Test
    fun storedEventsAreSentAsOneGzipBatchThenDeleted() {
        startTracking(startBackendAndSignIn())
        feedLocation(52.5, 1_000L)
        awaitStored(1) { it is Waypoint }
        // Read before transmit, because sent rows leave the database. These type names must all
        // appear in the first uploaded batch.
        val storedTypes = stored().map { it.type.name }

        transmit()

        // The first batch holds all that was stored; a state event recorded meanwhile (such as
        // connectivity, stored off the main thread) may follow in a later one.
        val batches = backend!!.eventBatches().map { batch ->
            Json.parseToJsonElement(batch.toString()).jsonObject["events"]!!.jsonArray.map { it.jsonObject["type"]!!.jsonPrimitive.content }
        }
        // Each batch's events array is reduced to type names. containsAll allows the batch to hold
        // extra types.
        assertTrue(batches.first().containsAll(storedTypes))
        assertTrue(batches.first().containsAll(listOf("Waypoint", "ToggleTracking")))
        assertTrue(stored().none { it is Waypoint || it is ToggleTracking })
        // Exactly one Success must be reported for the one upload, and its trackedFrom equals the
        // fed fix's time.
        assertEquals(1_000L, events.filterIsInstance<TransmissionEvent.Success>().single().trackedFrom)
    }

    @Test
    fun cancelledUploadStopsTransmissionWithoutCountingAFailure() {
        startTracking(startBackendAndSignIn())
        feedLocation(52.5, 1_000L)
        awaitStored(1) { it is Waypoint }
        // From now on BackendStub holds every answer whose path contains event_batches. release is
        // never called, so the held server thread waits until tearDown's stop interrupts it.
        backend!!.hold("event_batches")

        // The upload waits for the held answer until the worker's coroutine is cancelled.
        val result = runBlocking {
            // After 2000 ms, withTimeoutOrNull cancels the worker's coroutine and yields null
            // instead of a Result.
            withTimeoutOrNull(2_000L) { TestListenableWorkerBuilder.from(app, EventBatchTransmitterWorker::class.java).build().doWork() }
        }

        assertNull(result)
        // No log under the SDK's tag means the cancellation was not reported as an upload failure.
        assertTrue(ShadowLog.getLogsForTag("SolvaRenTracker").isEmpty())
        assertTrue(stored().any { it is Waypoint })
    }

    @Test
    fun rejectedTokenReportsErrorAndKeepsEvents() {
        // Only the server is wanted here; the SDK gets a token BackendStub never issued, so its
        // token lookup fails and the upload is answered 401.
        startBackendAndSignIn()
        startTracking("unknown-token")
        feedLocation(52.5, 1_000L)
        awaitStored(1) { it is Waypoint }

        transmit()

        // The first reported Error must carry that 401 status, and the unsent waypoint must remain
        // stored.
        assertEquals(401, events.filterIsInstance<TransmissionEvent.Error>().first().errorCode)
        assertTrue(stored().any { it is Waypoint })
    }

    @Test
    fun wifiOnlyWithoutWifiSendsNothing() {
        val connectivityManager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network reports only cellular transport, so a Wi-Fi-only setting finds no
        // Wi-Fi.
        shadowOf(connectivityManager).setNetworkCapabilities(
            connectivityManager.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) }
        )
        startTracking(startBackendAndSignIn())
        // Turned on after start but before transmit runs the worker.
        TrackerSdk.getInstance().setWifiOnlyDataTransfer(true)
        feedLocation(52.5, 1_000L)
        awaitStored(1) { it is Waypoint }

        transmit()

        assertTrue(backend!!.eventBatches().isEmpty())
        assertTrue(stored().any { it is Waypoint })
    }

    @Test
    fun initializeAgainAfterAFailedOneListensForTheAppOnce() {
        val sdk = TrackerSdk.getInstance()
        val notification = NotificationCompat.Builder(app, "tracking").build()
        // Application keeps registered lifecycle callbacks in this private list. Counting the
        // AppStateMonitor entries shows how many times the SDK registered one.
        val callbacks = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks")
            .apply { isAccessible = true }.get(app) as List<*>
        val monitors = callbacks.count { it is AppStateMonitor }
        // The executor's initialize fails the first time (here: it is not set yet).
        TrackerSdk::class.java.getDeclaredField("executor").apply { isAccessible = true }.set(sdk, null)
        assertThrows(UninitializedPropertyAccessException::class.java) { sdk.initialize(app, notification) { events.add(it) } }
        sdk.executor = TrackerExecutor()

        sdk.initialize(app, notification) { events.add(it) }

        // One more monitor across the failed call and the successful one. For example, 0 before
        // gives 1 after, not 2.
        assertEquals(monitors + 1, callbacks.count { it is AppStateMonitor })
    }

    @Test
    fun stopRecordsToggleTrackingAndStopsLocationUpdates() {
        startTracking()

        TrackerSdk.getInstance().stop()
        // A fix fed after stop must produce no LocationEvent.
        feedLocation(52.5, 1_000L)

        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty())
        assertTrue(events.none { it is LocationEvent })
        val toggles = awaitStored(2) { it is ToggleTracking }.map { it.properties }
        // Start and stop each store a ToggleTracking with reason FORCE, state true then false, in
        // the order stored.
        assertEquals(listOf(mapOf("state" to true, "reason" to "FORCE"), mapOf("state" to false, "reason" to "FORCE")), toggles)
    }

    @Test
    fun locationServiceOffInterruptsTrackingUntilItIsBack() {
        startTracking()

        switchLocation(false)
        // While location is off, no location listener is registered.
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty())
        switchLocation(true)

        // The order is checked: the stop comes before the start, and other event kinds are
        // filtered out first.
        assertEquals(listOf(AutoStopEvent(Reason.LOCATION_SERVICE), AutoStartEvent(Reason.LOCATION_SERVICE)),
            events.filter { it is AutoStopEvent || it is AutoStartEvent })
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isNotEmpty())
    }
}
