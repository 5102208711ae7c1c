package work

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import de.solvaren.solvaren.worker.days.UnconfirmedDaysWorker
import java.util.concurrent.TimeUnit

/** Runs the reminder about unconfirmed days once a day while tracking runs. */
class UnconfirmedDaysWorkManager(private val workManager: WorkManager) {
    fun schedule() {
        val request = PeriodicWorkRequestBuilder<UnconfirmedDaysWorker>(1, TimeUnit.DAYS).build()
        workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    fun cancel() {
        workManager.cancelUniqueWork(WORK_NAME)
    }

    private companion object {
        const val WORK_NAME = "unconfirmed_days"
    }
}
