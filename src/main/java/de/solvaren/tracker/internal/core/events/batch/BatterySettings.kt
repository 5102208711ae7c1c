package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import events.BatchEvent

@Serializable
@SerialName("BatterySettings")
internal data class BatterySettings(@SerialName("tracked_at_ms") override val trackedAtMs: Long,
                           @SerialName("battery_optimizations") val batteryOptimizations: Boolean,
                           @SerialName("power_save_mode") val powerSaveMode: Boolean
) : BatchEvent {
    /**
     * Type and properties are Transient, so only the three named fields are serialized; both are
     * rebuilt from their initializers on decode.
     */
    @Transient
    override val type = BaseEvent.Type.BatterySettings
    @Transient
    override val properties = mapOf(
            "optimizations" to batteryOptimizations,
            "powerSave" to powerSaveMode
    )
}
