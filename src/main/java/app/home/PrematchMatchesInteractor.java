/*
 * Binds the shared MatchesOverviewUseCase to a remote config source; it adds no behaviour of its
 * own.
 */
package app.home;

import app.io.RemoteConfigSource;

import kotlin.jvm.internal.Intrinsics;

public final class PrematchMatchesInteractor extends MatchesOverviewUseCase {
    public PrematchMatchesInteractor(RemoteConfigSource matchesRepository) {
        super(matchesRepository);
        Intrinsics.checkNotNullParameter(matchesRepository, "matchesRepository");
    }
}
