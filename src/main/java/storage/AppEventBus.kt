/*
 * Passes post, register and unregister straight through to one wrapped greenrobot EventBus.
 */
package storage

import org.greenrobot.eventbus.EventBus

/** The app's own event bus: screens follow tracking changes through it. */
class AppEventBus(private val eventBus: EventBus) {
    fun post(event: Any) = eventBus.post(event)

    fun register(subscriber: Any) = eventBus.register(subscriber)

    fun unregister(subscriber: Any) = eventBus.unregister(subscriber)
}
