/*
 * Records one activity-recognition change, an activity being entered or exited, as a batch event
 * that serializes only tracked_at_ms, activity and transition_type.
 */
package de.solvaren.tracker.internal.core.events.batch

import de.solvaren.tracker.internal.core.events.BaseEvent
import events.BatchEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class AndroidActivityTransition(
    @SerialName("tracked_at_ms")
    override val trackedAtMs: Long,
    val activity: Activity,
    @SerialName("transition_type")
    val transition: Transition
): BatchEvent {

    @Serializable
    enum class Activity {
        STILL, WALKING, RUNNING, ON_BICYCLE, IN_VEHICLE, UNKNOWN
    }

    @Serializable
    enum class Transition {
        ENTER, EXIT, UNKNOWN
    }

    @Transient
    override val type: BaseEvent.Type = BaseEvent.Type.AndroidActivityTransition

    /**
     * True only for WALKING, RUNNING, ON_BICYCLE and IN_VEHICLE; STILL and UNKNOWN give false, and
     * the transition is ignored, so an EXIT from WALKING still yields true.
     */
    @Transient
    val isMoving = activity == Activity.WALKING ||
                   activity == Activity.RUNNING ||
                   activity == Activity.ON_BICYCLE ||
                   activity == Activity.IN_VEHICLE

    /**
     * Stores enum names as strings, e.g. "IN_VEHICLE" and "ENTER", under the key transition rather
     * than the serialized name transition_type.
     */
    @Transient
    override val properties: Map<String, Any?> = mapOf(
        "activity" to activity.name,
        "transition" to transition.name,
    )
}
