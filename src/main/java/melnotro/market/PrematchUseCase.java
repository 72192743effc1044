package melnotro.market;

import melnotro.repository.PrematchSportsRepository;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class PrematchUseCase {
    public final PrematchSportsRepository prematchSportsRepository;

    public PrematchUseCase(PrematchSportsRepository prematchSportsRepository) {
        Intrinsics.checkNotNullParameter(prematchSportsRepository, "prematchSportsRepository");
        this.prematchSportsRepository = prematchSportsRepository;
    }

    public final Object fetch(String key, Continuation continuation) {
        // The first category data of this sport, or null when the load emits none.
        return kotlinx.coroutines.flow.FlowKt.firstOrNull(this.prematchSportsRepository.getLeaguesByPrematchCategory(key), continuation);
    }
}
