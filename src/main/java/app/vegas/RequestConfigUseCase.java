/*
 * Suspending wrapper that asks the Vegas data source to request a config update and completes with
 * Unit.
 */
package app.vegas;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * <p>
 *     Use case to request config updates.
 * </p>
 *
 */
public final class RequestConfigUseCase {

    public final VegasDataSource repository;

    public RequestConfigUseCase(final VegasDataSource repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Object request(Continuation<? super Unit> continuation) {
        Object result = repository.request(continuation);

        // Follows the Kotlin suspend convention: if the source suspended, its marker is passed up
        // so the caller waits; otherwise the source's result is dropped and Unit is returned.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
