/*
 * Asks the overview list repository to load its next page as a suspend call, dropping the
 * repository's own result and returning Unit instead.
 */
package fortuna.core.jalvedorHistory.data.usecase;

import melnotro.bhrepository.BHOverviewListRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LoadBHOverviewNextPage {

    private final BHOverviewListRepository repository;
    public static final int $stable = 8;

    public LoadBHOverviewNextPage(BHOverviewListRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Object invoke(Continuation<? super Unit> $completion) {
        BHOverviewListRepository listRepository = this.repository;
        Object result = listRepository.loadNextPage($completion);
        // If the repository suspends, the suspension marker is passed back so the caller resumes
        // later; any immediate result is replaced by Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
