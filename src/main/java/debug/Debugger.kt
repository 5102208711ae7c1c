/*
 * Writes one logcat debug line per call under a fixed tag; for example, log(TRANSMISSION, "sent")
 * logs "TRANSMISSION: sent".
 */
package debug

import android.util.Log

internal class Debugger {

    enum class Type {
        TRANSMISSION
    }

    fun log(type: Type, message: String) {
        Log.d(TAG, "$type: $message")
    }

    private companion object {
        const val TAG = "SolvaRenTracker"
    }
}
