/*
 * Uploads stored tracking events in batches and deletes them locally once the server accepts them.
 * transmit takes the mutex, resets the failure counter and Wi-Fi rule, then calls transmitUpTo,
 * which fetches events, builds a gzip-compressed batch with ids from the generator, and posts it
 * through TrackerApi. Each published outcome goes both to the messenger as a TransmissionResult
 * and to the event bus as a TransmissionEventMessage. failureCount and wifiOnly are shared state
 * that the private steps read and write while transmit holds the lock.
 */
package transmission

import de.solvaren.tracker.TransmissionEvent
import de.solvaren.tracker.internal.network.EventBatch
import messages.TransmissionResult
import connectivity.ConnectivityServiceManager
import serialization.EventSerializationHolder
import debug.Debugger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.JsonElement
import messaging.Messenger
import okhttp3.RequestBody
import repository.EventsRepository
import time.TimeController
import eventbus.EventBus
import eventbus.TransmissionEventMessage
import retrofit2.Response
import tracking.EventEntity
import identity.Identifier
import identity.IdGenerator
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

internal class EventBatchTransmitter(
    private val trackerApi: TrackerApi,
    private val eventsRepository: EventsRepository,
    private val jsonConverter: EventSerializationHolder,
    private val connectivityServiceManager: ConnectivityServiceManager,
    private val compressor: BatchCompressor,
    private val identifier: Identifier,
    private val idGenerator: IdGenerator,
    private val eventBus: EventBus,
    private val timeController: TimeController,
    private val messenger: Messenger,
    private val debugger: Debugger,
) {

    /**
     * Makes concurrent transmit calls run one after another, so their fetches, uploads and counter
     * updates do not interleave.
     */
    private val mutex: Mutex = Mutex()
    /**
     * Counts failures within one transmit call and is not lowered by a success, so failures on
     * different batches add up; a missing token sets it straight to the limit.
     */
    private var failureCount: Int = 0
    private var wifiOnly: Boolean = false

    suspend fun transmit(
        currentTime: Long,
        isWifiOnly: Boolean,
        eventsCount: Int? = null,
        batchSize: Int = DEFAULT_BATCH_SIZE
    ) {
        mutex.withLock {
            check(batchSize > 0) { "Invalid batch size: $batchSize" }
            // Reset on each call so a limit reached in an earlier run does not block this one.
            failureCount = 0
            wifiOnly = isWifiOnly
            // With an explicit count, a single batch of at most that many events is tried;
            // otherwise batches of batchSize are sent until transmitUpTo returns true.
            if (eventsCount != null) {
                transmitUpTo(currentTime, eventsCount)
            } else {
                // A rejected batch is not deleted, so the next pass refetches those events; five
                // failures in a row raise failureCount to 5 and the sixth pass stops.
                while (!transmitUpTo(currentTime, batchSize)) {
                    // this loop tries to transmit as long as:
                    // - there are events to transmit
                    // - no transmission limit is reached
                }
            }
        }
    }

    private fun isTransmissionBlocked(): Boolean = (isFailureLimitReached() || isWifiOnlyBlocked())

    private fun isFailureLimitReached(): Boolean = failureCount >= TRANSMISSION_ERROR_LIMIT

    /**
     * Checked on every pass, so losing Wi-Fi mid-run stops the loop before the next upload.
     */
    private fun isWifiOnlyBlocked(): Boolean = wifiOnly && !connectivityServiceManager.isWifiConnected()

    private suspend fun transmitUpTo(currentTime: Long, limit: Int): Boolean {
        val eventEntities = eventsRepository.getEventsUpTo(currentTime, limit)
        // True means stop. Events are fetched even when blocked, and an empty fetch also ends the
        // loop.
        if (isTransmissionBlocked() || eventEntities.isEmpty()) return true // stop transmission

        transmitEvents(eventEntities, currentTime)
        return false // keep going
    }

    private suspend fun tryToTransmitBatch(eventBatch: EventBatch): Response<Unit>? {
        val userAgent = identifier.userAgent()
        val userToken = identifier.userToken()

        // Retrying cannot supply a token, so the counter jumps to the limit and the next check
        // ends the run.
        if (userToken == null) {
            failureCount = TRANSMISSION_ERROR_LIMIT
            publishTokenError()
            return null
        }

        return try {
            trackerApi.uploadBatch(
                bearer = userToken,
                userAgent = userAgent,
                batch = eventBatch.toRequestBody(),
            )
        } catch (exception: Exception) {
            // Cancellation is passed on, so a cancelled transmit stops. Other exceptions count
            // toward the limit but publish no event, only a debug log.
            if (exception is CancellationException) throw exception
            failureCount++
            val errorMessage = "Event batch transmission exception: ${exception::class.java.canonicalName}"
            debugger.log(Debugger.Type.TRANSMISSION, errorMessage)
            null
        }
    }

    private suspend fun transmitEvents(events: List<EventEntity>, currentTime: Long) {
        val eventBatch = events.createBatch(currentTime)
        // Null means the failure was already counted, and for a missing token already published,
        // so nothing more happens here.
        val response = tryToTransmitBatch(eventBatch) ?: return

        if (!response.isSuccessful) {
            failureCount++
            publishFailure(response)
        } else {
            // Only on success is the id generator advanced and the events deleted, so a rejected
            // batch stays stored and is sent again on the next pass.
            idGenerator.confirm()
            idGenerator.rotate()
            eventsRepository.deleteEvents(events)
            publishSuccess(response, events)
        }
    }

    private fun List<EventEntity>.createBatch(currentTime: Long): EventBatch {
        val batchId = idGenerator.batchId()
        val sequence = idGenerator.sequence()
        return EventBatch(
            userUuid = batchId,
            sequence = sequence,
            batchTimeMillis = currentTime,
            events = toJsonElements()
        )
    }

    private fun EventBatch.toRequestBody(): RequestBody = compressor.toRequestBody(
        jsonConverter.json.encodeToString(this)
    )

    /**
     * Each stored payload is parsed into a JsonElement so the batch carries the events as JSON
     * values inside the encoded batch.
     */
    private fun List<EventEntity>.toJsonElements(): List<JsonElement> = map {
        jsonConverter.parseJson(it.payload)
    }

    /**
     * Gives an empty string when there is no error body or reading it throws IOException, so
     * building the failure event does not fail on that.
     */
    private fun Response<Unit>.readErrorBody(): String = errorBody()?.run {
        try {
            string()
        } catch (e: IOException) {
            ""
        }
    } ?: ""

    /**
     * The messenger gets the result first; errors are also logged before the bus message is
     * posted.
     */
    private fun publishEvent(event: TransmissionEvent) {
        reportTransmissionResult(event.timestamp, event.isSuccess)
        if (event is TransmissionEvent.Error) debugger.log(Debugger.Type.TRANSMISSION, event.formatErrorMessage())
        eventBus.post(TransmissionEventMessage(event))
    }

    private fun TransmissionEvent.Error.formatErrorMessage(): String {
        return "error_code: $errorCode, error_message: $errorMessage"
    }

    private fun reportTransmissionResult(timestamp: Long, isSuccess: Boolean) = messenger.post(
        TransmissionResult(
            timestamp = timestamp,
            isSuccess = isSuccess,
        )
    )

    /**
     * The list is non-empty because transmitUpTo returns before sending an empty fetch; from and
     * to are the first and last entity in the order the repository returned them.
     */
    private fun publishSuccess(response: Response<Unit>, events: List<EventEntity>) {
        val timestamp = response.raw().receivedResponseAtMillis()
        val from = events.first().trackedAtMs
        val to = events.last().trackedAtMs
        publishEvent(
            TransmissionEvent.Success(
                timestamp = timestamp,
                from = from,
                to = to,
            )
        )
    }

    private fun publishFailure(response: Response<Unit>) {
        val timestamp = response.raw().receivedResponseAtMillis()
        val code = response.code()
        val body = response.readErrorBody()
        publishEvent(
            TransmissionEvent.Error(
                timestamp = timestamp,
                errorCode = code,
                errorMessage = body
            )
        )
    }

    /**
     * No HTTP response exists here, so the timestamp comes from TimeController and the code is
     * fixed at 401.
     */
    private fun publishTokenError() = publishEvent(
        TransmissionEvent.Error(
            timestamp = timeController.now(),
            errorCode = 401,
            errorMessage = "Data transmission error: user token is null"
        )
    )

    companion object {

        // Five counted failures end a transmit run.
        private const val TRANSMISSION_ERROR_LIMIT = 5
        // Used when transmit gets no batchSize; each loop pass fetches at most this many events.
        private const val DEFAULT_BATCH_SIZE = 20000
    }
}
