/*
 * Builds the upload's user agent from the version string resource, the Android release and the
 * device model. It also reads the stored access token, which may be null.
 */
package identity

import android.content.Context
import android.os.Build
import de.solvaren.tracker.R
import settings.TrackerPreferences

/**
 * The identity an upload is sent with.
 */
internal class Identifier(private val context: Context, private val prefs: TrackerPreferences) {

    fun userAgent(): String =
        "SolvaRenTracker/${context.getString(R.string.solvaren_version)} (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"

    fun userToken(): String? = prefs.accessToken
}
