/*
 * Retrofit declaration of the upload: a POST carrying token and user agent as headers and the
 * compressed batch as body.
 */
package transmission

import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface TrackerApi {

    @POST("/api/event_batches")
    suspend fun uploadBatch(
        @Header("Authorization") bearer: String,
        @Header("User-Agent") userAgent: String,
        @Body batch: RequestBody,
    ): Response<Unit>
}
