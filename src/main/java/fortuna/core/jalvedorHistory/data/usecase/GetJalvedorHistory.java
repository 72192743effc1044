/*
 * Loads the first page of jalvedor history with the current filter. The filter is read from the
 * filter use case at each invoke and handed with the continuation to the pager's loadFirstPage,
 * whose ApiState result or suspension marker is returned unchanged.
 */
package fortuna.core.jalvedorHistory.data.usecase;

import app.jalvedor.data.JalvedorHistoryPager;
import kotlin.coroutines.Continuation;
import melnotro.jalvedor.filter.GetFilterUseCase;
import kotlin.jvm.internal.Intrinsics;
import melnotro.result.ApiState;

public final class GetJalvedorHistory {
    public static final int $stable = 0;

    private final JalvedorHistoryPager repository;
    private final GetFilterUseCase loadFilterUseCase;

    public GetJalvedorHistory(
        JalvedorHistoryPager repository,
        GetFilterUseCase loadFilterUseCase
    ) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        Intrinsics.checkNotNullParameter(loadFilterUseCase, "loadFilterUseCase");
        this.repository = repository;
        this.loadFilterUseCase = loadFilterUseCase;
    }

    public final Object invoke(Continuation<? super ApiState> continuation) {
        return repository.loadFirstPage(loadFilterUseCase.getFilter(), continuation);
    }
}
