/*
 * Exposes the endpoint store's observe() flow unchanged, so callers can watch endpoint state
 * without holding the store.
 */
package app.home;

import app.io.EndpointStore;
import kotlin.jvm.internal.Intrinsics;

public final class ObserveRepositoryUseCase {
    public final EndpointStore repository;

    public ObserveRepositoryUseCase(EndpointStore endpointStore) {
        Intrinsics.checkNotNullParameter(endpointStore, "repository");
        this.repository = endpointStore;
    }

    public final kotlinx.coroutines.flow.Flow observeState() {
        return repository.observe();
    }
}
