/*
 * Serializable batch event holding one location fix: coordinates, accuracy, the source provider
 * and optional speed, altitude and bearing. Creating one fails when the values are out of range.
 */
package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import events.BatchEvent
import id.Coordinates
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import rg.GeoChecks

@Serializable
@SerialName("Waypoint")
internal data class Waypoint(
  @SerialName("tracked_at_ms") override val trackedAtMs: Long,
  override val latitude: Double,
  override val longitude: Double,
  val accuracy: Float,
  val speed: Float? = null,
  private val altitude: Double? = null,
  private val bearing: Float? = null,
  private val provider: String,
) : BatchEvent, Coordinates {
  @Transient
  override val type: BaseEvent.Type = BaseEvent.Type.Waypoint
  /**
   * Only latitude, longitude and accuracy go into this map; speed, altitude, bearing and provider
   * are serialized but not listed here.
   */
  @Transient
  override val properties: Map<String, Any> = mapOf(
    "lat" to latitude,
    "lon" to longitude,
    "acc" to accuracy,
  )

  /**
   * Each check throws IllegalStateException on failure, so no Waypoint is created with, e.g.,
   * accuracy -1.
   */
  init {
    check(accuracy >= 0) {
      "Invalid Waypoint.accuracy: $accuracy"
    }
    check(GeoChecks.isValidLatitude(latitude)) {
      "Invalid Waypoint.latitude: $latitude"
    }
    check(GeoChecks.isValidLongitude(longitude)) {
      "Invalid Waypoint.longitude: $longitude"
    }
  }
}
