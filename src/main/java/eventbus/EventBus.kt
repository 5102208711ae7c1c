/*
 * Calls each registered lambda with every posted message, in registration order. The lambdas
 * receive Any and filter by type themselves.
 */
package eventbus

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SDK's own bus, apart from any bus of the client app: each posted message goes to every
 * registered subscriber, on the posting thread.
 */
internal object EventBus {

    /**
     * Copy-on-write: post walks a snapshot, so registering during a post neither throws nor
     * reaches that message. A lambda registered twice is called twice.
     */
    private val subscribers = CopyOnWriteArrayList<(Any) -> Unit>()

    fun post(message: Any) = subscribers.forEach { it(message) }

    fun register(subscriber: (Any) -> Unit) {
        subscribers.add(subscriber)
    }
}
