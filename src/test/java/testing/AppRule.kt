package testing

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import app.util.GsonHolder
import backend.BackendStub
import com.gfk.mobilitytracker.R
import database.MotionTagDatabase
import de.solvaren.solvaren.SolvaRenApplication
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse
import java.nio.file.Paths
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import tracker.sdk.TrackerSdk

/**
 * What the app's tests share: the backend stand-in on the app's base URL, seeded from
 * stubs/seed.json, a signed-in user, and a new tracker SDK for the next test's application.
 */
class AppRule : ExternalResource() {
    /**
     * Set in before(), so reading it earlier, or from outside the rule, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var backend: BackendStub

    /**
     * Looked up on every read, so it is always the application Robolectric built for the running
     * test.
     */
    val app: SolvaRenApplication
        get() = ApplicationProvider.getApplicationContext()

    override fun before() {
        // The port must match the URL signIn posts to. A port that is already taken makes start
        // throw UncheckedIOException.
        backend = BackendStub.start(18080, Paths.get("stubs/seed.json"))
    }

    override fun after() {
        backend.stop()
        // The SDK and its database live as long as the process: the next application gets new ones.
        listOf(TrackerSdk::class.java, MotionTagDatabase::class.java).forEach {
            // set(null, null) writes a static field. A class without a declared field named
            // instance makes getDeclaredField throw NoSuchFieldException.
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        // So is the SDK's own bus: the old executors would pass the next SDK's events to old apps.
        (Class.forName("eventbus.EventBus").getDeclaredField("subscribers").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
    }

    /** Signs the user in at the server and keeps the token in the app's session, as sign-in does. */
    fun signIn(email: String, password: String, onboarded: Boolean = true) {
        val body = RequestBody.create(MediaType.parse("application/json"), """{"email":"$email","password":"$password"}""")
        val request = Request.Builder().url("http://127.0.0.1:18080/api/token").post(body).build()
        // execute() blocks this thread until the server answers, and use closes the response
        // afterwards.
        val json = OkHttpClient().newCall(request).execute().use { it.body()!!.string() }
        val token = GsonHolder.getGson().fromJson(json, AccessTokenResponse::class.java)
        app.session.putObject(R.string.pref_access_token, token, AccessTokenResponse::class.java, true)
        app.session.putString(R.string.user_email, email, true)
        // Passing onboarded = false lets a test begin at the point where onboarding is not yet
        // finished.
        app.session.putBoolean(R.string.pref_onboarding_finished, onboarded, true)
    }

    /** Answers the activity's permission dialog as the system does; returns the permissions it asked for. */
    fun answerPermissions(activity: Activity, granted: Boolean): List<String> {
        // The permission request appears as an intent started for result. This takes the oldest
        // one off Robolectric's record; if none is waiting, reading intent throws
        // NullPointerException.
        val dialog = shadowOf(activity).nextStartedActivityForResult.intent
        val permissions = dialog.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        // A denial grants nothing, and permissions granted earlier stay granted.
        if (granted) shadowOf(app).grantPermissions(*permissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Every requested permission gets the same code. For example, two names asked for give a
        // results array of two equal codes, matching the names array as the system's result does.
        shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(permissions.size) { result }))
        // Runs the work the result posted to the main looper before the names are returned.
        ShadowLooper.idleMainLooper()
        return permissions.toList()
    }

    /** Runs the main looper until the condition holds: the app's server calls run on other threads. */
    fun waitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
        // Wall-clock deadline: with the default 5000 ms, a condition still false after five
        // seconds fails with IllegalStateException from check.
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            // Each pass runs the main looper so callbacks posted from background threads are
            // delivered. The sleep then gives those threads time to progress.
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }
}
