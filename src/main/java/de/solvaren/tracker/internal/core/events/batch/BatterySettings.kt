package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tracking.TrackedEvent

@Serializable
@SerialName("BatterySettings")
internal data class BatterySettings(@SerialName("tracked_at_ms") override val trackedAtMs: Long,
                           @SerialName("battery_optimizations") val batteryOptimizations: Boolean,
                           @SerialName("power_save_mode") val powerSaveMode: Boolean
) : TrackedEvent {
    /**
     * Type and extras are Transient, so only the three named fields are serialized; both are
     * rebuilt from their initializers on decode.
     */
    @Transient
    override val type = BaseEvent.Type.BatterySettings
    @Transient
    override val extras = mapOf(
            "optimizations" to batteryOptimizations,
            "powerSave" to powerSaveMode
    )
}
