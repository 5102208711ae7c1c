/*
 * In the batch package only trackedAtMs is encoded; type and properties are transient and come
 * from each class's initialisers.
 */
package events

import de.solvaren.tracker.internal.core.events.BaseEvent

/**
 * An event that is stored and sent in an event batch. Every implementation is registered with
 * EventSerializationHolder, which encodes it under its serial name.
 */
interface BatchEvent {
    val trackedAtMs: Long
    val type: BaseEvent.Type
    val properties: Map<String, Any?>
}
