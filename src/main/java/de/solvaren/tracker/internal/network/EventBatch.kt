package de.solvaren.tracker.internal.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * One upload to the tracker API: the stored events, each as its own polymorphic JSON.
 */
@Serializable
internal data class EventBatch(
    @SerialName("user_uuid") val userUuid: String,
    @SerialName("sequence") val sequence: Long,
    @SerialName("batch_time_millis") val batchTimeMillis: Long,
    @SerialName("events") val events: List<JsonElement>
)
