/*
 * init makes the single instance and registers it for every activity's lifecycle. It counts
 * started activities, and the step from zero to one calls onAppForeground on each listener.
 * getInstance returns the instance and throws until init has run.
 */
package monitor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tells its listeners when the app comes to the foreground, i.e. when the first of its activities
 * starts.
 */
class AppStateMonitor private constructor(val application: Application) : Application.ActivityLifecycleCallbacks {

    interface Listener {
        fun onAppForeground()
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    /**
     * Rises on each start and falls on each stop, so it holds the number of activities currently
     * started.
     */
    private var startedActivities = 0

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    override fun onActivityStarted(activity: Activity) {
        // The post-increment compares the old count: going from 0 to 1 notifies, going from 1 to 2
        // does not. When one activity opens another, the new one starts before the old one stops,
        // so such moves never notify.
        if (startedActivities++ == 0) {
            listeners.forEach { it.onAppForeground() }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        @Volatile
        private var instance: AppStateMonitor? = null

        /**
         * Called once per SDK initialization, with the application the SDK then works in.
         */
        @JvmStatic
        fun init(application: Application) {
            instance = AppStateMonitor(application).also { application.registerActivityLifecycleCallbacks(it) }
        }

        @JvmStatic
        fun getInstance(): AppStateMonitor = checkNotNull(instance) { "AppStateMonitor.init must be called first" }
    }
}
