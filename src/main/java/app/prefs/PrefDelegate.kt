package app.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty

/**
 * All subclasses share the private "solvaren_tracker" file, and key text resolves lazily on first
 * access.
 */
abstract class PrefDelegate<T>(private val app: Application, private val keyId: Int) : ReadWriteProperty<Any, T> {

    protected val prefs: SharedPreferences by lazy { app.getSharedPreferences("solvaren_tracker", Context.MODE_PRIVATE) }

    protected val key: String by lazy { app.getString(keyId) }
}
