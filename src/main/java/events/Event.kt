/*
 * A second call, from any observer, gets null, because handled flips on the first call.
 */
package events

/**
 * A value that is handled once: the first read gets it, later reads get null.
 */
class Event<out T>(private val content: T) {

    private var handled = false

    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }
}
