/*
 * Background coroutine worker that sends the device token stored in the session to the auth
 * repository. A blank token ends the work as failed without any request. A rejected request asks
 * WorkManager to retry, and an accepted one finishes the work.
 */
package de.solvaren.solvaren.worker.token

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.auth.AuthRepository
import de.solvaren.solvaren.network.models.credentials.DeviceToken
import di.AppComponentHolder
import session.Session

class DeviceTokenWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    lateinit var authRepository: AuthRepository
    lateinit var session: Session

    init {
        AppComponentHolder.getComponent().inject(this)
    }

    private suspend fun postDeviceToken(deviceToken: String): Boolean {
        val deviceTokenRequest = DeviceToken(deviceToken)

        val result = authRepository.setDeviceToken(deviceTokenRequest)
        return result.isSuccess()
    }

    override suspend fun doWork(): Result {
        val deviceToken = session.getDeviceToken()
        if (deviceToken.isBlank()) {
            return Result.failure()
        }
        return if (postDeviceToken(deviceToken)) {
            Result.success()
        } else {
            // Retry makes WorkManager run this work again later under its backoff policy.
            Result.retry()
        }
    }
}
