/*
 * Gives callers coroutine contexts for default, IO, main and ticket work without naming concrete
 * dispatchers.
 */
package app.dispatch;

import kotlin.coroutines.CoroutineContext;

public interface DispatcherProvider {
    CoroutineContext getDefault();

    CoroutineContext getIO();

    CoroutineContext getMain();

    CoroutineContext getTicket();
}
