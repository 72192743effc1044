/*
 * Hands out coroutine contexts: three come straight from the kotlinx Dispatchers singletons, and
 * the ticket context wraps its own single-thread executor.
 */
package app.platform;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.CoroutineContext;

public final class DispatcherProviderImpl implements DispatcherProvider {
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
        // Each call makes a new executor, so two calls yield two separate threads; a caller that
        // needs one serial queue must call once and keep the result.
        ExecutorService dispatcher = Executors.newSingleThreadExecutor();
        Intrinsics.checkNotNullExpressionValue(dispatcher, "newSingleThreadExecutor()");
        return ExecutorsKt.from(dispatcher);
    }
}
