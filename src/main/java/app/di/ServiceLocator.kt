package app.di

import kotlin.coroutines.CoroutineContext

/**
 * Lazily supplies the coroutine contexts: main, default and IO.
 */
class ServiceLocator(){
    /**
     * Provider objects serve as lazy initializers, each running once on first read.
     */
    val mainDispatcher: CoroutineContext by lazy(MainDispatcherProvider())
    val defaultDispatcher: CoroutineContext by lazy(DefaultDispatcherProvider())
    val ioDispatcher: CoroutineContext by lazy(IoDispatcherProvider())
}
