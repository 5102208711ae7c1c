/*
 * A function object that returns Dispatchers.Default on every call, so it can be injected wherever
 * a dispatcher supplier is expected.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Supplies the default dispatcher.
 */
internal class DefaultDispatcherProvider : () -> CoroutineDispatcher {
    /**
     * Shared pool for CPU-bound work, sized by the number of cores.
     */
    override fun invoke(): CoroutineDispatcher {
        return Dispatchers.Default
    }
}
