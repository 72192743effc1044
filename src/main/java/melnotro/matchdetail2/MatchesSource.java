/*
 * Loads analysis data for a mirrored match by id through a MatchesRepository, as a suspending
 * call.
 */
package melnotro.matchdetail2;

import cz.pelvalin.fortuna.repository.MatchesRepository;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class MatchesSource {
    public final MatchesRepository matchesRepository;

    public MatchesSource(MatchesRepository matchesRepository) {
        Intrinsics.checkNotNullParameter(matchesRepository, "matchesRepository");
        this.matchesRepository = matchesRepository;
    }

    public final Object loadMatch(int matchId, Continuation continuation) {
        // The Continuation is passed through, so the result is the loaded value or the coroutine
        // suspension marker.
        return this.matchesRepository.loadAnalysisForMirroredMatch(matchId, continuation);
    }
}
