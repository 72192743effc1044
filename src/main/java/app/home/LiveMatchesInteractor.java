/*
 * Binds the shared MatchesOverviewUseCase to a stateful repository and adds no behaviour of its
 * own.
 */
package app.home;

import app.io.StatefulRepository;

import kotlin.jvm.internal.Intrinsics;

public final class LiveMatchesInteractor extends MatchesOverviewUseCase {
    public LiveMatchesInteractor(StatefulRepository matchesRepository) {
        super(matchesRepository);
        Intrinsics.checkNotNullParameter(matchesRepository, "matchesRepository");
    }
}
