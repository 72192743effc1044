package app.dispatch

import kotlin.coroutines.CoroutineContext

/**
 * Supplies coroutine contexts, so the code that calls it picks none directly.
 */
interface DispatcherProvider {
    val Default: CoroutineContext

    val IO: CoroutineContext

    val Main: CoroutineContext

    val Ticket: CoroutineContext
}
