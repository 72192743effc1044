/*
 * Provides the DispatcherProvider contexts: the default, IO and main contexts come from the
 * kotlinx Dispatchers singletons, and the ticket context wraps a single-thread executor.
 */
package app.dispatch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

public final class DefaultDispatcherProvider implements DispatcherProvider {
    @Override
    public CoroutineContext getDefault() {
        return Dispatchers.getDefault();
    }

    @Override
    public CoroutineContext getIO() {
        return Dispatchers.getIO();
    }

    @Override
    public CoroutineContext getMain() {
        return Dispatchers.getMain();
    }

    @Override
    public CoroutineContext getTicket() {
        // Each call creates a new executor, so work on one returned context runs in order, but two
        // calls give two separate threads.
        ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor();
        return ExecutorsKt.from(newSingleThreadExecutor);
    }
}
