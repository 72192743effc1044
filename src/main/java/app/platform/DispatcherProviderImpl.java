package app.platform;

import melnotro.ix.Dispatchers;
import melnotro.ix.t0;
import melnotro.uw.Intrinsics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.CoroutineContext;

public final class DispatcherProviderImpl implements DispatcherProvider {
    @Override
    public CoroutineContext getDefault() {
        return Dispatchers.a();
    }

    @Override
    public CoroutineContext getIO() {
        return Dispatchers.b();
    }

    @Override
    public CoroutineContext getMain() {
        return Dispatchers.c();
    }

    @Override
    public CoroutineContext getTicket() {
        // Each call creates a fresh single-thread executor. Tasks on one returned context run one
        // at a time, in order, and separate calls share no thread.
        ExecutorService dispatcher = Executors.newSingleThreadExecutor();
        Intrinsics.k(dispatcher, "newSingleThreadExecutor()");
        return t0.b(dispatcher);
    }
}
