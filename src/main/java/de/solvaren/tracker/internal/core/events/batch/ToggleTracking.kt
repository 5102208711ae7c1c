/*
 * Serializable batch event recording when tracking was switched on or off, and for which reason.
 */
package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import events.BatchEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("ToggleTracking")
internal data class ToggleTracking(
  @SerialName("tracked_at_ms") override val trackedAtMs: Long,
  @SerialName("toggle_tracking_state") private val state: Boolean,
  @SerialName("toggle_tracking_reason") private val reason: Reason,
) : BatchEvent {
  @Transient
  override val type: BaseEvent.Type = BaseEvent.Type.ToggleTracking
  /**
   * Built from state and reason when the object is created, and skipped by serialization; the
   * reason is stored by name, e.g. PERMISSION becomes "PERMISSION".
   */
  @Transient
  override val properties: Map<String, Any> = mapOf(
    "state" to state,
    "reason" to reason.name,
  )

  @Serializable
  enum class Reason {
    FORCE, LOCATION_SERVICE, PERMISSION, UNKNOWN
  }
}
