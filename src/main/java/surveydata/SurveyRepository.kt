package surveydata

import de.solvaren.solvaren.network.models.survey.Survey
import network.api.ApiResult

/**
 * The survey to show: the server's first survey, or, when the server cannot be reached, the one
 * received last. A server without surveys gives a survey with an empty URL.
 */
class SurveyRepository(
    private val localDataSource: SurveyLocalDataSource,
    private val remoteDataSource: SurveyRemoteDataSource
) {

    suspend fun fetchSurvey(): ApiResult<Survey> {
        val result = remoteDataSource.getSurveys()
        if (result is ApiResult.Success) {
            val survey = result.value.surveys.firstOrNull() ?: Survey("")
            localDataSource.saveSurvey(survey)
            return ApiResult.Success(survey)
        }
        return localDataSource.getSurvey()?.let { ApiResult.Success(it) }
            ?: ApiResult.Error((result as ApiResult.Error).apiException)
    }
}
