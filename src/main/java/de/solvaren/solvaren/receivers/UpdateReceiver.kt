/*
 * Listens for the app's own package being replaced, then injects its dependencies and runs the
 * update hooks of the image loading wrapper and the database in one coroutine on the injected IO
 * dispatcher.
 */
package de.solvaren.solvaren.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import database.MotionTagDatabase
import imaging.GlideWrapper
import di.AppComponentHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class UpdateReceiver : BroadcastReceiver() {

    @Inject
    lateinit var solvaRenDatabase: MotionTagDatabase

    @Inject
    lateinit var glideWrapper: GlideWrapper

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    override fun onReceive(context: Context, intent: Intent) {
        // Any other broadcast returns before injection, so the lateinit fields stay unset for it.
        if (intent.action != Intent.ACTION_MY_PACKAGE_REPLACED) {
            return
        }

        AppComponentHolder.getComponent().inject(this)

        // Post-update work runs on the IO dispatcher
        MainScope().launch(ioDispatcher) {
            glideWrapper.onAppUpdated()
            // Runs only after the image hook has returned, because both calls share one coroutine.
            solvaRenDatabase.onAppUpdated()
        }
    }
}
