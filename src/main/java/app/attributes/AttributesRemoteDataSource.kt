/*
 * Fetches mode and purpose lists from the API using the session's access token and the device
 * language, and wraps each outcome in an ApiResult through safeApiCall.
 */
package app.attributes

import app.util.safeApiCall
import de.solvaren.solvaren.network.models.commons.ModesResponse
import de.solvaren.solvaren.network.models.commons.PurposesResponse
import java.util.Locale
import network.api.ApiResult
import network.api.ApiService
import session.Session

class AttributesRemoteDataSource(
    private val session: Session,
    private val apiService: ApiService
) {

    suspend fun getModes(): ApiResult<ModesResponse> {
        val language = Locale.getDefault().language
        return safeApiCall { apiService.getModes(fetchAuthToken(), language) }
    }

    suspend fun getPurposes(): ApiResult<PurposesResponse> {
        val language = Locale.getDefault().language
        return safeApiCall { apiService.getPurposes(fetchAuthToken(), language) }
    }

    private fun fetchAuthToken(): String {
        // This runs inside the safeApiCall block, so a missing token throws there and comes back
        // as ApiResult.Error.
        return session.getAccessToken()!!.auth
    }
}
