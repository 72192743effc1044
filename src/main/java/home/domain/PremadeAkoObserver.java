package home.domain;

import fortuna.feature.home.data.WidgetPremadeAkoRepository;
import melnotro.lx.Flow;
import melnotro.uw.Intrinsics;

public final class PremadeAkoObserver {
    public final WidgetPremadeAkoRepository repository;

    public PremadeAkoObserver(WidgetPremadeAkoRepository repository) {
        Intrinsics.l(repository, "repository");
        this.repository = repository;
    }

    /**
     * No caching or mapping here; every call returns the repository's flow directly.
     */
    public final Flow observePremadeAko() {
        return this.repository.observe();
    }
}
