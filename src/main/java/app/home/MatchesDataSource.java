/*
 * Implements the Tag interface by holding a MatchesRepository; it declares no methods, so it adds
 * nothing beyond the stored repository.
 */
package app.home;

import cz.pelvalin.fortuna.repository.MatchesRepository;

import kotlin.jvm.internal.Intrinsics;
import melnotro.market.Tag;

public final class MatchesDataSource implements Tag {
    public final MatchesRepository matchesRepository;

    public MatchesDataSource(MatchesRepository matchesRepository) {
        Intrinsics.checkNotNullParameter(matchesRepository, "matchesRepository");
        this.matchesRepository = matchesRepository;
    }
}
