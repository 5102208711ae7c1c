/*
 * Runs DeviceTokenWorker once through WorkManager under one unique name. schedule enqueues the job
 * with a connected-network constraint, and cancel drops it by the same name.
 */
package devicetoken

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import de.solvaren.solvaren.worker.token.DeviceTokenWorker

/** Registers the device token with the server once the network is there. */
class DeviceTokenScheduler(private val workManager: WorkManager) {
    fun schedule() {
        val request = OneTimeWorkRequestBuilder<DeviceTokenWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // REPLACE cancels any unfinished job of this name first, so repeated schedule calls leave
        // at most one token job queued.
        workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
    }

    fun cancel() {
        workManager.cancelUniqueWork(WORK_NAME)
    }

    private companion object {
        const val WORK_NAME = "device_token"
    }
}
