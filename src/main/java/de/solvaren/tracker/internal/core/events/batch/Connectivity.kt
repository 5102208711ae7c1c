/*
 * Records a timestamped network connectivity state as a serializable batch event, and exposes that
 * state through a transient properties map.
 */
package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import events.BatchEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A connectivity event.
 *
 * @property status The status of the connectivity.
 */
@Serializable
@SerialName("Connectivity")
internal data class Connectivity(
    @SerialName("tracked_at_ms") override val trackedAtMs: Long,
    @SerialName("status") val status: Status
) : BatchEvent {
    /**
     * These constants have no SerialName, so they serialize by their names, such as WIFI, unlike
     * the lowercase Battery charge types.
     */
    @Serializable
    enum class Status {
        MOBILE,
        WIFI,
        DISCONNECTED,
        OTHER
    }

    @Transient
    override val type = BaseEvent.Type.Connectivity

    @Transient
    override val properties: Map<String, Any> = mapOf(
        "status" to status
    )
}
