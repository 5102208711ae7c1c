/*
 * Wraps the two statistics endpoints. Each call takes the range, adds the device language and the
 * session's token, and hands the request to safeApiCall, which returns an ApiResult.
 */
package statsdata

import app.util.safeApiCall
import de.solvaren.solvaren.network.models.statistics.StatisticResponse
import de.solvaren.solvaren.network.models.statistics.StatisticsResponse
import network.api.ApiResult
import network.api.ApiService
import session.Session
import java.util.Locale

/**
 * The statistics calls, authorized with the session's access token. A range is
 * "yyyy-MM-dd--yyyy-MM-dd", both days included.
 */
class StatisticsRepository(
    private val apiService: ApiService,
    private val session: Session
) {

    /** The community's figures for the range. */
    suspend fun getStatistics(range: String): ApiResult<StatisticsResponse> {
        // Read on every call, so a locale change applies to the next request; the value is a
        // lowercase code such as "de".
        val language = Locale.getDefault().language
        return safeApiCall { apiService.getStatistics(getAuthToken(), language, range) }
    }

    /** The signed-in user's figures for the range. */
    suspend fun getUserStatistic(range: String): ApiResult<StatisticResponse> {
        val language = Locale.getDefault().language
        return safeApiCall { apiService.getUserStatistic(getAuthToken(), language, range) }
    }

    /**
     * Requires a stored access token: the !! throws when the session has none.
     */
    private fun getAuthToken(): String = session.getAccessToken()!!.auth
}
