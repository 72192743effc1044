package home.domain;

import melnotro.lx.Flow;
import melnotro.uw.Intrinsics;

public final class SyncStateObserver {
    public final SyncRepository repository;

    public SyncStateObserver(SyncRepository repository) {
        Intrinsics.l(repository, "repository");
        this.repository = repository;
    }

    /**
     * No caching here; every call returns repository.observe() directly.
     */
    public final Flow observeSync() {
        return this.repository.observe();
    }
}
