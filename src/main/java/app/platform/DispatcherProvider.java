/*
 * Declares the coroutine contexts a caller can request: default, IO, main, and a ticket context,
 * on top of the same-named app.dispatch interface.
 */
package app.platform;

import kotlin.coroutines.CoroutineContext;

public interface DispatcherProvider extends app.dispatch.DispatcherProvider {
    CoroutineContext getDefault();
    CoroutineContext getIO();
    CoroutineContext getMain();
    CoroutineContext getTicket();
}
