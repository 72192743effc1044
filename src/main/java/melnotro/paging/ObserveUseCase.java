package melnotro.paging;

import melnotro.internal.Intrinsics;
import melnotro.lx.c;

public abstract class ObserveUseCase {
    public final PagedRepository repository;

    public ObserveUseCase(PagedRepository pagedRepository) {
        Intrinsics.l(pagedRepository, "repository");
        this.repository = pagedRepository;
    }

    /**
     * Returns the repository's result directly. Nothing is cached, so each call asks the
     * repository again.
     */
    public final c observe() {
        return this.repository.observe();
    }
}
