/*
 * Runs a Retrofit call on the IO dispatcher and turns its outcome into an ApiResult.
 */
package app.util

import de.solvaren.solvaren.exceptions.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.api.ApiResult
import retrofit2.HttpException
import retrofit2.Response

suspend fun <T> safeApiCall(block: suspend () -> Response<T>): ApiResult<T> = withContext(Dispatchers.IO) {
    try {
        val response = block()
        // A successful response with a null body throws at the !! and is caught below, so it also
        // yields Error.
        if (response.isSuccessful) ApiResult.Success(response.body()!!)
        else ApiResult.Error(ApiException(HttpException(response)))
    } catch (e: Exception) {
        ApiResult.Error(ApiException(e))
    }
}
