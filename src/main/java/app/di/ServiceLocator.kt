package app.di

import kotlin.coroutines.CoroutineContext

/**
 * Lazily supplies the coroutine contexts: main, default and IO.
 */
class ServiceLocator(){
    /**
     * Provider objects serve as lazy initializers, each running once on first read.
     */
    val tertiaryService: CoroutineContext by lazy(TertiaryProvider())
    val primaryService: CoroutineContext by lazy(PrimaryProvider())
    val secondaryService: CoroutineContext by lazy(SecondaryProvider())
}
