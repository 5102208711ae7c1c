/*
 * Defines a serializable battery snapshot event that writes its constructor values under
 * snake_case keys, while the type and the properties map are transient and rebuilt from those
 * values each time an object is created.
 */
package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import events.BatchEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("Battery")
internal data class Battery(
    @SerialName("tracked_at_ms") override val trackedAtMs: Long,
    @SerialName("battery_status") private val status: Float,
    @SerialName("is_charging") private val isCharging: Boolean,
    @SerialName("charge_type") private val chargeType: ChargeType,
    @SerialName("temperature") private val temperature: Int
) : BatchEvent {

    init {
        // Rejects a status outside 0 to 1 with IllegalStateException, so 0.5 passes and 1.2 fails
        // as the object is built.
        check(status in 0f..1f) { "Invalid Battery.status: $status" }
    }

    @Serializable
    internal enum class ChargeType {
        @SerialName("none") NONE,
        @SerialName("ac") AC,
        @SerialName("usb") USB,
        @SerialName("wireless") WIRELESS
    }

    @Transient
    override val type = BaseEvent.Type.Battery

    @Transient
    override val properties: Map<String, Any> = mapOf(
        "status" to status,
        "ctype" to chargeType,
        "temp" to temperature
    )
}
