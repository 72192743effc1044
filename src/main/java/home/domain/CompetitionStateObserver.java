package home.domain;

import melnotro.lx.Flow;
import melnotro.uw.Intrinsics;

public final class CompetitionStateObserver {
    public final CompetitionRepository repository;

    public CompetitionStateObserver(CompetitionRepository repository) {
        Intrinsics.l(repository, "repository");
        this.repository = repository;
    }

    /**
     * Nothing is cached here; every call goes to repository.observe().
     */
    public final Flow observeState() {
        return this.repository.observe();
    }
}
