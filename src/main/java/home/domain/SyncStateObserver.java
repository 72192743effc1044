/*
 * Exposes the sync repository's flow of marathon lists unchanged and leaves collection to the
 * caller. Each call asks the repository for its flow again.
 */
package home.domain;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

public final class SyncStateObserver {
    public final SyncRepository repository;

    public SyncStateObserver(SyncRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Flow<java.util.List<fortuna.feature.home.model.Marathon>> observeSync() {
        return this.repository.observe();
    }
}
