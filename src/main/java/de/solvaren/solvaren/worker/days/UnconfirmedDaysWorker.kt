/*
 * Background worker that fetches the days from the storyline repository and clears the unconfirmed
 * flag on days older than three weeks. It then counts the days still flagged, and when the
 * configured threshold allows, shows a notification and stores that count in the session. Its
 * dependencies are injected in the init block, so they are set before doWork runs. doWork blocks
 * until the request finishes.
 */
package de.solvaren.solvaren.worker.days

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import network.api.ApiResult
import com.gfk.mobilitytracker.R
import app.util.DateRangeFormats.isOlderThanThreeWeeks
import de.solvaren.solvaren.network.models.days.Day
import de.solvaren.solvaren.network.models.days.DaysResponse
import di.AppComponentHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.AppLog
import app.alerts.DeviceInfoProvider
import app.alerts.NotificationHelper
import session.Session
import app.storyline.StorylineRepository

class UnconfirmedDaysWorker(appContext: Context, workerParams: WorkerParameters) :
        Worker(appContext, workerParams) {

    /**
     * Set by injection in the init block; reading any of these before then throws.
     */
    lateinit var session: Session
    lateinit var notificationServiceManager: NotificationHelper
    lateinit var storylineRepository: StorylineRepository
    lateinit var buildManager: DeviceInfoProvider

    /**
     * Changes the given Day objects in place and returns the same list, so old days drop out of
     * the later count.
     */
    private fun clearPastUnconfirmed(days: List<Day>): List<Day> {
        for (day in days) {
            if (isOlderThanThreeWeeks(day.dateTime)) day.hasUnconfirmedStorylineItems = false
        }
        return days
    }

    private fun updateUnconfirmedCount(response: DaysResponse) {
        val days = clearPastUnconfirmed(response.days)
        val count = days.count { it.hasUnconfirmedStorylineItems }
        val threshold = buildManager.getUnconfirmedDaysThreshold()
        // Notifies and stores only when the threshold lies in 0..count, e.g. threshold 2 with
        // count 3 notifies, but count 1 or a negative threshold does nothing.
        if (threshold in 0..count) {
            notificationServiceManager.showUnconfirmedDaysNotification(count)
            session.putInt(R.string.pref_unconfirmed_days_count, count)
        }
    }

    private fun fetchDays() {
        // runBlocking waits for the launched request, so doWork returns only after the days are
        // handled.
        runBlocking {
            launch {
                when (val result = storylineRepository.getDays()) {
                    is ApiResult.Success -> updateUnconfirmedCount(result.value)
                    else -> AppLog.error("Failed to retrieve days!")
                }
            }
        }
    }

    override fun doWork(): Result {
        fetchDays()
        // Success is reported even when the fetch fails; that failure is only logged.
        return Result.success()
    }

    init {
        AppComponentHolder.getComponent().inject(this)
    }
}
