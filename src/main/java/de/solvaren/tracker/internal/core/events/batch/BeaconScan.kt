/*
 * Wraps an array of batch events as one timestamped beacon scan, and overrides equals, hashCode
 * and toString because a Kotlin array compares and prints by identity rather than by its contents.
 */
package de.solvaren.tracker.internal.core.events.batch

import android.text.TextUtils
import de.solvaren.tracker.internal.core.events.BaseEvent
import events.BatchEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("BeaconScan")
internal class BeaconScan(
    @SerialName("tracked_at_ms") override val trackedAtMs: Long,
    private val beacons: Array<BatchEvent>
) : BatchEvent {

    /**
     * Joins each beacon's toString with a comma and a space, so an empty array gives an empty
     * string.
     */
    @Transient
    override val properties: Map<String, Any> = mapOf(
        "beacons" to TextUtils.join(", ", beacons)
    )

    @Transient
    override val type = BaseEvent.Type.BeaconScan

    /**
     * Two scans are equal only when their timestamps, their beacon arrays compared element by
     * element, their types and their derived properties all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BeaconScan

        if (trackedAtMs != other.trackedAtMs) return false
        if (!beacons.contentEquals(other.beacons)) return false
        if (type != other.type) return false
        if (properties != other.properties) return false

        return true
    }

    override fun hashCode(): Int {
        var result = trackedAtMs.hashCode()
        result = 31 * result + beacons.contentHashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + properties.hashCode()
        return result
    }

    override fun toString(): String =
        "BeaconScan(trackedAtMs=$trackedAtMs, beacons=${beacons.contentToString()})"
}
