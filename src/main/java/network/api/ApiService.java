/*
 * Retrofit endpoints of the backend. login and activate return access tokens, and every other call
 * sends a token in the Authorization header to read configuration, days, storylines, statistics
 * and surveys, or to change stays, tracks, days and gap annotations. Each method takes a
 * Continuation and returns Object, the form Retrofit accepts for Kotlin suspend functions. Because
 * results are wrapped in Response, a non-2xx status does not throw; the caller reads the code and
 * error body itself. Paths start with "/", so they resolve against the host of the base URL and
 * replace any path it carries.
 */
package network.api;

import de.solvaren.solvaren.network.models.appConfigurations.AppConfigurationsResponse;
import de.solvaren.solvaren.network.models.commons.ModesResponse;
import de.solvaren.solvaren.network.models.commons.PurposesResponse;
import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse;
import de.solvaren.solvaren.network.models.credentials.ActivationToken;
import de.solvaren.solvaren.network.models.credentials.DeviceToken;
import de.solvaren.solvaren.network.models.credentials.UserCredentials;
import de.solvaren.solvaren.network.models.days.DaysResponse;
import de.solvaren.solvaren.network.models.statistics.StatisticResponse;
import de.solvaren.solvaren.network.models.statistics.StatisticsResponse;
import de.solvaren.solvaren.network.models.storyline.StorylineResponse;
import de.solvaren.solvaren.network.models.survey.SurveysResponse;
import de.solvaren.solvaren.network.models.trackingValidity.TrackingValidityResponse;
import de.solvaren.solvaren.network.models.updates.ConfirmDay;
import de.solvaren.solvaren.network.models.updates.UpdateStay;
import de.solvaren.solvaren.network.models.updates.UpdateTrack;
import de.solvaren.solvaren.network.models.user.UserResponse;
import de.solvaren.solvaren.network.models.user.userFentaLia.UserGapAnnotation;
import de.solvaren.solvaren.network.models.user.userFentaLia.UserGapAnnotationResponse;

import java.util.Map;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.PATCH;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public abstract interface ApiService {
    /**
     * Together with activate, this is the only endpoint without an Authorization header; every
     * other method needs the token passed in explicitly.
     */
    @POST("/api/token")
    Object login(@Header("Accept-Language") String acceptLanguage, @Body UserCredentials userCredentials, Continuation<? super Response<AccessTokenResponse>> continuation);

    @POST("/api/activation")
    Object activate(@Body ActivationToken activationToken, Continuation<? super Response<AccessTokenResponse>> continuation);

    /**
     * Even the delete returns a typed UserResponse body, so the server's reply is parsed rather
     * than ignored.
     */
    @DELETE("/json_api/user")
    Object deleteUser(@Header("Authorization") String accessToken, Continuation<? super Response<UserResponse>> continuation);

    @GET("/json_api/app_configuration")
    Object getAppConfiguration(@Header("Authorization") String accessToken, Continuation<? super Response<AppConfigurationsResponse>> continuation);

    @GET("/json_api/tracking_validity")
    Object getTrackingValidity(@Header("Authorization") String accessToken, Continuation<? super Response<TrackingValidityResponse>> continuation);

    /**
     * A Unit response means the body is thrown away and only the status code tells success from
     * failure.
     */
    @POST("/api/device_token")
    Object registerDeviceToken(@Header("Authorization") String accessToken, @Body DeviceToken deviceToken, Continuation<? super Response<Unit>> continuation);

    /**
     * Language-sensitive lookups take the Accept-Language value as a separate argument, so the
     * caller chooses the locale per request.
     */
    @GET("/api/modes")
    Object getModes(@Header("Authorization") String accessToken, @Header("Accept-Language") String language, Continuation<? super Response<ModesResponse>> continuation);

    @GET("/api/purposes")
    Object getPurposes(@Header("Authorization") String accessToken, @Header("Accept-Language") String language, Continuation<? super Response<PurposesResponse>> continuation);

    @GET("/api/days")
    Object getDays(@Header("Authorization") String accessToken, Continuation<? super Response<DaysResponse>> continuation);

    /**
     * The day string goes into the path as is, so it must match the identifier the server uses for
     * days, the same one confirmDay takes.
     */
    @GET("/api/storyline/{day}")
    Object getStoryline(@Header("Authorization") String accessToken, @Header("Accept-Language") String language, @Path("day") String day, Continuation<? super Response<StorylineResponse>> continuation);

    /**
     * The long id is written as a decimal path segment; updateTrack below follows the same
     * PATCH-by-id pattern with its own body type.
     */
    @PATCH("/api/stays/{id}")
    Object updateStay(@Header("Authorization") String accessToken, @Path("id") long id, @Body UpdateStay updateStay, Continuation<? super Response<Unit>> continuation);

    @PATCH("/api/tracks/{id}")
    Object updateTrack(@Header("Authorization") String accessToken, @Path("id") long id, @Body UpdateTrack updateTrack, Continuation<? super Response<Unit>> continuation);

    /**
     * This PUT has no body: each map entry becomes a query parameter such as key=true. Retrofit
     * rejects a null key or value when it builds the request.
     */
    @PUT("/json_api/timetable_match_falsifications/{id}")
    Object postTimetableFalsifications(@Header("Authorization") String accessToken, @Header("Accept-Language") String language, @Path("id") long dayId, @QueryMap Map<String, Boolean> timetableMatchFalsifications, Continuation<? super Response<Unit>> continuation);

    @PATCH("/api/days/{day}")
    Object confirmDay(@Header("Authorization") String accessToken, @Path("day") String day, @Body ConfirmDay confirmDay, Continuation<? super Response<Unit>> continuation);

    /**
     * The range string selects the statistics window. The "/user" variant below takes the same
     * range but returns a single StatisticResponse instead of a list response.
     */
    @GET("/json_api/statistics/{range}")
    Object getStatistics(@Header("Authorization") String accessToken, @Header("Accept-Language") String language, @Path("range") String range, Continuation<? super Response<StatisticsResponse>> continuation);

    @GET("/json_api/statistics/{range}/user")
    Object getUserStatistic(@Header("Authorization") String accessToken, @Header("Accept-Language") String language, @Path("range") String range, Continuation<? super Response<StatisticResponse>> continuation);

    @GET("/json_api/surveys")
    Object getSurveys(@Header("Authorization") String accessToken, Continuation<? super Response<SurveysResponse>> continuation);

    /**
     * Creation posts without an identifier. The update and delete calls below address the same
     * annotation by uuid in the path, and both also expect a UserGapAnnotationResponse back.
     */
    @POST("/json_api/user_gap_annotations")
    Object createUserGapAnnotation(@Header("Authorization") String accessToken, @Header("Accept-Language") String language, @Body UserGapAnnotation userGapAnnotation, Continuation<? super Response<UserGapAnnotationResponse>> continuation);


    @PATCH("/json_api/user_gap_annotations/{uuid}")
    Object updateUserGapAnnotation(@Header("Authorization") String accessToken, @Header("Accept-Language") String language, @Path("uuid") String uuid, @Body UserGapAnnotation userGapAnnotation, Continuation<? super Response<UserGapAnnotationResponse>> continuation);

    @DELETE("/json_api/user_gap_annotations/{uuid}")
    Object deleteUserGapAnnotation(@Header("Authorization") String accessToken, @Path("uuid") String uuid, Continuation<? super Response<UserGapAnnotationResponse>> continuation);

}
