/*
 * Exposes the competition state flow from the repository unchanged and leaves collection to the
 * caller.
 */
package home.domain;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

public final class CompetitionStateObserver {
    public final CompetitionRepository repository;

    public CompetitionStateObserver(CompetitionRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Flow<CompetitionRepository.CompetitionState> observeState() {
        // Asks the repository for its flow again on every call.
        return this.repository.observe();
    }
}
