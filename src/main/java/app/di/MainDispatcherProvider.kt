/*
 * A function object that returns Dispatchers.Main, typed as MainCoroutineDispatcher so callers can
 * also reach its immediate variant.
 */
package app.di

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Supplies the main dispatcher.
 */
internal class MainDispatcherProvider : () -> MainCoroutineDispatcher {
    /**
     * Using it fails when no Main dispatcher implementation is on the classpath.
     */
    override fun invoke(): MainCoroutineDispatcher {
        return Dispatchers.Main
    }
}
