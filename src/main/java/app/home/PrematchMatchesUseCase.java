/*
 * Answers a one-shot prematch request by taking the first value emitted by the repository's
 * matches Flow for the given ids and string argument. FlowKt.first suspends until that value
 * arrives, cancels the flow afterwards, and throws NoSuchElementException if the flow completes
 * without emitting.
 */
package app.home;

import cz.pelvalin.fortuna.repository.MatchesRepository;

import fortuna.feature.prematch.domain.usecase.GetPrematchesUseCase;
import fortuna.feature.prematch.model.matches.PrematchIds;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Intrinsics;

public final class PrematchMatchesUseCase implements GetPrematchesUseCase {
    public final MatchesRepository matchesRepository;

    public PrematchMatchesUseCase(MatchesRepository matchesRepository) {
        Intrinsics.checkNotNullParameter(matchesRepository, "matchesRepository");
        this.matchesRepository = matchesRepository;
    }

    @Override
    public Object getPrematches(PrematchIds prematchIds, String str, Continuation continuation) {
        return FlowKt.first(this.matchesRepository.getMatches(prematchIds, str), continuation);
    }
}
