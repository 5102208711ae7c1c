package survey

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import network.api.ApiError
import network.api.ApiResult
import surveydata.SurveyRepository
import de.solvaren.solvaren.exceptions.ApiException
import de.solvaren.solvaren.network.models.survey.Survey
import kotlinx.coroutines.launch
import app.alerts.DeviceInfoProvider

class SurveyViewModel(
    private val repository: SurveyRepository,
    private val buildManager: DeviceInfoProvider
) : ViewModel() {

    val surveyLiveData = MutableLiveData<Survey>()
    val busyLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<ApiError>()

    val isJavaScriptEnabled = true
    val isDomStorageEnabled = true

    private fun handleSurvey(survey: Survey) {
        // An empty URL is reported as an error, so the fragment never loads an empty page.
        if (survey.url.isEmpty()) {
            errorLiveData.value = ApiError.companion.createUnknown()
        } else {
            surveyLiveData.value = survey
        }
    }

    fun fetchSurvey() {
        // When surveys are disabled this returns at once: no busy state, no error and no survey
        // are published.
        if (!buildManager.isSurveyEnabled()) return

        viewModelScope.launch {
            // viewModelScope runs on the main thread, so setting value directly is allowed. Busy
            // is cleared on both the success and the error path.
            busyLiveData.value = true
            when (val result = repository.fetchSurvey()) {
                is ApiResult.Success<Survey> -> handleSurvey(result.value)
                is ApiResult.Error -> handleApiException(result.apiException)
            }
            busyLiveData.value = false
        }
    }

    private fun handleApiException(exception: ApiException) {
        errorLiveData.value = ApiError.companion.fromApiException(exception)
    }
}
