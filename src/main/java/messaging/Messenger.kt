/*
 * Delivery of each posted object to its subscribers is left entirely to the EventBus passed in.
 */
package messaging

import eventbus.EventBus

/**
 * Posts the SDK's internal messages on its bus.
 */
internal class Messenger(private val eventBus: EventBus) {

    fun post(message: Any) = eventBus.post(message)
}
