package app.home;

import app.io.EndpointStore;
import melnotro.uw.Intrinsics;

/**
 * Pass-through: observeState returns the store's observe() result unchanged.
 */
public final class ObserveRepositoryUseCase {
    public final EndpointStore repository;

    public ObserveRepositoryUseCase(EndpointStore endpointStore) {
        Intrinsics.checkNotNullParameter(endpointStore, "repository");
        this.repository = endpointStore;
    }

    public final melnotro.lx.c observeState() {
        return repository.observe();
    }
}
