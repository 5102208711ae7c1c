/*
 * Loads community statistics for a date range through the repository and publishes them as
 * LiveData for the screen. fetch remembers the range, cancels any earlier load and starts a
 * coroutine in the view model's scope. That coroutine sets isLoading around the request, then
 * posts either the figures and whether they are all zero, or an ApiError. refresh repeats fetch
 * with the remembered range.
 */
package app.community

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.alerts.DeviceInfoProvider
import de.solvaren.solvaren.network.models.statistics.CommunityStatistics
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import network.api.ApiError
import network.api.ApiResult
import statsdata.StatisticsRepository

/**
 * The community's statistics for the picked date range.
 */
class StatisticsViewModel(
    private val statisticsRepository: StatisticsRepository,
    deviceInfoProvider: DeviceInfoProvider
) : ViewModel() {

    val statistics = MutableLiveData<CommunityStatistics>()

    val isLoading = MutableLiveData<Boolean>()

    val errorMessage = MutableLiveData<ApiError>()

    /** True when nobody has trips in the range, so every figure is 0. */
    val isEmpty = MutableLiveData<Boolean>()

    /**
     * Read once at construction, so a later change in the device setting shows only in a new view
     * model.
     */
    val isTravelSpeedVisible: Boolean = deviceInfoProvider.isTravelSpeedEnabled()

    private var dateRange: String? = null

    /** The load still running; a newer range cancels it, so its answer never shows. */
    private var loading: Job? = null

    fun fetch(context: Context, dateRange: String) {
        this.dateRange = dateRange
        loading?.cancel()
        loading = viewModelScope.launch {
            isLoading.value = true
            // viewModelScope runs on the main dispatcher, so the LiveData setters here run on the
            // main thread as they require. A cancelled load stops at the request and leaves
            // isLoading to the newer job, which sets it again.
            when (val result = statisticsRepository.getStatistics(dateRange)) {
                is ApiResult.Success -> {
                    val figures = result.value.data.attributes
                    statistics.value = figures
                    isEmpty.value = figures == NONE
                }
                is ApiResult.Error -> errorMessage.value = ApiError.companion.fromApiException(result.apiException)
            }
            isLoading.value = false
        }
    }

    /** Loads the last range again; without one there is nothing to load. */
    fun refresh(context: Context) {
        val range = dateRange
        if (range == null) {
            isLoading.value = false
        } else {
            fetch(context, range)
        }
    }

    private companion object {
        val NONE = CommunityStatistics(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
    }
}
