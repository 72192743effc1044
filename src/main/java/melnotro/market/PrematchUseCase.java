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
        // Passes the observed sports flow for this key to melnotro.lx.e.w along with the
        // continuation, and returns whatever that gives back.
        return melnotro.lx.e.w(this.prematchSportsRepository.observeSports(key), continuation);
    }
}
