/*
 * Exposes the repository's coming-matches stream by returning the repository's Flow on every call,
 * without caching or transforming it.
 */
package app.home;

import cz.pelvalin.fortuna.repository.MatchesRepository;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;

public final class MatchesStatsProvider {
    public final MatchesRepository repository;

    public MatchesStatsProvider(MatchesRepository matchesRepository) {
        Intrinsics.checkNotNullParameter(matchesRepository, "repository");
        this.repository = matchesRepository;
    }

    public final Flow getMatchesSnapshot() {
        return this.repository.loadComingStream();
    }
}
