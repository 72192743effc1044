package fortuna.core.jalvedorHistory.data.usecase;

import melnotro.bhrepository.BHOverviewListRepository;
import melnotro.my.e;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class ObserveBHOverview {

    private final BHOverviewListRepository repository;
    public static final int $stable = 8;

    public ObserveBHOverview(BHOverviewListRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /**
     * Exposes the repository's result flow wrapped by e.s; collectors never touch the raw flow
     * directly.
     */
    public final Flow invoke() {
        return e.s(this.repository.getResultFlow());
    }
}
