package fortuna.core.jalvedorHistory.data.usecase;

import melnotro.bhrepository.BHOverviewListRepository;
import kotlinx.coroutines.flow.FlowKt;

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
     * Exposes the repository's result flow wrapped by FlowKt.s; collectors never touch the raw flow
     * directly.
     */
    public final Flow invoke() {
        return FlowKt.s(this.repository.getResultFlow());
    }
}
