/*
 * A function object that returns Dispatchers.IO on every call, letting code take its IO dispatcher
 * as a supplier.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Supplies the IO dispatcher.
 */
internal class IoDispatcherProvider : () -> CoroutineDispatcher {
    /**
     * Shared pool for blocking IO, reusing threads with Dispatchers.Default.
     */
    override fun invoke(): CoroutineDispatcher {
        return Dispatchers.IO
    }
}
