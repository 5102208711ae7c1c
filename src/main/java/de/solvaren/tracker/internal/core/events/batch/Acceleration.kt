/*
 * Holds one timestamped acceleration magnitude as a batch event whose serialized form carries only
 * tracked_at_ms and magnitude.
 */
package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import events.BatchEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Acceleration(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    val magnitude: Float
): BatchEvent {

    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.Acceleration
    @Transient
    override val properties: Map<String, Any?> = mapOf("magnitude" to magnitude)
}
