/*
 * Every key is a string resource id resolved through the application, so the stored name is that
 * resource's text. Getters return the default when a key is missing, and getObject parses the
 * stored JSON with Gson into the requested class. All writes go through edit, which makes the
 * change on one editor and then commits or applies it.
 */
package session

import android.app.Application
import android.content.SharedPreferences
import androidx.annotation.StringRes
import com.gfk.mobilitytracker.R
import com.google.gson.Gson
import de.solvaren.solvaren.network.models.appConfigurations.AppConfigurationsResponse
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse
import de.solvaren.solvaren.network.models.trackingValidity.TrackingValidityResponse
import platform.AppClock

/**
 * The signed-in user's state, kept in the app's shared preferences under string-resource keys.
 * Objects are stored as JSON. A put applies in the background unless commit is asked for.
 */
class Session(
    private val application: Application,
    private val preferences: SharedPreferences,
    private val gson: Gson,
    private val appClock: AppClock
) {
    /**
     * Null when no token is stored. isLoggedIn and hasAccount count any stored token as signed in,
     * whatever its contents.
     */
    fun getAccessToken(): AccessTokenResponse? = getObject(R.string.pref_access_token, AccessTokenResponse::class.java)

    fun getTrackingValidity(): TrackingValidityResponse? =
        getObject(R.string.pref_tracking_validity, TrackingValidityResponse::class.java)

    fun getAppConfigurations(): AppConfigurationsResponse? =
        getObject(R.string.pref_app_configurations, AppConfigurationsResponse::class.java)

    /** The push-messaging token, which is also the device token registered with the server. */
    fun getFcmToken(): String = getString(R.string.pref_fcm_token, "")

    fun setFcmToken(token: String) = putString(R.string.pref_fcm_token, token)

    /**
     * Returns the same value as getFcmToken, which is empty when no token has been stored.
     */
    fun getDeviceToken(): String = getFcmToken()

    fun isLoggedIn(): Boolean = getAccessToken() != null

    fun hasAccount(): Boolean = isLoggedIn()

    fun setSkipped(skipped: Boolean) = putBoolean(R.string.pref_onboarding_skipped, skipped)

    fun getBoolean(@StringRes key: Int, default: Boolean): Boolean = preferences.getBoolean(key(key), default)

    fun getInt(@StringRes key: Int, default: Int): Int = preferences.getInt(key(key), default)

    fun getLong(@StringRes key: Int, default: Long): Long = preferences.getLong(key(key), default)

    /**
     * Writing a null value removes the key, so the default comes back. The elvis keeps the result
     * non-null against the platform's nullable return.
     */
    fun getString(@StringRes key: Int, default: String): String = preferences.getString(key(key), default) ?: default

    /**
     * Malformed JSON under the key makes Gson throw instead of returning null.
     */
    private fun <T> getObject(@StringRes key: Int, type: Class<T>): T? =
        preferences.getString(key(key), null)?.let { gson.fromJson(it, type) }

    @JvmOverloads
    fun putBoolean(@StringRes key: Int, value: Boolean, commit: Boolean = false) =
        edit(commit) { putBoolean(key(key), value) }

    @JvmOverloads
    fun putInt(@StringRes key: Int, value: Int, commit: Boolean = false) = edit(commit) { putInt(key(key), value) }

    @JvmOverloads
    fun putLong(@StringRes key: Int, value: Long, commit: Boolean = false) = edit(commit) { putLong(key(key), value) }

    @JvmOverloads
    fun putString(@StringRes key: Int, value: String?, commit: Boolean = false) =
        edit(commit) { putString(key(key), value) }

    @JvmOverloads
    fun putObject(@StringRes key: Int, value: Any, type: Class<*>, commit: Boolean = false) =
        edit(commit) { putString(key(key), gson.toJson(value, type)) }

    /** Forgets everything of the signed-in user. */
    fun clear() = edit(true) { clear() }

    /**
     * Changing the text of one of these string resources changes the key, so values stored under
     * the old text are no longer found.
     */
    private fun key(@StringRes key: Int): String = application.getString(key)

    private fun edit(commit: Boolean, change: SharedPreferences.Editor.() -> Unit) {
        val editor = preferences.edit()
        editor.change()
        // apply updates memory at once and writes to disk later, while commit writes before
        // returning and its success flag is dropped. clear passes true, so the wipe is on disk
        // before it returns.
        if (commit) editor.commit() else editor.apply()
    }
}
