/*
 * Encodes an IBeacon batch event that carries only tracked_at_ms. Its JSON label IBeaconEvent
 * differs from its stored type name IBeacon.
 */
package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import events.BatchEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Registered with the serializer; nothing in this SDK records it.
 */
@Serializable
@SerialName("IBeaconEvent")
internal data class IBeaconEvent(
    @SerialName("tracked_at_ms") override val trackedAtMs: Long
) : BatchEvent {

    /**
     * Transient, so the stored type IBeacon never appears in the JSON; only the label IBeaconEvent
     * does.
     */
    @Transient
    override val type = BaseEvent.Type.IBeacon

    @Transient
    override val properties: Map<String, Any?> = emptyMap()
}
