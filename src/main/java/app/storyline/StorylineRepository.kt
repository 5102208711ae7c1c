package app.storyline

import de.solvaren.solvaren.network.models.days.DaysResponse
import de.solvaren.solvaren.network.models.storyline.StorylineResponse
import de.solvaren.solvaren.network.models.updates.ConfirmDay
import de.solvaren.solvaren.network.models.updates.UpdateStations
import de.solvaren.solvaren.network.models.updates.UpdateStay
import de.solvaren.solvaren.network.models.updates.UpdateTrack
import de.solvaren.solvaren.network.models.user.userFentaLia.UserGapAnnotation
import de.solvaren.solvaren.network.models.user.userFentaLia.UserGapAnnotationResponse
import network.api.ApiResult
import network.api.ApiService
import app.util.safeApiCall
import session.Session
import java.util.Locale

/**
 * General: Contains the storyline api calls, authorized with the session's access token.
 */
class StorylineRepository(
    private val session: Session,
    private val apiService: ApiService,
) {


    /**
     * Creates a user gap annotation.
     */
    suspend fun addUserGapAnnotation(request: UserGapAnnotation): ApiResult<UserGapAnnotationResponse> {
        // Only the language code is used, read on each call; a de_DE default locale gives "de".
        val locale = Locale.getDefault().language
        // The token is fetched inside the block, so every request uses the session's current
        // token.
        return safeApiCall {
            apiService.createUserGapAnnotation(
                getAuthToken(),
                locale,
                request
            )
        }
    }

    /**
     * Returns the storyline with the given id.
     */
    suspend fun getStoryline(storylineId: String): ApiResult<StorylineResponse> {
        // The id is passed through as given, with no parsing or checks here.
        val locale = Locale.getDefault().language
        return safeApiCall {
            apiService.getStoryline(
                getAuthToken(),
                locale,
                storylineId
            )
        }
    }

    /**
     * Sends the station corrections of a timetable as a map with the keys
     * <bold>start_station_misdetected</bold>, <bold>end_station_misdetected</bold> and <bold>line_number</bold>.
     *
     * @param updates
     * - The station corrections
     * @param timetableId
     * - The id of the timetable
     */
    suspend fun updateStations(updates: UpdateStations, timetableId: Long): ApiResult<Unit> {
        val locale = Locale.getDefault().language
        // Keys are sent exactly as written, so renaming one changes the request the server
        // receives. All three corrections go in one request.
        val updateMap = mapOf(
            Pair("start_station_misdetected",updates.misdetectedStartStation),
            Pair("end_station_misdetected", updates.misdetectedEndStation),
            Pair("line_number", updates.lineNumber),
        ) as Map<String, Boolean?>
        return safeApiCall {
            apiService.postTimetableFalsifications(
                getAuthToken(),
                locale,
                timetableId,
                updateMap
            )
        }
    }

    /**
     * Updates the user gap annotation with the given id.
     */
    suspend fun updateUserGapAnnotation(
        annotationId: String,
        request: UserGapAnnotation,
    ): ApiResult<UserGapAnnotationResponse> {
        val locale = Locale.getDefault().language
        return safeApiCall {
            apiService.updateUserGapAnnotation(
                getAuthToken(),
                locale,
                annotationId,
                request
            )
        }
    }
    /**
     * Throws NullPointerException when the session has no access token. Every caller reads it
     * inside a safeApiCall block, never before it.
     */
    private fun getAuthToken():String{
        return session.getAccessToken()!!.auth
    }



    /**
     * Confirms the tracking day with the given id.
     *
     * @param confirmation
     * - The confirmation data of the tracking day
     * @param dayId
     * - The id of the tracking day
     */
    suspend fun confirmDay(confirmation: ConfirmDay, dayId:String): ApiResult<Unit> {
        // Unlike the storyline, station and annotation calls, this request sends no language.
        return safeApiCall {
            apiService.confirmDay(
                getAuthToken(),
                dayId,
                confirmation
            )
        }
    }

    /**
     * Deletes the user gap annotation with the given id.
     */
    suspend fun deleteUserGapAnnotation(annotationId: String) : ApiResult<UserGapAnnotationResponse> {
        // Sends no language code, unlike creating or updating an annotation.
        return safeApiCall {
            apiService.deleteUserGapAnnotation(
                getAuthToken(),
                annotationId
            )
        }
    }

    /**
     * Returns the tracking days.
     */
    suspend fun getDays():ApiResult<DaysResponse>{
        // Only the token is sent, with no paging or filter parameters.
        return safeApiCall {
            apiService.getDays(getAuthToken())
        }

    }

    /**
     * Updates the stay with the given id.
     *
     * @param updateData
     * - The new data of the stay
     * @param stayId
     * - The id of the stay
     */
    suspend fun updateStay(updateData: UpdateStay, stayId: Long) : ApiResult<Unit>{
        // Sends no language code; the stay id is a Long, unlike annotation ids.
        return safeApiCall {
            apiService.updateStay(
                getAuthToken(),
                stayId,
                updateData
            )
        }
    }

    /**
     * Updates the track with the given id.
     *
     * @param updateData
     * - The new data of the track
     * @param trackId
     * - The id of the track
     */
    suspend fun updateTrack(updateData: UpdateTrack, trackId: Long) : ApiResult<Unit>{
        return safeApiCall{
            apiService.updateTrack(
                getAuthToken(),
                trackId,
                updateData
            )
        }
    }
}
