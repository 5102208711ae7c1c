/*
 * Loads the user's statistics for one date range at a time and publishes the outcome through
 * LiveData. Each fetch cancels the one before it, so only the latest range's answer reaches the
 * observers. Success fills the entity, its carbon figures and the has-content flag; failure fills
 * errorLive.
 */
package statistics

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.alerts.DeviceInfoProvider
import de.solvaren.solvaren.network.models.statistics.StatisticAttribute
import de.solvaren.solvaren.network.models.statistics.StatisticEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network.api.ApiError
import network.api.ApiResult
import statsdata.StatisticsRepository

/**
 * The signed-in user's statistics for the picked date range.
 */
class StatisticsSummaryViewModel(
    private val statisticsRepository: StatisticsRepository,
    private val deviceInfoProvider: DeviceInfoProvider
) : ViewModel() {

    val entityLive = MutableLiveData<StatisticEntity>()

    /** The CO2 per mode, whose entries the emissions section lists. */
    val attributeLive = MutableLiveData<StatisticAttribute>()

    val isLoadingLive = MutableLiveData<Boolean>()

    val errorLive = MutableLiveData<ApiError>()

    /** False when the range holds no trips. */
    val contentAvailableLive = MutableLiveData<Boolean>()

    /**
     * The last range asked for; refresh repeats it.
     */
    private var dateRange: String? = null

    /** The load still running; a newer range cancels it, so its answer never shows. */
    private var loading: Job? = null

    fun hasEmissions(): Boolean = deviceInfoProvider.isEmissionsEnabled()

    fun updateDateRange(context: Context, dateRange: String) {
        // Stored before the fetch, so refresh repeats this range even after the load fails.
        this.dateRange = dateRange
        fetch(context, dateRange)
    }

    /** Loads the last range again; without one there is nothing to load. */
    fun refresh(context: Context) {
        val range = dateRange
        if (range == null) {
            // Nothing is loaded, yet observers waiting on the flag still get false.
            isLoadingLive.value = false
        } else {
            fetch(context, range)
        }
    }

    private fun fetch(context: Context, range: String) {
        loading?.cancel()
        loading = viewModelScope.launch {
            // viewModelScope runs on the main thread, where LiveData values may be set.
            isLoadingLive.value = true
            when (val result = statisticsRepository.getUserStatistic(range)) {
                is ApiResult.Success -> {
                    // The context goes to StatisticEntity together with the raw response data.
                    val entity = StatisticEntity(context, result.value.data)
                    entityLive.value = entity
                    attributeLive.value = entity.carbonEmission
                    contentAvailableLive.value = entity.hasStatistics
                }
                is ApiResult.Error -> errorLive.value = ApiError.companion.fromApiException(result.apiException)
            }
            // Reached after success and after an error alike.
            isLoadingLive.value = false
        }
    }
}
