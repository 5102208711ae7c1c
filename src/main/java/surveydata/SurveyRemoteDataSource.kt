package surveydata

import app.util.safeApiCall
import de.solvaren.solvaren.network.models.survey.SurveysResponse
import network.api.ApiResult
import network.api.ApiService
import session.Session

/** The surveys that the server offers the signed-in user. */
class SurveyRemoteDataSource(
    private val session: Session,
    private val apiService: ApiService
) {

    suspend fun getSurveys(): ApiResult<SurveysResponse> =
        safeApiCall { apiService.getSurveys(session.getAccessToken()!!.auth) }
}
